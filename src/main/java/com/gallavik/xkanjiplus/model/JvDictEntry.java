/*
 * ORMLite mapping for the jvdict table, with an indexed keyword column and a content column,
 * providing the keyword and content that DictEntry uses for equality and for splitting into
 * WordExplain items.
 */
package com.gallavik.xkanjiplus.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "jvdict")
public class JvDictEntry extends DictEntry {
    @DatabaseField(columnName = "keyword", index = true)
    private String keyword;

    @DatabaseField(columnName = "content")
    private String content;

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getContent() {
        return content;
    }
}
