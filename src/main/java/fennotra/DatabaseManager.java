/*
 * Manages a local SQLite database with a notice-board table and a class-diary table. onCreate
 * builds both tables. onUpgrade drops and rebuilds them whenever the version number changes, which
 * discards all stored rows. Notices can be inserted with a local or server-supplied creation time,
 * updated, deleted, and queried by status or newest id. Diary rows come from the server and are
 * read newest-first or by last id per class. Each method opens the database through the helper,
 * and any Cursor returned is left open for the caller.
 */
package fennotra;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DatabaseManager extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "CampionDatabase";
    /**
     * Changing this number makes SQLiteOpenHelper call onUpgrade, which deletes both tables along
     * with their data.
     */
    private static final int DATABASE_VERSION = 7;

    private static final String TABLE_NAME = "noticeboard";
    private static final String COLUMN_TEXT = "noticetext";
    private static final String COLUMN_DATE = "noticedate";
    private static final String COLUMN_HEAD = "noticeheader";
    private static final String COLUMN_STATUS = "status";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_createDATE= "noticecreatedate";

    //class Diary related
    private static final String TABLE_NAME_Diary = "classdiary";
    private static final String COLUMN_DiaryID = "classdiaryID";
    private static final String COLUMN_DiaryDate = "classdiarydate";
    private static final String COLUMN_Diarycontent = "classdiarycontent";
    private static final String COLUMN_Dclassname = "classdiaryClassname";
    private static final String COLUMN_teachername = "classdiaryteachername";


    DatabaseManager(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase db) {

        // Head, text and date are NOT NULL, so inserting null in any of them makes insert return
        // -1 and the add method return false.
        String tablenotice = "CREATE TABLE " + TABLE_NAME + " (\n" +
                "    " + COLUMN_ID + " INTEGER NOT NULL CONSTRAINT notice_pk PRIMARY KEY AUTOINCREMENT,\n" +
                "    " + COLUMN_HEAD +" varchar(250) NOT NULL,\n" +
                "    " + COLUMN_TEXT + " varchar(700) NOT NULL,\n" +
                "    " + COLUMN_DATE + " varchar(20) NOT NULL,\n" +
                "    " + COLUMN_STATUS + " varchar(20), \n" +
                "    " + COLUMN_createDATE + " varchar(25) \n" +
                ");";
        db.execSQL(tablenotice);

        // The diary table also has an autoincrement id column for ordering. classdiaryID holds the
        // diary id passed in from the server.
        String tablediary = "CREATE TABLE " + TABLE_NAME_Diary + " (\n" +
                "    " + COLUMN_ID + " INTEGER NOT NULL CONSTRAINT notice_pk PRIMARY KEY AUTOINCREMENT,\n" +
                "    " + COLUMN_DiaryID+" INTEGER NOT NULL,\n" +
                "    " + COLUMN_Diarycontent + " varchar(700) NOT NULL,\n" +
                "    " + COLUMN_DiaryDate + " varchar(30) NOT NULL,\n" +
                "    " + COLUMN_Dclassname + " varchar(20), \n" +
                "    " + COLUMN_teachername + " varchar(20) \n" +
                ");";
        db.execSQL(tablediary);

    }
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        String dropnotice = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
        db.execSQL(dropnotice);

        String dropdiary = "DROP TABLE IF EXISTS " + TABLE_NAME_Diary + ";";
        db.execSQL(dropdiary);
        // onCreate creates both tables, so it runs once after both are dropped
        onCreate(db);

    }
    boolean addNotice(String head, String text, String date,String status) {
        ContentValues values = new ContentValues();
        // Records the local creation time as text, formatted in the device's default time zone and
        // locale.
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        Date dates = new Date();
        String dformat = dateFormat.format(dates);

        values.put(COLUMN_HEAD,head);
        values.put(COLUMN_TEXT,text);
        values.put(COLUMN_DATE,date);
        values.put(COLUMN_STATUS,status);
        values.put(COLUMN_createDATE,dformat);
        SQLiteDatabase db = this.getWritableDatabase();
        // SQLiteDatabase.insert returns -1 on failure, so the result is true only when a row was
        // added.
        return db.insert(TABLE_NAME, null, values) != -1;


    }
    /**
     * Same as addNotice, except that the creation date is stored as given, so rows copied from the
     * server keep their original timestamp.
     */
    boolean addNoticeFromServer(String head, String text, String date,String status,String cdate) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_HEAD,head);
        values.put(COLUMN_TEXT,text);
        values.put(COLUMN_DATE,date);
        values.put(COLUMN_STATUS,status);
        values.put(COLUMN_createDATE,cdate);
        SQLiteDatabase db = this.getWritableDatabase();
        return db.insert(TABLE_NAME, null, values) != -1;


    }
    boolean addClassDiaryFromServer(int did, String diaryc, String date,String classname,String tname) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_DiaryID,did);
        values.put(COLUMN_Diarycontent,diaryc);
        values.put(COLUMN_DiaryDate,date);
        values.put(COLUMN_Dclassname,classname);
        values.put(COLUMN_teachername,tname);

        SQLiteDatabase db = this.getWritableDatabase();
        return db.insert(TABLE_NAME_Diary, null, values) != -1;


    }

    Cursor getAllNotices() {
        SQLiteDatabase db = this.getReadableDatabase();
        // SQLite column names are case-insensitive, so "ID" sorts by the id column, newest insert
        // first.
        return db.rawQuery("SELECT * FROM " + TABLE_NAME + " order by ID desc",null);
    }

    Cursor getClassDiary() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns at most the 20 most recently inserted diary rows, across all class names.
        return db.rawQuery("SELECT * FROM " + TABLE_NAME_Diary + " order by ID desc LIMIT 20",null);
    }

    boolean updateNotice(int id, String head, String text, String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_HEAD,head);
        values.put(COLUMN_TEXT,text);
        values.put(COLUMN_DATE,date);
        // True only when exactly one row matched the id. Status and creation date are not changed.
        return db.update(TABLE_NAME,values, "id=?",new String[] {String.valueOf(id)}) == 1;

    }

    boolean deleteNotice(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAME, "id=?",new String[] {String.valueOf(id)}) == 1;
    }
    /**
     * Removes every notice row but keeps the table and its autoincrement counter.
     */
    void deleteAlllocalNotice(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_NAME);
    }

    public boolean updateStatus(int id, String sync)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS,sync);
        // Returns true whether or not any row matched, and closes the database afterwards.
        db.update(TABLE_NAME, values, COLUMN_ID + "=" + id, null);
        db.close();
        return true;
    }

    public Cursor getUnsyncedNotice(){
        SQLiteDatabase db = this.getReadableDatabase();
        // Selects only notices whose status is exactly 'Active'. Rows with any other status or a
        // null status are excluded.
        String query ="SELECT * FROM " + TABLE_NAME + " WHERE status = 'Active';";
        return db.rawQuery(query,null);
    }

    public Cursor getlastLocalNotice(){
        SQLiteDatabase db = this.getReadableDatabase();
        // The cursor holds at most one row, the creation date of the highest id, and is empty when
        // there are no notices.
        String query ="SELECT noticecreatedate FROM " + TABLE_NAME + " order by id desc LIMIT 1";
        return db.rawQuery(query,null);
    }

    public Cursor getlastLocalDiary(String classname){
        SQLiteDatabase db = this.getReadableDatabase();
        String query ="SELECT classdiaryID FROM " + TABLE_NAME_Diary+ " where classdiaryClassname=?" + "  order by ID desc LIMIT 1";
        // The class name is bound as a query argument rather than concatenated into the SQL. The
        // result is the newest diary id for that class, or an empty cursor.
        return db.rawQuery(query,new String[] {classname});
    }



}
