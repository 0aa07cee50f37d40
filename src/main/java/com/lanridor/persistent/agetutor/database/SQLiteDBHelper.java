/*
 * Opens the app's SQLite database file and builds its three tables from DBSchemaContract the first
 * time it is opened. onUpgrade drops and rebuilds only the history table; the patient and result
 * tables survive because their CREATE statements use IF NOT EXISTS.
 */
package com.lanridor.persistent.agetutor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteDBHelper extends SQLiteOpenHelper {

    private static String TAG = SQLiteDBHelper.class.getSimpleName();
    /**
     * Raising this number makes the next open call onUpgrade, which empties the history table.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "PoCInjector.db";

    public SQLiteDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("Inside   ","Sqlite DB helper ");
        // A failure here is logged and thrown on, so the helper does not count the database as
        // created and tries again on the next open.
        try {
            db.execSQL(DBSchemaContract.SQL_CREATE_TABLE_PATIENT_ID_NAME);
            db.execSQL(DBSchemaContract.SQL_CREATE_TABLE_PATIENT_A_A_VALUE);
            db.execSQL(DBSchemaContract.SQL_CREATE_TABLE_HISTORY);
            Log.i("Database ","Created ");
        }
        catch (Exception e){
            Log.i("Database ","not Created "+e.getMessage());
            throw e;
        }
        Log.d(TAG,"onCreate table created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DBSchemaContract.SQL_DELETE_TABLE_HISTORY);
        onCreate(db);
        Log.d(TAG,"onCreate table upgraded");
    }

}
