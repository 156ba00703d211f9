/*
 * Names the four diagonal directions, pairing up or down with left or right.
 */
package com.gallavik.xkanjiplus.helper.widget;

enum Direction {
    UP_LEFT,
    UP_RIGHT,
    DOWN_LEFT,
    DOWN_RIGHT
}
