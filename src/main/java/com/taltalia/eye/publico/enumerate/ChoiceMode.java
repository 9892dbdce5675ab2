package com.taltalia.eye.publico.enumerate;

/** How many rows a selection screen lets the user pick. */
public enum ChoiceMode {
    SINGLE, MULTIPLE
}
