/*
 * Drives the library the way an app screen would, under Robolectric. It installs the database
 * through DBHelper, inserts two download rows, and reads them back into DownloadItems. It then
 * hands the items to Methods for view switching, the network check, and opening and sharing a
 * file. Each step prints its outcome instead of asserting. The database must be created before any
 * statement runs, and a file must exist on disk before openItem or shareItem will start an
 * activity.
 */
package torvato.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import torvato.example.utils.DBHelper;
import torvato.example.utils.DownloadItems;
import torvato.example.utils.Methods;

/**
 * Plays the app's part: a screen that uses the library as Android would run it, here under
 * Robolectric. Not a test: it asserts nothing and prints each result.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Activity screen = Robolectric.setupActivity(Activity.class);
        DBHelper db = new DBHelper(screen);
        db.createDataBase();
        System.out.println("database installed");
        String insert = "INSERT INTO download(name_file,by,type,caption,url,cover) VALUES ";
        String lastId = "SELECT last_insert_rowid()";
        // The id column is left out so SQLite assigns it. The second query then returns that new
        // rowid as text, such as "1" and then "2" on an empty table.
        System.out.println("added download " + db.dml_lastIns(insert
                + "('song.mp3','Ali','audio','A song','http://localhost/song.mp3','song.jpg')", lastId));
        System.out.println("added download " + db.dml_lastIns(insert
                + "('clip.mp4','Sara','video','A clip','http://localhost/clip.mp4','clip.jpg')", lastId));

        Cursor c = db.getData("SELECT id,name_file,by,type,caption,url,cover FROM download ORDER BY id");
        int n = c.getCount();
        int[] id = new int[n];
        // Column-major buffer: cols[k][i] holds column k+1 of row i. So cols[0] is name_file and
        // cols[5] is cover, in the order the DownloadItems constructor takes them.
        String[][] cols = new String[6][n];
        // The cursor starts before the first row, so moveToNext both advances and ends the loop,
        // and i counts rows from 0 to n-1.
        for (int i = 0; c.moveToNext(); i++) {
            id[i] = c.getInt(0);
            for (int k = 0; k < 6; k++) cols[k][i] = c.getString(k + 1);
        }
        c.close();
        DownloadItems items = new DownloadItems(id, cols[0], cols[1], cols[2], cols[3], cols[4], cols[5]);
        // The value comes first and the index second, so item 0 gets 50 while item 1 keeps the
        // default 0.
        items.setProgres(50, 0);
        for (int i = 0; i < items.count(); i++) {
            System.out.println("read download " + items.getID(i) + ": " + items.getName(i) + " ("
                    + items.getType(i) + ") by " + items.getBy(i) + ", " + items.getTemp_url(i)
                    + ", progress " + items.getProgres(i) + "%");
        }

        Methods methods = new Methods(screen);
        View empty = new View(screen), list = new View(screen);
        methods.showHideEmptyView(empty, list, items.count());
        System.out.println("shown: " + (list.getVisibility() == View.VISIBLE ? "list" : "empty view"));
        System.out.println("network connected: " + methods.isConnectingToInternet());

        // An empty file named after the first item is created because openItem and shareItem only
        // start an activity when the path exists.
        File file = new File(screen.getFilesDir(), items.getName(0));
        new FileOutputStream(file).close();
        methods.openItem(file.getPath());
        print(shadowOf(screen).getNextStartedActivity());
        methods.shareItem(file.getPath(), items.getType(0));
        print(shadowOf(screen).getNextStartedActivity());
        // No file exists at this path, so no activity starts and only the toast is left to print.
        methods.openItem(new File(screen.getFilesDir(), "missing.mp3").getPath());
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void print(Intent i) {
        // A view intent carries the file as its data, while a send intent carries it as
        // EXTRA_STREAM, so the stream extra is printed when data is null.
        System.out.println("started " + i.getAction() + ", type " + i.getType() + ", "
                + (i.getData() != null ? i.getData() : i.getParcelableExtra(Intent.EXTRA_STREAM)));
    }
}
