/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by the registries here): only the members
 * that the generated UnlockShortcutInfo_Table calls, over the app's SQLite database.
 */
package com.raizlabs.android.dbflow.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Which table each model class is stored in (a table adapter registers it when it is made). */
public final class FlowManager {
    private static final Map<Class<?>, String> TABLES = new ConcurrentHashMap<>();

    private FlowManager() {
    }

    public static void register(Class<?> modelClass, String tableName) {
        TABLES.put(modelClass, tableName);
    }

    public static String getTableName(Class<?> modelClass) {
        String table = TABLES.get(modelClass);
        if (table == null) {
            throw new IllegalArgumentException("No table for " + modelClass.getName());
        }
        return table;
    }
}
