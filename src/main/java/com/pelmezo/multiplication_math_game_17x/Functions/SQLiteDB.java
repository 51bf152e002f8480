/*
 * Static helpers build SQL text from table and column names and run it on one shared
 * SQLiteDatabase held in DB. getSQLiteConnection or createDB must run before any other method,
 * because the others use DB directly and none of them opens it. The search methods return a Cursor
 * for the caller to read and close, while the other methods return nothing. Apart from the LIKE
 * pattern and QueryDelete's arguments, values are put into the SQL text as written, so callers
 * must pass them already quoted where text is needed.
 */
package com.pelmezo.multiplication_math_game_17x.Functions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelmezo.multiplication_math_game_17x.R;

import java.util.Locale;

public class SQLiteDB {


    /**
     * Stays null until createDB runs, and every method here that uses it directly throws a
     * NullPointerException before then.
     */
    public static SQLiteDatabase DB;

    @SuppressLint("WrongConstant")
    public static void createDB(Activity activity){
        // CREATE_IF_NECESSARY creates the database file under the name from R.string.SQLiteName on
        // first use, and null selects the default cursor factory.
        DB = activity.openOrCreateDatabase(activity.getString(R.string.SQLiteName), SQLiteDatabase.CREATE_IF_NECESSARY, null);
        DB.setVersion(1);
        DB.setLocale(Locale.getDefault());
        DB.setLockingEnabled(true);

    }

    public static SQLiteDatabase getSQLiteConnection(Activity activity){

        // The database is opened only on the first call; later calls reuse DB and ignore the
        // activity argument.
        if (DB==null){
            createDB(activity);
        }

        return DB;

    }

    /**
     * Creates the table if missing, with every column typed as TEXT.
     */
    public static void createDbTable(String tableName,String... columns){

        try {
            String str_columns="";
            for (String Column_name : columns) {
                // Only the first column gets no leading comma, so columns a and b yield "a TEXT,b
                // TEXT".
                if (str_columns.equals("")){
                    str_columns+=""+Column_name+" TEXT";
                }else{
                    str_columns+=","+Column_name+" TEXT";
                }

            }
            String query = "CREATE TABLE IF NOT EXISTS "+tableName+"("+str_columns+")";
            // Any error is caught and dropped, so a failed CREATE leaves no table and gives no
            // signal.
            DB.execSQL(query);
        }catch (Exception e){

        }
    }

    public static void QuerySQLiteInsert(String tableName,String cols, String values){

        DB.execSQL("INSERT INTO "+tableName+"("+ cols +") VALUES("+ values +")");
    }


    public static Cursor QuerySerach(String tableName,String cols, String values){

        String query = "SELECT * from "+tableName+" WHERE "+cols+" LIKE ?";
        // The value is bound and wrapped in % signs so it matches anywhere in the column, and "3"
        // matches both "13" and "30".
        return DB.rawQuery(query,new String[]{"%"+values+"%"});
    }

    public static Cursor QuerySerachWithAnd(String tableName,String cols, String values,String cols1, String values1){

        // Only the LIKE value is bound here; values1 goes into the SQL text as written and is
        // compared with ==.
        String query = "SELECT * from "+tableName+" WHERE "+cols+" LIKE ? AND "+cols1+"=="+values1;
        return DB.rawQuery(query,new String[]{"%"+values+"%"});
    }

    public static Cursor QuerySerachAll(String tableName){

        String query = "SELECT * from "+tableName;
        return DB.rawQuery(query,null);
    }

    public static void QueryUpdate(String tableName,String cols, String PK_column,String PK_value){

        DB.execSQL("UPDATE "+tableName+" SET "+ cols +" WHERE "+ PK_column +"="+PK_value);
    }

    public static void QueryUpdateWithAND(String tableName,String cols, String PK_column,String PK_value,String cols1,String values1){

        DB.execSQL("UPDATE "+tableName+" SET "+ cols +" WHERE "+ PK_column +"="+PK_value+" AND "+cols1+"="+values1);
    }

    public static void QueryDelete(String tableName,String PK_column,String ...where_condition_value ){

        // The where clause holds a single ?, so exactly one value has to be passed.
        DB.delete(tableName,PK_column+"=?",where_condition_value);
    }

    public static void QueryDeleteAll(String tableName){

        DB.execSQL("DELETE FROM "+tableName);
    }

    public static void QueryDeleteWithAnd(String tableName,String PK_column,String where_condition_value,String cols,String values ){

        DB.execSQL("DELETE FROM "+tableName+" WHERE "+PK_column+" = "+where_condition_value+" AND "+cols+" = "+values);
    }

}
