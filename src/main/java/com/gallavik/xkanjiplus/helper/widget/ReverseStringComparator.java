/*
 * Orders strings in descending natural order by negating String.compareTo.
 */
package com.gallavik.xkanjiplus.helper.widget;

import java.util.Comparator;

class ReverseStringComparator implements Comparator<String> {
    final FastScrollRecyclerView view;

    ReverseStringComparator(FastScrollRecyclerView view){
        this.view = view;
    }

    public int reverseCompare(String o1, String o2) {
        // Negation is sound because compareTo returns character or length differences, never
        // Integer.MIN_VALUE.
        return -o1.compareTo(o2);
    }

    @Override
    public int compare(String lhs, String rhs) {
        return reverseCompare(lhs, rhs);
    }
}
