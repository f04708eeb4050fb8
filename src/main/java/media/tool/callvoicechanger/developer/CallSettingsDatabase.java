/*
 * Keeps call voice changer settings in SQLite, one table per setting, each used as an append-only
 * log whose last row is the current value. onCreate builds the tables and seeds one row in each.
 * The add methods create their table if it is missing and append a row, and the clear methods
 * delete every row. The getters scan all rows, keep the last one, and fall back to a hard-coded
 * default when the table is empty. A separate files table holds name/value pairs, which are read
 * back as two lists. Each method that touches the database opens it and closes it before
 * returning.
 */
package media.tool.callvoicechanger.developer;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class CallSettingsDatabase extends SQLiteOpenHelper {

    public CallSettingsDatabase(Context context) {
        // The database name and version 1 are fixed here. The helper calls onCreate when it first
        // opens the file, and calls onUpgrade only when this number is raised above the stored
        // version.
        super(context, "DBPackageName", null, 1);
    }

    /**
     * Empties the gender table, so getGender then returns its fallback "female" until addGender
     * appends a new row.
     */
    public void clearGenderTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + "GenderTable" + " ");
        db.close();
        Log.d("DELTIING. gender..", "Incoming call-table Deleted successfullys");
    }

    /**
     * Appends a name/value row without checking whether the name already exists, so the same name
     * can appear several times. The CREATE IF NOT EXISTS lets the insert succeed even when the
     * table is absent.
     */
    public void addFile(String key, String value) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + "FilesTable"
                + "("
                + "id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "file_name"
                + " VARCHAR, "
                + "file_value"
                + " VARCHAR" + ");");

        // Passing NULL for id lets AUTOINCREMENT assign the next id, and the two bound arguments
        // fill file_name and then file_value in column order.
        db.execSQL("INSERT INTO " + "FilesTable" + " VALUES(NULL,?,? );", new Object[]{key, value});

        logMessage("NEW FILE added successfully");
        db.close();
    }


    /**
     * Deletes every row whose file_name matches, including duplicates added by addFile. A name
     * with no rows leaves the table unchanged.
     */
    public void deleteFile(String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + "FilesTable" + " WHERE file_name=?", new Object[]{key});
        db.close();
        Log.d("DELTIING...", "LANGUAGE Deleted successfullys");
    }


    /**
     * With every row gone, getIncomingVoiceType returns its hard-coded fallback until
     * addIncomingVoiceType appends a row.
     */
    public void clearIncomingVoiceType() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + "IncomingCallVoiceTypeTable" + " ");
        db.close();
        Log.d("DELTIING. INCOMING VOICE TYPE TABLE gender..", "Incoming call-table Deleted successfullys");
    }

    /**
     * Logs at error level under the tag "Message". The empty-string prefix turns a null message
     * into the text "null".
     */
    public void logMessage(String message) {
        Log.e("Message", "" + message);
    }

    /**
     * With every row gone, getOutgoingVoiceType returns its hard-coded fallback until
     * addOutgoingVoiceType appends a row.
     */
    public void clearOutgoingVoiceType() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + "OutgoingCallVoiceTypeTable" + " ");
        db.close();
        Log.d("DELTIING. INCOMING VOICE TYPE TABLE gender..", "Incoming call-table Deleted successfullys");
    }


    /**
     * Appends rather than replaces: old rows stay and getGender reads the newest. For example,
     * after onCreate's 'male' row, addGender("female") leaves two rows and getGender returns
     * "female".
     */
    public void addGender(String data) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + "GenderTable"
                + "("
                + "id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "gender"
                + " VARCHAR" + ");");

        db.execSQL("INSERT INTO " + "GenderTable" + " VALUES(NULL,? );", new Object[]{data});

        logMessage("GNDER TYPE ADDED successfully: " + data);
        db.close();
    }

    /**
     * With all rows gone, getIncomingCallStatus returns "dont show" rather than the seeded "show".
     */
    public void clearIncomingCall() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + "IncomingCallTable" + " ");
        db.close();
        Log.d("DELTIING...", "Incoming call-table Deleted successfullys");
    }

    /**
     * Records a new incoming-call status as the newest row, which getIncomingCallStatus returns
     * because its scan keeps the last row it reaches.
     */
    public void addIncomingCallStatus(String data) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + "IncomingCallTable"
                + "("
                + "id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "status"
                + " VARCHAR" + ");");

        db.execSQL("INSERT INTO " + "IncomingCallTable" + " VALUES(NULL,?);", new Object[]{data});

        logMessage("Incoming call status updated added successfully to: " + data);
        db.close();
    }

    /**
     * Empties the outgoing status table, so getOutgoingCallStatus returns "dont show" until a row
     * is appended.
     */
    public void clearOutgoingCall() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + "OutgoingCallTable" + " ");
        db.close();
        Log.d("DELTIING...", "OUT-GOING-CALL call-table Deleted successfullys");
    }

    /**
     * Appends the voice type as the newest row, which getIncomingVoiceType then returns.
     */
    public void addIncomingVoiceType(String data) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + "IncomingCallVoiceTypeTable"
                + "("
                + "id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "voice_type"
                + " VARCHAR" + ");");

        db.execSQL("INSERT INTO " + "IncomingCallVoiceTypeTable" + " VALUES(NULL,?);", new Object[]{data});

        logMessage("INCOMING CALL call VOICE TYPE updated added successfully to: " + data);
        db.close();
    }

    /**
     * Runs once, when the database file is first created. It builds the six tables and seeds one
     * row in each, so every getter returns its seed (show, male, or the voice type for either
     * direction) instead of its fallback.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + "FilesTable"
                + "(" +
                "id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "file_name"
                + " VARCHAR, "
                + "file_value"
                + " VARCHAR" + ");");
        db.execSQL("INSERT INTO " + "FilesTable" + " VALUES(NULL,'file0','value0');");

        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + "IncomingCallTable"
                + "("
                + "id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "status"
                + " VARCHAR" + ");");
        db.execSQL("INSERT INTO " + "IncomingCallTable" + " VALUES(NULL,'show');");

        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + "OutgoingCallTable"
                + "("
                + "id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "status"
                + " VARCHAR" + ");");
        db.execSQL("INSERT INTO " + "OutgoingCallTable" + " VALUES(NULL,'show');");


        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + "GenderTable"
                + "("
                + "id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "gender"
                + " VARCHAR" + ");");
        db.execSQL("INSERT INTO " + "GenderTable" + " VALUES(NULL,'male');");

        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + "OutgoingCallVoiceTypeTable"
                + "("
                + "id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "voice_type"
                + " VARCHAR" + ");");
        db.execSQL("INSERT INTO " + "OutgoingCallVoiceTypeTable" + " VALUES(NULL,'Young Girl Voice Type');");

        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + "IncomingCallVoiceTypeTable"
                + "("
                + "id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "voice_type"
                + " VARCHAR" + ");");
        db.execSQL("INSERT INTO " + "IncomingCallVoiceTypeTable" + " VALUES(NULL,'Young Girl Voice Type');");


        logMessage("table created");
    }

    /**
     * Reads column 1 (file_name) of every row in cursor order. An empty table yields an empty
     * list, and a null name becomes the string "null" through the empty-string prefix. Pairing
     * these names with getFileValues relies on both queries returning rows in the same order.
     */
    public ArrayList<String> getFileNames() {
        ArrayList<String> fileNames = new ArrayList<String>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + "FilesTable", null);
        // moveToFirst returns false on an empty result, which skips the do-while so no row is
        // read.
        if (cursor.moveToFirst()) {
            do {

                fileNames.add("" + cursor.getString(1));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return fileNames;
    }

    /**
     * Appends a status row to OutgoingCallTable, and getOutgoingCallStatus then returns it as the
     * newest row.
     */
    public void addOutgoingCallStatus(String data) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + "OutginCallTable"
                + "("
                + "id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "status"
                + " VARCHAR" + ");");

        db.execSQL("INSERT INTO " + "OutgoingCallTable" + " VALUES(NULL,?);", new Object[]{data});

        logMessage("Outgoing call status updated added successfully to: " + data);
        db.close();
    }

    /**
     * Runs the same scan as getFileNames but collects column 2 (file_value), with the same
     * empty-table and null handling.
     */
    public ArrayList<String> getFileValues() {
        ArrayList<String> fileValues = new ArrayList<String>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + "FilesTable", null);
        if (cursor.moveToFirst()) {
            do {

                fileValues.add("" + cursor.getString(2));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return fileValues;
    }

    /**
     * Appends the voice type as the newest row, which getOutgoingVoiceType then returns.
     */
    public void addOutgoingVoiceType(String data) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + "OutgoingCallVoiceTypeTable"
                + "("
                + "id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "voice_type"
                + " VARCHAR" + ");");

        db.execSQL("INSERT INTO " + "OutgoingCallVoiceTypeTable" + " VALUES(NULL,?);", new Object[]{data});

        logMessage("Outgoing call VOICE TYPE updated added successfully to: " + data);
        db.close();
    }

    /**
     * Overwrites gender on every row, so the result is the last row returned. With no rows it
     * returns "female", which differs from the seeded "male".
     */
    public String getGender() {
        SQLiteDatabase db = this.getWritableDatabase();
        String gender = "female";
        Cursor cursor = db.rawQuery("SELECT * FROM " + "GenderTable", null);
        if (cursor.moveToFirst()) {
            do {

                gender = "" + cursor.getString(1);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return gender;
    }

    /**
     * Starts from "dont show", so an empty table reads as that value; otherwise the last row's
     * status wins.
     */
    public String getIncomingCallStatus() {
        SQLiteDatabase db = this.getWritableDatabase();
        String status = "dont show";
        Cursor cursor = db.rawQuery("SELECT * FROM " + "IncomingCallTable", null);
        if (cursor.moveToFirst()) {
            do {

                status = "" + cursor.getString(1);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return status;
    }

    /**
     * Returns the last row's voice_type, or the same string onCreate seeds when the table is
     * empty.
     */
    public String getIncomingVoiceType() {
        SQLiteDatabase db = this.getWritableDatabase();
        String voiceType = "Young Girl Voice Type";
        Cursor cursor = db.rawQuery("SELECT * FROM " + "IncomingCallVoiceTypeTable", null);
        if (cursor.moveToFirst()) {
            do {

                voiceType = "" + cursor.getString(1);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return voiceType;
    }

    /**
     * Returns the last status row, or "dont show" when the table is empty.
     */
    public String getOutgoingCallStatus() {
        SQLiteDatabase db = this.getWritableDatabase();
        String status = "dont show";
        Cursor cursor = db.rawQuery("SELECT * FROM " + "OutgoingCallTable", null);
        if (cursor.moveToFirst()) {
            do {

                status = "" + cursor.getString(1);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return status;
    }

    /**
     * Returns the last row's voice_type, or the seeded default string when the table is empty.
     */
    public String getOutgoingVoiceType() {
        SQLiteDatabase db = this.getWritableDatabase();
        String voiceType = "Young Girl Voice Type";
        Cursor cursor = db.rawQuery("SELECT * FROM " + "OutgoingCallVoiceTypeTable", null);
        if (cursor.moveToFirst()) {
            do {

                voiceType = "" + cursor.getString(1);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return voiceType;
    }

    /**
     * Drops UserTable and reruns onCreate. Because onCreate uses CREATE IF NOT EXISTS, the
     * settings tables survive and each receives another seed row, which as the newest row becomes
     * the value every getter returns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS UserTable");
        onCreate(db);
    }
}
