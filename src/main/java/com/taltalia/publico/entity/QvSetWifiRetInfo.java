package com.taltalia.publico.entity;

/** Device data as the device layer passes it on. */
public class QvSetWifiRetInfo {
}
