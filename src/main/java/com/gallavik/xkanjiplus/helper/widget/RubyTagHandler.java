/*
 * Turns ruby and rt tags from Html.fromHtml into StackedTextSpans that pair base text with its
 * reading. Opening tags drop zero-length SPAN_MARK_MARK markers at the end of the output. Closing
 * tags find the latest marker, take the text since it, remove it and set the span. baseText
 * carries the base from an rt opening to its closing.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.graphics.Color;
import android.support.v4.util.Pair;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.XMLReader;

public class RubyTagHandler implements Html.TagHandler {

  private String baseText;
  private int rubyColor;

  /**
   * WHITE, which StackedTextSpan reads as keeping the paint's own colour.
   */
  public RubyTagHandler() {
    this.rubyColor = Color.WHITE;
  }

  public RubyTagHandler(int rubyColor) {
    this.rubyColor = rubyColor;
  }

  /**
   * Walks the returned spans from the end and takes the first whose flags equal SPAN_MARK_MARK; it
   * returns null when none match.
   */
  private Object findSpan(Editable output, Class classType) {
    Object[] spans = output.getSpans(0, output.length(), classType);

    if (spans.length == 0) {
      return null;
    } else {
      for (int i = spans.length; i > 0; i--) {
        if (output.getSpanFlags(spans[i - 1]) == Spanned.SPAN_MARK_MARK) {
          return spans[i - 1];
        }
      }

      return null;
    }
  }

  private void handleRtTag(boolean opening, Editable output) {
    int len = output.length();

    if (opening) {
      output.setSpan(new RtMarker(this), len, len, Spanned.SPAN_MARK_MARK);
      // The base is the text since the ruby marker: <ruby>漢<rt>かん</rt></ruby> gives base 漢 at
      // offsets 0 to 1.
      baseText = "" + output.subSequence(
              output.getSpanStart(findSpan(output, RubyMarker.class)), len);
    } else {
      RtMarker rtMarker = (RtMarker) findSpan(output, RtMarker.class);
      RubyMarker rubyMarker = (RubyMarker) findSpan(output, RubyMarker.class);

      int readingStart = output.getSpanStart(rtMarker);
      int start = output.getSpanStart(rubyMarker);
      output.removeSpan(rtMarker);
      output.removeSpan(rubyMarker);
      Pair<String, String> text =
              new Pair<>(baseText, "" + output.subSequence(readingStart, len));
      // The span covers base and reading, offsets 0 to 3 in that example. The fresh RubyMarker at
      // len lets another base follow inside the same ruby, so <ruby>A<rt>a</rt>B<rt>b</rt></ruby>
      // yields spans for A/a and B/b.
      output.setSpan(new StackedTextSpan(1, text, rubyColor), start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      output.setSpan(new RubyMarker(this), len, len, Spanned.SPAN_MARK_MARK);
    }
  }

  private void handleRubyTag(boolean opening, Editable output) {
    int len = output.length();

    if (opening) {
      output.setSpan(new RubyMarker(this), len, len, Spanned.SPAN_MARK_MARK);
    } else {
      RubyMarker rubyMarker = (RubyMarker) findSpan(output, RubyMarker.class);
      int rubyStart = output.getSpanStart(rubyMarker);
      output.removeSpan(rubyMarker);

      // After an rt the marker sits at len, so no span is added; a ruby without rt gets a span
      // with an empty reading.
      if (rubyStart != len) {
        Pair<String, String> text =
                new Pair<>("" + output.subSequence(rubyStart, len), "");
        output.setSpan(new StackedTextSpan(1, text, rubyColor), rubyStart, len,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
  }

  @Override
  public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    if (tag.equals("ruby")) {
      handleRubyTag(opening, output);
    } else if (tag.equals("rt")) {
      handleRtTag(opening, output);
    }
  }
}
