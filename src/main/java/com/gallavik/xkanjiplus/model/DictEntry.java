/*
 * Base for dictionary rows whose content holds arrow-separated explanation pieces; subclasses
 * supply the stored keyword and content, and entries are identified by keyword.
 */
package com.gallavik.xkanjiplus.model;

import java.util.ArrayList;
import java.util.List;

public abstract class DictEntry {
    public abstract String getKeyword();
    public abstract void setContent(String content);
    public abstract String getContent();

    public List<WordExplain> getWordExplains() {
        // Content must be non-null. Each piece's first char becomes the type and the rest the
        // text, e.g. "tn,vs" gives type 't' and "n,vs"; pieces under two chars, such as the empty
        // one before a leading arrow, are skipped.
        String[] itemExplains = getContent().split("→");
        List<WordExplain> wordExplains = new ArrayList<>();
        for (String item : itemExplains) {
            if (item.length() > 1) {
                wordExplains.add(new WordExplain(item.charAt(0), item.substring(1)));
            }
        }
        return wordExplains;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DictEntry && o != null) {
            return getKeyword().equals(((DictEntry) o).getKeyword());
        } else {
            // A non-entry argument is compared with the keyword itself, so an entry equals a
            // String holding its keyword.
            return getKeyword().equals(o);
        }
    }

    @Override
    public int hashCode() {
        String keyword = getKeyword();
        return keyword == null ? super.hashCode() : keyword.hashCode();
    }
}
