/*
 * Robolectric tests that play a logged-in student through each screen reachable from studentHome,
 * against the SchoolServer that the harness starts. Each test stores a login in "mypref" and
 * starts studentHome. It clicks a control and starts the screen from the intent that studentHome
 * fired, so extras carry over. Because Volley and Picasso answer on the main looper, the test
 * pumps that looper with waitFor until rows or text arrive, then checks text, colours, visibility
 * and drawables. The failure tests stop the server before the request goes out, so the app's error
 * path runs. server.rows reads back what the app posted.
 */
package fennotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 10-17: what a logged-in student reaches from studentHome. */
public class StudentJobsTest extends SchoolAppHarness {

    /**
     * Works like asha() but with any name, class and ID; the class string is what makes the report
     * card and exam screens pick a different section or exam list.
     */
    private static studentHome home(String name, String info, String id) {
        logIn("student", name, info, id);
        return start(studentHome.class);
    }

    /** Welcome line, home and logout. */
    @Test
    public void homeWelcomesAndLogsOut() {
        studentHome home = asha();
        // The welcome line joins the name and class from the stored "Name,Info,ID" value with " ,
        // " and leaves out the ID.
        assertEquals("Asha , Class V A", text(home, R.id.welcomemsg));
        home.findViewById(R.id.homeevent).performClick();
        // nextStarted takes the intent off the queue, so the check after logout sees only the
        // intent that logout fired.
        nextStarted(home, MainActivity.class);
        home.findViewById(R.id.btnlogout).performClick();
        nextStarted(home, MainActivity.class);
        // Logout empties every key in "mypref", not just the name and role that logIn wrote.
        assertTrue(home.getSharedPreferences("mypref", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    /** The class diary lists the class's entries with d/M/yyyy dates. */
    @Test
    public void classDiaryListsClassEntries() throws Exception {
        ClassDiary diary = open(asha(), R.id.btnclassDiary, ClassDiary.class);
        // The header repeats the class from the login, and it is set before any server answer
        // arrives.
        assertEquals("Class V A", text(diary, R.id.diaryhead));
        // Rows load asynchronously; 3 is the number of diary entries the server holds for Class V
        // A.
        waitFor("diary rows", () -> count(diary, R.id.mLists) == 3);
        RecyclerView rows = list(diary, R.id.mLists);
        assertEquals("Bring your EVS project on Monday.", text(row(rows, 0), R.id.dcontent));
        // Day and month are not zero-padded: the fourteenth of July shows as "14/7/2025", not
        // "14/07/2025".
        assertEquals("14/7/2025", text(row(rows, 0), R.id.ddate));
        assertEquals("Sports day practice after lunch.", text(row(rows, 2), R.id.dcontent));
        assertEquals("21/7/2025", text(row(rows, 2), R.id.ddate));
    }

    /** Chat rows by origin; a sent message is posted and shows in the reopened chat. */
    @Test
    public void chatShowsMessagesAndSends() throws Exception {
        studentchat chat = open(asha(), R.id.btnstudchat, studentchat.class);
        // Three messages exist for student 1001 before anything is sent.
        waitFor("chat rows", () -> count(chat, R.id.chatLists) == 3);
        RecyclerView rows = list(chat, R.id.chatLists);
        assertEquals("Please bring your project file tomorrow.", text(row(rows, 0), R.id.chatsenddesc));
        assertEquals("2025-07-14", text(row(rows, 0), R.id.chatdate));
        assertEquals("Okay sir, I will bring it.", text(row(rows, 1), R.id.chatrecvdesc));
        // Rows inflate a different layout by origin rather than hiding a view: the student's own
        // message row has no chatsenddesc at all, so findViewById returns null.
        assertNull(row(rows, 1).findViewById(R.id.chatsenddesc));

        ((EditText) chat.findViewById(R.id.chatinput)).setText("Is it due on Friday?");
        chat.findViewById(R.id.sendchat).performClick();
        // The chats table holds rows for other students too, so a size of 6 means exactly one row
        // was appended to the five already there.
        waitFor("chat posted", () -> server.rows("chats").size() == 6);
        Map<String, String> sent = server.rows("chats").get(5);
        assertEquals("1001", sent.get("studentID"));
        assertEquals("Is it due on Friday?", sent.get("ChatDesc"));
        assertEquals("Asha", sent.get("ChatOrigin"));
        waitFor("sent toast", () -> ShadowToast.showedToast("Added Successful"));
        // On success the screen starts a fresh studentchat and finishes itself; follow starts that
        // new screen from the intent it built.
        studentchat again = follow(chat, studentchat.class);
        assertTrue(chat.isFinishing());
        waitFor("reloaded chat", () -> count(again, R.id.chatLists) == 4);
        // The sent message comes last, at position 3 of 4, and shows on the student's own side
        // (chatrecvdesc).
        assertEquals("Is it due on Friday?", text(row(list(again, R.id.chatLists), 3), R.id.chatrecvdesc));
    }

    /** A send that fails says so and opens no other chat. */
    @Test
    public void chatSendFailureIsShown() throws Exception {
        studentchat chat = open(asha(), R.id.btnstudchat, studentchat.class);
        // With the server stopped, the Volley post fails, which drives the error toast instead of
        // the success path.
        server.stop();
        ((EditText) chat.findViewById(R.id.chatinput)).setText("Is it due on Friday?");
        chat.findViewById(R.id.sendchat).performClick();
        waitFor("failure toast", () -> ShadowToast.showedToast("Could not send ! Try again."));
        assertFalse(ShadowToast.showedToast("Added Successful"));
        // A failed send does not restart the chat screen, so no intent is queued.
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /** A Primary report card, "Ab" in red, and another exam chosen. */
    @Test
    public void primaryReportCardByExam() throws Exception {
        Academics card = open(asha(), R.id.imgbtnacademics, Academics.class);
        // Class V uses the primary/middle table, which is visible before any marks load.
        assertEquals(View.VISIBLE, card.findViewById(R.id.sectionprimiddle).getVisibility());
        assertEquals("Asha", text(card, R.id.txtsname));
        // The condition waits only for any text in the first mark, because every field is filled
        // from the same response.
        waitFor("Term I marks", () -> !text(card, R.id.txtmark1).isEmpty());
        assertEquals("58", text(card, R.id.txtmark4));
        assertEquals("72", text(card, R.id.totalsub1));
        assertEquals("Ab", text(card, R.id.txtmarkcomp));
        // An absent mark is written as "Ab" and coloured pure red.
        assertEquals(Color.RED, ((TextView) card.findViewById(R.id.txtmarkcomp)).getCurrentTextColor());
        assertEquals("Good effort; absent for the computer test.", text(card, R.id.txtteacherremark));

        ((Spinner) card.findViewById(R.id.spinnerexam)).setSelection(1);
        waitFor("Term II marks", () -> text(card, R.id.txtmark4).equals("61"));
        assertEquals("78", text(card, R.id.totalsub1));
        assertEquals("A", text(card, R.id.txtmarkcomp));
        assertEquals("Very good progress.", text(card, R.id.txtteacherremark));
    }

    /** A senior secondary card shows only its stream's subject rows. */
    @Test
    public void seniorReportCardShowsStreamRows() throws Exception {
        // Class XI selects the senior secondary table, and student 1101 has science-stream marks
        // on the server.
        Academics card = open(home("Kiran", "Class XI A", "1101"), R.id.imgbtnacademics, Academics.class);
        assertEquals(View.VISIBLE, card.findViewById(R.id.sectionssec).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.sectionprimiddle).getVisibility());
        waitFor("SSec marks", () -> !text(card, R.id.totalenglish).isEmpty());
        // The English total is theory plus practical: 62 + 16 = 78.
        assertEquals("78", text(card, R.id.totalenglish));
        assertEquals("62", text(card, R.id.txtengtheory));
        assertEquals("16", text(card, R.id.txtengpract));
        assertEquals("90", text(card, R.id.txtssbiotot));
        // Only the science stream's subject rows are shown; the computer and commerce rows below
        // are set to GONE.
        for (int id : new int[] {R.id.subbio, R.id.phy, R.id.subche, R.id.submaths}) {
            assertEquals(View.VISIBLE, card.findViewById(id).getVisibility());
        }
        for (int id : new int[] {R.id.subcomp, R.id.subacc, R.id.subinfo, R.id.subeco, R.id.subbst}) {
            assertEquals(View.GONE, card.findViewById(id).getVisibility());
        }
    }

    /** Class X is a Secondary class: its card builds and shows the Secondary table. */
    @Test
    public void classTenReportCardIsSecondary() throws Exception {
        Academics card = open(home("Meena", "Class X A", "1201"), R.id.imgbtnacademics, Academics.class);
        assertEquals(View.VISIBLE, card.findViewById(R.id.sectionsecondary).getVisibility());
        // The progress dialog closing shows that the marks response was handled, whether or not
        // any field changed.
        waitFor("marks answered", () -> !ShadowDialog.getLatestDialog().isShowing());
        // server.requests counts calls by name; exactly one marks request means Class X did not
        // fall through to another table's request.
        assertEquals(1, server.requests("GetStudentMarks"));
    }

    /** Wins per category with their medals. */
    @Test
    public void winsShowPositionAndMedal() throws Exception {
        studentHome home = asha();
        // Both wins screens are opened from the same home, and each open consumes its own click's
        // intent.
        ViewWins sports = open(home, R.id.btnsports, ViewWins.class);
        waitFor("sports wins", () -> count(sports, R.id.wLists) == 1);
        View win = row(list(sports, R.id.wLists), 0);
        assertEquals("100 m race", text(win, R.id.windesc));
        assertEquals("Won : First prize", text(win, R.id.winposition));
        // The position word picks the medal: First gives goldmedal and, below, Second gives
        // silvermedal.
        assertEquals(R.drawable.goldmedal, drawableOf(win, R.id.imagemedal));

        ViewWins coci = open(home, R.id.btncoci, ViewWins.class);
        waitFor("co-curricular wins", () -> count(coci, R.id.wLists) == 1);
        View second = row(list(coci, R.id.wLists), 0);
        assertEquals("Elocution (English)", text(second, R.id.windesc));
        assertEquals("Won : Second prize", text(second, R.id.winposition));
        assertEquals(R.drawable.silvermedal, drawableOf(second, R.id.imagemedal));
    }

    /** The exam timetable per term. */
    @Test
    public void examTimetableByTerm() throws Exception {
        campionExam exams = open(asha(), R.id.btnexamtimetable, campionExam.class);
        waitFor("Term I rows", () -> count(exams, R.id.eLists) == 3);
        View first = row(list(exams, R.id.eLists), 0);
        // Exam dates come as MM/dd/yyyy: month 09, day 15.
        assertEquals("09/15/2025", text(first, R.id.examdate));
        assertEquals("Monday", text(first, R.id.examday));
        assertEquals("English", text(first, R.id.examsubject));

        ((Spinner) exams.findViewById(R.id.spinnerexam)).setSelection(1);
        // Choosing spinner position 1 (Term II) reloads the list, and the count changes from 3 to
        // 2.
        waitFor("Term II rows", () -> count(exams, R.id.eLists) == 2);
        assertEquals("Hindi", text(row(list(exams, R.id.eLists), 0), R.id.examsubject));
        assertEquals("Computer", text(row(list(exams, R.id.eLists), 1), R.id.examsubject));
    }

    /** Class IX gets the Annual Exam and its timetable. */
    @Test
    public void classNineGetsAnnualExam() throws Exception {
        campionExam exams = open(home("Asha", "Class IX A", "1001"), R.id.btnexamtimetable, campionExam.class);
        // For Class IX the spinner's first item is "Annual Exam", and that exam loads without any
        // selection.
        assertEquals("Annual Exam", ((Spinner) exams.findViewById(R.id.spinnerexam)).getItemAtPosition(0));
        waitFor("Annual Exam rows", () -> count(exams, R.id.eLists) == 2);
        assertEquals("Science", text(row(list(exams, R.id.eLists), 0), R.id.examsubject));
        assertEquals("Social Science", text(row(list(exams, R.id.eLists), 1), R.id.examsubject));
    }

    /** The class's fees. */
    @Test
    public void feesListed() throws Exception {
        campionFees fees = open(asha(), R.id.btnfees, campionFees.class);
        // The class has three fee rows; the last one is checked below.
        waitFor("fee rows", () -> count(fees, R.id.fLists) == 3);
        View last = row(list(fees, R.id.fLists), 2);
        assertEquals("12/08/2025", text(last, R.id.feedate));
        assertEquals("Term III", text(last, R.id.feeterm));
        assertEquals("Tuition and exam fee", text(last, R.id.feedetail));
        assertEquals("13500", text(last, R.id.feeamount));
    }

    /** A failed fee request says so and leaves no dialog spinning. */
    @Test
    public void feesFailureIsShown() throws Exception {
        studentHome home = asha();
        // Home is started while the server is up, so only the fee request fails.
        server.stop();
        open(home, R.id.btnfees, campionFees.class);
        waitFor("failure toast", () -> ShadowToast.showedToast("Could not load fees ! Try again."));
        // The error path dismisses the progress dialog as well as showing the toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Subjects, a subject's assignments, the image and its download. */
    @Test
    public void assignmentsOpenAndDownload() throws Exception {
        AssignmentsubjectlistActivity subjects =
                open(asha(), R.id.btnstudassignments, AssignmentsubjectlistActivity.class);
        Spinner spinner = subjects.findViewById(R.id.spinnersubj);
        // Six subjects with English first, so English assignments load by default.
        assertEquals(6, spinner.getCount());
        assertEquals("English", spinner.getItemAtPosition(0));
        assertEquals("Hindi", spinner.getItemAtPosition(1));
        waitFor("English assignments", () -> count(subjects, R.id.aLists) == 1);
        RecyclerView rows = list(subjects, R.id.aLists);
        assertEquals("Essay: My favourite festival", text(row(rows, 0), R.id.assignheader));
        assertEquals("English", text(row(rows, 0), R.id.subjectname));

        // tap sends a down and an up touch at the row's centre; the row's touch handling, not a
        // click, opens ViewAssignment.
        tap(rows, 0);
        ViewAssignment view = follow(subjects, ViewAssignment.class);
        String url = "http://school.example/files/assign1.png";
        // The image URL reaches ViewAssignment as the "assignmenturl" extra, and the download uses
        // the same URL.
        assertEquals(url, view.getIntent().getStringExtra("assignmenturl"));
        ImageView image = view.findViewById(R.id.imagev);
        // The image loads asynchronously, so a non-null drawable shows that loading finished.
        waitFor("assignment image", () -> image.getDrawable() != null);

        view.findViewById(R.id.buttondownload).performClick();
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        // One click queues exactly one DownloadManager request, whose URI is the assignment URL.
        assertEquals(1, downloads.getRequestCount());
        assertEquals(url, shadowOf(downloads.getRequest(0)).getUri().toString());
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast());
    }

    /** An assignment image that cannot be loaded says so and leaves no dialog spinning. */
    @Test
    public void assignmentImageFailureIsShown() throws Exception {
        // ViewAssignment is started directly with a file the server lacks, so the image load
        // fails.
        start(ViewAssignment.class, new Intent(RuntimeEnvironment.getApplication(), ViewAssignment.class)
                .putExtra("assignmenturl", "http://school.example/files/missing.png"));
        waitFor("failure toast", () -> ShadowToast.showedToast("Error"));
        // As with fees, the failure path closes the progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
