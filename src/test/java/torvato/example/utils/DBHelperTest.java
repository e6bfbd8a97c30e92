/*
 * Checks DBHelper against a freshly installed database in each test. It covers that installing
 * again keeps existing rows, that inserts report new ids, that bad SQL is logged rather than
 * thrown, and that reads fall back to null or zero. setUp must call createDataBase before any
 * query.
 */
package torvato.example.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    /**
     * The id column is omitted so each insert gets the next rowid, which is why the first two
     * inserts report "1" and "2".
     */
    private static final String INSERT =
            "INSERT INTO download(name_file,by,type,caption,url,cover) VALUES ";
    private Activity activity;
    private DBHelper db;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        db = new DBHelper(activity);
        db.createDataBase();
    }

    @Test
    public void createDataBaseInstallsAssetOnceAndKeepsRows() throws Exception {
        assertEquals(0, db.getData("SELECT * FROM download").getCount());
        db.dml(INSERT + "('a.mp3','me','audio','c','http://h/a','x')");
        // A second helper installing again must leave the inserted row in place, which shows the
        // database is only copied when none exists yet.
        new DBHelper(activity).createDataBase();
        Cursor c = new DBHelper(activity).getData("SELECT name_file FROM download");
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("a.mp3", c.getString(0));
    }

    @Test
    public void dmlWritesRowsAndLogsBadStatements() {
        assertEquals("1", db.dml_lastIns(INSERT + "('a.mp3','me','audio','c','u','x')",
                "SELECT last_insert_rowid()"));
        assertEquals("2", db.dml_lastIns(INSERT + "('b.mp4','you','video','d','v','y')",
                "SELECT last_insert_rowid()"));
        db.dml("UPDATE download SET caption='new' WHERE id=2");
        Cursor c = db.getData("SELECT caption FROM download ORDER BY id");
        c.moveToLast();
        assertEquals("new", c.getString(0));
        // Both rows match the query, and the expected value 2 is the id of the last row, not the
        // first.
        assertEquals(2, db.dml_id("SELECT id FROM download ORDER BY id"));

        // The table does not exist, yet no exception escapes: the failure is only logged under the
        // tag "Error", and dml_lastIns returns an empty string for the same statement.
        db.dml("INSERT INTO nothing VALUES (1)");
        assertFalse(ShadowLog.getLogsForTag("Error").isEmpty());
        assertEquals("", db.dml_lastIns("INSERT INTO nothing VALUES (1)",
                "SELECT last_insert_rowid()"));
    }

    @Test
    public void readsGiveNullOrZeroOnMissingOrEmptyResults() {
        // A failing query yields a null cursor, and an empty result gives 0 from dml_id.
        assertNull(db.getData("SELECT * FROM nothing"));
        assertEquals(0, db.dml_id("SELECT id FROM download"));
    }
}
