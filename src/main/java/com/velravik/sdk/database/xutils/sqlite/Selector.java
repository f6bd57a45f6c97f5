/*
 * Collects the parts of a query on one entity's table: the entity class, an optional WhereBuilder,
 * a quoted ORDER BY term and a row limit. Each builder method returns the same selector, so calls
 * chain. The getters hand the parts back, with null meaning that part is absent.
 */
package com.velravik.sdk.database.xutils.sqlite;

/**
 * A query on the table of one entity class.
 */
public class Selector {

    private final Class<?> mEntityType;
    private WhereBuilder mWhere;
    private String mOrderBy;
    /**
     * Negative means no limit, and getLimit then returns null.
     */
    private int mLimit = -1;

    private Selector(Class<?> entityType) {
        mEntityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        // Replaces any earlier clause. An unsupported operator throws IllegalArgumentException
        // from WhereBuilder.
        mWhere = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector where(WhereBuilder whereBuilder) {
        // The builder is kept, not copied, so later and() calls on this selector also change the
        // caller's builder.
        mWhere = whereBuilder;
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        // With no clause yet, and() starts one, so from(X).and(...) works like where(...).
        if (mWhere == null) {
            mWhere = WhereBuilder.b(columnName, op, value);
        } else {
            mWhere.and(columnName, op, value);
        }
        return this;
    }

    public Selector orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector orderBy(String columnName, boolean desc) {
        // Only one ordering is held, so a second call replaces the first. orderBy("time", true)
        // gives "time" DESC, with the name in double quotes.
        mOrderBy = '"' + columnName + '"' + (desc ? " DESC" : " ASC");
        return this;
    }

    public Selector limit(int limit) {
        mLimit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return mEntityType;
    }

    public WhereBuilder getWhere() {
        return mWhere;
    }

    public String getOrderBy() {
        return mOrderBy;
    }

    public String getLimit() {
        // limit(10) gives "10", and the default -1 gives null.
        return mLimit < 0 ? null : String.valueOf(mLimit);
    }
}
