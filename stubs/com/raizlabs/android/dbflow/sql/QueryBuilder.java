/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by the registries here): only the members
 * that the generated UnlockShortcutInfo_Table calls, over the app's SQLite database.
 */
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {
    private QueryBuilder() {
    }

    /** The name in backticks, unless it is quoted already. */
    public static String quoteIfNeeded(String name) {
        return name != null && !name.startsWith("`") ? "`" + name.replace(".", "`.`") + "`" : name;
    }
}
