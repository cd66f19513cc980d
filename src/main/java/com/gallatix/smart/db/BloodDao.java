/*
 * Keeps one shared object that reads and writes the Datalist table created by BloodDBHelper.
 * getInstance builds it on the first call, which opens a writable database. Each method reopens
 * that shared connection if an earlier call closed it, then inserts, queries, updates or deletes
 * rows. The insert and all four queries close the connection when done, while the flag update and
 * the time-based delete leave it open. Queries copy each row into a new DataBean, reading columns
 * by position: 1 name, 2 time, 3 data, 4 flag, with 0 being _id.
 */
package com.gallatix.smart.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gallatix.smart.bean.DataBean;

import java.util.ArrayList;
import java.util.List;

public class BloodDao {
    private final BloodDBHelper helper;
    private final String TABLE_NAME = "Datalist";
    private SQLiteDatabase db;
    private Context context;

    private static BloodDao dao;

    private BloodDao(Context context) {
        this.context = context;
        helper = new BloodDBHelper(context);
        db = helper.getWritableDatabase();
    }


    /**
     * Synchronized so that two threads making the first call together still create just one
     * instance; later calls ignore their context argument and return the existing object.
     */
    public static synchronized BloodDao getInstance(Context context) {
        if (dao == null) {
            dao = new BloodDao(context);
        }
        return dao;
    }

    /**
     * These column names must match the create statement in BloodDBHelper, or the insert, update
     * and selections fail.
     */
    private String KEY_NAME = "name";
    private String KEY_TIME = "time";
    private String KEY_DATA = "data";
    private String KEY_FLAG = "flag";

    //添加  下载的历史测量数据
    public boolean insertdata(DataBean historyBean) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, historyBean.name);
        values.put(KEY_TIME, historyBean.time);
        values.put(KEY_DATA, historyBean.data);
        values.put(KEY_FLAG, historyBean.flag);  //0下载数据没上传 ； 1下载数据已经上传

        // An earlier call on this shared object may have closed the connection, so it is reopened
        // here before use; every method repeats this check.
        if (!db.isOpen()) {
            db = helper.getWritableDatabase();
        }
        long rawid = db.insert(TABLE_NAME, null, values);
        db.close();
        // SQLiteDatabase.insert returns -1 when the row could not be written, otherwise the new
        // row id, so any id maps to true.
        if (rawid == -1) {
            return false;
        } else {
            return true;
        }
    }

    //获取表所有的数据
    public List<DataBean> getAlldata() {
        if (!db.isOpen()) {
            db = helper.getWritableDatabase();
        }
        List<DataBean> list = new ArrayList<>();
        // A null column list selects every column in table order, which is why the loop below can
        // read fixed indices 1 to 4.
        Cursor c = db.query(TABLE_NAME, null, null, null, null, null, null);
        if (c != null) {
            if (c.getCount() > 0) {//说明表不是空的，即有数据
                while (c.moveToNext()) {
                    String name = c.getString(1);
                    long time = c.getLong(2);
                    String data = c.getString(3);
                    int flag = c.getInt(4);
                    list.add(new DataBean(name, time, data, flag));
                }
            }
            c.close();
        }
        db.close();
        return list;
    }

    //根据上传标志位  获取下载的测量数据
    public List<DataBean> getDataFromFlag(int flag) {
        if (!db.isOpen()) {
            db = helper.getWritableDatabase();
        }
        List<DataBean> list = new ArrayList<>();
        // The flag is bound as a string argument instead of being concatenated into the SQL, and
        // SQLite applies the column's integer affinity when comparing.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where flag =?", new String[]{String.valueOf(flag)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {//说明有数据
                while (cursor.moveToNext()) {
                    String name = cursor.getString(1);
                    long time = cursor.getLong(2);
                    String data = cursor.getString(3);
                    int flag1 = cursor.getInt(4);
                    list.add(new DataBean(name, time, data, flag1));
                }
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    //根据name从数据库获取测量的数据
    public List<DataBean> getDataFromName(String name) {
        if (!db.isOpen()) {
            db = helper.getWritableDatabase();
        }
        List<DataBean> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where name =?", new String[]{name});
        if (cursor != null) {
            if (cursor.getCount() > 0) {//说明有数据
                while (cursor.moveToNext()) {
                    String name1 = cursor.getString(1);
                    long time = cursor.getLong(2);
                    String data = cursor.getString(3);
                    int flag = cursor.getInt(4);
                    list.add(new DataBean(name1, time, data, flag));
                }
            }
            cursor.close();
        }
        db.close();
        return list;
    }
    ///根据name 时间戳从数据库获取测量的数据
    public List<DataBean> getDataFromNameTime(String name, long time) {
        if (!db.isOpen()) {
            db = helper.getWritableDatabase();
        }
        List<DataBean> list = new ArrayList<>();
        // Matches rows with this name at or after the timestamp: with time 1000, rows at 1000 and
        // 1500 are returned, a row at 999 is not.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where name =? and time>=?", new String[]{name, String.valueOf(time)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {//说明有数据
                while (cursor.moveToNext()) {
                    String name1 = cursor.getString(1);
                    long time1 = cursor.getLong(2);
                    String data = cursor.getString(3);
                    int flag = cursor.getInt(4);
                    list.add(new DataBean(name1, time1, data, flag));
                }
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    //更新数据库的下载数据上传标志位
    public void updataData(int flag) {
        if (!db.isOpen()) {
            db = helper.getWritableDatabase();
        }
        ContentValues values = new ContentValues();
        // The argument only selects rows; the new value is always 1, so updataData(0) marks every
        // row flagged 0 as uploaded, and updataData(1) changes nothing.
        values.put(KEY_FLAG, 1);
        db.update(TABLE_NAME, values, "flag=?", new String[]{String.valueOf(flag)});
    }

    //在数据库删除指定时间之前的数据
    public void deleteData(long time) {
        if (!db.isOpen()) {
            db = helper.getWritableDatabase();
        }

        // Strictly before the given time: a row whose time equals the argument is kept.
        db.execSQL("delete from " + TABLE_NAME + " where time<?", new Object[]{time});
    }

}
