package com.taltalia.qvplayer.publico.entity;

/** Device data as the device layer passes it on. */
public class QvMediaFile {
}
