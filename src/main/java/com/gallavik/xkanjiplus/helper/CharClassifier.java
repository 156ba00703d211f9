/*
 * Tests int code points against fixed Unicode block ranges. Taking an int rather than a char lets
 * isKanji accept supplementary-plane ideographs above 0xFFFF, which a single char cannot hold.
 */
package com.gallavik.xkanjiplus.helper;

/*
    Unicode 字符分类: 平假名 / 片假名 / 汉字
 */
public class CharClassifier {

    /**
     * Covers the whole Hiragana block, so iteration marks such as ゝ (0x309D) also count as
     * hiragana.
     */
    public static boolean isHiragana(int c) {
        return 0x3040 <= c && c <= 0x309F;
    }

    // Katakana block plus the small katakana of the phonetic extensions.
    public static boolean isKatakana(int c) {
        return (0x30A0 <= c && c <= 0x30FF) || (0x31F0 <= c && c <= 0x31FF);
    }

    public static boolean isKana(int c) {
        return isHiragana(c) || isKatakana(c);
    }

    // CJK unified ideographs, extension A, the compatibility ideographs and the supplementary planes.
    public static boolean isKanji(int c) {
        return (0x4E00 <= c && c <= 0x9FFF)
                || (0x3400 <= c && c <= 0x4DBF)
                || (0xF900 <= c && c <= 0xFAFF)
                || (0x20000 <= c && c <= 0x2FA1F);
    }
}
