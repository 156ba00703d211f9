package com.gallavik.xkanjiplus.helper.widget;

/**
 * Class for making sure ruby element is closed correctly.
 * @see RubyTagHandler
 */
class RubyMarker {
  /**
   * Handler that placed this zero-length SPAN_MARK_MARK marker.
   */
  final RubyTagHandler handler;

  RubyMarker(RubyTagHandler handler) {
    this.handler = handler;
  }
}
