package com.pelrolix.setreturn.retailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolix.setreturn.retailer.activity.AddDeviceActivity;
import com.pelrolix.setreturn.retailer.activity.DeviceDetailsActivity;
import com.pelrolix.setreturn.retailer.activity.DeviceIdScannerActivity;
import com.pelrolix.setreturn.retailer.activity.MainActivity;
import com.pelrolix.setreturn.retailer.activity.MembershipPlansActivity;
import com.pelrolix.setreturn.retailer.http.ApiManager;
import com.pelrolix.setreturn.retailer.utils.LocalStorage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;

public class DeviceTest extends AppTest {

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static AddDeviceActivity openAddDevice(MainActivity main) {
        click(main, R.id.action_add_device);
        return next(AddDeviceActivity.class);
    }

    @Test
    public void linkingADeviceChecksTheFormAndTheId() {
        MainActivity main = signIn();
        AddDeviceActivity add = openAddDevice(main);
        click(add, R.id.action_btn);
        assertEquals("Please add device details", ShadowToast.getTextOfLatestToast());

        type(add, R.id.device_id, "DEV-9999");
        type(add, R.id.contact_number, "5551234567");
        click(add, R.id.action_btn);
        waitFor(() -> "Failed!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        type(add, R.id.device_id, "DEV-2001");
        click(add, R.id.action_btn);
        waitFor(() -> "Added.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());
        new ApiManager(main).updateLocalData(null);
        waitFor(() -> new LocalStorage(main).getDeviceList().size() == 4);
        assertEquals("5551234567", new LocalStorage(main).getDeviceList().get(3).getContactNumber());
    }

    @Test
    public void scannedDeviceFillsTheDeviceId() {
        AddDeviceActivity add = openAddDevice(signIn());
        click(add, R.id.qrcode_action);
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(DeviceIdScannerActivity.class.getName(), scan.getComponent().getClassName());

        DeviceIdScannerActivity scanner = org.robolectric.Robolectric.buildActivity(DeviceIdScannerActivity.class, scan).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
        ImageView torch = scanner.findViewById(R.id.action_torch);
        torch.performClick();
        assertEquals(R.drawable.flashlight, shadowOf(torch.getDrawable()).getCreatedFromResId());
        torch.performClick();
        assertEquals(R.drawable.icon_flashlight_off, shadowOf(torch.getDrawable()).getCreatedFromResId());

        shadowOf(add).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("device_details", "{\"deviceId\":\"DEV-2001\"}"));
        assertEquals("DEV-2001", text(add, R.id.device_id));
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("device_details", "not json"));
        assertEquals("DEV-2001", text(add, R.id.device_id));
    }

    private static DeviceDetailsActivity openDevice(MainActivity main, int position) {
        row(main.findViewById(R.id.recycler_view), position).performClick();
        return next(DeviceDetailsActivity.class);
    }

    @Test
    public void deviceDetailsShowMembershipHistoryAndCall() {
        MainActivity main = signIn();
        DeviceDetailsActivity active = openDevice(main, 0);
        assertEquals("Ravi Kumar", text(active, R.id.name));
        assertEquals("+91 9812345670", text(active, R.id.number));
        assertEquals("Expire At: 2027-03-01", text(active, R.id.expire_date));
        assertEquals(View.GONE, active.findViewById(R.id.action_buy_membership).getVisibility());
        waitFor(() -> rows(active) == 1);
        View history = row(active.findViewById(R.id.recycler_view), 0);
        assertEquals("Gold", text(history, R.id.name));
        assertEquals("Expire At: 2027-03-01", text(history, R.id.expire_date));

        click(active, R.id.action_call);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(active).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", app().getNextStartedActivity().getAction());
        app().grantPermissions(Manifest.permission.CALL_PHONE);
        click(active, R.id.action_call);
        Intent call = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+919812345670", call.getDataString());

        DeviceDetailsActivity inactive = openDevice(main, 1);
        assertEquals(View.VISIBLE, inactive.findViewById(R.id.action_buy_membership).getVisibility());
        assertEquals(View.GONE, inactive.findViewById(R.id.layout_activeMembership).getVisibility());
        waitFor(() -> rows(inactive) == 0);
        assertEquals("Empty!", text(inactive, R.id.message_view));
    }

    @Test
    public void buyingAPlanChargesTheBalanceAndActivates() throws Exception {
        MainActivity main = signIn();
        DeviceDetailsActivity details = openDevice(main, 1);
        click(details, R.id.action_buy_membership);
        MembershipPlansActivity plans = next(MembershipPlansActivity.class);
        assertEquals("₹1,000", text(plans, R.id.balance_view));
        assertEquals(3, rows(plans));
        assertEquals(View.GONE, plans.findViewById(R.id.message_view).getVisibility());
        RecyclerView list = plans.findViewById(R.id.recycler_view);
        assertEquals("Platinum", text(row(list, 2), R.id.name));

        row(list, 2).performClick(); // 1499 is more than the balance
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertEquals("You can't buy!", ((TextView) refused.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(plans.isFinishing());

        row(list, 0).performClick(); // Silver, 199 for 30 days
        assertTrue(plans.isFinishing());
        String expiry = LocalDate.now().plusDays(30).toString();
        waitFor(() -> ("Expire At: " + expiry).equals(text(details, R.id.expire_date)) && rows(details) == 1);
        assertEquals(View.GONE, details.findViewById(R.id.action_buy_membership).getVisibility());
        assertEquals(801, new LocalStorage(details).getRetailer().getBalance());
        assertEquals(801, details.getRetrofitApi().getRetailerData().execute().body().getRetailer().getBalance());

        // the empty message tells of the plan list, whatever the devices
        new LocalStorage(details).setMembershipPlans(new ArrayList<>());
        MembershipPlansActivity none = org.robolectric.Robolectric.buildActivity(MembershipPlansActivity.class).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.message_view).getVisibility());
    }
}
