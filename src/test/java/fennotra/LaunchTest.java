/*
 * Starts the app through its launch intent and checks that MainActivity is the launcher entry,
 * that every menu entry has a click listener, and that the action bar title is set. It then waits
 * until the launch sync has stored notices in the local database.
 */
package fennotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The launcher screen comes up and syncs the school's notices into the local DB. */
public class LaunchTest extends SchoolAppHarness {

    @Test
    public void launcherStartsAndSyncsNotices() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the activity that the package declares as its launcher, which must be
        // MainActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, launcher);
        for (int entry : new int[] {R.id.btnHome, R.id.imagenotice, R.id.imagestudent, R.id.imageteacher,
                R.id.imagefacility, R.id.imagecontact, R.id.imagestars, R.id.imageEvents, R.id.imageschoolcalender}) {
            assertTrue(main.findViewById(entry).hasOnClickListeners());
        }
        assertEquals("Example School", String.valueOf(main.getSupportActionBar().getTitle()));
        DatabaseManager db = new DatabaseManager(main);
        waitFor("notices stored", () -> count(db) > 0);
        // When the harness has a server, the number of stored notices must equal the server's
        // notice rows exactly, not just be above zero.
        if (server != null) assertEquals(server.rows("notices").size(), count(db));
        // getlastLocalNotice's first column is printed as the newest notice's creation value.
        Cursor newest = db.getlastLocalNotice();
        newest.moveToFirst();
        System.out.println("launched " + main.getLocalClassName() + ", notices synced: " + count(db)
                + ", newest created " + newest.getString(0));
    }
}
