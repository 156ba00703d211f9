/*
 * Implements the kanji, grammar and dictionary lookups over a bundled SQLite database, using
 * ORMLite DAOs from one DatabaseHelper that all instances share. The package-private
 * installDatabaseIfNeeded copies the bundled asset into place whenever the installed file is
 * missing, cannot be opened or is not at version 6. Each search method first classifies the input
 * with detectInputType, then runs the exact and prefix queries that fit that class. Hits are
 * gathered in a LinkedHashSet, so exact matches found first stay ahead of later prefix matches and
 * repeated rows are dropped. getGrammarById, getKanji and getWord decrypt stored text fields with
 * the shared AESCodeManager, and most methods turn an SQLException into an empty list or null.
 */
package com.gallavik.xkanjiplus.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.support.v4.util.Pair;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.gallavik.xkanjiplus.helper.AESCodeManager;
import com.gallavik.xkanjiplus.helper.AssetCopier;
import com.gallavik.xkanjiplus.helper.CharClassifier;
import com.gallavik.xkanjiplus.helper.KanaClassifier;
import com.gallavik.xkanjiplus.helper.RomajiConverter;
import com.gallavik.xkanjiplus.model.ComponentItem;
import com.gallavik.xkanjiplus.model.DictEntry;
import com.gallavik.xkanjiplus.model.GrammarItem;
import com.gallavik.xkanjiplus.model.JvDictEntry;
import com.gallavik.xkanjiplus.model.KanjiItem;
import com.gallavik.xkanjiplus.model.VjDictEntry;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public class DatabaseManager extends KanjiRepository {
    private Context context;
    /**
     * Static, so it is built once by the first constructor call and then shared by every instance,
     * together with the context that call was given.
     */
    private static DatabaseHelper daoProvider;
    private static AESCodeManager cipher;
    /**
     * Overall cap on dictionary rows for one searchWords call; each later query there gets only
     * what is left of it.
     */
    private static long queryLimit=500;
    public DatabaseManager(Context context) {
        this.context = context;
        // Later instances reuse the helpers built from the first instance's context; their own
        // context is used only by the instance methods that read this.context.
        if (daoProvider == null) {
            daoProvider = new DatabaseHelper(this, this.context);
        }

        if (cipher == null) {
            cipher = new AESCodeManager(this.context);
        }
    }

    /**
     * Returns rows matching eq(first, second) for any given Pair, capped at limit rows.
     */
    private List<DictEntry> queryEqualsLimited(Dao dao,long limit,Pair<String,String>... pairs) throws java.sql.SQLException {
        QueryBuilder queryBuilder=dao.queryBuilder();
        Where where=queryBuilder.where();
        // where.or(n) combines the n eq clauses just added into one OR, so a row matches if any
        // pair matches.
        if(pairs.length>0){
            for(Pair<String,String> pair:pairs){
                where.eq(pair.first,pair.second);
            }
            where.or(pairs.length);
        }
        // In searchWords this limit is whatever is left of the 500 cap, not always the full cap.
        queryBuilder.limit(limit);
        Log.d("DatabaseManager",queryBuilder.prepareStatementString());
        return dao.query(queryBuilder.prepare());
    }

    private List<DictEntry> queryLikeExcludingEqual(Dao dao,long limit,Pair<String,String>... pairs) throws java.sql.SQLException {
        QueryBuilder queryBuilder=dao.queryBuilder();
        Where where=queryBuilder.where();
        // Each Pair becomes one (LIKE second% AND NOT = second) clause, and these clauses are then ORed
        // together.
        if(pairs.length>0){
            for(Pair<String,String> pair:pairs){
                where.like(pair.first,pair.second+"%").and().not().eq(pair.first,pair.second);
            }
            where.or(pairs.length);
        }
        // Example: if an earlier query in searchWords returned 120 rows, this one is called with
        // 500 - 120 = 380.
        queryBuilder.limit(limit);
        Log.d("DatabaseManager",queryBuilder.prepareStatementString());
        return dao.query(queryBuilder.prepare());
    }


    /**
     * Matches the value anywhere in the field, since the pattern is wrapped in % on both sides; an
     * empty value gives "%%" and matches every row whose field is not NULL.
     */
    private List<GrammarItem> queryGrammarLike(Dao<GrammarItem,String> dao,String field,String value) throws java.sql.SQLException {
        QueryBuilder<GrammarItem,String> queryBuilder=dao.queryBuilder();
        queryBuilder.where().like(field,"%"+value+"%");
        return dao.query(queryBuilder.prepare());
    }

    /**
     * Prefix match on any given Pair; callers add a "%separator"+value pattern so that a reading
     * starting after a separator also matches.
     */
    private List<KanjiItem> queryKanjiLikePrefix(Dao<KanjiItem,Integer> dao,Pair<String,String>... pairs) throws java.sql.SQLException {
        // Unlike the dictionary queries, no row limit is set here, so every prefix match is
        // returned.
        QueryBuilder<KanjiItem,Integer> queryBuilder = dao.queryBuilder();
        Where<KanjiItem,Integer> where = queryBuilder.where();
        if(pairs.length>0){
            for(Pair<String,String> pair:pairs){
                where.like(pair.first,pair.second+"%");
            }
            where.or(pairs.length);
        }
        return dao.query(queryBuilder.prepare());
    }

    // true when the installed database exists and has the expected version
    private boolean isInstalledDatabaseCurrent(){
        boolean result=true;
        // This is the same database path that installDatabaseIfNeeded copies the asset to.
        File file =context.getDatabasePath("xkanji");
        if (file.exists()) {
            SQLiteDatabase db = null;
            try {
                // The database is opened read-only, so the check does not change the file. A file
                // that fails to open leaves db null, because the SQLiteException is swallowed, and
                // that file counts as not current.
                db = SQLiteDatabase.openDatabase(
                        file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            }catch (SQLiteException e){}

            if (db != null) {
                // Version 6 is the only accepted one; any other version makes
                // installDatabaseIfNeeded copy the asset again.
                if(db.getVersion()!=6) {
                    result=false;
                }
                db.close();
            }else {
                result=false;
            }
        }else {
            result=false;
        }
        return result;
    }

    /**
     * Copies the bundled xkanji.db asset to the database path whenever
     * isInstalledDatabaseCurrent returns false.
     */
    final void installDatabaseIfNeeded() {
        if(!isInstalledDatabaseCurrent()){
            AssetCopier.copy(context, "xkanji.db", context.getDatabasePath("xkanji"),false);
        }
    }

    /**
     * The input is classified by counting the characters of each kind in it. The numeric result
     * chooses the search strategy in queryKanjiByInput and searchWords.
     */
    private int detectInputType(String inputRaw) {
        inputRaw = inputRaw.trim();
        int countRomaji = 0;
        int countKanji = 0;
        int countKatakana = 0;
        int countHiragana = 0;
        int countDigit = 0;
        int countIgnored = 0;
        /*
            0:nothing but unrecognised characters
            1:hiragana only
            2:katakana only
            3:kanji only
            4:latin only
            5:mixed
            digits and unrecognised characters do not change the type
        */
        for (int i = 0; i < inputRaw.length(); i++) {
            int codepoint = inputRaw.codePointAt(i);
            if (CharClassifier.isHiragana(codepoint)) {
                countHiragana++;
            } else if (CharClassifier.isKatakana(codepoint)) {
                countKatakana++;
            } else if (CharClassifier.isKanji(codepoint)) {
                countKanji++;
            } else if ( ((65313 <= codepoint)&&(codepoint <= 65338)) || ((65345 <= codepoint)&&(codepoint <= 65370)) ) {   //full width
                countRomaji++;
            } else if (KanaClassifier.isLatin(codepoint)) {
                countRomaji++;
            } else if (KanaClassifier.isDigit(codepoint)) {
                countDigit++;
            } else {
                countIgnored++;
            }
        }
        if (countIgnored>0){
            Log.d("DatabaseManager","countSpace:"+countIgnored);
        }
        int countAll=countHiragana + countKatakana + countKanji + countRomaji + countDigit + countIgnored;
        // The input has no recognised character at all, for example only punctuation; an input
        // that was all spaces is empty after trim and also returns 0 here.
        if((countDigit==0)&&(countHiragana==0)&&(countKatakana==0)&&(countKanji==0)&&(countRomaji==0)){
            return 0;
        }else {
            // The order of the checks matters because digits and ignored characters fit every
            // class. "123" has three digits, so the romaji test sees 0+3+0 == 3 and returns 4.
            // "かな1" fails that test (0+1+0 != 3) but passes the hiragana one (2+1+0 == 3) and
            // returns 1.
            if(countRomaji+countDigit+countIgnored==countAll) {
                //whole romaji
                return 4;
            }else if(countHiragana+countDigit+countIgnored==countAll){
                //hiragana
                return 1;
            }else if(countKatakana+countDigit+countIgnored==countAll){
                //katakana
                return 2;
            }else if(countKanji+countDigit+countIgnored==countAll){
                //kanji
                return 3;
            }else {
                return 5;
            }
        }
    }

    @Override
    public GrammarItem getGrammarById(int id){
        // Returns null when no row has this id or the query fails. structure is always decrypted,
        // while the other three fields are decrypted only when they are not null.
        GrammarItem result=null;
        try {
            Dao<GrammarItem, String> dao=daoProvider.getGrammarDao();
            QueryBuilder<GrammarItem, String> queryBuilder=dao.queryBuilder();
            queryBuilder.where().eq("id", id);
            result=dao.queryForFirst(queryBuilder.prepare());
            if (result!=null){
                result.setStructure(cipher.decrypt(result.getStructure()));

                if (result.getExamples()!=null){
                    result.setExamples(cipher.decrypt(result.getExamples()));
                }
                if (result.getDescription()!=null){
                    result.setDescription(cipher.decrypt(result.getDescription()));
                }
                if (result.getNote()!=null){
                    result.setNote(cipher.decrypt(result.getNote()));
                }
            }
        } catch (java.sql.SQLException e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public List<ComponentItem> getAllComponents() {
        // Yields an empty list rather than null when the query fails.
        List<ComponentItem> routines = null;
        try {
            Dao<ComponentItem, String> dao = daoProvider.getComponentDao();
            routines = dao.queryForAll();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
            routines = new ArrayList<ComponentItem>();
        }
        return routines;
    }

    /*
        Searches kanji by kun/on reading, by hanviet reading or by the kanji themselves,
        depending on the detected input type
     */
    private List<KanjiItem> queryKanjiByInput(String inputRaw) throws java.sql.SQLException {
        // An empty input after trim returns every kanji row. Type 0 leaves the set empty and
        // returns an empty list. Otherwise the result keeps the order in which the queries below
        // found each row.
        Dao<KanjiItem, Integer> kanjiDao=daoProvider.getKanjiDao();
        List<KanjiItem> models = null;

        inputRaw=inputRaw.trim();

        if (inputRaw.isEmpty()){
            models=kanjiDao.queryForAll();
        }else {
            final int kana = 1, katakana = 2, kanji = 3, romaji = 4;
            final int type = detectInputType(inputRaw);
            // With a LinkedHashSet, a kanji found by the exact query and again by the prefix query
            // appears once, at its first position. Equality here is KanjiItem's own.
            LinkedHashSet<KanjiItem> tempModels = new LinkedHashSet<KanjiItem>();
            switch (type) {
                case 0:
                    break;
                case kana:
                    //1.search in kun-reading, then in on-reading
                    tempModels.addAll(kanjiDao.queryForEq("kunread", inputRaw));
                    // Readings in kunread appear to be separated by newlines, so the "%\n" pattern
                    // matches the input at the start of any reading after the first, not only at
                    // the start of the field.
                    tempModels.addAll(queryKanjiLikePrefix(kanjiDao,new Pair("kunread",inputRaw),new Pair("kunread","%\n"+inputRaw)));

                    if ((inputRaw != null) && (!inputRaw.isEmpty())) {
                        String readingKatakana = KanaClassifier.convertReading(inputRaw,2);
                        // onread readings are split by the ideographic comma U+3001, so "%、" plays
                        // the same role for on-readings as "%\n" does for kun-readings.
                        tempModels.addAll(queryKanjiLikePrefix(kanjiDao,new Pair("onread",readingKatakana),new Pair("onread","%\u3001"+readingKatakana)));
                    }
                    break;
                case katakana:
                    //1.search in on-reading
                    tempModels.addAll(kanjiDao.queryForEq("onread", inputRaw));
                    tempModels.addAll(queryKanjiLikePrefix(kanjiDao,new Pair("onread",inputRaw),new Pair("onread","%\u3001"+inputRaw)));
                    if ((inputRaw != null) && (!inputRaw.isEmpty())) {
                        String readingHiragana = KanaClassifier.convertReading(inputRaw,1);
                        tempModels.addAll(queryKanjiLikePrefix(kanjiDao,new Pair("kunread",readingHiragana),new Pair("kunread","%\n"+readingHiragana)));
                    }
                    break;
                case romaji:
                    //convert
                    inputRaw=inputRaw.toUpperCase();
                    tempModels.addAll(kanjiDao.queryForEq("hanviet", inputRaw));
                    boolean allowKana = false;
                    String strHiragana = "";
                    String strKatakana = "";
                    //match the hanviet tag with kana form
                    if ((inputRaw != null) && (!inputRaw.isEmpty())) {
                        RomajiConverter converter = new RomajiConverter(false);
                        allowKana = true;
                        // allowKana stays true only when every character of the conversion is
                        // katakana. Input that does not fully convert, and leaves Latin letters
                        // behind, therefore skips all the on- and kun-reading queries.
                        strKatakana = converter.toKatakana(inputRaw);
                        for (int i = 0; i < strKatakana.length(); i++) {
                            if (!CharClassifier.isKatakana(strKatakana.charAt(i))) {
                                allowKana = false;
                                break;
                            }
                        }
                        if (allowKana) {
                            //1.find in on-reading
                            tempModels.addAll(kanjiDao.queryForEq("onread", strKatakana));
                            //2.kun-reading
                            strHiragana = KanaClassifier.convertReading(strKatakana, 1);
                            tempModels.addAll(kanjiDao.queryForEq("kunread", strHiragana));
                        }
                    }

                    //2. search in hanviet
                    tempModels.addAll(queryKanjiLikePrefix(kanjiDao,new Pair("hanviet",inputRaw), new Pair("hanviet","%, "+inputRaw)));
                    if (allowKana) {
                        //1.find in on-reading
                        tempModels.addAll(queryKanjiLikePrefix(kanjiDao,new Pair("onread",strKatakana),new Pair("onread","%\u3001"+strKatakana)));
                        //2.kun-reading
                        tempModels.addAll(queryKanjiLikePrefix(kanjiDao,new Pair("kunread",strHiragana),new Pair("kunread","%\n"+strHiragana)));
                    }

                    break;
                case 5:
                case kanji:
                    //query each character on its own
                    for (int i = 0; i < inputRaw.length(); i++) {
                        tempModels.addAll(kanjiDao.queryForEq("kanji", inputRaw.charAt(i)));
                    }
                    break;
                default:
            }
            models=new ArrayList<>(tempModels);
        }
        return models;
    }

    @Override
    public List<KanjiItem> searchKanji(String searchString) {
        List<KanjiItem> models=null;
        try {
            // A null search string gives an empty list, not an exception.
            if (searchString == null) {
                models = new ArrayList<KanjiItem>();
            } else {
                models = queryKanjiByInput(searchString);
            }
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
            models = new ArrayList<KanjiItem>();
        }
        return models;
    }

    @Override
    public List<KanjiItem> searchKanjiByRadicals(List<String> radicals) {
        List<KanjiItem> results=null;
        // No selected radicals gives an empty result rather than every kanji.
        if(radicals.size()==0){
            results=new ArrayList<KanjiItem>();
        }else {
            try {
                Dao<ComponentItem,String> componentDao=daoProvider.getComponentDao();
                QueryBuilder queryBuilder = componentDao.queryBuilder();
                Where<ComponentItem,String> where = queryBuilder.where();
                for (String s : radicals) {
                    where.eq("radical", s);
                }
                where.or(radicals.size());
                // One row comes back for each selected radical found in the component table. A
                // radical with no row there does not narrow the result below.
                List<ComponentItem> queried = componentDao.query(queryBuilder.prepare());
                List<Character> matched = new ArrayList<>();
                List<Character> temp;
                String componentsString;
                boolean first = true;
                // Each row's words string lists the characters that contain that radical, and
                // retainAll keeps only those common to all rows. Example: rows "abc" and "bcd"
                // leave [b, c], the characters that contain both radicals. With no rows, matched
                // stays empty and findKanjiByChars returns an empty list.
                for (ComponentItem model : queried) {
                    componentsString = model.getWords();
                    temp = new ArrayList<>();
                    for (int i = 0; i < componentsString.length(); i++) {
                        temp.add(componentsString.charAt(i));
                    }
                    if(first){
                        matched = temp;
                        first = false;
                    }else {
                        matched.retainAll(temp);
                    }
                }

                //return kanjis and these character in my dict
                results=findKanjiByChars(matched.toArray(new Character[matched.size()]));
            } catch (java.sql.SQLException e){
                e.printStackTrace();
                results=new ArrayList<KanjiItem>();
            }
        }



        return results;
    }

    @Override
    public List<String> collectDistinctChars(List<KanjiItem> models) {
        List<String> committedComponent = new ArrayList<>();
        String[] chars;
        for (KanjiItem model : models) {
            // Splitting on the empty lookahead "(?!^)" cuts the string into single UTF-16
            // characters, for example "木口" into ["木", "口"], without an empty first element.
            chars = model.getComponents().split("(?!^)");
            for (String c : chars) {
                // Keeps first-seen order across all models. Each contains call scans the list, so
                // the cost grows with the square of the number of distinct characters.
                if (!committedComponent.contains(c)) {
                    committedComponent.add(c);
                }
            }
        }
        return committedComponent;
    }

    @Override
    public List<KanjiItem> findKanjiByChars(Character[] chars) {
        //filter out non-kanji
        ArrayList<String> filtered=new ArrayList<String>();
        // Characters that are not kanji are dropped. When nothing is left, no query is run and an
        // empty list is returned.
        for(Character c:chars){
            if(CharClassifier.isKanji(c)){
                filtered.add(String.valueOf((char)c));
            }
        }
        List<KanjiItem> results=null;
        if(filtered.size()==0){
            results=new ArrayList<KanjiItem>();
        }else {
            try {
                Dao<KanjiItem, Integer> dao=daoProvider.getKanjiDao();
                QueryBuilder<KanjiItem, Integer> queryBuilder=dao.queryBuilder();
                Where<KanjiItem, Integer> where = queryBuilder.where();
                for (String s : filtered) {
                    where.eq("kanji", s);
                }
                where.or(filtered.size());
                // Collections.binarySearch below needs models sorted in the comparator's order,
                // which is why the rows are ordered by kanji ascending here.
                queryBuilder.orderBy("kanji",true);
                List<KanjiItem> models = dao.query(queryBuilder.prepare());
                results=new ArrayList<KanjiItem>();
                int index;
                for (String character:filtered){
                    KanjiItem tempModel=new KanjiItem();
                    tempModel.setKanji(character);
                    // A bare KanjiItem holding only the character serves as the search key.
                    // Results follow the order of the input characters, a character with no row is
                    // skipped, and a character repeated in the input is added again for each
                    // repeat.
                    index = Collections.binarySearch(models, tempModel, new ModelAscComparator(this));
                    if (index >= 0) {
                        results.add(models.get(index));
                    }
                }
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
                results = new ArrayList<KanjiItem>();
            }
        }
        return results;
    }

    @Override
    public List<KanjiItem> getKanjiByJlpt(int level) {
        List<KanjiItem> routines = null;
        try {
            Dao<KanjiItem, Integer> dao = daoProvider.getKanjiDao();
            // Exact match on the jlpt column; an unknown level just gives an empty list.
            routines = dao.queryForEq("jlpt", level);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
            routines = new ArrayList<KanjiItem>();
        }
        return routines;
    }

    @Override
    public KanjiItem getKanji(String kanji) {
        KanjiItem result=null;
        try {
            Dao<KanjiItem, Integer> dao=daoProvider.getKanjiDao();
            QueryBuilder<KanjiItem, Integer> queryBuilder=dao.queryBuilder();
            queryBuilder.where().eq("kanji", kanji);
            // queryForFirst yields null when no row has this character, and the decryption below
            // is then skipped.
            result=dao.queryForFirst(queryBuilder.prepare());
            if(result!=null){
                if (result.getExample()!=null){
                    result.setExample(cipher.decrypt(result.getExample()));
                }
                if (result.getPaths()!=null){
                    result.setPaths(cipher.decrypt(result.getPaths()));
                }
            }
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public List<GrammarItem> searchGrammar(String grammar) {
        List<GrammarItem> results=null;
        try {
            Dao<GrammarItem, String> dao=daoProvider.getGrammarDao();
            // Any kana or kanji character makes the input count as Japanese. Otherwise, including
            // for an empty string, it is treated as English or romaji.
            boolean englishInput=true;
            for (int i=0;i<grammar.length();i++){
                char c=grammar.charAt(i);
                if(CharClassifier.isKana(c)||CharClassifier.isKanji(c)){
                    englishInput=false;
                    break;
                }
            }
            LinkedHashSet<GrammarItem> tempModels=new LinkedHashSet<GrammarItem>();
            // For an empty string only the meaning query runs, and its "%%" pattern matches every
            // grammar row whose meaning is not NULL.
            if (englishInput){
                //search meaning
                tempModels.addAll(queryGrammarLike(dao, "meaning",grammar));
                //converting using dict

                if ((grammar != null) && (!grammar.isEmpty())) {
                    RomajiConverter converter=new RomajiConverter(false);
                    grammar=converter.convert(grammar);
                    tempModels.addAll(queryGrammarLike(dao, "grammar",grammar));

                    String katakana=KanaClassifier.convertReading(grammar,2);
                    // The katakana form is queried only when it differs, so kana that
                    // convertReading leaves unchanged is not searched twice.
                    if(!katakana.equals(grammar)){
                        tempModels.addAll(queryGrammarLike(dao, "grammar",katakana));
                    }

                }
            }else {
                //search in structure
                tempModels.addAll(queryGrammarLike(dao, "grammar",grammar));
            }

            results=new ArrayList<>(tempModels);
            // The gathered hits are re-sorted with ModelDescComparator, so the final order does
            // not follow the order of the queries.
            Collections.sort(results,new ModelDescComparator(this));
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
            results = new ArrayList<GrammarItem>();
        }
        return results;
    }

    @Override
    public GrammarItem getGrammarByText(String grammar) {
        GrammarItem result=null;
        try {
            Dao<GrammarItem,String> dao=daoProvider.getGrammarDao();
            QueryBuilder<GrammarItem, String> queryBuilder=dao.queryBuilder();
            queryBuilder.where().eq("grammar", grammar);
            // Exact match on the grammar text. The row is returned as stored, without the
            // decryption that getGrammarById applies.
            result=dao.queryForFirst(queryBuilder.prepare());
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public List<DictEntry> searchWords(String inputRaw) {
        // Declared outside the try, so when a query throws, the rows gathered before the failure
        // are still returned.
        LinkedHashSet<DictEntry> dictModels=new LinkedHashSet<DictEntry>();
        try {
            Dao<VjDictEntry,String> phraseDao=daoProvider.getVjDictDao();
            Dao<JvDictEntry,String> wordDao=daoProvider.getJvDictDao();

            // Empty input after trim returns an empty list. Type 0 matches no case below and also
            // yields an empty list.
            inputRaw=inputRaw.trim();

            if (inputRaw.isEmpty()){
                dictModels = new LinkedHashSet<DictEntry>();
            }else {
                int type = detectInputType(inputRaw);
                Log.d("DatabaseManager","type:"+type);
                // Japanese input, and latin input without any hit, are searched in the word table only
                boolean searchWordTable = false;
                switch (type) {
                    case 1:
                    case 2:
                    case 3:
                        searchWordTable = true;
                        break;
                    case 4:
                    case 5:
                        // Latin and mixed input are looked up as-is in the phrase table first,
                        // then in the word table as kana converted from romaji.
                        dictModels.addAll(queryEqualsLimited(phraseDao,queryLimit,new Pair<String,String>("keyword", inputRaw)));

                        String strKatakana="";
                        String strKana="";

                        if ((inputRaw != null) && (!inputRaw.isEmpty())) {
                            RomajiConverter converter=new RomajiConverter(false);
                            strKana=converter.convert(inputRaw);
                            Log.d("DatabaseManager","convertString:"+strKana+",true");
                            // From here each query's limit is 500 minus the rows already gathered.
                            // Example: 3 exact phrase hits leave 497 for the kana word query, so
                            // the combined result never passes the cap.
                            strKatakana=KanaClassifier.convertReading(strKana,2);
                            //find the converted readings
                            dictModels.addAll(queryEqualsLimited(wordDao,queryLimit-dictModels.size(),new Pair<String,String>("keyword",strKatakana),new Pair<String,String>("keyword",strKana)));
                        }

                        dictModels.addAll(queryLikeExcludingEqual(phraseDao,queryLimit-dictModels.size(),new Pair<String,String>("keyword", inputRaw)));
                        dictModels.addAll(queryLikeExcludingEqual(wordDao,queryLimit-dictModels.size(),new Pair<String,String>("keyword", strKana),new Pair<String,String>("keyword",strKatakana)));
                        // The plain word-table search below runs only when none of the four
                        // queries above found anything.
                        searchWordTable = dictModels.size()==0;
                        break;
                    default:
                        break;
                }
                if (searchWordTable) {
                    //match exactly, then by prefix
                    dictModels.addAll(queryEqualsLimited(wordDao,queryLimit,new Pair<String,String>("keyword", inputRaw)));
                    dictModels.addAll(queryLikeExcludingEqual(wordDao,queryLimit-dictModels.size(),new Pair<String,String>("keyword", inputRaw)));
                }
            }
        }catch (SQLException e){
            // Prints the failure and falls through, so a partial result is returned instead of an
            // empty list.
            e.printStackTrace();
        }
        return new ArrayList<DictEntry>(dictModels);
    }

    // looks in the word table first, then in the phrase table
    @Override
    public DictEntry getWord(String keyword) {
        // A null result from both tables, or a query failure, returns null. Content is decrypted
        // whichever table the entry came from.
        DictEntry result=null;
        try {
            Dao<JvDictEntry,String> dao=daoProvider.getJvDictDao();
            QueryBuilder<JvDictEntry,String> queryBuilder=dao.queryBuilder();
            queryBuilder.where().eq("keyword", keyword);
            result=dao.queryForFirst(queryBuilder.prepare());
            if (result==null){
                Dao<VjDictEntry,String> phraseDao=daoProvider.getVjDictDao();
                QueryBuilder<VjDictEntry,String> phraseQueryBuilder=phraseDao.queryBuilder();
                phraseQueryBuilder.where().eq("keyword", keyword);
                result=phraseDao.queryForFirst(phraseQueryBuilder.prepare());
            }
            if(result!=null){
                if (result.getContent()!=null) {
                    result.setContent(cipher.decrypt(result.getContent()));
                }
            }
        } catch (java.sql.SQLException e){
            e.printStackTrace();
        }
        return result;
    }
}
