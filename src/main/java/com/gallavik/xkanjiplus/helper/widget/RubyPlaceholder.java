/*
 * Declares a class with no fields or methods of its own.
 */
package com.gallavik.xkanjiplus.helper.widget;

class RubyPlaceholder {
}
