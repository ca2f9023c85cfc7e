/*
 * Defines the local SQLite schema for a single user table, whose column names are public constants
 * that the helper class reuses for queries. The table is created on first open, at whatever schema
 * version the caller passes in.
 */
package com.garvavan.merchant.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "wowomerchant.db";


    public static final String TABLE_USER = "user";
    public static final String TAG_USER_USERTYPE = "userType";
    public static final String TAG_USER_PHONE = "phone";
    public static final String TAG_USER_FLAG = "flag";
    public static final String TAG_USER_USER_TOKEN = "user_token";



    /**
     * SQLiteOpenHelper rejects a version below 1, so the caller must supply a positive number.
     */
    public DataBase(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createDataBase(db, TABLE_USER);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Builds the statement as an _id integer primary key followed by the columns for the given
     * table. For "user" it yields CREATE TABLE IF NOT EXISTS user(_id INTEGER PRIMARY KEY,userType
     * integer,phone TEXT NOT NULL,flag integer,user_token TEXT); a name without a case gets only
     * the _id column.
     */
    private void createDataBase(SQLiteDatabase sqLiteDatabase, String tabName) {
        StringBuilder primaryKeyTag = new StringBuilder();
        primaryKeyTag.append("_id");

        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append(tabName);
        sb.append("(");

        sb.append(primaryKeyTag.toString());
        sb.append(" INTEGER PRIMARY KEY,");

        switch (tabName) {
            case TABLE_USER:
                //用户信息表
                sb.append(TAG_USER_USERTYPE);
                sb.append(" integer,");

                sb.append(TAG_USER_PHONE);
                sb.append(" TEXT NOT NULL,");

                sb.append(TAG_USER_FLAG);
                sb.append(" integer,");

                sb.append(TAG_USER_USER_TOKEN);
                // No trailing comma here, because the closing parenthesis appended below ends the
                // column list.
                sb.append(" TEXT");
                break;
        }


        sb.append(");");
        sqLiteDatabase.execSQL(sb.toString());
    }

}
