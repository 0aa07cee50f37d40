/*
 * Holds the table names, column names and CREATE/DROP statements for the app's three SQLite
 * tables: a patient table keyed by a unique pid, a table of A-a gradient readings stored as text
 * per pid, and a history table of computed results. SQLiteDBHelper runs the create statements when
 * the database is first made. DBUtils uses these constants in most queries, but getAAList and the
 * two pid delete methods spell some column names as literal text, so a renamed column must be
 * changed there too.
 */
package com.lanridor.persistent.agetutor.database;

import android.provider.BaseColumns;

public class DBSchemaContract {
    /**
     * Type names carry a leading space so they can be appended straight after a column name.
     */
    private static final String TEXT_TYPE = " TEXT";
    private static final String INTEGER_TYPE = " INTEGER";
    private static final String BLOB_TYPE = " BLOB";
    private static final String COMMA_SEP = " , ";

    public static final String A_A_Result_Table = "a_a_result_info";
    public static final String Patient_Info_Table = "Pateient_info";

    /**
     * ID and A_ID hold the same text, so both tables name their key column id.
     */
    public static final String ID = "id";
    public static final String A_ID = "id";
    /**
     * pid links a result row to a patient only by equal text; the schema declares no foreign key,
     * so deleting a patient leaves its results in place.
     */
    public static final String PATIENT_ID = "pid";
    public static final String PATIENT_NAME = "pname";
    public static final String FIO2 = "fio2";
    public static final String PAO2 = "pao2";
    public static final String PACO2 = "paco2";
    public static final String PCO2 = "pco2";
    public static final String A_A_RESULT = "a_a_result";
    public static final String TIME = "time";



    //query
    public static final String SQL_DELETE_TABLE_HISTORY = "DROP TABLE IF EXISTS " + HISTORY_OBJECT.TABLE_NAME;
    /**
     * SQLite column types only set affinity, so a fractional value stored in an INTEGER column is
     * kept as REAL and getFloat reads it back intact.
     */
    public static final String SQL_CREATE_TABLE_HISTORY =
            "CREATE TABLE " + HISTORY_OBJECT.TABLE_NAME + " (" +
                    HISTORY_OBJECT._ID + INTEGER_TYPE + " PRIMARY KEY AUTOINCREMENT "
                    + COMMA_SEP + HISTORY_OBJECT.COLUMN_NAME_AA_RESULT_NUMBER + TEXT_TYPE
                    + COMMA_SEP + HISTORY_OBJECT.COLUMN_NAME_AA_RESULT_VAL + INTEGER_TYPE
                    + COMMA_SEP + HISTORY_OBJECT.COLUMN_NAME_FiO2_VAL + INTEGER_TYPE
                    + COMMA_SEP + HISTORY_OBJECT.COLUMN_NAME_PaCO2_VAL + INTEGER_TYPE
                    + COMMA_SEP + HISTORY_OBJECT.COLUMN_NAME_PaO2_VAL + INTEGER_TYPE + BLOB_TYPE
                    + " )";

    /**
     * pid is UNIQUE, so a second insert with the same pid fails; addDataToTables turns that
     * failure into -2.
     */
    public static final String SQL_CREATE_TABLE_PATIENT_ID_NAME =
            "CREATE TABLE IF NOT EXISTS " + Patient_Info_Table + " ( " +
                    ID + INTEGER_TYPE + " PRIMARY KEY AUTOINCREMENT "
                    + COMMA_SEP + PATIENT_ID + TEXT_TYPE + " UNIQUE"
                    + COMMA_SEP + PATIENT_NAME + TEXT_TYPE + ")";

    /**
     * Every reading is stored as TEXT, so numbers come back as strings and SQL compares them as
     * text, not numerically.
     */
    public static final String SQL_CREATE_TABLE_PATIENT_A_A_VALUE =
            "CREATE TABLE IF NOT EXISTS " + A_A_Result_Table + " ( " +
                    A_ID + INTEGER_TYPE + " PRIMARY KEY AUTOINCREMENT "
                   + COMMA_SEP + PATIENT_ID + TEXT_TYPE
                    + COMMA_SEP + FIO2 + TEXT_TYPE
                    + COMMA_SEP + PAO2 + TEXT_TYPE
                    + COMMA_SEP + PACO2 + TEXT_TYPE
                    + COMMA_SEP + PCO2 + TEXT_TYPE
                    + COMMA_SEP + A_A_RESULT + TEXT_TYPE
                    + COMMA_SEP + TIME + TEXT_TYPE
                    + ")";

        /* Inner class that defines the table contents */
    public static abstract class HISTORY_OBJECT implements BaseColumns {
        /**
         * BaseColumns supplies _ID ("_id"), which editHistoryRecord and deleteHistoryRecord use to
         * pick a row.
         */
        public static final String TABLE_NAME = "history_table";
        /**
         * aa_result_id holds the result text from getAaResultText, not a numeric id.
         */
        public static final String COLUMN_NAME_AA_RESULT_NUMBER = "aa_result_id";
        public static final String COLUMN_NAME_AA_RESULT_VAL = "aa_result_val";
        public static final String COLUMN_NAME_FiO2_VAL = "fio_val";
        public static final String COLUMN_NAME_PaCO2_VAL = "paco_val";
        public static final String COLUMN_NAME_PaO2_VAL = "pao_val";
    }
}
