/*
 * Wraps one process-wide writable connection to the user table. getUserInfo copies a stored row
 * into the shared app-info user bean, and saveOrUpdateUserInfo replaces the table contents with a
 * single row built from a bean. init(context) must run before the first getInstance, because the
 * constructor reads the static context. The private helpers each run one statement in its own
 * transaction and report success as a boolean.
 */
package com.garvavan.merchant.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvavan.commonlib.utils.AppInfoUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.module.login.model.responsebean.UserInfoBean;

public class DataBaseOpenHelper {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile DataBaseOpenHelper sInstance;
    private DataBase mDataBaseHelper;
    private SQLiteDatabase mDataBase;
    private static Context sContext;

    private DataBaseOpenHelper(Context mContext) {
        //根据版本号创建数据库
        mDataBaseHelper = new DataBase(mContext, AppInfoUtil.getVerCode(mContext, "com.garvavan.merchant"));

        // Opening here runs DataBase.onCreate on first use, and every method then shares this one
        // connection.
        mDataBase = mDataBaseHelper.getWritableDatabase();
    }

    /**
     * 获取database Open helper
     */
    public static DataBaseOpenHelper getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // racing threads from each building one.
        if (sInstance == null) {
            synchronized (DataBaseOpenHelper.class) {
                if (sInstance == null) {
                    // The context is whatever init stored; if init has not run, null is passed on.
                    sInstance = new DataBaseOpenHelper(sContext);
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化数据库
     */
    public static void init(Context context) {
        // The context is read only when the first getInstance builds the instance, so calling this
        // later does not change an existing instance.
        sContext = context;
    }


    /**
     * 获取个人信息 Info
     *
     * @param phone 手机号
     */
    public void getUserInfo(String phone) {
        // The phone is bound to the ? placeholder as an argument rather than joined into the SQL
        // text.
        Cursor cursor = mDataBase.query(DataBase.TABLE_USER, null, DataBase.TAG_USER_PHONE + "=?", new String[]{phone}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            // If several rows match, each overwrites the bean fields, so the last row wins. If no
            // row matches, the bean is left unchanged.
            while (cursor.moveToNext()) {
                WoMerchantAppInfo.getInstance().getUserInfoBean().setUserType(cursor.getInt(cursor.getColumnIndex(DataBase.TAG_USER_USERTYPE)));
                WoMerchantAppInfo.getInstance().getUserInfoBean().setPhone(cursor.getString(cursor.getColumnIndex(DataBase.TAG_USER_PHONE)));
                WoMerchantAppInfo.getInstance().getUserInfoBean().setFlag(cursor.getInt(cursor.getColumnIndex(DataBase.TAG_USER_FLAG)));
                WoMerchantAppInfo.getInstance().getUserInfoBean().setUserToken(cursor.getString(cursor.getColumnIndex(DataBase.TAG_USER_USER_TOKEN)));
            }
        }

        if (cursor != null)
            cursor.close();
        Logger.d("Init User Info = " + WoMerchantAppInfo.getInstance().getUserInfoBean());
    }

    /**
     * 更新用户信息
     */
    public void saveOrUpdateUserInfo(UserInfoBean userInfoBean) {
        //查询是否存在
        Cursor cursor = mDataBase.query(DataBase.TABLE_USER, null, null, null, null, null, null);
        // The query only decides whether to delete. Deleting everything before the insert keeps
        // the table to at most one user row.
        if (cursor != null && cursor.getCount() > 0) {   //删除全部信息
            mDataBase.delete(DataBase.TABLE_USER, null, null);
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(DataBase.TAG_USER_USERTYPE, userInfoBean.getUserType());
        // A null phone becomes "" because the phone column is NOT NULL. A null token is likewise
        // stored as "" rather than as SQL NULL.
        contentValues.put(DataBase.TAG_USER_PHONE, userInfoBean.getPhone() == null ? "" : userInfoBean.getPhone());

        contentValues.put(DataBase.TAG_USER_FLAG, userInfoBean.getFlag());
        contentValues.put(DataBase.TAG_USER_USER_TOKEN, userInfoBean.getUserToken() == null ? "" : userInfoBean.getUserToken());

        mDataBase.insert(DataBase.TABLE_USER, null, contentValues);
        if (cursor != null)
            cursor.close();

    }

    /**
     * 删除用户信息
     */
    public void deleteUserInfo() {
        //查询是否存在
        Cursor cursor = mDataBase.query(DataBase.TABLE_USER, null, null, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {   //删除全部信息
            mDataBase.delete(DataBase.TABLE_USER, null, null);
        }
        if (cursor != null)
            cursor.close();

    }

    /**
     * 执行sql语句
     */
    private boolean executeSql(String sql) {
        // setTransactionSuccessful is reached only if execSQL does not throw, so endTransaction
        // commits on success and rolls back otherwise. Any exception becomes a false result.
        mDataBase.beginTransaction();
        boolean result = true;
        try {
            mDataBase.execSQL(sql);
            mDataBase.setTransactionSuccessful();
        } catch (Exception e) {
            result = false;
        } finally {
            mDataBase.endTransaction();
        }
        return result;
    }

    /**
     * 执行sql语句
     */
    private boolean executeSql(String sql, Object[] bindArgs) {
        mDataBase.beginTransaction();
        boolean result = true;
        try {
            mDataBase.execSQL(sql, bindArgs);
            mDataBase.setTransactionSuccessful();
        } catch (Exception e) {
            result = false;
        } finally {
            mDataBase.endTransaction();
        }
        return result;
    }

    /**
     * 执行sql语句
     *
     * @param table       表名
     * @param whereClause where 语句
     * @param whereArgs   where语句替代内容
     */
    private boolean updateSql(String table, String whereClause, ContentValues values, String[] whereArgs) {
        mDataBase.beginTransaction();
        boolean result = true;
        try {
            // The whereClause is a single column name, with "=?" appended. For example, "phone"
            // with args {"123"} runs phone=? bound to 123.
            mDataBase.update(table, values, whereClause + "=?", whereArgs);
            mDataBase.setTransactionSuccessful();
        } catch (Exception e) {
            result = false;
        } finally {
            mDataBase.endTransaction();
        }
        return result;
    }


    /**
     * 执行sql语句
     *
     * @param table          表名
     * @param nullColumnHack A String naming a column that can accept a null value
     */
    private boolean insertSql(String table, String nullColumnHack, ContentValues values) {
        mDataBase.beginTransaction();
        boolean result = true;
        try {
            // insertOrThrow raises an exception on a constraint failure, such as a missing phone,
            // so that case is caught and returns false.
            mDataBase.insertOrThrow(table, nullColumnHack, values);
            mDataBase.setTransactionSuccessful();
        } catch (Exception e) {
            result = false;
        } finally {
            mDataBase.endTransaction();
        }
        return result;
    }


    /**
     * 执行sql语句
     *
     * @param table       表名
     * @param whereClause where语句
     */
    private boolean deleteSql(String table, String whereClause, String[] whereArgs) {
        mDataBase.beginTransaction();
        boolean result = true;
        try {
            // The whereClause is passed unchanged, so null deletes every row in the table.
            mDataBase.delete(table, whereClause, whereArgs);
            mDataBase.setTransactionSuccessful();
        } catch (Exception e) {
            result = false;
        } finally {
            mDataBase.endTransaction();
        }
        return result;
    }


}
