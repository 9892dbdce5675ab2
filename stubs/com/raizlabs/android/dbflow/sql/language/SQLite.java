/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow, not served by the registries here): only the members
 * that the generated UnlockShortcutInfo_Table calls, over the app's SQLite database.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/** Queries: SELECT COUNT(*) FROM the table of a model class WHERE some conditions. */
public final class SQLite {
    private SQLite() {
    }

    public static Select selectCountOf() {
        return new Select();
    }

    public static class Select {
        public <T> From<T> from(Class<T> table) {
            return new From<>(FlowManager.getTableName(table));
        }
    }

    public static class From<T> {
        private final String table;

        From(String table) {
            this.table = table;
        }

        public Where<T> where(OperatorGroup conditions) {
            return new Where<>(table, conditions);
        }
    }

    public static class Where<T> {
        private final String table;
        private final OperatorGroup conditions;

        Where(String table, OperatorGroup conditions) {
            this.table = table;
            this.conditions = conditions;
        }

        /** Whether a row matches. */
        public boolean hasData(DatabaseWrapper wrapper) {
            List<String> args = new ArrayList<>();
            String sql = "SELECT COUNT(*) FROM " + table + " WHERE " + conditions.toSql(args);
            try (Cursor cursor = wrapper.rawQuery(sql, args.toArray(new String[0]))) {
                return cursor.moveToFirst() && cursor.getLong(0) > 0;
            }
        }
    }
}
