/*
 * Converts romaji to kana with a greedy longest-match lookup in a static table, trying up to four
 * lowercase characters at a time. convert first handles the cases that depend on the next
 * character: '-', doubled consonants and m before b or p. When no table key matches, n variants
 * give ん. toKatakana runs the hiragana result through KanaClassifier.convertReading. The table is
 * filled once in the static block and only read afterwards.
 */
package com.gallavik.xkanjiplus.helper;

import java.util.HashMap;
import java.util.Map;

/*
    罗马字 (Hepburn) 转换为平假名 / 片假名
 */
public class RomajiConverter {

    /**
     * Maps a romaji key to kana; several spellings share one kana, so "si" and "shi" both give し.
     */
    private static final Map<String, String> TABLE = new HashMap<>();
    /**
     * Length of the longest key ("xtsu", "ltsu"); a longer key added to the table would never be
     * tried.
     */
    private static final int LONGEST = 4;

    static {
        String[] rows = {
                "a あ", "i い", "u う", "e え", "o お",
                "ka か", "ki き", "ku く", "ke け", "ko こ",
                "ga が", "gi ぎ", "gu ぐ", "ge げ", "go ご",
                "sa さ", "si し", "shi し", "su す", "se せ", "so そ",
                "za ざ", "zi じ", "ji じ", "zu ず", "ze ぜ", "zo ぞ",
                "ta た", "ti ち", "chi ち", "tu つ", "tsu つ", "te て", "to と",
                "da だ", "di ぢ", "du づ", "de で", "do ど",
                "na な", "ni に", "nu ぬ", "ne ね", "no の",
                "ha は", "hi ひ", "hu ふ", "fu ふ", "he へ", "ho ほ",
                "ba ば", "bi び", "bu ぶ", "be べ", "bo ぼ",
                "pa ぱ", "pi ぴ", "pu ぷ", "pe ぺ", "po ぽ",
                "ma ま", "mi み", "mu む", "me め", "mo も",
                "ya や", "yu ゆ", "yo よ",
                "ra ら", "ri り", "ru る", "re れ", "ro ろ",
                "wa わ", "wi うぃ", "we うぇ", "wo を",
                "kya きゃ", "kyu きゅ", "kyo きょ",
                "gya ぎゃ", "gyu ぎゅ", "gyo ぎょ",
                "sha しゃ", "shu しゅ", "sho しょ", "she しぇ", "sya しゃ", "syu しゅ", "syo しょ",
                "ja じゃ", "ju じゅ", "jo じょ", "je じぇ", "jya じゃ", "jyu じゅ", "jyo じょ",
                "zya じゃ", "zyu じゅ", "zyo じょ",
                "cha ちゃ", "chu ちゅ", "cho ちょ", "che ちぇ", "tya ちゃ", "tyu ちゅ", "tyo ちょ",
                "cya ちゃ", "cyu ちゅ", "cyo ちょ",
                "dya ぢゃ", "dyu ぢゅ", "dyo ぢょ",
                "nya にゃ", "nyu にゅ", "nyo にょ",
                "hya ひゃ", "hyu ひゅ", "hyo ひょ",
                "bya びゃ", "byu びゅ", "byo びょ",
                "pya ぴゃ", "pyu ぴゅ", "pyo ぴょ",
                "mya みゃ", "myu みゅ", "myo みょ",
                "rya りゃ", "ryu りゅ", "ryo りょ",
                "fa ふぁ", "fi ふぃ", "fe ふぇ", "fo ふぉ",
                "va ゔぁ", "vi ゔぃ", "vu ゔ", "ve ゔぇ", "vo ゔぉ",
                "ye いぇ", "thi てぃ", "dhi でぃ", "tsa つぁ",
                "xa ぁ", "xi ぃ", "xu ぅ", "xe ぇ", "xo ぉ",
                "la ぁ", "li ぃ", "lu ぅ", "le ぇ", "lo ぉ",
                "xya ゃ", "xyu ゅ", "xyo ょ", "lya ゃ", "lyu ゅ", "lyo ょ",
                "xtu っ", "xtsu っ", "ltu っ", "ltsu っ", "xwa ゎ", "lwa ゎ", "xka ゕ", "xke ゖ",
        };
        for (String row : rows) {
            // Each row splits at its first space: the key comes before it and the kana after it.
            int space = row.indexOf(' ');
            TABLE.put(row.substring(0, space), row.substring(space + 1));
        }
    }

    public RomajiConverter(boolean imeMode) {
    }

    /**
     * Romaji (any case) to katakana; characters that cannot be converted are kept as they are.
     */
    public String toKatakana(String romaji) {
        return KanaClassifier.convertReading(convert(romaji), 2);
    }

    /**
     * Romaji (any case) to hiragana; characters that cannot be converted are kept as they are.
     * Doubled consonants give っ, n / nn / n' give ん and '-' gives ー.
     */
    public String convert(String romaji) {
        int length = romaji.length();
        // The lowercased copy is used only for matching; unconverted characters are copied from
        // romaji, so they keep their case.
        char[] lower = new char[length];
        for (int i = 0; i < length; i++) {
            lower[i] = Character.toLowerCase(romaji.charAt(i));
        }
        StringBuilder builder = new StringBuilder(length);
        int i = 0;
        while (i < length) {
            char c = lower[i];
            // At the last position next is 0, which none of the checks below accepts.
            char next = i + 1 < length ? lower[i + 1] : 0;
            if (c == '-') {
                builder.append('ー');
                i++;
                continue;
            }
            // n is excluded so that "nn" reaches the ん handling. Only the first letter is
            // consumed: in "matcha", "ma" gives ま, 't' before 'c' gives っ, then "cha" gives ちゃ, so
            // the result is まっちゃ. Doubled y or w also give っ.
            if (c != 'n' && isConsonant(c) && (next == c || (c == 't' && next == 'c'))) {
                // kk → っk, tch → っch
                builder.append('っ');
                i++;
                continue;
            }
            // Only the m is consumed; the b or p then starts the next syllable through the table.
            if (c == 'm' && (next == 'b' || next == 'p')) {
                // shimbun → しんぶん
                builder.append('ん');
                i++;
                continue;
            }
            String kana = null;
            // The longest candidate is tried first and shrinks to what remains near the end, so
            // "shi" wins over shorter keys and "kya" gives きゃ rather than き plus ゃ.
            int size = Math.min(LONGEST, length - i);
            for (; size > 0; size--) {
                kana = TABLE.get(new String(lower, i, size));
                if (kana != null) {
                    break;
                }
            }
            if (kana != null) {
                builder.append(kana);
                i += size;
            } else if (c == 'n') {
                // n' consumes both characters, so "kan'i" gives かんい rather than かに.
                if (next == '\'') {
                    builder.append('ん');
                    i += 2;
                } else if (next == 'n') {
                    // "nn" is one ん, unless the second n starts the next syllable (konnichi)
                    char after = i + 2 < length ? lower[i + 2] : 0;
                    builder.append('ん');
                    // In "minna" the second n is left for な, giving みんな. In "kannji" both n are
                    // used, giving かんじ.
                    i += isVowel(after) || after == 'y' ? 1 : 2;
                } else {
                    builder.append('ん');
                    i++;
                }
            } else {
                // Anything unmatched, such as digits or spaces, is copied from the original
                // string.
                builder.append(romaji.charAt(i));
                i++;
            }
        }
        return builder.toString();
    }

    private static boolean isVowel(char c) {
        return c == 'a' || c == 'i' || c == 'u' || c == 'e' || c == 'o';
    }

    /**
     * Only ASCII lowercase letters count; the input is already lowercased before these checks run.
     */
    private static boolean isConsonant(char c) {
        return 'a' <= c && c <= 'z' && !isVowel(c);
    }
}
