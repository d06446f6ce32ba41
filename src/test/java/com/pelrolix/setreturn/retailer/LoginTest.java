/*
 * Tests the login screen. Empty fields are refused with a toast, one at a time, before anything
 * starts. The id and password the backend starts with sign in and cache the retailer, devices,
 * plans and settings in LocalStorage. A wrong password caches nothing, and a kept session skips
 * the form.
 */
package com.pelrolix.setreturn.retailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelrolix.setreturn.retailer.activity.LoginActivity;
import com.pelrolix.setreturn.retailer.activity.MainActivity;
import com.pelrolix.setreturn.retailer.utils.LocalStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void emptyFieldsAreRefusedOneAtATime() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.action_login).performClick();
        // The id is checked before the password, so with both empty only the id message shows, and
        // filling the id brings up the next one.
        assertEquals("Please enter retailer id!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.input_id, "R1001");
        login.findViewById(R.id.action_login).performClick();
        assertEquals("Please enter password!", ShadowToast.getTextOfLatestToast());
        // No activity was started, so neither refusal left the login screen.
        assertNull(app().peekNextStartedActivity());
    }

    @Test
    public void seededPairSignsInAndCachesTheRetailer() {
        MainActivity main = signIn();
        LocalStorage storage = new LocalStorage(main);
        assertEquals("Sharma Mobiles", storage.getRetailer().getName());
        assertEquals(3, storage.getDeviceList().size());
        assertEquals(3, storage.getMembershipPlans().size());
        assertEquals("https://retailhub.example/app", storage.getSettings().getAppLink());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.input_id, "R1001");
        type(login, R.id.input_password, "wrong");
        login.findViewById(R.id.action_login).performClick();
        // The refusal arrives after the request, so the test waits for the toast rather than
        // reading it straight after the click.
        waitFor(() -> "Invalid Id or Password!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(new LocalStorage(login).getRetailer());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void keptSessionGoesStraightHome() {
        signIn();
        // A second LoginActivity built after signIn, with the retailer still in LocalStorage,
        // starts MainActivity on its own and finishes itself.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainActivity home = next(MainActivity.class);
        assertTrue(again.isFinishing());
        assertEquals("Sharma Mobiles", new LocalStorage(home).getRetailer().getName());
    }
}
