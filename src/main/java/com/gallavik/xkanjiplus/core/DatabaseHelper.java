package com.gallavik.xkanjiplus.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.gallavik.xkanjiplus.model.ComponentItem;
import com.gallavik.xkanjiplus.model.GrammarItem;
import com.gallavik.xkanjiplus.model.JvDictEntry;
import com.gallavik.xkanjiplus.model.KanjiItem;
import com.gallavik.xkanjiplus.model.VjDictEntry;

import java.sql.SQLException;

/**
 * Opens the database "xkanji" at schema version 6. onCreate and onUpgrade do nothing, so no tables
 * are created or migrated here.
 */
class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private Dao<JvDictEntry, String> tagDao;
    private Dao<VjDictEntry, String> readingDao;
    private Dao<KanjiItem, Integer> wordDao;
    private Dao<ComponentItem, String> grammarDao;
    private Dao<GrammarItem, String> exampleDao;

    public DatabaseHelper(DatabaseManager databaseManager, Context cxt){
        // Raising this version number triggers onUpgrade, which changes nothing.
        super(cxt, "xkanji", null, 6);
        databaseManager.getStructure();
    }

    /**
     * Each DAO is created on first request and cached until close().
     */
    public Dao<KanjiItem, Integer> getWordDao() throws SQLException {
        if (wordDao == null) {
            wordDao = DaoManager.createDao(getConnectionSource(), KanjiItem.class);
        }
        return wordDao;

    }

    public Dao<ComponentItem, String> getGrammarDao() throws SQLException {
        if (grammarDao == null) {
            grammarDao = DaoManager.createDao(getConnectionSource(), ComponentItem.class);
        }
        return grammarDao;

    }

    public Dao<GrammarItem, String> getExampleDao() throws SQLException {
        if (exampleDao == null) {
            exampleDao = DaoManager.createDao(getConnectionSource(), GrammarItem.class);
        }
        return exampleDao;

    }

    /**
     * Dropping the cached DAOs makes the next getter build new ones after the helper is closed.
     */
    @Override
    public void close() {
        super.close();
        wordDao = null;
        grammarDao = null;
        readingDao = null;
        tagDao = null;
        exampleDao = null;
    }

    public Dao<JvDictEntry, String> getTagDao() throws SQLException {
        if (tagDao == null) {
            tagDao = DaoManager.createDao(getConnectionSource(), JvDictEntry.class);
        }
        return tagDao;
    }

    public Dao<VjDictEntry, String> getReadingDao() throws SQLException{
        if (readingDao == null) {
            readingDao = DaoManager.createDao(getConnectionSource(), VjDictEntry.class);
        }
        return readingDao;
    }


    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }

}
