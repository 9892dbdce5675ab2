package com.taltalia.publico;

/** Device data as the device layer passes it on. */
public class QvResetInfo {
}
