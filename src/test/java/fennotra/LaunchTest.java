package fennotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;

import org.junit.Test;

/** Job 1: the launcher screen comes up and syncs the school's notices into the local DB. */
public class LaunchTest extends SchoolAppHarness {

    @Test
    public void launcherStartsAndSyncsNotices() throws Exception {
        MainActivity main = start(MainActivity.class);
        assertNotNull(main.findViewById(R.id.imagenotice));
        assertEquals("Example School", String.valueOf(main.getSupportActionBar().getTitle()));
        DatabaseManager db = new DatabaseManager(main);
        waitFor("notices stored", () -> count(db) > 0);
        if (server != null) assertEquals(server.rows("notices").size(), count(db));
        Cursor newest = db.getlastLocalNotice();
        newest.moveToFirst();
        System.out.println("launched " + main.getLocalClassName() + ", notices synced: " + count(db)
                + ", newest created " + newest.getString(0));
    }
}
