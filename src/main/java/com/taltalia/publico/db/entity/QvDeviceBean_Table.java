package com.taltalia.publico.db.entity;

import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.publico.entity.QvDevice;

import java.util.function.Consumer;

/** Lookups and updates of the stored QvDeviceBean rows, by device uid. */
public final class QvDeviceBean_Table {

    /** The stored bean of this device, or null. */
    public static QvDeviceBean query(QvDevice device) {
        return find(device.getUmid());
    }

    private static QvDeviceBean find(String umid) {
        for (QvDeviceBean bean : AppDatabase.getAll(QvDeviceBean.class)) {
            if (umid != null && umid.equals(bean.getUmid())) {
                return bean;
            }
        }
        return null;
    }

    /** Applies change to this device's stored bean (creating it) and stores it. */
    public static void updateDeviceBeanInfo(QvDevice device, Consumer<QvDeviceBean> change) {
        QvDeviceBean bean = query(device);
        if (bean == null) {
            bean = new QvDeviceBean();
            bean.setUmid(device.getUmid());
            bean.setIp(device.getIp());
        }
        change.accept(bean);
        bean.save();
    }

    /** The cloud uid stored for an IP-added device, or null. */
    public static String getUid(String umid) {
        QvDeviceBean bean = find(umid);
        return bean == null ? null : bean.getIpAddUid();
    }

    /** The cloud uid of the IP-added device (its QR code says it), or null. */
    public static String getIpAddUid(String umid) {
        return getUid(umid);
    }

    public static void updateIpAddId(QvDevice device, String ipAddUid) {
        updateDeviceBeanInfo(device, bean -> bean.setIpAddUid(ipAddUid));
    }
}
