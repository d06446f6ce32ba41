package com.pelrolix.setreturn.retailer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolix.setreturn.retailer.activity.LoginActivity;
import com.pelrolix.setreturn.retailer.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs each test against the backend replacement from stubs/, started in-process on 127.0.0.1
 * and set as api.base.url before the app's first request; its seed data is loaded again before
 * every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = new BackendServer(0, Paths.get("stubs/backend"));
            System.setProperty("api.base.url", "http://127.0.0.1:" + backend.getPort() + "/");
        } else {
            backend.load();
        }
    }

    /** Lets the main looper run until the condition holds (answers come on the main thread). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Waits for the activity that the app starts next, takes it off the list and starts it. */
    protected static <T extends Activity> T next(Class<T> type) {
        waitFor(() -> app().peekNextStartedActivity() != null
                && type.getName().equals(app().peekNextStartedActivity().getComponent().getClassName()));
        Intent intent = app().getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Lays the list out and returns how many row views it holds. */
    protected static int laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getChildCount();
    }

    /** The row view at a position, after a layout pass. */
    protected static View row(RecyclerView list, int position) {
        laidOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Signs in with the seeded pair from the launcher and opens the home screen. */
    protected static MainActivity signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.input_id, "R1001");
        type(login, R.id.input_password, "shop@123");
        login.findViewById(R.id.action_login).performClick();
        MainActivity main = next(MainActivity.class);
        assertNotNull(main);
        return main;
    }
}
