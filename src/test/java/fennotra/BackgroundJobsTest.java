/*
 * Tests the broadcast receivers, the WorkManager diary refresh and the scrolling text screen under
 * Robolectric, on top of SchoolAppHarness. Each test seeds the local DatabaseManager, fires a
 * broadcast or schedules work, and then waits with the harness's waitFor or settle. It checks both
 * the local tables and the per-endpoint request counts kept by the harness's server. Small helpers
 * read notice statuses and diary ids straight from database cursors, post a form to the server,
 * and run a blocking call on a separate thread.
 */
package fennotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.State;
import androidx.work.WorkManager;
import androidx.work.WorkStatus;
import androidx.work.impl.WorkManagerImpl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/** Jobs 27-30: the receivers, the diary refresh work and the scrolling text screen. */
public class BackgroundJobsTest extends SchoolAppHarness {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DatabaseManager db = new DatabaseManager(app);

    /** On a connectivity change, Active notices are posted and synced, newer ones fetched. */
    @Test
    public void connectivityChangeSyncsActiveNoticesAndFetchesNewer() throws Exception {
        ViewNoticeBoardAll board = start(ViewNoticeBoardAll.class);
        ListView list = board.findViewById(R.id.listViewnoticeAll);
        // The board starts with no adapter, so a non-null adapter later proves the sync reloaded
        // it.
        assertNull(list.getAdapter());
        // One local Active notice that the receiver must post, and one already-Synced server
        // notice with a create time; the test expects "Onam holidays" to be fetched as newer and
        // "School reopens" not to be.
        db.addNotice("Bus timings", "Buses leave at 3:30 pm.", "08/01/2025", "Active");
        db.addNoticeFromServer("PTA meeting", "Parents meet at 10 am.", "07/12/2025", "Synced", "07/01/2025 10:15:00 AM");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waits for both effects, the post and the fetch, before checking the server rows and
        // local statuses.
        waitFor("notice synced and newer fetched",
                () -> "Synced".equals(status("Bus timings")) && status("Onam holidays") != null);
        assertTrue(server.rows("notices").stream().anyMatch(r -> r.get("NoticeHeader").equals("Bus timings")));
        assertEquals("Synced", status("Onam holidays"));
        assertNull(status("School reopens"));
        waitFor("board reloaded", () -> list.getAdapter() != null);
        assertTrue(headers(list).contains("Bus timings"));
    }

    /** With no network the receiver posts and fetches nothing. */
    @Test
    public void connectivityChangeWithoutNetworkDoesNothing() throws Exception {
        // With no active network info, the device reports no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        db.addNotice("Bus timings", "Buses leave at 3:30 pm.", "08/01/2025", "Active");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        // The receiver still shows its "Started" toast, but it makes no request and leaves the
        // local notice Active.
        assertEquals("Started", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requests("AddCampionNotice"));
        assertEquals(0, server.requests("GetCampNoticeFromDate"));
        assertEquals("Active", status("Bus timings"));
    }

    /** The schedule broadcast caches the student's class diary, then only newer entries. */
    @Test
    public void scheduleBroadcastCachesNewClassDiaryEntries() throws Exception {
        // A logged-in student of Class V A is what makes the schedule receiver ask for that
        // class's diary.
        logIn("student", "Asha", "Class V A", "1001");
        Intent schedule = new Intent(app, MyScheduleReceiver.class);
        app.sendBroadcast(schedule);
        waitFor("VA diary cached", () -> diaryIds().size() == 3);
        // The expected ids follow the cursor's order: 5, 2, 1.
        assertEquals(List.of(5, 2, 1), diaryIds());
        // Adds a newer VA diary entry on the server, so the second broadcast should cache only
        // that entry (id 6) in front of the others.
        post("http://school.example/api/School/AdDiaryEntries",
                "DiaryContent=Library+books+due&Tuname=ravi&ClassName=VA");
        app.sendBroadcast(schedule);
        waitFor("new entry cached", () -> diaryIds().size() > 3);
        // settle lets any further writes finish before the exact list is compared. The request
        // count of 2 means one diary request per broadcast.
        settle();
        assertEquals(List.of(6, 5, 2, 1), diaryIds());
        assertEquals(2, server.requests("GetClassDiaryForApp"));
    }

    /** With no student logged in (nobody, or a teacher) the broadcast asks for no diary. */
    @Test
    public void scheduleBroadcastWithoutStudentDoesNothing() throws Exception {
        Intent schedule = new Intent(app, MyScheduleReceiver.class);
        // The first broadcast runs with nobody logged in, the second as a teacher; neither may
        // request a diary or cache anything.
        app.sendBroadcast(schedule);
        settle();
        logIn("teacher", "Ravi", "V A", "ravi");
        app.sendBroadcast(schedule);
        settle();
        assertEquals(0, server.requests("GetClassDiaryForApp"));
        assertTrue(diaryIds().isEmpty());
    }

    /** The one-time refresh runs the diary worker; the periodic one waits for a network. */
    @Test
    public void refreshSchedulerRunsDiaryWorkerAndSchedulesPeriodicWork() throws Exception {
        // Called with null, the one-time refresh must still run the diary worker, which shows up
        // as a single GetDiaryEntries request.
        RefreshScheduler.refreshDiaryOneTimeWork(null);
        waitFor("Class V diary requested", () -> server.requests("GetDiaryEntries") == 1);
        WorkManager wm = WorkManager.getInstance();
        AtomicReference<WorkStatus> work = new AtomicReference<>();
        waitFor("work succeeded", () -> {
            // Uses the first stored work spec id, since only the one-time work exists at this
            // point. The status lookup is synchronous, so it runs through offMain.
            work.set(offMain(() -> wm.synchronous().getStatusByIdSync(UUID.fromString(
                    WorkManagerImpl.getInstance().getWorkDatabase().workSpecDao().getAllWorkSpecIds().get(0)))));
            return work.get().getState() == State.SUCCEEDED;
        });
        // A finished worker must have put a refreshTime value in its output data.
        assertNotNull(work.get().getOutputData().getString("refreshTime", null));

        RefreshScheduler.refreshDiaryPeriodicWork();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // The periodic request must appear in JobScheduler as a periodic job with
        // NETWORK_TYPE_ANY, meaning it runs only when some network is connected.
        waitFor("periodic job pending with a network constraint", () -> jobs.getAllPendingJobs().stream()
                .anyMatch(j -> j.isPeriodic() && j.getNetworkType() == JobInfo.NETWORK_TYPE_ANY));
    }

    /** The school activity's text scrolls under a finger drag. */
    @Test
    public void schoolActivityTextScrolls() throws Exception {
        schoolactivity screen = start(schoolactivity.class);
        TextView text = screen.findViewById(R.id.textView);
        // Scrolling needs a laid-out text with real height, so the drag waits for both.
        waitFor("laid out", () -> text.getLayout() != null && text.getHeight() > 0);
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
        long now = SystemClock.uptimeMillis();
        int[] ys = {250, 200, 120, 40};
        for (int i = 0; i < ys.length; i++) {
            // Sends DOWN at y=250, MOVE at 200 and 120, and UP at 40, 20 ms apart. The finger
            // travels 210 px upward, so the text should scroll and scrollY become positive.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            text.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, action, 100, ys[i], 0));
        }
        assertTrue("scrollY " + text.getScrollY(), text.getScrollY() > 0);
    }

    /**
     * Scans every notice and returns column 4 (status) of the first row whose column 1 (header)
     * matches, or null when no row matches.
     */
    private String status(String header) {
        try (Cursor c = db.getAllNotices()) {
            while (c.moveToNext()) if (c.getString(1).equals(header)) return c.getString(4);
            return null;
        }
    }

    /**
     * Collects column 1 of each class-diary row, in cursor order.
     */
    private List<Integer> diaryIds() {
        List<Integer> ids = new ArrayList<>();
        try (Cursor c = db.getClassDiary()) {
            while (c.moveToNext()) ids.add(c.getInt(1));
        }
        return ids;
    }

    /**
     * Posts a URL-encoded form straight to the server, bypassing the app, and requires HTTP 200.
     */
    private static void post(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }

    /**
     * Runs the call on a new thread and joins it, so the blocking call happens off the test
     * thread. An interrupt while waiting fails the test.
     */
    private static <T> T offMain(Supplier<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        Thread t = new Thread(() -> result.set(call.get()));
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return result.get();
    }
}
