package fennotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import school.SchoolServer;

/**
 * Robolectric as the app's host, with the stand-in school server on this machine: the JVM's proxy
 * settings send both of the app's server names to it. With -Dschool.port=N the tests use a
 * stand-in already running on that port instead of starting their own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SchoolAppHarness {
    /** The stand-in that this test started; null when -Dschool.port names a running one. */
    protected SchoolServer server;

    @Before
    public void startHost() throws Exception {
        // library singletons kept in statics outlive one test's Application
        clearStatics(WorkManagerImpl.class, "sDelegatedInstance", "sDefaultInstance");
        clearStatics(Picasso.class, "singleton");
        clearStatics(VolleySingleton.class, "instance");
        // Robolectric does not create the manifest's providers as a phone does
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(WorkManagerInitializer.class);
        String port = System.getProperty("school.port");
        if (port == null) {
            server = new SchoolServer(0);
            server.start();
            port = String.valueOf(server.getPort());
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    @After
    public void stopHost() {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance();
        if (workManager != null) workManager.getWorkDatabase().close();
        if (server != null) server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static void clearStatics(Class<?> owner, String... names) throws Exception {
        for (String name : names) {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs the main looper (where Volley and Picasso deliver) until done, or fails after 10 s. */
    protected static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > deadline) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Lets queued work run for a while, for checks that something did not happen. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Stores a login as the login screen does: Name = "Name,Info,ID" and the role. */
    protected static void logIn(String role, String name, String info, String id) {
        RuntimeEnvironment.getApplication().getSharedPreferences("mypref", 0).edit()
                .putString("Name", name + "," + info + "," + id)
                .putString("userrole", role)
                .commit();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next screen that from started, which must be of the given type. */
    protected static Intent nextStarted(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen that from has just opened, with the intent that from built. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        return start(type, nextStarted(from, type));
    }

    /** Clicks a control of from and starts the screen that it opened. */
    protected static <T extends Activity> T open(Activity from, int control, Class<T> type) {
        from.findViewById(control).performClick();
        return follow(from, type);
    }

    /** The stand-in's student of Class V A, logged in, at studentHome. */
    protected static studentHome asha() {
        logIn("student", "Asha", "Class V A", "1001");
        return start(studentHome.class);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    protected static int count(Activity activity, int listId) {
        return list(activity, listId).getAdapter().getItemCount();
    }

    /** The notices in the local DB. */
    protected static int count(DatabaseManager db) {
        try (Cursor c = db.getAllNotices()) {
            return c.getCount();
        }
    }

    /** The drawable resource that an ImageView of a row shows. */
    protected static int drawableOf(View row, int imageId) {
        return shadowOf(((ImageView) row.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    /** The headers that the notice board's list shows, top first. */
    protected static List<String> headers(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(text(list.getAdapter().getView(i, null, list), R.id.textviewnoticeheaderall));
        }
        return out;
    }

    /** The bound row view at a list position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row as a finger does: a down and an up at its centre. */
    protected static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
