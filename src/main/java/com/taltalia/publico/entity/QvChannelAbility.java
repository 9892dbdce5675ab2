package com.taltalia.publico.entity;

/** A channel's ability bits, in the same form as QvDeviceAbility. */
public class QvChannelAbility extends QvDeviceAbility {

    public QvChannelAbility(String data) {
        super(null, data);
    }
}
