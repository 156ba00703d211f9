/*
 * Provides character tests for input text, plus a per-character swap between hiragana and
 * katakana. The swap shifts a code unit by 0x60, the fixed distance between matching characters of
 * the two blocks.
 */
package com.gallavik.xkanjiplus.helper;

/*
    拉丁字母 / 数字判断, 平假名与片假名互相转换
 */
public class KanaClassifier {

    /**
     * ASCII letters and the letters of the Latin supplement and extension blocks, so Vietnamese
     * text with diacritics (ă, đ, ơ, ư, ạ, ế ...) counts as latin input.
     */
    public static boolean isLatin(int c) {
        // Character.isLetter drops the non-letters in 0x00C0 to 0x024F, such as × and ÷. The Latin
        // Extended Additional block from 0x1E00 is taken whole.
        return ('A' <= c && c <= 'Z') || ('a' <= c && c <= 'z')
                || (0x00C0 <= c && c <= 0x024F && Character.isLetter(c))
                || (0x1E00 <= c && c <= 0x1EFF);
    }

    // ASCII and full width digits.
    public static boolean isDigit(int c) {
        // The full-width range 0xFF10 to 0xFF19 holds ０ to ９.
        return ('0' <= c && c <= '9') || (0xFF10 <= c && c <= 0xFF19);
    }

    /**
     * mode 2: hiragana to katakana, mode 1: katakana to hiragana. Other characters are kept.
     */
    public static String convertReading(String text, int mode) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Example: あ (0x3042) + 0x60 = ア (0x30A2), and ゝ ゞ become ヽ ヾ. ー (0x30FC) lies outside
            // the mode 1 range and stays as it is. Any mode other than 1 or 2 returns the text
            // unchanged.
            if (mode == 2 && ((0x3041 <= c && c <= 0x3096) || c == 0x309D || c == 0x309E)) {
                c += 0x60;
            } else if (mode == 1 && ((0x30A1 <= c && c <= 0x30F6) || c == 0x30FD || c == 0x30FE)) {
                c -= 0x60;
            }
            builder.append(c);
        }
        return builder.toString();
    }
}
