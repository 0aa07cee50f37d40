/*
 * Wraps the reads and writes of the patient, A-a result and history tables behind one shared
 * instance. createDBUtils builds that instance on its first call and returns it afterwards, and
 * the static helper it holds opens the database when a method first asks for one. The history
 * methods and the two insert methods close the database in finally and catch and log failures,
 * returning a sentinel where they return a value (-1, -2 for a duplicate pid, false, or an empty
 * list). The patient and result list queries log errors and return whatever list they had built.
 * Deleting a patient and deleting its results are separate calls, so a caller that wants both must
 * make both.
 */
package com.lanridor.persistent.agetutor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lanridor.persistent.agetutor.objects.A_A_Gradient_Result;
import com.lanridor.persistent.agetutor.objects.HistoryObject;
import com.lanridor.persistent.agetutor.objects.PatientInfo;

import java.util.ArrayList;
import java.util.List;

public class DBUtils {
    private static String TAG = DBUtils.class.getSimpleName();
    /**
     * Static, so every instance shares the helper made by the first constructor call.
     */
    private static SQLiteDBHelper mSqLiteDBHelper = null;
    private static DBUtils singleton = null;


    /**
     * Builds the helper only; no database is opened until a method asks for one.
     */
    private DBUtils(Context context) {
        mSqLiteDBHelper = new SQLiteDBHelper(context);
    }


    /**
     * Only the first call's Context reaches the helper; later calls return the same instance
     * whatever Context they pass.
     */
    public static DBUtils createDBUtils(Context context) {
        if (singleton == null) {
            singleton = new DBUtils(context);
        }
        return singleton;
    }


    /**
     * Reads the whole history table just to count it; true when at least one row exists, false
     * when it is empty or the query throws.
     */
    public boolean historyRecordsConfigured() {
        SQLiteDatabase db = mSqLiteDBHelper.getReadableDatabase();
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = db.query(DBSchemaContract.HISTORY_OBJECT.TABLE_NAME, null, null, null, null, null, null);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                Log.d(TAG, "historyRecordsConfigured count = " + cursor.getCount());
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }








    public void deleteAllHistoryRecords() {
        SQLiteDatabase db = mSqLiteDBHelper.getWritableDatabase();
        try {
            // Removes every row but keeps the table; with AUTOINCREMENT, new ids continue past the
            // old highest id instead of restarting at 1.
            db.execSQL("delete from " + DBSchemaContract.HISTORY_OBJECT.TABLE_NAME);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();

        }
    }

    /**
     * Returns the new row id. It returns -1 when record is null, when insert reports a failure,
     * or when an exception is caught.
     */
    public long addHistoryRecord(HistoryObject record) {
        SQLiteDatabase db = mSqLiteDBHelper.getWritableDatabase();
        long newRowId = -1;
        Log.d(TAG, "add record " + record);
        // The database was opened before this check, so each branch, including the null one, must
        // close it.
        if (record != null) {
            try {
                // Create a new map of values, where column names are the keys
                ContentValues values = new ContentValues();
                // The five history fields map one to one onto columns; _id is left out so SQLite
                // assigns it.
                values.put(DBSchemaContract.HISTORY_OBJECT.COLUMN_NAME_AA_RESULT_NUMBER, record.getAaResultText());
                values.put(DBSchemaContract.HISTORY_OBJECT.COLUMN_NAME_AA_RESULT_VAL, record.getAaResultVal());
                values.put(DBSchemaContract.HISTORY_OBJECT.COLUMN_NAME_FiO2_VAL, record.getFiO2Val());
                values.put(DBSchemaContract.HISTORY_OBJECT.COLUMN_NAME_PaCO2_VAL, record.getPaCO2Val());
                values.put(DBSchemaContract.HISTORY_OBJECT.COLUMN_NAME_PaO2_VAL, record.getPaO2Val());
                Log.d(TAG, " record added to DB ");

                // Insert the new row, returning the primary key value of the new row
                newRowId = db.insert(DBSchemaContract.HISTORY_OBJECT.TABLE_NAME, null, values);

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                db.close();
            }
        } else {
            db.close();
        }
        return newRowId;

    }

    /**
     * Rewrites only the result text and result value of the row whose _id equals rowId; FiO2,
     * PaCO2 and PaO2 keep their stored values. Returns the number of rows changed (0 if no such
     * id) or -1 if the update throws.
     */
    public int editHistoryRecord(HistoryObject record, int rowId) {
        SQLiteDatabase db = mSqLiteDBHelper.getWritableDatabase();
        int count = -1;
        Log.d(TAG, "editHistoryRecord " + record.toString());
        if (record != null) {
            try {
                String selection = DBSchemaContract.HISTORY_OBJECT._ID + " = ? ";
                // rowId is bound as text, and SQLite applies the integer affinity of _id before
                // comparing, so "5" matches row 5.
                String[] selectionArgs = {Long.toString(rowId)};

                ContentValues values = new ContentValues();
                values.put(DBSchemaContract.HISTORY_OBJECT.COLUMN_NAME_AA_RESULT_NUMBER, record.getAaResultText());
                values.put(DBSchemaContract.HISTORY_OBJECT.COLUMN_NAME_AA_RESULT_VAL, record.getAaResultVal());
                // Which row to update, based on the ID
                count = db.update(DBSchemaContract.HISTORY_OBJECT.TABLE_NAME,
                        values,
                        selection,
                        selectionArgs);
                Log.d(TAG, " record updated in DB " + count);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                db.close();
            }
        } else {
            db.close();
        }
        return count;
    }


    /**
     * Returns the number of rows deleted: 0 when the id does not exist, or -1 if an exception was
     * caught. The record is only used for logging and the null check.
     */
    public int deleteHistoryRecord(HistoryObject record, int rowId) {
        Log.d(TAG, " deleteHistoryRecord " + record.toString());
        SQLiteDatabase db = mSqLiteDBHelper.getWritableDatabase();
        int res = -1;
        if (record != null) {
            try {

                // Define 'where' part of query.
                String selection = DBSchemaContract.HISTORY_OBJECT._ID + " = ? ";
                // Specify arguments in placeholder order.
                String[] selectionArgs = {Long.toString(rowId)};
                // Issue SQL statement.
                res = db.delete(DBSchemaContract.HISTORY_OBJECT.TABLE_NAME, selection, selectionArgs);
                Log.d(TAG, " record deleted from DB result " + res);

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                db.close();
            }
        } else {
            db.close();
        }
        return res;

    }

    /**
     * Returns every history row in the order SQLite yields them, since there is no ORDER BY. The
     * list is empty when the table is empty or the query throws, and keeps the rows already read
     * if a later row throws.
     */
    public ArrayList<HistoryObject> getAllHistoryRecords() {
        Log.d(TAG, "getAllHistoryRecords ");
        SQLiteDatabase db = mSqLiteDBHelper.getReadableDatabase();
        ArrayList<HistoryObject> recordList = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = db.query(DBSchemaContract.HISTORY_OBJECT.TABLE_NAME, null, null, null, null, null, null);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                recordList = new ArrayList<>(cursor.getCount());
                // A fresh cursor sits before the first row, so isFirst is false here and
                // moveToFirst places it on row 0 before the loop.
                if (!cursor.isFirst()) {
                    cursor.moveToFirst();
                    do {
                        String AA_ResultNumber = cursor.getString(cursor.getColumnIndex(DBSchemaContract.HISTORY_OBJECT.COLUMN_NAME_AA_RESULT_NUMBER));
                        // Columns are looked up by name, so their order in the table does not
                        // matter; getFloat and getInt convert whatever SQLite stored.
                        float AA_resultval = cursor.getFloat(cursor.getColumnIndex(DBSchemaContract.HISTORY_OBJECT.COLUMN_NAME_AA_RESULT_VAL));
                        long id = cursor.getLong(cursor.getColumnIndex(DBSchemaContract.HISTORY_OBJECT._ID));
                        float FiO2 = cursor.getFloat(cursor.getColumnIndex(DBSchemaContract.HISTORY_OBJECT.COLUMN_NAME_FiO2_VAL));
                        int PaCO2 = cursor.getInt(cursor.getColumnIndex(DBSchemaContract.HISTORY_OBJECT.COLUMN_NAME_PaCO2_VAL));
                        int PaO2 = cursor.getInt(cursor.getColumnIndex(DBSchemaContract.HISTORY_OBJECT.COLUMN_NAME_PaO2_VAL));
                        // The label arguments are fixed strings; only the numbers come from the
                        // row.
                        HistoryObject record= new HistoryObject(AA_ResultNumber,AA_resultval,"fio2",FiO2,"paco2",PaCO2,"pao2",PaO2);
                        Log.v(TAG, record.toString());
                        recordList.add(record);
                    }
                    while (cursor.moveToNext());
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
            if (cursor != null) {
                cursor.close();
            }

        }
        Log.d(TAG, "getAllHistoryRecords returning " + recordList);
        return recordList;
    }

    /**
     * Name is requested before id, so index 0 is the name and index 1 is the id.
     * getSpinnerPatientNameList requests them in the opposite order.
     */
    public List<PatientInfo> getPatientNameList(){
        // Returns all patients in table order, each with name and id set; empty when the table is
        // empty, and partial if reading a row throws midway.
        List<PatientInfo> patientlist = new ArrayList<>();
        String []cName={DBSchemaContract.PATIENT_NAME,DBSchemaContract.PATIENT_ID};
        try{
            SQLiteDatabase db = mSqLiteDBHelper.getReadableDatabase();
            Cursor cursor = db.query(DBSchemaContract.Patient_Info_Table, cName,null,null,null,null,null);
            // moveToFirst is false on an empty table, so the loop is skipped and the empty list is
            // returned.
            if (cursor.moveToFirst()) {
                do {
                    // Passing values
                    String patientName = cursor.getString(0);
                    String patientId = cursor.getString(1);
                    PatientInfo pinfo = new PatientInfo();
                    pinfo.setPatientName(patientName);
                    pinfo.setPatientId(patientId);
                    patientlist.add(pinfo);
                    Log.i("Adding data  ",patientName);

                } while(cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        catch(Exception e){
            Log.i("Error",e.getMessage());
            Log.e("Error","while getting data from the database ");
        }
        return patientlist;
    }

    /**
     * Same rows as getPatientNameList, but the id is requested first, so index 0 is the id and
     * index 1 the name; changing the cName order without the indexes would swap names and ids.
     */
    public List<PatientInfo> getSpinnerPatientNameList(){
        List<PatientInfo> patientlist = new ArrayList<>();
        String []cName={DBSchemaContract.PATIENT_ID,DBSchemaContract.PATIENT_NAME};
        try{
            SQLiteDatabase db = mSqLiteDBHelper.getReadableDatabase();
            Cursor cursor = db.query(DBSchemaContract.Patient_Info_Table, cName,null,null,null,null,null);
            if (cursor.moveToFirst()) {
                do {
                    // Passing values
                    String patientId = cursor.getString(0);
                    String patientName = cursor.getString(1);
                    PatientInfo pinfo = new PatientInfo();
                    pinfo.setPatientId(patientId);
                    pinfo.setPatientName(patientName);
                    patientlist.add(pinfo);
                    Log.i("Adding data  ",patientId+" And "+patientName);

                } while(cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        catch(Exception e){
            Log.i("Error",e.getMessage());
            Log.e("Error","while getting data from the database ");
        }
        return patientlist;
    }
    /**
     * Inserts one patient and returns the new row id, -1 for a null argument or an unmatched
     * failure, or -2 when the pid already exists. Example: inserting pid P1 twice returns a row id
     * such as 1 the first time and -2 the second.
     */
    public long addDataToTables(PatientInfo patientInfo){
        SQLiteDatabase db = mSqLiteDBHelper.getWritableDatabase();
        long newRowId = -1;
        if (patientInfo != null) {
            try {
                // Create a new map of values, where column names are the keys
                ContentValues values = new ContentValues();
                values.put(DBSchemaContract.PATIENT_ID, patientInfo.getPatientId());
                values.put(DBSchemaContract.PATIENT_NAME, patientInfo.getPatientName());
                Log.d(TAG, " contact added to DB ");
                try {
                    // insertOrThrow is used instead of insert so a UNIQUE violation on pid raises
                    // SQLiteConstraintException, which the catch below can inspect.
                    newRowId = db.insertOrThrow(DBSchemaContract.Patient_Info_Table, null, values);

                } catch (SQLiteConstraintException e) {
                    // Only a message that mentions unique is mapped to -2; any other constraint
                    // failure is caught here and leaves -1.
                    if (e.getMessage().toLowerCase().contains("unique")) {
                        Log.i("Code reached ", "in catch if ");
                        // found a duplicate entry, handle the constraint violation or do nothing..
                        e.printStackTrace();
                        Log.i("Exception ", e.getMessage());
                        Log.i("hashCode ", e.hashCode() + "");
                        newRowId = -2L;
                    }
                }
            } catch (Exception ex) {
                Log.i("Code reached ", "in catch before if ");
                // Other exceptions whose message names the pid uniqueness failure are also mapped
                // to -2; anything else returns -1.
                if (ex.getMessage().toLowerCase().contains("column pid is not unique")) {
                    Log.i("Code reached ", "in catch if ");
                    // found a duplicate entry, handle the constraint violation or do nothing..
                    ex.printStackTrace();
                    newRowId = -2L;
                }
            } finally {
                db.close();
            }
        } else {
            db.close();
        }
        return newRowId;
    }

    /**
     * Inserts one A-a gradient reading with its pid and time, all as text. The pid is not checked
     * against the patient table. Returns the new row id, or -1 for null input or a failure.
     */
    public long addDataToAAResult(A_A_Gradient_Result aResult) {
        SQLiteDatabase db = mSqLiteDBHelper.getWritableDatabase();
        long newRowId = -1;
        if (aResult != null) {
            try {
            ContentValues values = new ContentValues();
            values.put(DBSchemaContract.PATIENT_ID, aResult.getPatientId());
            values.put(DBSchemaContract.A_A_RESULT, aResult.getA_A_Result());
            values.put(DBSchemaContract.FIO2, aResult.getFIO2());
            values.put(DBSchemaContract.PACO2, aResult.getPACO2());
            values.put(DBSchemaContract.PAO2, aResult.getPAO2());
            values.put(DBSchemaContract.PCO2, aResult.getPCO2());
            values.put(DBSchemaContract.TIME, aResult.getTIME());
            Log.d(TAG, " contact added to DB ");
            newRowId = db.insert(DBSchemaContract.A_A_Result_Table, null, values);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    } else {
        db.close();
    }
        return newRowId;
    }

    public List<A_A_Gradient_Result> getAAList(String pId){
        List<A_A_Gradient_Result> datalist = new ArrayList<>();
        try{
            SQLiteDatabase db = mSqLiteDBHelper.getReadableDatabase();
            // pId is bound through the ? placeholder. The query leaves out pid and pco2, so this
            // method does not set those fields on the returned objects, and with no ORDER BY the
            // row order is not fixed.
            Cursor cursor = db.rawQuery("select a_a_result,fio2,paco2,pao2,time from "+DBSchemaContract.A_A_Result_Table+" where pid=?;",new String[]{pId});
            if (cursor.moveToFirst()) {
                do {
                    // Passing values
                    String a_a_result = cursor.getString(0);
                    String fio2 = cursor.getString(1);
                    String paco2 = cursor.getString(2);
                    String pao2 = cursor.getString(3);
                    String time = cursor.getString(4);
                    A_A_Gradient_Result res=new A_A_Gradient_Result();
                    res.setA_A_Result(a_a_result);
                    res.setFIO2(fio2);
                    res.setPACO2(paco2);
                    res.setPAO2(pao2);
                    res.setTIME(time);
                    datalist.add(res);
                } while(cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        catch(Exception e){
            Log.i("Error",e.getMessage());
            Log.e("Error","while getting data from the database ");
        }
        return datalist;
    }

    /**
     * Deletes every result row with this pid. Returns 1 if at least one row went and -1 if none
     * matched; for example three stored readings make delete return 3 and this method 1. Errors
     * are not caught and reach the caller.
     */
    public int deleteFromAAResult(String pId)
    {
        SQLiteDatabase db = mSqLiteDBHelper.getReadableDatabase();
        if(db.delete(DBSchemaContract.A_A_Result_Table, "pid=?", new String[]{pId}) > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Deletes the patient row with this pid and returns 1 or -1 as deleteFromAAResult does. That
     * patient's result rows remain until deleteFromAAResult is called with the same pid.
     */
    public int deleteFromPatient(String pId)
    {
        SQLiteDatabase db = mSqLiteDBHelper.getReadableDatabase();
        if(db.delete(DBSchemaContract.Patient_Info_Table, "pid=?", new String[]{pId}) > 0) {
            return 1;
        } else {
            return -1;
        }
    }
}
