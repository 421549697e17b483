/*
 * Tests, under Robolectric, the public screens reached from MainActivity: launch-time notice sync,
 * about, notice board, facilities, contact, stars, events, calendar and login. Most tests start
 * from launch(), which waits until the local notice count matches the server. They then open a
 * screen through a menu entry, wait for asynchronous loads, and compare the views against the
 * harness server's rows. Login tests also check the request counts and the "mypref" shared
 * preferences.
 */
package fennotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.NetworkDispatcher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs 1-9: launch sync, the public screens and log in, entered from MainActivity. */
public class PublicJobsTest extends SchoolAppHarness {

    // A later launch whose newest local date differs from the server's wipes and refetches, Synced.
    @Test
    public void laterLaunchRefetchesNoticesWhenServerDateDiffers() throws Exception {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        // Seeds one old Synced notice whose create time differs from the server's newest, which
        // should make the launch wipe it and fetch the full list once.
        db.addNoticeFromServer("Old notice", "Gone", "01/01/2020", "Synced", "01/01/2020 08:00:00 AM");
        start(MainActivity.class);
        waitFor("notices fetched again", () -> server.requests("GetCampNoticeFromDate") == 1 && count(db) == 3);
        List<String> expected = new ArrayList<>();
        // Inserting at index 0 reverses the server's row order; the local cursor must list the
        // notices in that reversed order, each with status Synced.
        for (Map<String, String> n : server.rows("notices")) expected.add(0, n.get("NoticeHeader") + "|Synced");
        List<String> local = new ArrayList<>();
        try (Cursor c = db.getAllNotices()) {
            while (c.moveToNext()) local.add(c.getString(1) + "|" + c.getString(4));
        }
        assertEquals(expected, local);
    }

    // A later launch with the same newest date leaves the local notices alone, and adds no request queue.
    @Test
    public void laterLaunchKeepsNoticesWhenDatesMatch() throws Exception {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        List<Map<String, String>> rows = server.rows("notices");
        // The local notice copies the NoticeCreateDate of the server's last row, so the newest
        // dates match and no refetch should happen.
        db.addNoticeFromServer("Local notice", "Kept", "09/01/2025", "Synced", rows.get(rows.size() - 1).get("NoticeCreateDate"));
        start(MainActivity.class);
        waitFor("last date asked", () -> server.requests("GetCampNoticeLastDate") == 1);
        // Counts Volley dispatcher threads after the first start, as a baseline.
        long dispatchers = volleyDispatchers();
        start(MainActivity.class);
        waitFor("last date asked again", () -> server.requests("GetCampNoticeLastDate") == 2);
        // Starting a new RequestQueue would spawn its own dispatcher threads, so an unchanged
        // count means the second start reused the existing queue.
        assertEquals("each start reuses the app's request queue", dispatchers, volleyDispatchers());
        settle();
        // After settling, no full fetch may have been requested, and the single local notice must
        // still be there.
        assertEquals(0, server.requests("GetCampNoticeFromDate"));
        try (Cursor c = db.getAllNotices()) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Local notice", c.getString(1));
        }
    }

    // About shows its body text.
    @Test
    public void aboutShowsBodyText() throws Exception {
        HomePage about = open(launch(), R.id.btnHome, HomePage.class);
        assertTrue(text(about, R.id.bodytext).startsWith("Line 1"));
    }

    // Notice board, newest first, reloads on "datasaved", home goes back.
    @Test
    public void noticeBoardListsNewestFirstAndReloadsOnBroadcast() throws Exception {
        ViewNoticeBoardAll board = open(launch(), R.id.imagenotice, ViewNoticeBoardAll.class);
        ListView list = board.findViewById(R.id.listViewnoticeAll);
        List<String> expected = new ArrayList<>();
        // The expected headers are the server rows reversed, so the board must list the newest
        // notice first.
        for (Map<String, String> n : server.rows("notices")) expected.add(0, n.get("NoticeHeader"));
        assertEquals(expected, headers(list));
        // Adds a fourth notice locally and sends the board's DATA_SAVED_BROADCAST. The board must
        // reload to 4 rows, with the new notice on top.
        new DatabaseManager(board).addNotice("Sports day", "On the main ground.", "10/10/2025", "Active");
        board.sendBroadcast(new Intent(ViewNoticeBoardAll.DATA_SAVED_BROADCAST));
        waitFor("new notice shown", () -> headers(list).size() == 4);
        assertEquals("Sports day", headers(list).get(0));
        board.findViewById(R.id.homeevent).performClick();
        // The home button must start MainActivity.
        nextStarted(board, MainActivity.class);
    }

    // Facilities list.
    @Test
    public void facilitiesListsTwelveRows() throws Exception {
        facilitiesactivity facilities = open(launch(), R.id.imagefacility, facilitiesactivity.class);
        ListView list = facilities.findViewById(R.id.list_view);
        // The facilities list is fixed at 12 rows; each row's title must come from listviewTitle
        // at the same index.
        assertEquals(12, list.getAdapter().getCount());
        for (int i = 0; i < 12; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(facilities.listviewTitle[i], text(row, R.id.listview_facility_title));
        }
        View first = list.getAdapter().getView(0, null, list);
        // The first row's image must be the smartclass drawable.
        assertEquals(R.drawable.smartclass, drawableOf(first, R.id.listview_facilityimage));
    }

    // Contact page and its back button.
    @Test
    public void contactOpensAndGoesBack() throws Exception {
        contactpage contact = open(launch(), R.id.imagecontact, contactpage.class);
        contact.findViewById(R.id.backevent).performClick();
        nextStarted(contact, MainActivity.class);
    }

    // Stars of the month, a tap opens the star's photo, back returns.
    @Test
    public void starsListAndPhoto() throws Exception {
        starsofmonth stars = open(launch(), R.id.imagestars, starsofmonth.class);
        RecyclerView list = stars.findViewById(R.id.starList);
        List<Map<String, String>> rows = server.rows("stars");
        // Stars load asynchronously, so the test waits for the adapter count to reach the server's
        // row count.
        waitFor("stars listed", () -> list.getAdapter().getItemCount() == rows.size());
        assertEquals("Asha", text(row(list, 0), R.id.listview_item_title));
        assertEquals("Class XI A", text(row(list, 1), R.id.listview_item_short_description));
        // Tapping row 1 must open StarPhoto with row 1's StarImage as the "starimage" extra; the
        // photo then loads asynchronously.
        tap(list, 1);
        StarPhoto photo = follow(stars, StarPhoto.class);
        assertEquals(rows.get(1).get("StarImage"), photo.getIntent().getStringExtra("starimage"));
        ImageView image = photo.findViewById(R.id.imagestardetail);
        waitFor("star photo loaded", () -> image.getDrawable() != null);
        photo.findViewById(R.id.backevent).performClick();
        nextStarted(photo, starsofmonth.class);
    }

    // Events, a tap opens its details with the decoded image, back returns.
    @Test
    public void eventsListAndDetails() throws Exception {
        CampionEvents events = open(launch(), R.id.imageEvents, CampionEvents.class);
        RecyclerView list = events.findViewById(R.id.eventList);
        // The server's test data holds two events, so the test waits until both are listed.
        waitFor("events listed", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("Annual Day", text(row(list, 0), R.id.evcontent));
        assertEquals("01/24/2026", text(row(list, 1), R.id.evdate));
        tap(list, 1);
        Map<String, String> ev = server.rows("events").get(1);
        CampionEventDetails details = follow(events, CampionEventDetails.class);
        // A default of -1 makes a missing "event" extra fail the comparison with the real EventID.
        assertEquals(Integer.parseInt(ev.get("EventID")), details.getIntent().getIntExtra("event", -1));
        waitFor("details shown", () -> text(details, R.id.eventhead).equals(ev.get("EventHeader")));
        assertEquals(ev.get("EventDesc1"), text(details, R.id.txtedetails1));
        assertEquals(ev.get("EventDesc2"), text(details, R.id.txtedetails2));
        assertEquals(ev.get("EventDesc3"), text(details, R.id.txtedetails3));
        ImageView image = details.findViewById(R.id.imageeventdetail);
        // The test's event image must decode to a bitmap 8 pixels wide.
        assertEquals(8, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        details.findViewById(R.id.backevent).performClick();
        nextStarted(details, CampionEvents.class);
    }

    // School calendar rows with title and day icon.
    @Test
    public void calendarRowsShowTitleAndDayIcon() throws Exception {
        StudentCalender calendar = open(launch(), R.id.imageschoolcalender, StudentCalender.class);
        ListView list = calendar.findViewById(R.id.calendarList);
        waitFor("calendar listed", () -> list.getAdapter() != null);
        List<Map<String, String>> rows = server.rows("calendar");
        // Row i must show icons[i]; the row's ImgURL serves as the failure message.
        int[] icons = {R.drawable.fifteen, R.drawable.iconone, R.drawable.twentyfour};
        assertEquals(rows.size(), list.getAdapter().getCount());
        for (int i = 0; i < rows.size(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows.get(i).get("Title"), text(row, R.id.title));
            assertEquals(rows.get(i).get("ImgURL"), icons[i], drawableOf(row, R.id.icon));
        }
    }

    // Empty fields refused unsent; wrong credentials get the toast.
    @Test
    public void loginRefusesEmptyFieldsAndWrongCredentials() throws Exception {
        login screen = open(launch(), R.id.imagestudent, login.class);
        EditText user = screen.findViewById(R.id.edittextusername);
        EditText pass = screen.findViewById(R.id.edittextpassword);
        // The first click, with both fields empty, must flag the username. The second, with a
        // username only, must flag the password. Neither may send a GetVUser request.
        screen.loginbtn.performClick();
        assertNotNull(user.getError());
        user.setText("asha");
        screen.loginbtn.performClick();
        assertNotNull(pass.getError());
        settle();
        assertEquals(0, server.requests("GetVUser"));
        pass.setText("wrong");
        // A wrong password must show the refusal toast, start no activity and store no role.
        screen.loginbtn.performClick();
        waitFor("refusal toast", () -> ShadowToast.showedToast("Invalid Credentials ! Try again."));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(prefs().getString("userrole", null));
    }

    // A student and a teacher log in and reach their home screens.
    @Test
    public void studentAndTeacherLogIn() throws Exception {
        MainActivity main = launch();
        studentHome student = signIn(open(main, R.id.imagestudent, login.class), "asha", studentHome.class);
        // After login, "Name" holds name, class and id joined by commas, and "userrole" holds the
        // role.
        assertEquals("Asha , Class V A", text(student, R.id.welcomemsg));
        assertEquals("Asha,Class V A,1001", prefs().getString("Name", null));
        assertEquals("student", prefs().getString("userrole", null));
        teacherHome teacher = signIn(open(main, R.id.imageteacher, login.class), "ravi", teacherHome.class);
        assertEquals("Ravi", text(teacher, R.id.welcometeacher));
        assertEquals("Ravi,V A,ravi", prefs().getString("Name", null));
        assertEquals("teacher", prefs().getString("userrole", null));
    }

    // A user logged in with that role goes straight home.
    @Test
    public void loggedInUserGoesStraightHome() throws Exception {
        MainActivity main = launch();
        // Stored login data alone must send each menu entry straight to that role's home screen.
        logIn("student", "Asha", "Class V A", "1001");
        assertEquals("Asha , Class V A", text(open(main, R.id.imagestudent, studentHome.class), R.id.welcomemsg));
        logIn("teacher", "Ravi", "V A", "ravi");
        assertEquals("Ravi", text(open(main, R.id.imageteacher, teacherHome.class), R.id.welcometeacher));
    }

    /**
     * Counts the live threads that are Volley NetworkDispatcher instances.
     */
    private static long volleyDispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    private MainActivity launch() throws Exception {
        MainActivity main = start(MainActivity.class);
        DatabaseManager db = new DatabaseManager(main);
        // Returns only after the launch sync has stored as many notices as the server holds.
        waitFor("launch sync", () -> count(db) == server.rows("notices").size());
        return main;
    }

    private <T extends Activity> T signIn(login screen, String user, Class<T> home) throws Exception {
        // The login screen must have received the role extra that matches the home screen the test
        // expects.
        assertEquals(home == studentHome.class ? "student" : "teacher", screen.getIntent().getStringExtra("role"));
        ((EditText) screen.findViewById(R.id.edittextusername)).setText(user);
        ((EditText) screen.findViewById(R.id.edittextpassword)).setText("pass");
        screen.loginbtn.performClick();
        // Login answers asynchronously, so the test waits until an activity has been started.
        waitFor("home opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        return follow(screen, home);
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; "mypref" is the preferences file that login writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("mypref", 0);
    }

}
