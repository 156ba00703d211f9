/*
 * Raw Comparator that orders RadicalSection objects by ascending position. compare casts both
 * arguments, so any other element type throws ClassCastException.
 */
package com.gallavik.xkanjiplus.viewmodel;

import java.util.Comparator;

class ItemPositionComparator implements Comparator {
    final SectionedAdapter owner;

    ItemPositionComparator(SectionedAdapter owner) {
        this.owner = owner;
    }

    public int compareByPosition(RadicalSection o1, RadicalSection o2) {
        int iA = o1.position;
        int iB = o2.position;
        // A three-way branch rather than subtraction; positions 2 and 5, for example, give -1.
        if (iA == iB)
            return 0;
        else if (iA < iB)
            return -1;
        else
            return 1;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByPosition((RadicalSection)o1, (RadicalSection)o2);
    }
}
