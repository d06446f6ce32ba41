/*
 * Tests the home screen and the screens it leads to, each test starting from signIn. It covers the
 * totals, the device rows with their status tint, the search filter, buttons that start other
 * screens or a WhatsApp link, pull-to-refresh reading the backend again, the register path from
 * login, and the app-address screen's link, QR code and share. Started activities are read one at
 * a time from the application's queue. The expected names, counts and amounts are those of the
 * data the backend starts with.
 */
package com.pelrolix.setreturn.retailer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelrolix.setreturn.retailer.activity.AddDeviceActivity;
import com.pelrolix.setreturn.retailer.activity.AppAddressActivity;
import com.pelrolix.setreturn.retailer.activity.CreateAccountActivity;
import com.pelrolix.setreturn.retailer.activity.LoginActivity;
import com.pelrolix.setreturn.retailer.activity.MainActivity;
import com.pelrolix.setreturn.retailer.activity.MyProfileActivity;
import com.pelrolix.setreturn.retailer.activity.MyStoreActivity;
import com.pelrolix.setreturn.retailer.activity.MyWalletActivity;
import com.pelrolix.setreturn.retailer.adapter.DeviceAdapter;
import com.pelrolix.setreturn.retailer.utils.Const;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsDevicesTotalsAndSearches() {
        MainActivity main = signIn();
        // The totals can fill in after the activity is set up, so the test polls until
        // total_product has text before reading any view.
        waitFor(() -> !text(main, R.id.total_product).isEmpty());
        assertEquals("2", text(main, R.id.total_product));
        assertEquals("Total 3 devices", text(main, R.id.total_device_count_view));
        assertEquals("1", text(main, R.id.active_device));
        assertEquals("₹1,000", text(main, R.id.balance_view));
        RecyclerView list = main.findViewById(R.id.recycler_view);
        View first = row(list, 0);
        assertEquals("Ravi Kumar", text(first, R.id.name));
        assertEquals("+91 9812345670", text(first, R.id.number));
        assertEquals("Active", text(first, R.id.membership_status));
        assertEquals("Inactive", text(row(list, 1), R.id.membership_status));
        // the status tint follows each row's own state
        assertEquals(ContextCompat.getColor(main, R.color.green),
                first.findViewById(R.id.membership_status).getBackgroundTintList().getDefaultColor());
        assertEquals(ContextCompat.getColor(main, R.color.red_700),
                row(list, 1).findViewById(R.id.membership_status).getBackgroundTintList().getDefaultColor());

        // Search narrows the rows as text is typed: "98" keeps two, "555" keeps none and shows
        // message_view, and a lone space brings all three back, so blank input does not filter.
        type(main, R.id.input_search, "98");
        assertEquals(2, rows(main));
        assertEquals(View.GONE, main.findViewById(R.id.message_view).getVisibility());
        type(main, R.id.input_search, "555");
        assertEquals(0, rows(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_view).getVisibility());
        type(main, R.id.input_search, " ");
        assertEquals(3, rows(main));

        // a list of another size handed to the adapter is laid out whole
        DeviceAdapter devices = (DeviceAdapter) list.getAdapter();
        // The list is laid out once at its old size first, so the count after setItems shows that
        // a shorter list replaces the rows already shown.
        laidOut(list);
        devices.setItems(devices.getItemList().subList(0, 1));
        assertEquals(1, laidOut(list));
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        MainActivity main = signIn();
        // buttons and screens are parallel arrays, and each click must start the screen at the
        // same index. Both balance_view and action_add_balance lead to MyWalletActivity.
        int[] buttons = {R.id.action_add_balance, R.id.balance_view, R.id.action_add_device, R.id.action_my_store,
                R.id.profile_action, R.id.app_action};
        Class<?>[] screens = {MyWalletActivity.class, MyWalletActivity.class, AddDeviceActivity.class,
                MyStoreActivity.class, MyProfileActivity.class, AppAddressActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Each getNextStartedActivity call takes the next intent off the queue, so every pass
            // of the loop reads only the intent its own click started.
            assertEquals(screens[i].getName(), app().getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.whatsapp_action).performClick();
        Intent whatsapp = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        assertEquals("https://wa.me/5550100000", whatsapp.getDataString());
    }

    @Test
    public void pullToRefreshReadsTheBackendAgain() throws Exception {
        MainActivity main = signIn();
        // A search that matches nothing is set first, so the row count after the refresh also
        // proves that the refresh clears the search box.
        type(main, R.id.input_search, "555");
        // Linking DEV-2001 through the API directly adds a fourth device on the backend while the
        // screen still shows three, so only the refresh can account for the counts below.
        main.getRetrofitApi().setRetailerIdToDevice("DEV-2001", "5551234567").execute();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout has no public getter for its listener, so the private mListener field
        // is read by reflection and onRefresh is called as a swipe would call it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, so the wait below ends only once the activity's refresh
        // has turned it off again.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals("Total 4 devices", text(main, R.id.total_device_count_view));
        assertEquals(4, rows(main));
        assertEquals("", text(main, R.id.input_search));
    }

    @Test
    public void registerAsksForAnAccountOnWhatsapp() {
        // setup() takes the activity through create, start and resume, so its views are live
        // before the register click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.action_register).performClick();
        CreateAccountActivity account = next(CreateAccountActivity.class);
        account.findViewById(R.id.whatsapp_action).performClick();
        Intent chat = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://wa.me/" + Const.WHATSAPP_NUMBER, chat.getDataString());
    }

    @Test
    public void appAddressShowsSharesAndEncodesTheLink() throws Exception {
        MainActivity main = signIn();
        main.findViewById(R.id.app_action).performClick();
        AppAddressActivity address = next(AppAddressActivity.class);
        String link = "https://retailhub.example/app";
        assertEquals(link, text(address, R.id.textView));

        // The QR view holds a BitmapDrawable, and its pixels are copied row by row into one int
        // array (stride equal to the width) for ZXing.
        Bitmap qr = ((BitmapDrawable) ((ImageView) address.findViewById(R.id.qrcode_view)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns the colour pixels into black and white for QRCodeReader, so the
        // test checks the encoded text itself and not just that an image exists.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(link, new QRCodeReader().decode(image).getText());

        address.findViewById(R.id.action_share).performClick();
        Intent chooser = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT rather than started directly.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
