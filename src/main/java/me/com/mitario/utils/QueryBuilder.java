package me.com.mitario.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the table, selection and arguments of a SQLite query, update or delete step by step.
 * Each where clause is joined with AND; its values are bound as "?" arguments, never spliced in.
 */
public class QueryBuilder {
    private String table;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<>();
    private final Map<String, String> columns = new HashMap<>();

    public QueryBuilder table(String table) {
        this.table = table;
        return this;
    }

    public QueryBuilder from(String table) {
        return table(table);
    }

    /**
     * Adds a clause; an empty one adds nothing, and its arguments then must be empty too.
     */
    public QueryBuilder where(String clause, String... args) {
        if (TextUtils.isEmpty(clause)) {
            if (args != null && args.length > 0) {
                throw new IllegalArgumentException("Arguments given without a selection");
            }
            return this;
        }
        if (selection.length() > 0) selection.append(" AND ");
        selection.append('(').append(clause).append(')');
        if (args != null) selectionArgs.addAll(Arrays.asList(args));
        return this;
    }

    /**
     * Serves the projected column name from an SQL expression, e.g. "_count" from "count(*)".
     */
    public QueryBuilder column(String name, String expression) {
        columns.put(name, expression + " AS " + name);
        return this;
    }

    public String getSelection() {
        return selection.toString();
    }

    public String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[0]);
    }

    private String requireTable() {
        if (table == null) throw new IllegalStateException("Table not specified");
        return table;
    }

    private String[] mapColumns(String[] projection) {
        if (projection == null) return null;
        String[] mapped = new String[projection.length];
        for (int i = 0; i < projection.length; i++) {
            String expression = columns.get(projection[i]);
            mapped[i] = expression != null ? expression : projection[i];
        }
        return mapped;
    }

    public Cursor query(SQLiteDatabase db, String[] projection, String orderBy) {
        return query(db, false, projection, orderBy, null);
    }

    public Cursor query(SQLiteDatabase db, boolean distinct, String[] projection, String orderBy, String limit) {
        return db.query(distinct, requireTable(), mapColumns(projection), getSelection(), getSelectionArgs(),
                null, null, orderBy, limit);
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        return db.update(requireTable(), values, getSelection(), getSelectionArgs());
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(requireTable(), getSelection(), getSelectionArgs());
    }
}
