/*
 * Declares the dictionary queries that screens call without knowing how they are served. It covers
 * single lookups of grammar, kanji and word entries by id or text, and list searches by free
 * input, radical set, JLPT level or characters. collectDistinctChars takes kanji results and
 * returns strings, while findKanjiByChars takes boxed characters and returns kanji items.
 */
package com.gallavik.xkanjiplus.core;

import com.gallavik.xkanjiplus.model.ComponentItem;
import com.gallavik.xkanjiplus.model.DictEntry;
import com.gallavik.xkanjiplus.model.GrammarItem;
import com.gallavik.xkanjiplus.model.KanjiItem;

import java.util.List;

/**
 * The lookups the screens use; DatabaseManager serves them from the bundled database.
 */
public abstract class KanjiRepository {

    public abstract GrammarItem getGrammarById(int id);

    public abstract List<ComponentItem> getAllComponents();

    public abstract List<KanjiItem> searchKanji(String searchString);

    public abstract List<KanjiItem> searchKanjiByRadicals(List<String> radicals);

    public abstract List<String> collectDistinctChars(List<KanjiItem> models);

    public abstract List<KanjiItem> findKanjiByChars(Character[] chars);

    public abstract List<KanjiItem> getKanjiByJlpt(int level);

    public abstract KanjiItem getKanji(String kanji);

    public abstract List<GrammarItem> searchGrammar(String grammar);

    public abstract GrammarItem getGrammarByText(String grammar);

    public abstract List<DictEntry> searchWords(String inputRaw);

    public abstract DictEntry getWord(String keyword);
}
