package com.taltalia.eye.device.ktx.vdpManage.model.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.sql.c_2;
import com.raizlabs.android.dbflow.structure.g_2;

import s0.l_2;
import s0.n_2;

import t0.a_2;
import t0.b_2;

import y0.i_2;
import y0.j_2;

/**
 * Table adapter for UnlockShortcutInfo rows in `unlock_shortcut_info`. `key` is the autoincrement
 * primary key; every other column is bound by position.
 */
public final class UnlockShortcutInfo_Table extends g_2<UnlockShortcutInfo> {

    public static final b_2<Integer> key = new b_2<>(UnlockShortcutInfo.class, "key");

    public static final b_2<String> id = new b_2<>(UnlockShortcutInfo.class, "id");

    public static final b_2<String> uid = new b_2<>(UnlockShortcutInfo.class, "uid");

    public static final b_2<Integer> channelNum = new b_2<>(UnlockShortcutInfo.class, "channelNum");

    public static final b_2<Integer> lockNum = new b_2<>(UnlockShortcutInfo.class, "lockNum");

    public static final b_2<String> name = new b_2<>(UnlockShortcutInfo.class, "name");

    public static final b_2<Boolean> enable = new b_2<>(UnlockShortcutInfo.class, "enable");

    /**
     * The order matches the column order of the CREATE and compiled INSERT queries.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = {key, id, uid, channelNum, lockNum, name, enable};

    @Override
    public final b_2 getProperty(String name) {
        final String quoted = c_2.o(name);
        // The cases are backtick-quoted column names. Any name that is not one of the seven
        // columns throws.
        switch (quoted) {
            case "`enable`": {
                return enable;
            }
            case "`name`": {
                return UnlockShortcutInfo_Table.name;
            }
            case "`channelNum`": {
                return channelNum;
            }
            case "`id`": {
                return id;
            }
            case "`key`": {
                return key;
            }
            case "`uid`": {
                return uid;
            }
            case "`lockNum`": {
                return lockNum;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    public UnlockShortcutInfo_Table(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<UnlockShortcutInfo> getModelClass() {
        return UnlockShortcutInfo.class;
    }

    @Override
    public final w0.c_2<UnlockShortcutInfo> createSingleModelSaver() {
        return new w0.a_2<>();
    }

    @Override
    public final boolean exists(UnlockShortcutInfo model, i_2 wrapper) {
        // A key of 0 or less counts as never saved, so no query runs for it.
        return model.getKey() > 0
                && n_2.d()
                .b(UnlockShortcutInfo.class).u(getPrimaryConditionClause(model)).i(wrapper);
    }

    /**
     * Returns the model's current key, which updateAutoIncrement overwrites with the assigned row
     * id.
     */
    @Override
    public final Number getAutoIncrementingId(UnlockShortcutInfo model) {
        return model.getKey();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "key";
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, UnlockShortcutInfo model) {
        // The key is added only here. bindToInsertValues leaves it out so the autoincrement
        // assigns it on a plain insert.
        contentValues.put("`key`", model.getKey());

        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(y0.g_2 statement, UnlockShortcutInfo model, int start) {
        // Positions start+1 to start+6 follow the column order of the insert query. With start 0
        // these fill `id` to `enable`; bindToStatement passes 1 so they follow `key`. A null
        // string is stored as "".
        if (model.getId() != null) {
            statement.b(start + 1, model.getId());
        } else {
            statement.b(start + 1, "");
        }
        if (model.getUid() != null) {
            statement.b(start + 2, model.getUid());
        } else {
            statement.b(start + 2, "");
        }
        statement.e(start + 3, model.getChannelNum());
        statement.e(start + 4, model.getLockNum());
        if (model.getName() != null) {
            statement.b(start + 5, model.getName());
        } else {
            statement.b(start + 5, "");
        }
        // The boolean is stored as 1 or 0 in an INTEGER column.
        statement.e(start + 6, model.isEnable() ? 1 : 0);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, UnlockShortcutInfo model) {
        contentValues.put("`id`", model.getId() != null ? model.getId() : "");
        contentValues.put("`uid`", model.getUid() != null ? model.getUid() : "");
        contentValues.put("`channelNum`", model.getChannelNum());
        contentValues.put("`lockNum`", model.getLockNum());
        contentValues.put("`name`", model.getName() != null ? model.getName() : "");
        contentValues.put("`enable`", model.isEnable() ? 1 : 0);
    }

    @Override
    public final void bindToStatement(y0.g_2 statement, UnlockShortcutInfo model) {
        // `key` comes first in the compiled query, so it takes index 1 and the other columns shift
        // by one.
        statement.e(1, model.getKey());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(y0.g_2 statement, UnlockShortcutInfo model) {
        // Indexes 1 to 7 are the SET values in the update query's column order.
        statement.e(1, model.getKey());
        if (model.getId() != null) {
            statement.b(2, model.getId());
        } else {
            statement.b(2, "");
        }
        if (model.getUid() != null) {
            statement.b(3, model.getUid());
        } else {
            statement.b(3, "");
        }
        statement.e(4, model.getChannelNum());
        statement.e(5, model.getLockNum());
        if (model.getName() != null) {
            statement.b(6, model.getName());
        } else {
            statement.b(6, "");
        }
        statement.e(7, model.isEnable() ? 1 : 0);
        // Index 8 is the WHERE clause, so the row is found by the model's current key.
        statement.e(8, model.getKey());
    }

    @Override
    public final void bindToDeleteStatement(y0.g_2 statement, UnlockShortcutInfo model) {
        statement.e(1, model.getKey());
    }

    @Override
    public final void loadFromCursor(j_2 cursor, UnlockShortcutInfo model) {
        // A missing or NULL string column loads as "", matching how nulls are written.
        model.setKey(cursor.u("key"));
        model.setId(cursor.X("id", ""));
        model.setUid(cursor.X("uid", ""));
        model.setChannelNum(cursor.u("channelNum"));
        model.setLockNum(cursor.u("lockNum"));
        model.setName(cursor.X("name", ""));
        // `enable` falls back to false when the column is absent or NULL.
        int index_enable = cursor.getColumnIndex("enable");
        if (index_enable != -1 && !cursor.isNull(index_enable)) {
            model.setEnable(cursor.j(index_enable));
        } else {
            model.setEnable(false);
        }
    }

    @Override
    public final void updateAutoIncrement(UnlockShortcutInfo model, Number id) {
        // Number.intValue narrows the id, so an id beyond the int range would wrap.
        model.setKey(id.intValue());
    }

    @Override
    public final l_2 getPrimaryConditionClause(UnlockShortcutInfo model) {
        l_2 clause = l_2.p();
        // The primary key condition uses `key` alone; exists depends on it.
        clause.n(key.b(model.getKey()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `unlock_shortcut_info`(`key`,`id`,`uid`,`channelNum`,`lockNum`,`name`,`enable`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // `key` is left out so SQLite assigns it; the compiled query above includes it.
        return "INSERT INTO `unlock_shortcut_info`(`id`,`uid`,`channelNum`,`lockNum`,`name`,`enable`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `unlock_shortcut_info` SET `key`=?,`id`=?,`uid`=?,`channelNum`=?,`lockNum`=?,`name`=?,`enable`=? WHERE `key`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `unlock_shortcut_info` WHERE `key`=?";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `unlock_shortcut_info`(`key` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `uid` TEXT, `channelNum` INTEGER, `lockNum` INTEGER, `name` TEXT, `enable` INTEGER)";
    }

    @Override
    public final String getTableName() {
        return "`unlock_shortcut_info`";
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final UnlockShortcutInfo newInstance() {
        return new UnlockShortcutInfo();
    }
}
