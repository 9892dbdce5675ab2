/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by the registries here): only the members
 * that the generated UnlockShortcutInfo_Table calls, over the app's SQLite database.
 */
package com.raizlabs.android.dbflow.sql.language;

/** One condition: a column, an operation and the value that is bound to it. */
public class Operator<T> {
    final String column;
    final String operation;
    final T value;

    public Operator(String column, String operation, T value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }
}
