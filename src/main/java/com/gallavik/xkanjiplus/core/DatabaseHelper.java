/*
 * Opens the "xkanji" SQLite database through OrmLite at schema version 6 and hands out one cached
 * DAO for each of five model types. The constructor has DatabaseManager install the database file
 * as soon as the helper is built, before any getter runs. Each getter creates its DAO on the first
 * call and returns the same object until close() clears all five. onCreate and onUpgrade are
 * empty, so this helper never creates or migrates tables itself.
 */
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

class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Each DAO field stays null until its getter first runs, and becomes null again after close().
     */
    private Dao<JvDictEntry, String> jvDictDao;
    private Dao<VjDictEntry, String> vjDictDao;
    private Dao<KanjiItem, Integer> kanjiDao;
    private Dao<ComponentItem, String> componentDao;
    private Dao<GrammarItem, String> grammarDao;

    public DatabaseHelper(DatabaseManager databaseManager, Context context){
        // With version 6, a file whose stored version is lower goes to onUpgrade, which changes
        // nothing.
        super(context, "xkanji", null, 6);
        // Java requires super() to come first, so the install check runs right after it, still
        // inside construction.
        databaseManager.installDatabaseIfNeeded();
    }

    public Dao<KanjiItem, Integer> getKanjiDao() throws SQLException {
        if (kanjiDao == null) {
            kanjiDao = DaoManager.createDao(getConnectionSource(), KanjiItem.class);
        }
        return kanjiDao;

    }

    public Dao<ComponentItem, String> getComponentDao() throws SQLException {
        if (componentDao == null) {
            componentDao = DaoManager.createDao(getConnectionSource(), ComponentItem.class);
        }
        return componentDao;

    }

    public Dao<GrammarItem, String> getGrammarDao() throws SQLException {
        if (grammarDao == null) {
            grammarDao = DaoManager.createDao(getConnectionSource(), GrammarItem.class);
        }
        return grammarDao;

    }

    @Override
    public void close() {
        // The superclass is closed first, and then every cached DAO is dropped, so a later getter
        // builds a new DAO instead of returning one tied to the closed connection.
        super.close();
        kanjiDao = null;
        componentDao = null;
        vjDictDao = null;
        jvDictDao = null;
        grammarDao = null;
    }

    public Dao<JvDictEntry, String> getJvDictDao() throws SQLException {
        if (jvDictDao == null) {
            jvDictDao = DaoManager.createDao(getConnectionSource(), JvDictEntry.class);
        }
        return jvDictDao;
    }

    public Dao<VjDictEntry, String> getVjDictDao() throws SQLException{
        if (vjDictDao == null) {
            vjDictDao = DaoManager.createDao(getConnectionSource(), VjDictEntry.class);
        }
        return vjDictDao;
    }


    /**
     * Creates nothing. Tables must already exist in the file provided through
     * installDatabaseIfNeeded.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

    }

    /**
     * Makes no schema change for any old version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }

}
