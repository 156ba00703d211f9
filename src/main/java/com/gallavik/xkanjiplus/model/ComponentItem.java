/*
 * Maps one row of the components table through ORMLite: a radical, its words text and a stroke
 * count, all read-only, with equality and hashing keyed on the radical.
 */
package com.gallavik.xkanjiplus.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "components")
public class ComponentItem {

    @DatabaseField(columnName = "radical", index = true)
    private String radical;

    @DatabaseField(columnName = "words")
    private String words;

    @DatabaseField(columnName = "stroke")
    private int stroke;

    public String getRadical() {
        return radical;
    }

    public String getWords() {
        return words;
    }

    public int getStroke() {
        return stroke;
    }

    @Override
    public boolean equals(Object o) {
        // Items are equal when their non-null radicals match; a null radical falls back to
        // reference identity.
        if (o instanceof ComponentItem) {
            if (radical != null) {
                return radical.equals(((ComponentItem) o).radical);
            } else {
                return super.equals(o);
            }
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Uses the radical's hash so equal items share a hash; a null radical uses the identity
        // hash, matching the fallback in equals.
        if (radical != null)
            return radical.hashCode();

        return super.hashCode();
    }
}
