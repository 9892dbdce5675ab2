/*
 * Stores the user's devices, per-channel stream choices and set-top device entries in a local
 * SQLite database opened through MyDataBaseHelper. Device rows in DeviceBook are scoped by a login
 * name fixed when the manager is built ("visitor" in no-login mode). The stream-type and set-top
 * tables are keyed only by uid and cid, with no login scope. Inserts run inside transactions, and
 * queries copy each cursor row into a bean by column name. A single cached instance holds one
 * writable handle for every caller.
 */
package com.taltalia.eye.publico.dbHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
    /**
     * Owns the database file; its writable handle is taken once in the constructor and then reused
     * by every call.
     */
    private MyDataBaseHelper helper;
    private SQLiteDatabase db;
    private static DBManager dbManager;
    /**
     * Value written into, and matched against, the loginUserName column for every DeviceBook read,
     * update and delete.
     */
    private String loginName;

    public DBManager(Context context) {
        if(AppVariate.isNoLoginMode()){
            loginName = "visitor";
        } else {
            // An empty account is stored as the four-character string "null", so devices added
            // without an account share that scope.
            loginName = AppVariate.getUser().getAccount().equals("") ? "null" : AppVariate.getUser().getAccount();
        }
        helper = new MyDataBaseHelper(context);
        //因为getWritableDatabase内部调用了mContext.openOrCreateDatabase(mName, 0, mFactory);
        //所以要确保context已初始化,我们可以把实例化DBManager的步骤放在Activity的onCreate里
        db = helper.getWritableDatabase();
    }

    /**
     * Only the first call builds the manager. Later calls ignore their context, so the login name
     * captured then stays in force until setLoginName is called.
     */
    public static DBManager getInstance(Context context){
        if (dbManager == null){
            dbManager = new DBManager(context);
        }
        return dbManager;
    }

    /**
     * add device
     * @param deviceCardInfo 包含数据的Bean
     */
    public void add(DeviceCardInfo deviceCardInfo){
        db.beginTransaction();  //开始事务
        try {
            // The insert has no column list, so the 17 values must follow CREATE_BOOK's column
            // order exactly. The caller's id goes into the primary key, so reusing an existing id
            // makes execSQL throw, and endTransaction then rolls the insert back.
            String sql = "INSERT INTO DeviceBook VALUES(? ,? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            db.execSQL(sql, new Object[]{deviceCardInfo.getId(),
                    loginName,
                    deviceCardInfo.getDevName(),
                    deviceCardInfo.getCloudType(),
                    deviceCardInfo.getUId(),
                    deviceCardInfo.getUsername(),
                    deviceCardInfo.getPassword(),
                    deviceCardInfo.getPreviewStream(),
                    deviceCardInfo.getPlaybackStream(),
                    deviceCardInfo.getOutAuthCode(),
                    deviceCardInfo.getDeviceCategory(),
                    deviceCardInfo.getStreamPort(),
                    deviceCardInfo.getHttpPort(),
                    deviceCardInfo.getHttpsPort(),
                    deviceCardInfo.getAddType(),
                    deviceCardInfo.getChannelNum(),
                    deviceCardInfo.getDeviceBindStatus()
            });
            db.setTransactionSuccessful();      //设置事务处理成功，不设置会自动回滚不提交
        } finally {
            db.endTransaction();        //处理完成
        }
    }
    /**
     * add stream type
     */
    public void addStreamType(String uid, String cid, String channel, int stream){
        db.beginTransaction();  //开始事务
        try {
            // The four values land in table order uid, cid, channel, streamType. The table has no
            // key, so adding the same uid/cid/channel twice leaves two rows.
            String sql = "INSERT INTO " + MyDataBaseHelper.streamList + " VALUES(? ,? ,?, ?)";
            db.execSQL(sql, new Object[]{uid,
                    cid,
                    channel,
                    stream
            });
            db.setTransactionSuccessful();      //设置事务处理成功，不设置会自动回滚不提交
        } finally {
            db.endTransaction();        //处理完成
        }
    }
    /**
     * add set top device list
     */
    public void addTopDeviceList(String uid, String cid){
        db.beginTransaction();  //开始事务
        try {
            // Nothing stops duplicates here either; the same uid and cid added twice gives two
            // rows.
            String sql = "INSERT INTO " + MyDataBaseHelper.setTopDeviceList + " VALUES(? ,?)";
            db.execSQL(sql, new Object[]{uid,
                    cid
            });
            db.setTransactionSuccessful();      //设置事务处理成功，不设置会自动回滚不提交
        } finally {
            db.endTransaction();        //处理完成
        }
    }

    /**
     * query all deviceCardInfo, return list
     * @return List<DeviceCardInfo>
     */
    public List<DeviceCardInfo> query() {
        ArrayList<DeviceCardInfo> deviceCardInfos = new ArrayList<>();
        // Only the current login's devices are returned, read in whatever order SQLite gives,
        // since the query has no ORDER BY.
        Cursor c = queryTheCursor();
        while (c.moveToNext()) {
            DeviceCardInfo deviceCardInfo = new DeviceCardInfo();
            deviceCardInfo.setId(c.getInt(c.getColumnIndex("id")));
            deviceCardInfo.setLoginUserName(c.getString(c.getColumnIndex("loginUserName")));
            deviceCardInfo.setDevName(c.getString(c.getColumnIndex("devName")));
            deviceCardInfo.setCloudType(c.getInt(c.getColumnIndex("cloudType")));
            deviceCardInfo.setUId(c.getString(c.getColumnIndex("uId")));
            deviceCardInfo.setUsername(c.getString(c.getColumnIndex("username")));
            deviceCardInfo.setPassword(c.getString(c.getColumnIndex("password")));
            deviceCardInfo.setPreviewStream(c.getInt(c.getColumnIndex("previewStream")));
            deviceCardInfo.setPlaybackStream(c.getInt(c.getColumnIndex("playbackStream")));
            deviceCardInfo.setOutAuthCode(c.getString(c.getColumnIndex("outAuthCode")));
            deviceCardInfo.setDeviceCategory(c.getInt(c.getColumnIndex("deviceCategory")));
            deviceCardInfo.setStreamPort(c.getInt(c.getColumnIndex("streamPort")));
            deviceCardInfo.setHttpPort(c.getInt(c.getColumnIndex("httpPort")));
            deviceCardInfo.setHttpsPort(c.getInt(c.getColumnIndex("httpsPort")));
            deviceCardInfo.setAddType(c.getInt(c.getColumnIndex("addType")));
            deviceCardInfo.setChannelNum(c.getInt(c.getColumnIndex("channelNum")));
            deviceCardInfo.setDeviceBindStatus(c.getInt(c.getColumnIndex("deviceBindStatus")));
            deviceCardInfos.add(deviceCardInfo);
        }
        // The cursor from queryTheCursor is closed here, after every row has been copied.
        c.close();
        return deviceCardInfos;
    }
    public DeviceCardInfo queryForUid(String uid) {
        String sql = "SELECT * FROM " + MyDataBaseHelper.deviceList + " where loginUserName=? AND uId=?";
        Cursor c = db.rawQuery(sql, new String[]{loginName, uid});
        // The bean is created before the loop. With no matching row, the caller gets a bean whose
        // setters were never called; with several matches, the last row's values win.
        DeviceCardInfo deviceCardInfo = new DeviceCardInfo();
        while (c.moveToNext()) {
            deviceCardInfo.setId(c.getInt(c.getColumnIndex("id")));
            deviceCardInfo.setLoginUserName(c.getString(c.getColumnIndex("loginUserName")));
            deviceCardInfo.setDevName(c.getString(c.getColumnIndex("devName")));
            deviceCardInfo.setCloudType(c.getInt(c.getColumnIndex("cloudType")));
            deviceCardInfo.setUId(c.getString(c.getColumnIndex("uId")));
            deviceCardInfo.setUsername(c.getString(c.getColumnIndex("username")));
            deviceCardInfo.setPassword(c.getString(c.getColumnIndex("password")));
            deviceCardInfo.setPreviewStream(c.getInt(c.getColumnIndex("previewStream")));
            deviceCardInfo.setPlaybackStream(c.getInt(c.getColumnIndex("playbackStream")));
            deviceCardInfo.setOutAuthCode(c.getString(c.getColumnIndex("outAuthCode")));
            deviceCardInfo.setDeviceCategory(c.getInt(c.getColumnIndex("deviceCategory")));
            deviceCardInfo.setStreamPort(c.getInt(c.getColumnIndex("streamPort")));
            deviceCardInfo.setHttpPort(c.getInt(c.getColumnIndex("httpPort")));
            deviceCardInfo.setHttpsPort(c.getInt(c.getColumnIndex("httpsPort")));
            deviceCardInfo.setAddType(c.getInt(c.getColumnIndex("addType")));
            deviceCardInfo.setChannelNum(c.getInt(c.getColumnIndex("channelNum")));
            deviceCardInfo.setDeviceBindStatus(c.getInt(c.getColumnIndex("deviceBindStatus")));
        }
        c.close();
        return deviceCardInfo;
    }
    /**
     * query Set top device
     */
    public List<Device> querySetTopDeviceListTableByUid(String uid) {
        ArrayList<Device> deviceList = new ArrayList<>();
        // Not scoped by login: every set-top row with this uid is returned, read into
        // Device.userId and cid.
        String sql = "SELECT * FROM " + MyDataBaseHelper.setTopDeviceList + " where uid=? ";
        Cursor c = db.rawQuery(sql, new String[]{uid});
        while (c.moveToNext()) {
            Device deviceCardInfo = new Device();
            deviceCardInfo.setUserId(c.getString(c.getColumnIndex("uid")));
            deviceCardInfo.setCid(c.getString(c.getColumnIndex("cid")));
            deviceList.add(deviceCardInfo);
        }
        c.close();
        return deviceList;
    }
    /**
     * query Stream Type
     */
    public StreamTypeChange queryStreamType(String uid, String cid, String channel) {
        String sql = "SELECT * FROM " + MyDataBaseHelper.streamList + " where uid=? AND cid=? AND channel=?";
        Cursor c = db.rawQuery(sql, new String[]{  uid, cid, channel});
        // As in queryForUid, no match returns a bean that was never filled, and duplicate rows
        // leave the last row's streamType.
        StreamTypeChange streamTypeChange = new StreamTypeChange();
        while (c.moveToNext()) {
            streamTypeChange.setUid(c.getString(c.getColumnIndex(  "uid")));
            streamTypeChange.setCid(c.getString(c.getColumnIndex(  "cid")));
            streamTypeChange.setChannel(c.getString(c.getColumnIndex(  "channel")));
            streamTypeChange.setStreamType(c.getInt(c.getColumnIndex(  "streamType")));
        }
        c.close();
        return streamTypeChange;
    }
    /**
     * update device bind state, name and auth code
     */
    public void updateDevNameAndState(int state, String name, String authCode, String uid) {
        ContentValues cv = new ContentValues();
        cv.put("deviceBindStatus", state);
        cv.put("devName", name);
        cv.put("outAuthCode", authCode);
        // Matches on the login and uid; if no device matches, zero rows change and nothing reports
        // it.
        db.update(MyDataBaseHelper.deviceList, cv, "loginUserName=? AND uId=?", new String[]{loginName, uid});
    }
    /**
     * update device state
     */
    public void updateDeviceBindState(int state,  String uid) {
        ContentValues cv = new ContentValues();
        cv.put("deviceBindStatus", state);
        // Like updateDevNameAndState, but only the bind status changes.
        db.update(MyDataBaseHelper.deviceList, cv, "loginUserName=? AND uId=?", new String[]{loginName, uid});
    }
    /**
     * update device name
     */
    public void updateDeviceName(String uid, String newDevName, String authCode) {
        ContentValues cv = new ContentValues();
        cv.put("devName", newDevName);
        cv.put("outAuthCode", authCode);
        db.update(MyDataBaseHelper.deviceList, cv, "loginUserName=? AND uId=?", new String[]{loginName, uid});
    }
    /**
     * update devices stream type
     */
    public void updateStreamType(String uid, String cid, String channel, int streamType) {
        ContentValues cv = new ContentValues();
        cv.put("streamType", streamType);
        // Every duplicate row for this uid/cid/channel gets the new stream type.
        db.update(MyDataBaseHelper.streamList, cv, "uid=? AND cid=? AND channel=?", new String[]{uid, cid, channel});
    }

    /**
     * close database
     */
    public void closeDB() {
        db.close();
    }
    /**
     * delete device
     */
    public void delete(String uid) {
        // Only the DeviceBook row is removed; stream-type and set-top rows for the uid stay until
        // deleteStreamTypeInfo or deleteTopDevice is called.
        db.delete(MyDataBaseHelper.deviceList, "loginUserName=? AND uId = ?", new String[]{loginName, uid});
    }
    /**
     * delete stream type info
     */
    public void deleteStreamTypeInfo(String uid, String cid) {
        // Removes the saved stream type of every channel under this uid and cid at once.
        db.delete(MyDataBaseHelper.streamList, "uid=? AND cid=?", new String[]{uid, cid});
    }
    /**
     * change a set top device's cid, keeping its place
     */
    public void updateTopDevice(String uid, String oldCid, String newCid) {
        ContentValues cv = new ContentValues();
        cv.put("cid", newCid);
        // Each row with the old cid gets the new one in place, so the row is rewritten rather than
        // deleted and added again.
        db.update(MyDataBaseHelper.setTopDeviceList, cv, "uid=? AND cid=?", new String[]{uid, oldCid});
    }
    /**
     * delete set top device
     */
    public void deleteTopDevice(String uid, String cid) {
        db.delete(MyDataBaseHelper.setTopDeviceList, "uid=? AND cid = ?", new String[]{uid, cid});
    }
    /** The highest id among every login's devices (0 with none): ids are unique across logins. */
    public int queryMaxId() {
        // MAX over an empty table still returns one row, holding NULL, and getInt reads that NULL
        // as 0. So a fresh database yields 0 through the moveToFirst branch.
        Cursor c = db.rawQuery("SELECT MAX(id) FROM " + MyDataBaseHelper.deviceList, null);
        int id = c.moveToFirst() ? c.getInt(0) : 0;
        c.close();
        return id;
    }

    /**
     * query all devices of the login user, return cursor
     * @return  Cursor
     */
    public Cursor queryTheCursor() {
        String sql = "SELECT * FROM " + MyDataBaseHelper.deviceList + " where loginUserName=?";
        // The caller owns the returned cursor and must close it, as query does.
        Cursor c = db.rawQuery(sql, new String[]{loginName});
        return c;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        // Applies only to later calls; rows already stored under the old name keep it.
        this.loginName = loginName;
    }
}
