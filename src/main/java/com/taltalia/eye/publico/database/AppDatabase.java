/*
 * Stores every DbModel subclass in one SQLite table, one row per class name and local number, with
 * the model serialized as Gson JSON. DbModel's save, update and delete go through put and remove.
 * getAll and the finders read rows of one kind back in number order and rebuild them with the same
 * Gson. Fields excluded on writing come back as their defaults, which is why getDevice re-links
 * channels to their device after loading.
 */
package com.taltalia.eye.publico.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceBatterInfo;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.qvlib.base.QvBaseApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's model store: each saved model is one JSON row keyed by its kind (class name) and its
 * local number. References back to a device and cached derived objects are not stored.
 */
public class AppDatabase extends SQLiteOpenHelper {
    private static AppDatabase instance;
    private static Context instanceContext;
    /**
     * Skips Device-typed fields, attachment info, battery info (a DbModel kept in its own rows),
     * any field whose name ends in Ability or PermissionInfo, and deviceAlarmState. Skipping
     * Device fields stops a Channel inside a device's channel list from writing that device again
     * inside its own JSON.
     */
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            Class<?> type = f.getDeclaredClass();
            return Device.class.isAssignableFrom(type) || type == DeviceAttachmentInfo.class
                    || type == DeviceBatterInfo.class || f.getName().endsWith("Ability")
                    || f.getName().endsWith("PermissionInfo") || f.getName().equals("deviceAlarmState");
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    private AppDatabase(Context context) {
        super(context, "AppDatabase.db", null, 1);
    }

    /**
     * Synchronized so that concurrent first calls build a single helper. The helper is rebuilt
     * whenever QvBaseApp returns a different context object than the cached one. The first
     * getWritableDatabase call creates the table through onCreate.
     */
    private static synchronized SQLiteDatabase db() {
        Context context = QvBaseApp.getInstance();
        if (instance == null || instanceContext != context) {
            instance = new AppDatabase(context);
            instanceContext = context;
        }
        return instance.getWritableDatabase();
    }

    /** The app's database, for the tables that keep their own rows (the unlock shortcuts). */
    public static SQLiteDatabase database() {
        return db();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key on kind and number is what lets put replace an existing row in place.
        db.execSQL("create table models(kind text, no integer, json text, primary key(kind, no))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A model without a number gets one past the highest number of its kind, starting at 1; with
     * rows 1, 2 and 5 stored, the next is 6. The insert replaces any row with the same kind and
     * number, so save and update behave the same. The result is true unless the insert returns -1.
     */
    static boolean put(DbModel model) {
        SQLiteDatabase db = db();
        String kind = model.getClass().getName();
        if (model.getNo() == null) {
            Cursor c = db.rawQuery("select ifnull(max(no), 0) + 1 from models where kind=?", new String[]{kind});
            c.moveToFirst();
            model.setNo(c.getLong(0));
            c.close();
        }
        ContentValues cv = new ContentValues();
        cv.put("kind", kind);
        cv.put("no", model.getNo());
        cv.put("json", GSON.toJson(model));
        return db.insertWithOnConflict("models", null, cv, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /**
     * A model that was never saved has no number, so this returns false without touching the
     * database; otherwise it returns true only when a row was deleted.
     */
    static boolean remove(DbModel model) {
        return model.getNo() != null && db().delete("models", "kind=? and no=?",
                new String[]{model.getClass().getName(), String.valueOf(model.getNo())}) > 0;
    }

    /**
     * Returns an empty list when no row of the kind exists; rows are ordered by number, so models
     * that were numbered here come back in the order they were first saved.
     */
    public static <T extends DbModel> List<T> getAll(Class<T> kind) {
        List<T> list = new ArrayList<>();
        Cursor c = db().rawQuery("select json from models where kind=? order by no", new String[]{kind.getName()});
        while (c.moveToNext()) {
            list.add(GSON.fromJson(c.getString(0), kind));
        }
        c.close();
        return list;
    }

    /** The stored device with this add type and cid, its channels pointing back at it; null if none. */
    public static Device getDevice(int addType, String cid) {
        // Parses every stored device to find one match, and a null cid never matches. Loaded
        // channels have a null device because that field is not stored, so they are pointed back
        // at the match before it is returned.
        for (Device device : getAll(Device.class)) {
            if (device.getAddType() == addType && cid != null && cid.equals(device.getCid())) {
                for (Channel channel : device.getChannelList()) {
                    channel.setDevice(device);
                }
                return device;
            }
        }
        return null;
    }

    public static DeviceBatterInfo getBatterInfo(String uid) {
        for (DeviceBatterInfo info : getAll(DeviceBatterInfo.class)) {
            if (uid != null && uid.equals(info.getUid())) {
                return info;
            }
        }
        return null;
    }

    /** Drops every stored copy of the device with this cid; the listener gets 0 when one was there. */
    public static void deleteCacheDevice(String cid, com.taltalia.publico.common.SimpleLoadListener listener) {
        // Every stored device with the cid is deleted, whatever its add type. found turns true if
        // any delete removed a row, and the listener otherwise gets -1.
        boolean found = false;
        for (Device device : getAll(Device.class)) {
            if (cid != null && cid.equals(device.getCid())) {
                found |= device.delete();
            }
        }
        listener.onResult(found ? 0 : -1);
    }
}
