package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.database.DbModel;

/** A stored node that can be played: a device. */
public abstract class PlayNode extends DbModel {
}
