package com.gallavik.xkanjiplus.helper.widget;

/**
 * Class for making sure rt element is closed correctly.
 * @see RubyTagHandler
 */
class RtMarker {
  /**
   * Handler that placed this zero-length SPAN_MARK_MARK marker.
   */
  final RubyTagHandler handler;

  RtMarker(RubyTagHandler handler) {
    this.handler = handler;
  }
}
