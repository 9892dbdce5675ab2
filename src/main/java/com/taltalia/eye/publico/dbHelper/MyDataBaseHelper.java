/*
 * Defines the schema of the local device database and opens it. onCreate builds three tables:
 * devices, per-channel stream types and set-top entries. Raising DB_VERSION makes onUpgrade drop
 * all three and rebuild them empty.
 */
package com.taltalia.eye.publico.dbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDataBaseHelper extends SQLiteOpenHelper {

    /**
     * Column order matters: DBManager.add inserts positionally, so adding or reordering a column
     * means changing its value array too.
     */
    public static final String CREATE_BOOK = "create table DeviceBook("
            + "id integer primary key autoincrement,"
            + "loginUserName text,"
            + "devName text,"
            + "cloudType integer,"
            + "uId text,"
            + "username text,"
            + "password text,"
            + "previewStream integer,"
            + "playbackStream integer,"
            + "outAuthCode text,"
            + "deviceCategory integer,"
            + "streamPort integer,"
            + "httpPort integer,"
            + "httpsPort integer,"
            + "addType integer,"
            + "channelNum integer,"
            + "deviceBindStatus integer)";


    public static final String CREATE_STREAM_TYPE = "create table streamTypeTable("
            + "uid text,"
            + "cid text,"
            + "channel text,"
            + "streamType integer)";

    public static final String CREATE_SET_TOP_DEVICE_LIST = "create table SetTopDeviceListTable("
            + "uid text,"
            + "cid text)";

    private static final String DB_NAME = "localDevice.db";
    /**
     * These names must match the table names written into the create statements above, since
     * DBManager queries through these constants.
     */
    public static final String deviceList = "DeviceBook";
    public static final String setTopDeviceList = "SetTopDeviceListTable";
    public static final String streamList = "streamTypeTable";
    /**
     * A database file built with an older version is wiped on next open, through onUpgrade.
     */
    private static final int DB_VERSION = 3;

    public MyDataBaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_BOOK);
        db.execSQL(CREATE_STREAM_TYPE);
        db.execSQL(CREATE_SET_TOP_DEVICE_LIST);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every stored device, stream choice and set-top entry is lost here; there is no migration
        // step for any version.
        db.execSQL("drop table if exists " + deviceList);
        db.execSQL("drop table if exists " + streamList);
        db.execSQL("drop table if exists " + setTopDeviceList);
        onCreate(db);
    }

}
