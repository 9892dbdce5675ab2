/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by the registries here): only the members
 * that the generated UnlockShortcutInfo_Table calls, over the app's SQLite database.
 */
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** The database that the tables live in. */
public class DatabaseDefinition {
    private final DatabaseWrapper wrapper;

    public DatabaseDefinition(SQLiteDatabase database) {
        wrapper = new DatabaseWrapper(database);
    }

    public DatabaseWrapper getWritableDatabase() {
        return wrapper;
    }
}
