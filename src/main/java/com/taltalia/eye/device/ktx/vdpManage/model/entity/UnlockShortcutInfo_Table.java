/*
 * Maps UnlockShortcutInfo objects to and from rows of the SQLite table unlock_shortcut_info
 * through DBFlow's ModelAdapter. The Property constants name each column and are used by
 * getProperty and by the primary-key clause. The bind methods fill prepared statements or
 * ContentValues in the exact column order of the SQL strings returned below, and loadFromCursor
 * reads a row back into a model. The integer key is the autoincrementing primary key: inserts
 * leave it out, updateAutoIncrement writes the new row id back, and exists, update and delete all
 * match on it. Null strings are stored as empty strings.
 */
package com.taltalia.eye.device.ktx.vdpManage.model.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class UnlockShortcutInfo_Table extends ModelAdapter<UnlockShortcutInfo> {

    public static final Property<Integer> key = new Property<>(UnlockShortcutInfo.class, "key");

    public static final Property<String> id = new Property<>(UnlockShortcutInfo.class, "id");

    public static final Property<String> uid = new Property<>(UnlockShortcutInfo.class, "uid");

    public static final Property<Integer> channelNum = new Property<>(UnlockShortcutInfo.class, "channelNum");

    public static final Property<Integer> lockNum = new Property<>(UnlockShortcutInfo.class, "lockNum");

    public static final Property<String> name = new Property<>(UnlockShortcutInfo.class, "name");

    public static final Property<Boolean> enable = new Property<>(UnlockShortcutInfo.class, "enable");

    /**
     * Listed in the same order as the columns in getCreationQuery and getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {key, id, uid, channelNum, lockNum, name, enable};

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded adds backticks when they are missing, so both "enable" and "`enable`"
        // reach the same case. Any name that is not one of the seven columns throws.
        final String quoted = QueryBuilder.quoteIfNeeded(name);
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

    public UnlockShortcutInfo_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<UnlockShortcutInfo> getModelClass() {
        return UnlockShortcutInfo.class;
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<UnlockShortcutInfo> createSingleModelSaver() {
        // DBFlow's autoincrement saver pairs with getInsertStatementQuery, which has no key
        // column, and with updateAutoIncrement, which stores the assigned key on the model.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    @Override
    public final boolean exists(UnlockShortcutInfo model, DatabaseWrapper wrapper) {
        // A key of 0 or below counts as never saved, so no query runs and the result is false.
        // Only a positive key leads to a count query on the key column.
        return model.getKey() > 0
                && SQLite.selectCountOf()
                .from(UnlockShortcutInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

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
        // Binds key first, then delegates the other six columns to bindToInsertValues so the two
        // paths cannot drift apart.
        contentValues.put("`key`", model.getKey());

        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, UnlockShortcutInfo model, int start) {
        // Positions are offset by start. The insert statement uses start 0, so id goes to 1 and
        // enable to 6. bindToStatement passes 1, so id goes to 2 and enable to 7. A null string is
        // bound as "", so the table never holds NULL text from this path.
        if (model.getId() != null) {
            statement.bindString(start + 1, model.getId());
        } else {
            statement.bindString(start + 1, "");
        }
        if (model.getUid() != null) {
            statement.bindString(start + 2, model.getUid());
        } else {
            statement.bindString(start + 2, "");
        }
        statement.bindLong(start + 3, model.getChannelNum());
        statement.bindLong(start + 4, model.getLockNum());
        if (model.getName() != null) {
            statement.bindString(start + 5, model.getName());
        } else {
            statement.bindString(start + 5, "");
        }
        // The boolean is stored as 1 or 0 in an INTEGER column.
        statement.bindLong(start + 6, model.isEnable() ? 1 : 0);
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
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, UnlockShortcutInfo model) {
        // Key takes position 1 and bindToInsertStatement fills 2 to 7, matching the seven
        // placeholders of getCompiledStatementQuery.
        statement.bindLong(1, model.getKey());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, UnlockShortcutInfo model) {
        // Positions 1 to 7 fill the SET list and position 8 fills WHERE `key`=?, so key is bound
        // twice and the row is rewritten in place.
        statement.bindLong(1, model.getKey());
        if (model.getId() != null) {
            statement.bindString(2, model.getId());
        } else {
            statement.bindString(2, "");
        }
        if (model.getUid() != null) {
            statement.bindString(3, model.getUid());
        } else {
            statement.bindString(3, "");
        }
        statement.bindLong(4, model.getChannelNum());
        statement.bindLong(5, model.getLockNum());
        if (model.getName() != null) {
            statement.bindString(6, model.getName());
        } else {
            statement.bindString(6, "");
        }
        statement.bindLong(7, model.isEnable() ? 1 : 0);
        statement.bindLong(8, model.getKey());
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, UnlockShortcutInfo model) {
        statement.bindLong(1, model.getKey());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, UnlockShortcutInfo model) {
        // Missing or NULL columns fall back to defaults; text columns get "" as passed here.
        model.setKey(cursor.getIntOrDefault("key"));
        model.setId(cursor.getStringOrDefault("id", ""));
        model.setUid(cursor.getStringOrDefault("uid", ""));
        model.setChannelNum(cursor.getIntOrDefault("channelNum"));
        model.setLockNum(cursor.getIntOrDefault("lockNum"));
        model.setName(cursor.getStringOrDefault("name", ""));
        // An index of -1 means the column is not in the cursor. Both that case and a NULL value
        // give false.
        int index_enable = cursor.getColumnIndex("enable");
        if (index_enable != -1 && !cursor.isNull(index_enable)) {
            model.setEnable(cursor.getBoolean(index_enable));
        } else {
            model.setEnable(false);
        }
    }

    @Override
    public final void updateAutoIncrement(UnlockShortcutInfo model, Number id) {
        // The row id assigned by the database is narrowed to int with intValue to match the int
        // key field.
        model.setKey(id.intValue());
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(UnlockShortcutInfo model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only key is part of the clause, so any two models with equal keys address the same row.
        clause.and(key.eq(model.getKey()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `unlock_shortcut_info`(`key`,`id`,`uid`,`channelNum`,`lockNum`,`name`,`enable`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Unlike getCompiledStatementQuery, this omits key so that SQLite assigns it.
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
        // Because of IF NOT EXISTS, running this against an existing table leaves it unchanged.
        return "CREATE TABLE IF NOT EXISTS `unlock_shortcut_info`(`key` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `uid` TEXT, `channelNum` INTEGER, `lockNum` INTEGER, `name` TEXT, `enable` INTEGER)";
    }

    @Override
    public final String getTableName() {
        return "`unlock_shortcut_info`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final UnlockShortcutInfo newInstance() {
        return new UnlockShortcutInfo();
    }
}
