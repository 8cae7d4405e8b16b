/*
 * Defines the SQLite schema of six tables for a Room database and checks that the tables on disk
 * still match it. It also hands out one lazily built DAO object for each data access interface.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates the tables.
 * RoomOpenHelper drives these hooks: createAllTables for a new file, migrations followed by
 * onValidateSchema on upgrade, and onOpen once the file is ready. The table names are repeated in
 * the CREATE, DROP and DELETE statements, in the validation maps and in the invalidation tracker,
 * so a schema change must touch all of them together.
 */
package com.zentaro.sleep.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zentaro.sleep.db.dao.DBAudioVolumeDao;
import com.zentaro.sleep.db.dao.DBAudioVolumeDao_Impl;
import com.zentaro.sleep.db.dao.DBEndAudioDao;
import com.zentaro.sleep.db.dao.DBEndAudioDao_Impl;
import com.zentaro.sleep.db.dao.DBPlayHistoryDao;
import com.zentaro.sleep.db.dao.DBPlayHistoryDao_Impl;
import com.zentaro.sleep.db.dao.DBSearchHistoryDao;
import com.zentaro.sleep.db.dao.DBSearchHistoryDao_Impl;
import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao;
import com.zentaro.sleep.db.dao.DBWhiteNoiseAudioDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppRoomDataBase_Impl extends AppRoomDataBase {
  // Each DAO field starts null and is filled once by its getter. volatile lets the unlocked read
  // in the getter see a fully built object written by another thread.
  private volatile DBWhiteNoiseAudioDao _dBWhiteNoiseAudioDao;

  private volatile DBAudioVolumeDao _dBAudioVolumeDao;

  private volatile DBPlayHistoryDao _dBPlayHistoryDao;

  private volatile DBSearchHistoryDao _dBSearchHistoryDao;

  private volatile DBEndAudioDao _dBEndAudioDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 10009, which RoomOpenHelper compares with the file's
    // stored version to choose between creating, migrating or just opening. The first hash string
    // passed after the delegate is checked against the value written into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10009) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must agree exactly with the TableInfo maps in
        // onValidateSchema, or the next validation fails. IF NOT EXISTS lets the statement run on
        // a file that already holds the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zm_download_white_noise_audio` (`audio_id` INTEGER NOT NULL, `audio_normal_img` TEXT NOT NULL, `audio_select_img` TEXT NOT NULL, `audio_size` INTEGER NOT NULL, `audio_time` INTEGER NOT NULL, `audio_title` TEXT NOT NULL, `audio_url` TEXT NOT NULL, `category_id` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `complete_size` INTEGER NOT NULL, `insert_date` INTEGER NOT NULL, `audio_volume` INTEGER NOT NULL, PRIMARY KEY(`audio_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zm_audio_volume` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_id` INTEGER NOT NULL, `audio_type` INTEGER NOT NULL, `audio_volume` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zm_common_audio` (`audio_id` INTEGER NOT NULL, `audio_title` TEXT NOT NULL, `audio_image` TEXT NOT NULL, `audio_url` TEXT NOT NULL, `audio_play_num` INTEGER NOT NULL, `audio_time` INTEGER NOT NULL, `audio_size` INTEGER NOT NULL, `audio_tag` TEXT, `audio_type` INTEGER NOT NULL, `release_date` TEXT, `audio_free_status` INTEGER NOT NULL, `audio_image_color` TEXT, PRIMARY KEY(`audio_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zm_play_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_key` TEXT NOT NULL, `audio_title` TEXT NOT NULL, `audio_image` TEXT, `audio_type` INTEGER NOT NULL, `category_title` TEXT, `audio_save_name` TEXT, `common_audio` TEXT, `white_noise_audio_list` TEXT, `insert_date` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zm_search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_key` TEXT NOT NULL, `insert_date` INTEGER NOT NULL)");
        // zm_end_audio is keyed by end_audio_id, not audio_id, and stores audio_id as TEXT while
        // other tables hold it as INTEGER. The schema puts no uniqueness on audio_id, so several
        // end audio rows can share one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zm_end_audio` (`audio_id` TEXT NOT NULL, `end_audio_id` INTEGER NOT NULL, `end_audio_title` TEXT NOT NULL, `end_audio_url` TEXT NOT NULL, `end_audio_time` INTEGER NOT NULL, `end_audio_size` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `complete_size` INTEGER NOT NULL, `insert_date` INTEGER NOT NULL, PRIMARY KEY(`end_audio_id`))");
        // room_master_table holds the identity hash that later opens read back and compare with
        // the hash given to RoomOpenHelper. INSERT OR REPLACE keeps a single row under the fixed
        // id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e224eb025f9f8141c19d5f646ffd8d5e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops run in creation order. No table declares a foreign key, so the order carries no
        // dependency between tables.
        _db.execSQL("DROP TABLE IF EXISTS `zm_download_white_noise_audio`");
        _db.execSQL("DROP TABLE IF EXISTS `zm_audio_volume`");
        _db.execSQL("DROP TABLE IF EXISTS `zm_common_audio`");
        _db.execSQL("DROP TABLE IF EXISTS `zm_play_history`");
        _db.execSQL("DROP TABLE IF EXISTS `zm_search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `zm_end_audio`");
        // The null check covers a database built without callbacks. Each registered callback
        // learns of the wipe only after all six tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables has built the tables, so a registered callback can already
        // seed rows into them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker starts, since the tracker sets up
        // its tracking state on this database. User callbacks run last, so they see a database
        // whose change tracking is already ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations touch the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Rebuilds the expected shape of each table as a TableInfo and compares it with what
      // TableInfo.read finds in the file, in creation order. The first table that differs ends the
      // check with a message giving the table, its entity class, the expected shape and the found
      // shape. Only when all six match is the result valid.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes a name, a declared type, a not-null flag and a primary key position,
        // where 1 marks the first key column and 0 a non-key one. The map's initial capacity
        // equals the column count, 12 here.
        final HashMap<String, TableInfo.Column> _columnsZmDownloadWhiteNoiseAudio = new HashMap<String, TableInfo.Column>(12);
        _columnsZmDownloadWhiteNoiseAudio.put("audio_id", new TableInfo.Column("audio_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadWhiteNoiseAudio.put("audio_normal_img", new TableInfo.Column("audio_normal_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadWhiteNoiseAudio.put("audio_select_img", new TableInfo.Column("audio_select_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadWhiteNoiseAudio.put("audio_size", new TableInfo.Column("audio_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadWhiteNoiseAudio.put("audio_time", new TableInfo.Column("audio_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadWhiteNoiseAudio.put("audio_title", new TableInfo.Column("audio_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadWhiteNoiseAudio.put("audio_url", new TableInfo.Column("audio_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadWhiteNoiseAudio.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadWhiteNoiseAudio.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadWhiteNoiseAudio.put("complete_size", new TableInfo.Column("complete_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadWhiteNoiseAudio.put("insert_date", new TableInfo.Column("insert_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmDownloadWhiteNoiseAudio.put("audio_volume", new TableInfo.Column("audio_volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign key and index sets require the table on disk to carry none either.
        // Adding an index to the CREATE statement without adding it here would make validation
        // fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysZmDownloadWhiteNoiseAudio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZmDownloadWhiteNoiseAudio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZmDownloadWhiteNoiseAudio = new TableInfo("zm_download_white_noise_audio", _columnsZmDownloadWhiteNoiseAudio, _foreignKeysZmDownloadWhiteNoiseAudio, _indicesZmDownloadWhiteNoiseAudio);
        final TableInfo _existingZmDownloadWhiteNoiseAudio = TableInfo.read(_db, "zm_download_white_noise_audio");
        if (!_infoZmDownloadWhiteNoiseAudio.equals(_existingZmDownloadWhiteNoiseAudio)) {
          return new RoomOpenHelper.ValidationResult(false, "zm_download_white_noise_audio(com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO).\n"
                  + " Expected:\n" + _infoZmDownloadWhiteNoiseAudio + "\n"
                  + " Found:\n" + _existingZmDownloadWhiteNoiseAudio);
        }
        // zm_audio_volume has its own autoincrement id, so the schema allows several volume rows
        // for the same audio_id and audio_type pair.
        final HashMap<String, TableInfo.Column> _columnsZmAudioVolume = new HashMap<String, TableInfo.Column>(4);
        _columnsZmAudioVolume.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioVolume.put("audio_id", new TableInfo.Column("audio_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioVolume.put("audio_type", new TableInfo.Column("audio_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmAudioVolume.put("audio_volume", new TableInfo.Column("audio_volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZmAudioVolume = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZmAudioVolume = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZmAudioVolume = new TableInfo("zm_audio_volume", _columnsZmAudioVolume, _foreignKeysZmAudioVolume, _indicesZmAudioVolume);
        final TableInfo _existingZmAudioVolume = TableInfo.read(_db, "zm_audio_volume");
        if (!_infoZmAudioVolume.equals(_existingZmAudioVolume)) {
          return new RoomOpenHelper.ValidationResult(false, "zm_audio_volume(com.zentaro.sleep.db.vo.DBAudioVolumeVO).\n"
                  + " Expected:\n" + _infoZmAudioVolume + "\n"
                  + " Found:\n" + _existingZmAudioVolume);
        }
        final HashMap<String, TableInfo.Column> _columnsZmCommonAudio = new HashMap<String, TableInfo.Column>(12);
        _columnsZmCommonAudio.put("audio_id", new TableInfo.Column("audio_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmCommonAudio.put("audio_title", new TableInfo.Column("audio_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmCommonAudio.put("audio_image", new TableInfo.Column("audio_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmCommonAudio.put("audio_url", new TableInfo.Column("audio_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmCommonAudio.put("audio_play_num", new TableInfo.Column("audio_play_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmCommonAudio.put("audio_time", new TableInfo.Column("audio_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmCommonAudio.put("audio_size", new TableInfo.Column("audio_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // audio_tag, release_date and audio_image_color are the only nullable columns of
        // zm_common_audio, matching the CREATE statement where they lack NOT NULL.
        _columnsZmCommonAudio.put("audio_tag", new TableInfo.Column("audio_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmCommonAudio.put("audio_type", new TableInfo.Column("audio_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmCommonAudio.put("release_date", new TableInfo.Column("release_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmCommonAudio.put("audio_free_status", new TableInfo.Column("audio_free_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmCommonAudio.put("audio_image_color", new TableInfo.Column("audio_image_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZmCommonAudio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZmCommonAudio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZmCommonAudio = new TableInfo("zm_common_audio", _columnsZmCommonAudio, _foreignKeysZmCommonAudio, _indicesZmCommonAudio);
        final TableInfo _existingZmCommonAudio = TableInfo.read(_db, "zm_common_audio");
        if (!_infoZmCommonAudio.equals(_existingZmCommonAudio)) {
          return new RoomOpenHelper.ValidationResult(false, "zm_common_audio(com.zentaro.sleep.db.vo.DBAudioVO).\n"
                  + " Expected:\n" + _infoZmCommonAudio + "\n"
                  + " Found:\n" + _existingZmCommonAudio);
        }
        // zm_play_history is keyed by an autoincrement id, and the schema puts no uniqueness on
        // audio_key. A plain insert of an already stored audio_key therefore adds a second row.
        final HashMap<String, TableInfo.Column> _columnsZmPlayHistory = new HashMap<String, TableInfo.Column>(10);
        _columnsZmPlayHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmPlayHistory.put("audio_key", new TableInfo.Column("audio_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmPlayHistory.put("audio_title", new TableInfo.Column("audio_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmPlayHistory.put("audio_image", new TableInfo.Column("audio_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmPlayHistory.put("audio_type", new TableInfo.Column("audio_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmPlayHistory.put("category_title", new TableInfo.Column("category_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmPlayHistory.put("audio_save_name", new TableInfo.Column("audio_save_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmPlayHistory.put("common_audio", new TableInfo.Column("common_audio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmPlayHistory.put("white_noise_audio_list", new TableInfo.Column("white_noise_audio_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmPlayHistory.put("insert_date", new TableInfo.Column("insert_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZmPlayHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZmPlayHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZmPlayHistory = new TableInfo("zm_play_history", _columnsZmPlayHistory, _foreignKeysZmPlayHistory, _indicesZmPlayHistory);
        final TableInfo _existingZmPlayHistory = TableInfo.read(_db, "zm_play_history");
        if (!_infoZmPlayHistory.equals(_existingZmPlayHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "zm_play_history(com.zentaro.sleep.db.vo.DBPlayHistoryVO).\n"
                  + " Expected:\n" + _infoZmPlayHistory + "\n"
                  + " Found:\n" + _existingZmPlayHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsZmSearchHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsZmSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmSearchHistory.put("search_key", new TableInfo.Column("search_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmSearchHistory.put("insert_date", new TableInfo.Column("insert_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZmSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZmSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZmSearchHistory = new TableInfo("zm_search_history", _columnsZmSearchHistory, _foreignKeysZmSearchHistory, _indicesZmSearchHistory);
        final TableInfo _existingZmSearchHistory = TableInfo.read(_db, "zm_search_history");
        if (!_infoZmSearchHistory.equals(_existingZmSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "zm_search_history(com.zentaro.sleep.db.vo.DBSearchHistoryVO).\n"
                  + " Expected:\n" + _infoZmSearchHistory + "\n"
                  + " Found:\n" + _existingZmSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsZmEndAudio = new HashMap<String, TableInfo.Column>(10);
        // audio_id is TEXT with key position 0, and end_audio_id is the sole key column at
        // position 1. These values must mirror the PRIMARY KEY clause of the CREATE statement.
        _columnsZmEndAudio.put("audio_id", new TableInfo.Column("audio_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmEndAudio.put("end_audio_id", new TableInfo.Column("end_audio_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmEndAudio.put("end_audio_title", new TableInfo.Column("end_audio_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmEndAudio.put("end_audio_url", new TableInfo.Column("end_audio_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmEndAudio.put("end_audio_time", new TableInfo.Column("end_audio_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmEndAudio.put("end_audio_size", new TableInfo.Column("end_audio_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmEndAudio.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmEndAudio.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmEndAudio.put("complete_size", new TableInfo.Column("complete_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZmEndAudio.put("insert_date", new TableInfo.Column("insert_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZmEndAudio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZmEndAudio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZmEndAudio = new TableInfo("zm_end_audio", _columnsZmEndAudio, _foreignKeysZmEndAudio, _indicesZmEndAudio);
        final TableInfo _existingZmEndAudio = TableInfo.read(_db, "zm_end_audio");
        if (!_infoZmEndAudio.equals(_existingZmEndAudio)) {
          return new RoomOpenHelper.ValidationResult(false, "zm_end_audio(com.zentaro.sleep.db.vo.DBEndAudio).\n"
                  + " Expected:\n" + _infoZmEndAudio + "\n"
                  + " Found:\n" + _existingZmEndAudio);
        }
        // Reached only when all six tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e224eb025f9f8141c19d5f646ffd8d5e", "21d9cd8db72c8bbdf86c24613762ad34");
    // The helper takes its file name from the Room configuration. A null name gives an in-memory
    // database under SupportSQLiteOpenHelper's contract.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the concrete SQLite implementation. The callback
    // built above is what gives it the create, migrate and validate behaviour.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. Writes to the tables
    // listed after them notify observers, and a table left out of this list would never trigger a
    // refresh.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "zm_download_white_noise_audio","zm_audio_volume","zm_common_audio","zm_play_history","zm_search_history","zm_end_audio");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main thread queries, because the
    // deletes and VACUUM below block on disk work.
    super.assertNotMainThread();
    // Opening the writable database runs any pending create or migration hooks first if this is
    // the first access.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so either every table is emptied or, on a failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `zm_download_white_noise_audio`");
      _db.execSQL("DELETE FROM `zm_audio_volume`");
      _db.execSQL("DELETE FROM `zm_common_audio`");
      _db.execSQL("DELETE FROM `zm_play_history`");
      _db.execSQL("DELETE FROM `zm_search_history`");
      _db.execSQL("DELETE FROM `zm_end_audio`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even when a delete throws, rolling it back whenever
      // setTransactionSuccessful was not reached.
      super.endTransaction();
      // A full WAL checkpoint copies the write-ahead log back into the main file. The cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. When a caller's outer transaction is still
      // open, the file is not shrunk and only the deletes take effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, which Room checks
    // against the converters supplied on the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DBWhiteNoiseAudioDao.class, DBWhiteNoiseAudioDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DBAudioVolumeDao.class, DBAudioVolumeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DBPlayHistoryDao.class, DBPlayHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DBSearchHistoryDao.class, DBSearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DBEndAudioDao.class, DBEndAudioDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto migrations are declared, so this set and the list below are empty, and any upgrade
    // path must come from the builder configuration.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public DBWhiteNoiseAudioDao dbWhiteNoiseAudioDao() {
    // Double-checked locking: after the first call the unlocked read returns the cached DAO. The
    // second null check inside the lock stops two racing threads from each building one, and the
    // four getters below repeat the same pattern.
    if (_dBWhiteNoiseAudioDao != null) {
      return _dBWhiteNoiseAudioDao;
    } else {
      synchronized(this) {
        if(_dBWhiteNoiseAudioDao == null) {
          _dBWhiteNoiseAudioDao = new DBWhiteNoiseAudioDao_Impl(this);
        }
        return _dBWhiteNoiseAudioDao;
      }
    }
  }

  @Override
  public DBAudioVolumeDao dbAudioVolumeDao() {
    if (_dBAudioVolumeDao != null) {
      return _dBAudioVolumeDao;
    } else {
      synchronized(this) {
        if(_dBAudioVolumeDao == null) {
          _dBAudioVolumeDao = new DBAudioVolumeDao_Impl(this);
        }
        return _dBAudioVolumeDao;
      }
    }
  }

  @Override
  public DBPlayHistoryDao dbPlayHistoryDao() {
    if (_dBPlayHistoryDao != null) {
      return _dBPlayHistoryDao;
    } else {
      synchronized(this) {
        if(_dBPlayHistoryDao == null) {
          _dBPlayHistoryDao = new DBPlayHistoryDao_Impl(this);
        }
        return _dBPlayHistoryDao;
      }
    }
  }

  @Override
  public DBSearchHistoryDao dbSearchHistoryDao() {
    if (_dBSearchHistoryDao != null) {
      return _dBSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_dBSearchHistoryDao == null) {
          _dBSearchHistoryDao = new DBSearchHistoryDao_Impl(this);
        }
        return _dBSearchHistoryDao;
      }
    }
  }

  @Override
  public DBEndAudioDao dbEndAudioDao() {
    if (_dBEndAudioDao != null) {
      return _dBEndAudioDao;
    } else {
      synchronized(this) {
        if(_dBEndAudioDao == null) {
          _dBEndAudioDao = new DBEndAudioDao_Impl(this);
        }
        return _dBEndAudioDao;
      }
    }
  }
}
