package com.gallavik.xkanjiplus.viewmodel;

/**
 * sectionedPosition is not set by the constructor and starts at 0.
 */
public class RadicalSection {
    int sectionedPosition;
    int position;
    CharSequence title;

    public RadicalSection(int position, CharSequence title) {
        this.position = position;
        this.title = title;
    }
}
