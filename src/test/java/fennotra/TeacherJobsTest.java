/*
 * Robolectric tests of the teacher and admin screens reached from teacherHome, using compact
 * helpers on top of SchoolAppHarness. A test logs in as a teacher or admin, fills a form, and
 * checks the rows the app posted through server.rows. Several tests then log in as a student and
 * read the same data through the student's screens. Failure paths stop the server, then expect an
 * error toast and no started screen. The notice tests also read the local DatabaseManager store,
 * where each notice carries a sync status.
 */
package fennotra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import org.junit.Test;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.util.*;

/**
 * The harness gives each test cleared library singletons and its own server, so rows one test adds
 * never leak into another.
 */
public class TeacherJobsTest extends SchoolAppHarness {

    /**
     * The info part is "V A", not "Class V A"; the name "adminApp" is what later turns teacherHome
     * into the admin layout.
     */
    static teacherHome home(String name, String id) { logIn("teacher", name, "V A", id); return start(teacherHome.class); }
    static void click(Activity a, int id) { a.findViewById(id).performClick(); }

    static void type(Activity a, int id, String s) { ((EditText) a.findViewById(id)).setText(s); }
    /**
     * String.valueOf turns a missing error into the text "null", so the assertions compare text
     * either way.
     */
    static String error(Activity a, int id) { return String.valueOf(((EditText) a.findViewById(id)).getError()); }
    /**
     * Visibilities come back in the order of the ids, ready for assertArrayEquals.
     */
    static int[] vis(Activity a, int... ids) { return Arrays.stream(ids).map(i -> a.findViewById(i).getVisibility()).toArray(); }
    static View row(Activity a, int list, int pos) { return row(list(a, list), pos); }
    /**
     * settle after the selection lets the spinner's listener and any request it starts run before
     * the next step.
     */
    static void select(Activity a, int id, int pos) throws InterruptedException {
        ((Spinner) a.findViewById(id)).setSelection(pos);
        settle();
    }
    /**
     * value.equals lets a row without the key count as no match instead of throwing.
     */
    boolean has(String table, String key, String value) { return server.rows(table).stream().anyMatch(r -> value.equals(r.get(key))); }
    static void toast(String s) throws InterruptedException { waitFor(s, () -> ShadowToast.showedToast(s)); }
    /**
     * Returns columns 1 and 4 of the first notice, which the tests compare with the header and the
     * sync status; it needs at least one notice, or getString fails on the empty cursor.
     */
    static String[] newest(DatabaseManager db) {
        try (android.database.Cursor c = db.getAllNotices()) { c.moveToFirst(); return new String[]{c.getString(1), c.getString(4)}; }
    }

    // Teacher home by role; a student or no login is sent to login, the screen finished;
    // logout clears the prefs and finishes the screen.
    @Test
    public void homeByRoleAndLogout() {
        teacherHome h = home("Ravi", "ravi");
        assertEquals("Ravi", text(h, R.id.welcometeacher));
        // A plain teacher sees the diary control but not the add-notice control.
        assertArrayEquals(new int[]{View.VISIBLE, View.GONE}, vis(h, R.id.imagediary, R.id.imageaddnotice));
        click(h, R.id.btnlogout);
        assertTrue(h.getSharedPreferences("mypref", 0).getAll().isEmpty());
        nextStarted(h, MainActivity.class);
        assertTrue(h.isFinishing());
        // With the prefs cleared, teacherHome finishes itself at once and sends the user to login
        // with role "teacher".
        teacherHome out = start(teacherHome.class);
        assertTrue(out.isFinishing());
        assertEquals("teacher", nextStarted(out, login.class).getStringExtra("role"));

        h = home("adminApp", "admin");
        // As admin, the notice controls show; the diary controls are INVISIBLE, keeping their
        // space, not GONE.
        assertArrayEquals(new int[]{View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE},
                vis(h, R.id.imageaddnotice, R.id.txtviewnotice, R.id.imagediary, R.id.textView15));

        logIn("student", "Asha", "Class V A", "1001");
        // A student login is refused in the same way as no login.
        teacherHome s = start(teacherHome.class);
        assertTrue(s.isFinishing());
        assertEquals("teacher", follow(s, login.class).getIntent().getStringExtra("role"));
    }

    // A diary entry for V A is stored and the class's student reads it; a failure is told.
    @Test
    public void addDiaryReachesClassDiary() throws Exception {
        AddDiaryEntry a = open(home("Ravi", "ravi"), R.id.imagediary, AddDiaryEntry.class);
        // Spinner position 4 is stored as class name "VA", as the assertion below shows.
        select(a, R.id.spinclassname, 4);
        type(a, R.id.dentry, "Read chapter 7.");
        click(a, R.id.publish);
        toast("Added Successful");
        nextStarted(a, teacherHome.class);
        waitFor("diary stored", () -> has("diary", "DiaryContent", "Read chapter 7."));
        // The diary table already held five rows, so index 5 is the new entry.
        Map<String, String> row = server.rows("diary").get(5);
        assertEquals("ravi VA", row.get("TeachID") + " " + row.get("ClassName"));

        ClassDiary d = open(asha(), R.id.btnclassDiary, ClassDiary.class);
        // Asha's diary grows from 3 to 4 rows, so the teacher's "VA" entry reaches the student in
        // Class V A.
        waitFor("diary listed", () -> count(d, R.id.mLists) == 4);
        assertEquals("Read chapter 7.", text(row(d, R.id.mLists, 3), R.id.dcontent));

        server.stop();
        // The form is still filled, so this publish sends the same entry; the failure toast is
        // shown and no screen opens.
        click(a, R.id.publish);
        toast("Could not save ! Try again.");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // The teacher's entries are listed; a tapped one is deleted; a failure is told.
    @Test
    public void deleteDiaryRemovesTappedEntry() throws Exception {
        AddDiaryEntry a = open(home("Ravi", "ravi"), R.id.imagediary, AddDiaryEntry.class);
        DeleteDiary d = open(a, R.id.deletedia, DeleteDiary.class);
        // Only Ravi's three entries are listed.
        waitFor("entries listed", () -> count(d, R.id.mLists) == 3);
        assertEquals("Maths: learn tables 12 to 15.", text(row(d, R.id.mLists, 1), R.id.dcontent));
        tap(list(d, R.id.mLists), 1);
        // Tapping position 1 deletes the server row with ID "2".
        waitFor("entry deleted", () -> !has("diary", "ID", "2"));
        toast("Deleted Successful");
        nextStarted(d, teacherHome.class);

        server.stop();
        // settle lets any pending work finish before the tap, so the tap's request is the one that
        // fails.
        settle();
        tap(list(d, R.id.mLists), 0);
        toast("Could not delete ! Try again.");
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    // A winner of each category shows with its medal in the student's wins; a failure is told.
    @Test
    public void addWinnerShowsInStudentWins() throws Exception {
        // Each case holds the add control, the student's wins control, the description suffix, the
        // radio button, the expected position word and the expected medal.
        Object[][] cases = {{R.id.addWinnerSports, R.id.btnsports, "Sports", R.id.radiosecond, "Second", R.drawable.silvermedal},
                {R.id.addWinnercoci, R.id.btncoci, "Co-Curricular", R.id.radiothird, "Third", R.drawable.bronzemedal}};
        for (Object[] c : cases) {
            // asha() later in the loop replaces the login with a student, so each pass must log in
            // as Ravi again.
            AddWinner w = open(home("Ravi", "ravi"), (int) c[0], AddWinner.class);
            // The student field takes the student ID; 1001 is Asha's, which is why her wins list
            // shows the new entry.
            type(w, R.id.textstudname, "1001");
            type(w, R.id.textdescription, "Quiz " + c[2]);
            ((RadioButton) w.findViewById((int) c[3])).setChecked(true);
            click(w, R.id.btnsave);
            waitFor("win stored", () -> has("wins", "EventDesc", "Quiz " + c[2]));
            // The save answer arrives asynchronously; peek checks for the intent without taking
            // it, and nextStarted then takes it.
            waitFor("home opened", () -> shadowOf(w).peekNextStartedActivity() != null);
            nextStarted(w, teacherHome.class);

            ViewWins v = open(asha(), (int) c[1], ViewWins.class);
            // One existing win plus the new one gives two rows, and the new one is last.
            waitFor("wins listed", () -> count(v, R.id.wLists) == 2);
            View r = row(v, R.id.wLists, 1);
            assertEquals("Quiz " + c[2], text(r, R.id.windesc));
            assertEquals("Won : " + c[4] + " prize", text(r, R.id.winposition));
            assertEquals(c[5], drawableOf(r, R.id.imagemedal));
        }

        server.stop();
        AddWinner w = open(home("Ravi", "ravi"), R.id.addWinnerSports, AddWinner.class);
        // The fields are left empty; the toast expected is the failed-save message.
        click(w, R.id.btnsave);
        toast("Could not save ! Try again.");
        assertNull(shadowOf(w).getNextStartedActivity());
    }

    // A recorded video plays; online plays the URL with a MediaController.
    @Test
    public void videoRecordAndOnline() throws Exception {
        livevideo v = open(home("Ravi", "ravi"), R.id.videoevent, livevideo.class);
        click(v, R.id.btnrecord);
        // With no app handling video capture, the record button starts nothing.
        assertNull(shadowOf(v).getNextStartedActivity());
        ComponentName camera = new ComponentName("cam", "cam.Record");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager pm = shadowOf(v.getPackageManager());
        pm.addActivityIfNotPresent(camera);
        // A made-up activity with a VIDEO_CAPTURE filter in the DEFAULT category lets the intent
        // resolve, so the second click launches it.
        pm.addIntentFilterForActivity(camera, filter);
        click(v, R.id.btnrecord);
        Intent rec = shadowOf(v).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, rec.getAction());
        Uri clip = Uri.parse("content://cam/clip/7");
        // Delivering RESULT_OK with the clip URI makes the screen set that URI on the VideoView
        // and start playback.
        shadowOf(v).receiveResult(rec, Activity.RESULT_OK, new Intent().setData(clip));
        VideoView video = v.findViewById(R.id.recordedvideo);
        ShadowVideoView sv = shadowOf(video);
        assertEquals(clip.toString(), sv.getVideoURIString());
        assertEquals(ShadowVideoView.START, sv.getCurrentVideoState());

        click(v, R.id.btnonline);
        assertEquals("https://www.youtube.com/watch?v=8z8SMqvE02E&feature=emb_logo", sv.getVideoURIString());
        // The media controller is read through reflection from the VideoView's private field,
        // because the shadow does not expose it.
        assertNotNull(ReflectionHelpers.getField(video, "mMediaController"));
        assertEquals(ShadowVideoView.START, sv.getCurrentVideoState());
    }

    // Empty fields refused unsent; a notice is posted, notified, kept Synced (Active offline).
    @Test
    public void addNoticeSyncedOrActive() throws Exception {
        AddNoticeBoard a = open(home("adminApp", "admin"), R.id.imageaddnotice, AddNoticeBoard.class);
        DatabaseManager db = new DatabaseManager(a);
        int[] ids = {R.id.textnoticeheader, R.id.textnoticetext, R.id.textnoticedate};
        String[] values = {"Quiz", "On Friday.", "10/10/2025"};
        String[] errors = {"Heading can't be empty", "Content can't be empty", "Date can't be empty"};
        // Each click shows the error for the first empty field in the order header, text, date;
        // that field is filled before the next click.
        for (int i = 0; i < 3; i++) {
            click(a, R.id.btnaddnotice);
            settle();
            assertEquals(errors[i], error(a, ids[i]));
            type(a, ids[i], values[i]);
        }
        // The server still has its three notices and the local store is empty, so none of the
        // refused clicks sent or saved anything.
        assertEquals(3, server.rows("notices").size());
        assertEquals(0, count(db));

        click(a, R.id.btnaddnotice);
        waitFor("notice saved", () -> count(db) == 1);
        assertTrue(has("notices", "NoticeHeader", "Quiz"));
        // A notice whose post succeeds is kept locally as "Synced".
        assertArrayEquals(new String[]{"Quiz", "Synced"}, newest(db));
        Notification n = shadowOf(a.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The notification's title is the notice header.
        assertEquals("Quiz", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));

        server.stop();
        type(a, R.id.textnoticeheader, "Holiday");
        click(a, R.id.btnaddnotice);
        waitFor("notice kept", () -> count(db) == 2);
        // With the server down, the notice is still kept locally, as "Active"; the first row is
        // "Holiday", so the newest notice comes first.
        assertArrayEquals(new String[]{"Holiday", "Active"}, newest(db));

        click(a, R.id.btnviewnotice);
        nextStarted(a, ViewNoticeBaord.class);
        click(a, R.id.buttonhome);
        nextStarted(a, MainActivity.class);
    }

    // Local notices edited (empty header refused) and deleted after confirming.
    @Test
    public void manageNoticesEditAndDelete() throws Exception {
        // Started directly, without a login, so the notices come only from the local store.
        AddNoticeBoard a = start(AddNoticeBoard.class);
        DatabaseManager db = new DatabaseManager(a);
        db.addNotice("Sports day", "On the ground.", "11/11/2025", "Synced");
        db.addNotice("Exam", "Term II starts.", "12/08/2025", "Synced");
        ViewNoticeBaord v = open(a, R.id.btnviewnotice, ViewNoticeBaord.class);
        ListView lv = v.findViewById(R.id.listViewnotice);
        ListAdapter ad = lv.getAdapter();
        assertEquals(2, ad.getCount());
        View r = ad.getView(0, null, lv);
        // "Exam" was added last, so it heads the list.
        assertEquals("Exam", text(r, R.id.textviewheader));

        r.findViewById(R.id.buttonEditNotice).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        EditText head = d.findViewById(R.id.editTextNoticeHeader);
        // A header of one space is refused like an empty one, and the dialog stays open.
        head.setText(" ");
        d.findViewById(R.id.buttonUpdateNotice).performClick();
        assertEquals("Header can't be empty", String.valueOf(head.getError()));
        assertTrue(d.isShowing());
        head.setText("Exams");
        d.findViewById(R.id.buttonUpdateNotice).performClick();
        assertFalse(d.isShowing());
        assertEquals("Exams", newest(db)[0]);
        // The adapter shows the edited header at once, without reopening the screen.
        assertEquals("Exams", text(ad.getView(0, null, lv), R.id.textviewheader));

        // r is the row for the notice now headed "Exams"; its delete acts only after the dialog's
        // positive button confirms.
        r.findViewById(R.id.buttondeletenotice).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("notice deleted", () -> count(db) == 1);
        assertEquals(1, ad.getCount());
        assertEquals("Sports day", text(ad.getView(0, null, lv), R.id.textviewheader));

        click(v, R.id.backevent);
        nextStarted(v, AddNoticeBoard.class);
    }

    // Each student's newest message; a tap or a new chat opens studentchat.
    @Test
    public void chatsListAndBeginChat() throws Exception {
        viewallchat c = open(home("Ravi", "ravi"), R.id.addchats, viewallchat.class);
        // One row for each of the two students with messages.
        waitFor("chats listed", () -> count(c, R.id.cLists) == 2);
        assertEquals("Thank you, Asha.", text(row(c, R.id.cLists, 0), R.id.chatshortdesc));
        tap(list(c, R.id.cLists), 1);
        // A tapped row opens studentchat with that row's student ID as "studid".
        assertEquals("1002", nextStarted(c, studentchat.class).getStringExtra("studid"));

        beginchat b = open(c, R.id.newchat, beginchat.class);
        click(b, R.id.btnstartchat);
        assertEquals("Student can't be empty", error(b, R.id.textstudnumb));
        // With no student number, the error is shown and no chat opens.
        assertNull(shadowOf(b).getNextStartedActivity());
        type(b, R.id.textstudnumb, "1101");
        click(b, R.id.btnstartchat);
        assertEquals("1101", nextStarted(b, studentchat.class).getStringExtra("studid"));
    }

    // Description and image required; the uploaded PNG reaches the class's students.
    @Test
    public void addAssignmentReachesStudent() throws Exception {
        AddAssignment a = open(home("Ravi", "ravi"), R.id.addassignment, AddAssignment.class);
        click(a, R.id.btnpublish);
        // An empty description is refused first.
        assertEquals("Enter description", error(a, R.id.editshortdesc));
        type(a, R.id.editshortdesc, "Leaf");
        click(a, R.id.btnpublish);
        // A missing attachment is also reported on the description field.
        assertEquals("Attach an image / doc", error(a, R.id.editshortdesc));
        settle();
        // Neither refused publish sent an upload.
        assertEquals(0, server.requests("UploadFiles"));

        select(a, R.id.spinclassn, 4);
        // Position 4 in both spinners is stored as "Class V A" and "EVS", as the assertion below
        // shows; the class text differs from the diary's "VA".
        select(a, R.id.spinsubject, 4);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri leaf = Uri.parse("content://pics/leaf");
        // The content resolver returns the encoded 900x300 PNG for this URI, as a picked gallery
        // image would supply it.
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(leaf, () -> new ByteArrayInputStream(png.toByteArray()));
        click(a, R.id.pick_image_button);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The pick result hands the URI back, and the screen reads the image from it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(leaf));
        click(a, R.id.btnpublish);
        // The assignments table goes from one row to two.
        waitFor("assignment stored", () -> server.rows("assignments").size() == 2);
        Map<String, String> up = server.rows("assignments").get(1);
        assertEquals("Class V A|EVS|Leaf|ravi",
                String.join("|", up.get("ClassName"), up.get("Subject"), up.get("Header"), up.get("Tuname")));
        // The server stores the file under the last path segment of FilePath.
        byte[] file = server.file(up.get("FilePath").replaceFirst(".*/", ""));
        // The first four bytes are the PNG signature, so the uploaded file is still a PNG.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(file, 4));

        AssignmentsubjectlistActivity l = open(asha(), R.id.btnstudassignments, AssignmentsubjectlistActivity.class);
        // Waiting for the default English list first keeps its answer from overwriting the EVS
        // list chosen next.
        waitFor("English listed", () -> count(l, R.id.aLists) == 1);
        select(l, R.id.spinnersubj, 4);
        waitFor("EVS listed", () -> count(l, R.id.aLists) == 1 && "Leaf".equals(text(row(l, R.id.aLists, 0), R.id.assignheader)));
        assertEquals("EVS", text(row(l, R.id.aLists, 0), R.id.subjectname));
    }
}
