/*
 * Holds one explanation piece of a dictionary entry: a one-character type and its text. The static
 * table maps short tag codes to Vietnamese labels, and getContent uses it only when the type is
 * 't', turning a comma- or slash-separated tag list into a list of labels; other types return
 * their text as is. Instances come from DictEntry.getWordExplains, which takes the type from the
 * first character of each piece.
 */
package com.gallavik.xkanjiplus.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WordExplain {
    /**
     * Type character; 't' selects tag translation in getContent, and any other value leaves the
     * content untouched. It must be non-null before getContent or getType is called, since both
     * unbox it.
     */
    private Character type;
    private String content;

    /**
     * Shared across instances, filled once in the static block and only read afterwards; several
     * codes map to the same label, which getContent collapses into one.
     */
    private static HashMap<String, String> typeMeaningMaps = new HashMap<>();

    static {
        typeMeaningMaps.put("abbr", "từ viết tắt");
        typeMeaningMaps.put("adv", "trạng từ");
        typeMeaningMaps.put("adj", "tính từ đuôi い");
        typeMeaningMaps.put("adj-na", "tính từ đuôi な");
        typeMeaningMaps.put("adj-no", "tính từ đuôi な");
        typeMeaningMaps.put("adj-pn", "tính từ đi trước danh từ");
        typeMeaningMaps.put("n", "danh từ");
        typeMeaningMaps.put("iK", "dạng từ hán tự ít dùng");
        typeMeaningMaps.put("ik", "dạng từ ít dùng");
        typeMeaningMaps.put("exp", "cụm từ");
        typeMeaningMaps.put("vs", "động từ");
        typeMeaningMaps.put("n-suf", "danh từ");
        typeMeaningMaps.put("pref", "tiền tố");
        typeMeaningMaps.put("n-adv", "danh từ");
        typeMeaningMaps.put("col", "câu nói thân mật");
        typeMeaningMaps.put("uk", "dùng trong văn viết");
        typeMeaningMaps.put("v", "động từ");
        typeMeaningMaps.put("v1", "động từ nhóm 2");
        typeMeaningMaps.put("v5", "động từ nhóm 1");
        typeMeaningMaps.put("v5g", "động từ nhóm 1");
        typeMeaningMaps.put("v5u", "động từ nhóm 1");
        typeMeaningMaps.put("v5k", "động từ nhóm 1");
        typeMeaningMaps.put("v5b", "động từ nhóm 1");
        typeMeaningMaps.put("v5t", "động từ nhóm 1");
        typeMeaningMaps.put("v5r", "động từ nhóm 1");
        typeMeaningMaps.put("v5s", "động từ nhóm 1");
        typeMeaningMaps.put("v5m", "động từ nhóm 1");
        typeMeaningMaps.put("v5n", "động từ nhóm 1");
        typeMeaningMaps.put("v5k-s", "động từ nhóm 1");
        typeMeaningMaps.put("v5u-s", "động từ nhóm 1");
        typeMeaningMaps.put("vs-s", "động từ bất quy tắc");
        typeMeaningMaps.put("vs-i", "động từ bất quy tắc");
        typeMeaningMaps.put("vk", "động từ bất quy tắc");
        typeMeaningMaps.put("v5karu", "động từ bất quy tắc");
        typeMeaningMaps.put("v5z", "động từ bất quy tắc");
        typeMeaningMaps.put("int", "thán từ");
        typeMeaningMaps.put("suf", "hậu tố");
        typeMeaningMaps.put("vi", "tự động từ");
        typeMeaningMaps.put("vt", "tha động từ");
        typeMeaningMaps.put("n-t", "danh từ (thời gian)");
        typeMeaningMaps.put("arch", "cổ ngữ");
        typeMeaningMaps.put("hum", "khiêm nhường ngữ");
        typeMeaningMaps.put("conj", "từ nối");
        typeMeaningMaps.put("n-vs", "danh động từ");
        typeMeaningMaps.put("X", "thô lỗ");
        typeMeaningMaps.put("sl", "tiếng lóng");
        typeMeaningMaps.put("num", "số đếm");
        typeMeaningMaps.put("oK", "dạng từ hán tự cũ");
        typeMeaningMaps.put("ok", "dạng từ cũ");
        typeMeaningMaps.put("obs", "dạng từ cũ");
        typeMeaningMaps.put("hon", "kính ngữ");
        typeMeaningMaps.put("pol", "thể lịch sự");
        typeMeaningMaps.put("aux-v", "trợ động từ");
        typeMeaningMaps.put("prt", "mạo từ");
        typeMeaningMaps.put("adv-vs", "trạng từ");
        typeMeaningMaps.put("n-adv-vs", "danh từ");
        typeMeaningMaps.put("vulg", "thô tục");
        typeMeaningMaps.put("n-adj", "danh từ");
        typeMeaningMaps.put("n-adjv-vs", "danh từ");
        typeMeaningMaps.put("adj-t", "tính từ");
        typeMeaningMaps.put("aux", "trợ từ");
    }

    public String getContent() {
        String explanation = content;
        // Tag-list case: each trimmed token found in the map adds its label once, in first-seen
        // order, and unknown or blank tokens are dropped. For example "v5k, vi /v5u" yields the
        // v5k label then the vi label, while v5u adds nothing because it shares the v5k label. If
        // no token is known the result is an empty string.
        if (this.type == 't') {
            // Splits on either a comma or a slash; spaces around tokens are removed by the trim
            // below.
            String[] array = content.split(",|/");
            List<String> explainItem = new ArrayList<>();
            for (String word : array) {
                String tag = word.trim();
                if (tag.isEmpty())
                    continue;

                if (typeMeaningMaps.containsKey(tag)) {
                    String meaning = typeMeaningMaps.get(tag);
                    if (!explainItem.contains(meaning)) {
                        explainItem.add(meaning);
                    }
                }
            }

            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < explainItem.size(); i++) {
                // Adds ", " after each label except the last, so a single label gets no separator.
                sb.append(explainItem.get(i) + (i == explainItem.size() - 1 ? "" : ", "));
            }

            explanation = sb.toString();
        }

        return explanation;
    }

    /**
     * Widens the character to its int code, e.g. 't' returns 116.
     */
    public int getType() {
        return this.type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(Character type) {
        this.type = type;
    }

    public WordExplain(Character type, String content) {
        this.type = type;
        this.content = content;
    }
}
