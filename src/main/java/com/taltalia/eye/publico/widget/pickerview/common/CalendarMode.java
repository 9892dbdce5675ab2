package com.taltalia.eye.publico.widget.pickerview.common;

/** The calendar a date picker shows. */
public enum CalendarMode {
    GREGORIAN, PERSIAN
}
