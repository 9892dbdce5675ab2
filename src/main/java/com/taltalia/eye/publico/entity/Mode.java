package com.taltalia.eye.publico.entity;

/** A list's mode: browsing, or picking rows to act on. */
public enum Mode {
    Normal, Edit
}
