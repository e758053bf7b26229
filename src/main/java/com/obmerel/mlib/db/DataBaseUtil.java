/*
 * Stores one text value per account in per-name SQLite tables of ylPatient.db, each with an _id
 * primary key holding the account id and a data column. Each public operation has a form that
 * reads the account id from SharedPreferences under account_id and a synchronized form that takes
 * it directly. The synchronized form prefixes the table name with ylP_, creates the table if
 * absent and runs its work inside a transaction. Each call that passes its argument checks opens
 * the database through DBOpenHelper and closes the helper in finally, so the next call reopens it.
 * When ALog.isEnableLog is set, the table is also dumped to the log.
 */
package com.obmerel.mlib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.SharedPreferencesUtils;

/**
 * @description: 数据库操作类
 */
public class DataBaseUtil {
    private static DataBaseUtil util;

    private DataBaseUtil(){}

    /**
     * Lazily creates the one shared instance; the synchronized methods lock on it.
     */
    public static DataBaseUtil getInstance(){
        if(util == null){
            synchronized(DataBaseUtil.class){
                if(util == null){
                    util = new DataBaseUtil();
                }
            }
        }
        return util;
    }

    /**
     * @param tableName 存入的表名
     * @param value 存入的内容
     * @return 是否存入成功
     */
    public boolean updateData(Context context, String tableName, String value){
        // A missing or empty account_id entry stops here with false, before any database access.
        String accountId = SharedPreferencesUtils.getInstance().getString("account_id","");
        if(TextUtils.isEmpty(accountId)){
            return false;
        }
        return updateData(context, tableName, value, accountId);
    }

    /**
     * @param tableName 存入的表名
     * @param value 存入的内容
     * @param accountId 账号的用户id
     * @return 是否存入成功
     */
    public synchronized boolean updateData(Context context, String tableName, String value, String accountId){
        // An empty value, table name or account id returns false without opening the database.
        if(TextUtils.isEmpty(value) || TextUtils.isEmpty(tableName) || TextUtils.isEmpty(accountId)){
            return false;
        }
        // For example "profile" is stored in table ylP_profile, so callers pass names without the
        // prefix.
        tableName = "ylP_" + tableName;
        DBOpenHelper openHelper = DBOpenHelper.getInstance(context);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // Table creation, lookup and write share one transaction; if anything throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls all of it back.
        db.beginTransaction();
        Cursor cursor = null;
        try{
            db.execSQL("CREATE TABLE IF NOT EXISTS "+tableName+" (_id TEXT PRIMARY KEY,data TEXT)");
            // Only the row count matters: above 0 means this account already has a row, so it is
            // updated; 0 means a new row is inserted with _id set to the account id.
            cursor = db.query(tableName, new String[]{"data"}, "_id=?", new String[]{accountId+""}, null, null, null);
            if(cursor != null){
                int count = cursor.getCount();
                ALog.e("oakkkdb","count: "+count);
                ContentValues values = new ContentValues();
                if(count > 0){
                    values.put("data", value);
                    db.update(tableName,values,"_id=?",new String[]{accountId +""});
                }else{
                    values.put("_id", accountId +"");
                    values.put("data", value);
                    db.insert(tableName, null, values);
                }
                // The dump runs inside the transaction, so the log shows the row just written.
                if(ALog.isEnableLog){
                    getAllDb(db, tableName);
                }
                db.setTransactionSuccessful();
                return true;
            }
        }catch(Throwable e){
            ALog.e("oakkkdb","update data error: "+e.getMessage());
        }finally{
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
            // Commits when marked successful, otherwise rolls back; closing the helper closes the
            // shared database, which the next call reopens via getWritableDatabase.
            db.endTransaction();
            openHelper.close();
        }
        return false;
    }

    /**
     * Same account_id lookup as updateData; an empty id returns false.
     */
    public  boolean setData(Context context, String tableName, String value){
        String accountId = SharedPreferencesUtils.getInstance().getString("account_id","");
        if(TextUtils.isEmpty(accountId)){
            return false;
        }
        return setData(context, tableName, value, accountId);
    }

    /**
     * @param tableName 存入的表名
     * @param value 存入的内容
     * @param accountId 账号的用户id
     * @return 是否存入成功
     */
    public synchronized boolean setData(Context context, String tableName, String value, String accountId){
        // Runs the same steps as updateData: create the table if needed, then update the account's
        // row or insert it, returning true on commit and false on empty input or an error.
        if(TextUtils.isEmpty(value) || TextUtils.isEmpty(tableName) || TextUtils.isEmpty(accountId)){
            return false;
        }
        tableName = "ylP_" + tableName;
        DBOpenHelper openHelper = DBOpenHelper.getInstance(context);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.beginTransaction();
        Cursor cursor = null;
        try{
            db.execSQL("CREATE TABLE IF NOT EXISTS "+tableName+" (_id TEXT PRIMARY KEY,data TEXT)");
            cursor = db.query(tableName, new String[]{"data"}, "_id=?", new String[]{accountId+""}, null, null, null);
            if(cursor != null){
                int count = cursor.getCount();
                ALog.e("oakkkdb","count: "+count);
                ContentValues values = new ContentValues();
                if(count > 0){
                    values.put("data", value);
                    db.update(tableName,values,"_id=?",new String[]{accountId +""});
                }else{
                    values.put("_id", accountId +"");
                    values.put("data", value);
                    db.insert(tableName, null, values);
                }
                if(ALog.isEnableLog){
                    getAllDb(db, tableName);
                }
                db.setTransactionSuccessful();
                return true;
            }
        }catch(Throwable e){
            ALog.e("oakkkdb","set data error: "+e.getMessage());
        }finally{
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
            db.endTransaction();
            openHelper.close();
        }
        return false;
    }

    /**
     * @param tableName 存入的表名
     * @return 返回存入的字符串内容
     */
    public  String getData(Context context, String tableName){
        // Returns null when no account id is stored.
        String accountId = SharedPreferencesUtils.getInstance().getString("account_id","");
        if(TextUtils.isEmpty(accountId)){
            return null;
        }
        return getData(context, tableName, accountId);
    }

    /**
     * @param tableName 存入的表名
     * @param accountId 用户id
     * @return 返回存入的字符串内容
     */
    public synchronized String getData(Context context, String tableName, String accountId){
        // A value is not needed here; an empty table name or account id returns null.
        if(TextUtils.isEmpty(tableName) || TextUtils.isEmpty(accountId)){
            return null;
        }
        tableName = "ylP_" + tableName;
        DBOpenHelper openHelper = DBOpenHelper.getInstance(context);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.beginTransaction();
        Cursor cursor = null;
        try{
            db.execSQL("CREATE TABLE IF NOT EXISTS "+tableName+" (_id TEXT PRIMARY KEY,data TEXT)");
            cursor = db.query(tableName, new String[]{"data"}, "_id=?", new String[]{accountId+""}, null, null, null);
            if(cursor != null){
                // With no row for the account the transaction is never marked successful, so null
                // is returned and a table created by this call is rolled back with it.
                if(cursor.moveToFirst()){
                    int dataIndex = cursor.getColumnIndex("data");
                    ALog.e("oakkkdb","dataIndex: "+dataIndex);
                    String data = null;
                    if(dataIndex >= 0){
                        data = cursor.getString(dataIndex);
                    }
                    if(ALog.isEnableLog){
                        getAllDb(db, tableName);
                    }
                    db.setTransactionSuccessful();
                    return data;
                }
            }
        }catch(Throwable e){
            ALog.e("oakkkdb","get data error: "+e.getMessage());
        }finally{
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
            db.endTransaction();
            openHelper.close();
        }
        return null;
    }

    public boolean removeData(Context context, String tableName){
        String accountId = SharedPreferencesUtils.getInstance().getString("account_id","");
        if(TextUtils.isEmpty(accountId)){
            return false;
        }
        return removeData(context, tableName, accountId);
    }

    /**
     * @param tableName 存入的表名
     * @param accountId 用户id
     * @return 返回是否删除
     */
    public synchronized boolean removeData(Context context, String tableName, String accountId){
        // Returns true even when no row matched, since the delete count is not checked; false only
        // for empty arguments or an error.
        if(TextUtils.isEmpty(tableName)|| TextUtils.isEmpty(accountId)){
            return false;
        }
        tableName = "ylP_" + tableName;
        DBOpenHelper openHelper = DBOpenHelper.getInstance(context);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.beginTransaction();
        try{
            // Creating the table first lets the delete run on a name that was never written
            // without failing on a missing table.
            db.execSQL("CREATE TABLE IF NOT EXISTS "+tableName+" (_id TEXT PRIMARY KEY,data TEXT)");
            db.delete(tableName, "_id=?", new String[]{accountId+""});
            if(ALog.isEnableLog){
                getAllDb(db, tableName);
            }
            db.setTransactionSuccessful();
            return true;
        }catch(Throwable e){
            ALog.e("oakkkdb","remove data error: "+e.getMessage());
        }finally{
            db.endTransaction();
            openHelper.close();
        }
        return false;
    }

    /**
     * Logs every row's _id and data for the given table; errors are caught and logged, so the
     * calling method still goes on to mark its transaction successful.
     */
    private void getAllDb(SQLiteDatabase db, String tableName){
        Cursor cursor = null;
        try{
            cursor = db.query(tableName, null, null, null, null, null, null);
            if(cursor.moveToFirst()){
                do{
                    int idIndex = cursor.getColumnIndex("_id");
                    int dataIndex = cursor.getColumnIndex("data");
                    ALog.e("oakkkdb","query all: "+cursor.getString(idIndex)+" ==> "+ cursor.getString(dataIndex));
                }while(cursor.moveToNext());
            }
        }catch(Throwable e){
            if(ALog.isEnableLog){
                ALog.e("get all db error: "+e.getMessage());
            }
        }finally{
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        }

    }
}
