/*
 * Tests the wallet and profile screens opened from home. The wallet shows the balance and its
 * history, and a top-up adds money only after onPaymentSuccess, on the server and in LocalStorage
 * alike. The profile shows the shop's details and its slider images.
 */
package com.pelrolix.setreturn.retailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.denzcoskun.imageslider.ImageSlider;
import com.pelrolix.setreturn.retailer.activity.MainActivity;
import com.pelrolix.setreturn.retailer.activity.MyProfileActivity;
import com.pelrolix.setreturn.retailer.activity.MyWalletActivity;
import com.pelrolix.setreturn.retailer.adapter.BalanceHistoryAdapter;
import com.pelrolix.setreturn.retailer.utils.LocalStorage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WalletProfileTest extends AppTest {

    @Test
    public void walletTopUpIsUnpaidUntilAPaymentSucceeds() throws Exception {
        MainActivity main = signIn();
        main.findViewById(R.id.action_add_balance).performClick();
        MyWalletActivity wallet = next(MyWalletActivity.class);
        assertEquals("₹1,000", text(wallet, R.id.balance_view));
        RecyclerView list = wallet.findViewById(R.id.recycler_view);
        assertEquals(1, rows(wallet));
        assertEquals("Credit", text(row(list, 0), R.id.type));
        assertEquals("2026-11-01", text(row(list, 0), R.id.date));
        assertEquals("+₹1000", text(row(list, 0), R.id.amount));
        assertEquals(View.GONE, wallet.findViewById(R.id.message_view).getVisibility());

        // the payment stand-in answers unpaid: the code and text are shown, nothing is added
        wallet.findViewById(R.id.action_pay_3).performClick();
        String unpaid = ShadowToast.getTextOfLatestToast();
        // The error text carries a code and the amount asked of checkout: 30000 paise is ₹300 for
        // action_pay_3, while the success below credits ₹500.
        assertTrue(unpaid, unpaid.startsWith("0 : ") && unpaid.contains("30000 paise"));
        assertEquals("₹1,000", text(wallet, R.id.balance_view));

        // The success callback is called directly, as a completed payment would call it, after the
        // pay_3 click chose the top-up.
        wallet.onPaymentSuccess("pay_test_1");
        waitFor(() -> rows(wallet) == 2);
        // The toast has a space after the plus sign, while the history row has none.
        assertEquals("+ ₹500", ShadowToast.getTextOfLatestToast());
        assertEquals("₹1,500", text(wallet, R.id.balance_view));
        assertEquals("+₹500", text(row(list, 1), R.id.amount));
        BalanceHistoryAdapter history = (BalanceHistoryAdapter) list.getAdapter();
        // subList(1, 2) keeps only the new credit, checking that the adapter takes a shorter list
        // and that its first row becomes the top-up.
        history.setItems(history.getItemList().subList(1, 2));
        assertEquals(1, laidOut(list));
        assertEquals("+₹500", text(row(list, 0), R.id.amount));
        // Server and cache both hold 1500, the starting 1000 plus the 500 credited.
        assertEquals(1500, main.getRetrofitApi().getRetailerData().execute().body().getRetailer().getBalance());
        assertEquals(1500, new LocalStorage(wallet).getRetailer().getBalance());
    }

    @Test
    public void profileShowsTheShop() {
        MainActivity main = signIn();
        main.findViewById(R.id.profile_action).performClick();
        MyProfileActivity profile = next(MyProfileActivity.class);
        assertEquals("Sharma Mobiles", text(profile, R.id.name));
        assertEquals("ID: R1001", text(profile, R.id.id));
        assertEquals("MG Road, Pune", text(profile, R.id.location));
        assertEquals("10 AM - 9 PM", text(profile, R.id.time));
        assertEquals("New and used phones, accessories and repairs.", text(profile, R.id.description));
        // The slider's first child is the row of slides, so its child count is the number of
        // images shown.
        ViewGroup slides = (ViewGroup) ((ImageSlider) profile.findViewById(R.id.imageSlider)).getChildAt(0);
        assertEquals(2, slides.getChildCount());
        assertTrue(slides.getChildAt(0) instanceof ImageView);
    }
}
