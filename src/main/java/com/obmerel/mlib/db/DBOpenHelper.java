/*
 * Opens the app's ylPatient.db SQLite database at version 1 through one shared helper; tables are
 * not created here but by DataBaseUtil on first use.
 */
package com.obmerel.mlib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

/**
 * @description: 数据库帮助类
 */
public class DBOpenHelper extends SQLiteOpenHelper{

    private static volatile DBOpenHelper openHelper;


    /**
     * Double-checked lock on the class; only the first caller's context is used to build the
     * helper.
     */
    public static DBOpenHelper getInstance(Context context){
        if(openHelper == null){
            synchronized(DBOpenHelper.class){
                if(openHelper == null){
                    openHelper = new DBOpenHelper(context, "ylPatient.db", null, 1);
                }
            }
        }
        return openHelper;
    }

    private DBOpenHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //default 创建一个默认数据库 如果使用则通过sql语句在数据库内创建表

    }

    /**
     * Empty, so raising the version above 1 would leave existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
