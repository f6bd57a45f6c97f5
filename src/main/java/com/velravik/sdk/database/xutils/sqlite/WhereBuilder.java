/*
 * Builds the WHERE clause text and its bound arguments in step. Each term appends a quoted column,
 * an operator and a ? to the clause, and appends the value's text to the argument list. A null
 * value instead appends an IS NULL or IS NOT NULL test and binds no argument. Terms join in call
 * order with no parentheses, so mixed AND and OR follow SQL precedence, where AND binds tighter.
 */
package com.velravik.sdk.database.xutils.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A WHERE clause of "column op ?" terms joined by AND / OR; the values are bound as parameters.
 */
public class WhereBuilder {

    private final StringBuilder mClause = new StringBuilder();
    private final List<String> mArgs = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        // Same as b() followed by and(). The first term's join word is never written.
        return new WhereBuilder().and(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append("AND", columnName, op, value);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        return append("OR", columnName, op, value);
    }

    private WhereBuilder append(String join, String columnName, String op, Object value) {
        // The operator is checked before anything is appended, so a rejected term leaves the
        // clause and the arguments unchanged.
        if (!"=".equals(op) && !"!=".equals(op) && !"<>".equals(op) && !">".equals(op)
                && !"<".equals(op) && !">=".equals(op) && !"<=".equals(op) && !"LIKE".equalsIgnoreCase(op)) {
            throw new IllegalArgumentException("operator not supported: " + op);
        }
        // The join word goes in only between terms: b().or("a", "=", 1) gives "a" = ? with no
        // leading OR.
        if (mClause.length() > 0) {
            mClause.append(' ').append(join).append(' ');
        }
        if (value == null) {
            // A null value binds nothing. "=" gives IS NULL, and every other accepted operator,
            // even ">" or LIKE, gives IS NOT NULL.
            mClause.append('"').append(columnName).append('"').append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
        } else {
            mClause.append('"').append(columnName).append("\" ").append(op).append(" ?");
            mArgs.add(toArg(value));
        }
        return this;
    }

    /**
     * Booleans become "1" or "0". Other values use String.valueOf, so 3 becomes "3".
     */
    static String toArg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        return String.valueOf(value);
    }

    public String getClause() {
        return mClause.toString();
    }

    public String[] getArgs() {
        // Returns a new array on each call, in the order the terms were added.
        return mArgs.toArray(new String[0]);
    }

    /**
     * Counts bound arguments, not terms: b("a", "=", null) has a clause but a size of 0.
     */
    public int getWhereItemSize() {
        return mArgs.size();
    }
}
