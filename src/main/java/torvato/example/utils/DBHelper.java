/*
 * Copies a prebuilt SQLite database from the app assets into the app's database folder, then runs
 * raw SQL against that file. createDataBase copies the asset only when no file exists yet.
 * getData, dml, dml_lastIns and dml_id share one read-write connection in db, opened by whichever
 * of them runs first. onCreate and onUpgrade do nothing, so the schema comes only from the copied
 * asset. createDataBase should run before the query methods, or opening the file can fail.
 */
package torvato.example.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper extends SQLiteOpenHelper {
    SharedPreferences.Editor spEdit;
    String outFileName = "";
    /**
     * The file always lives at DB_PATH + DB_NAME, the folder that context.getDatabasePath names.
     */
    private static String DB_NAME = "download.db";
    private SQLiteDatabase db;
    private final Context context;
    private String DB_PATH;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
        // The parent folder of the database file plus a trailing slash, so DB_PATH + DB_NAME
        // rebuilds the full path.
        this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (dbExist) {
            //do nothing ,database already exist
        } else {

            // Opening through the helper creates the database folder and an empty file, so the
            // FileOutputStream below has somewhere to write; copyDataBase then overwrites that
            // file with the asset.
            this.getReadableDatabase();

            copyDataBase();

        }

    }

    private boolean checkDataBase() {

        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }

    private void copyDataBase() throws IOException {

        InputStream myInput = context.getAssets().open(DB_NAME);

        String outFileName = DB_PATH + DB_NAME;

        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        // Copies in chunks of up to 1024 bytes; read returns -1 at end of stream, which ends the
        // loop.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Reuses the read-write connection in db and opens one only when none exists yet. Returns null
     * if opening or querying fails, so callers must check.
     */
    public Cursor getData(String query) {
        String myPath = DB_PATH + DB_NAME;

        Cursor m_Cursor = null;
        try {

            if (db == null) {
                db = SQLiteDatabase.openDatabase(myPath, null,
                        SQLiteDatabase.OPEN_READWRITE);
            }

            // The caller owns the returned cursor and must close it.
            m_Cursor = db.rawQuery(query, null);

        } catch (Exception e) {

            Log.e("Err", e.toString());

        }

        return m_Cursor;

    }

    /**
     * Returns true when the statement ran, and false when it failed.
     */
    public boolean dml(String query) {
        String myPath = DB_PATH + DB_NAME;

        // The open happens outside the try, so a failure to open throws instead of returning
        // false.
        if (db == null) {
            db = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        }

        try {

            db.execSQL(query);
            return true;

        } catch (Exception e) {

            Log.e("Error", e.toString());
        }
        return false;

    }
    /**
     * Runs a write, then query_id, and returns the first column of its first row as text. It
     * returns "" on any failure, including an empty result, because getString on an empty cursor
     * throws and the outer catch takes it after the cursor closes.
     */
    public String dml_lastIns(String query,String query_id) {
        String myPath = DB_PATH + DB_NAME;

        if (db == null) {
            db = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        }

        try {

            db.execSQL(query);
            Cursor id=db.rawQuery(query_id,null);
            try {
                id.moveToFirst();
                return id.getString(0);
            } finally {
                id.close();
            }
        } catch (Exception e) {

            Log.e("Error", e.toString());
        }
        return "";
    }
    /**
     * Returns the first column of the last row as an int. It returns 0 on failure or when there
     * are no rows, so 0 cannot be told apart from a stored 0.
     */
    public int dml_id(String query) {
        String myPath = DB_PATH + DB_NAME;

        if (db == null) {
            db = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        }

        try {

            Cursor id=db.rawQuery(query,null);

            try {
                id.moveToLast();

                return id.getInt(0);
            } finally {
                id.close();
            }
        } catch (Exception e) {

            Log.e("Error", e.toString());
        }
        return 0;
    }
}
