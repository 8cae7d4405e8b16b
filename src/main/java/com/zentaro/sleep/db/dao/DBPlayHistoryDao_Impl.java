/*
 * Reads and writes rows of the zm_play_history table for the DBPlayHistoryDao interface, using the
 * single RoomDatabase passed to the constructor. Saving, deleting one row and deleting all rows
 * run as suspend calls through CoroutinesRoom.execute, each inside an explicit begin/commit/end
 * transaction. Each read builds a RoomSQLiteQuery, walks a cursor and maps each row into a
 * DBPlayHistoryVO in the same fixed column order used by the insert. The common_audio and
 * white_noise_audio_list columns hold strings, so the two converter fields turn objects into
 * strings on write and back into objects on read. The list reads return at most 20 rows, newest
 * insert_date first, either once as a suspend result or as LiveData that re-runs its query
 * whenever the table is invalidated.
 */
package com.zentaro.sleep.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentaro.sleep.db.converter.DBAudioConverters;
import com.zentaro.sleep.db.converter.DBWhiteNoiseAudioConverters;
import com.zentaro.sleep.db.vo.DBAudioVO;
import com.zentaro.sleep.db.vo.DBPlayHistoryVO;
import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DBPlayHistoryDao_Impl implements DBPlayHistoryDao {
  // Database every statement, cursor and transaction in this class runs against; the anonymous
  // statement holders built in the constructor share it.
  private final RoomDatabase __db;

  // Holds the compiled INSERT statement and the binding of a DBPlayHistoryVO onto its ten
  // placeholders; savePlayHistoryVO is its only caller here.
  private final EntityInsertionAdapter<DBPlayHistoryVO> __insertionAdapterOfDBPlayHistoryVO;

  // One converter instance serves both the binding on insert and the mapping on every read, so the
  // string written to common_audio is parsed by the same converter that produced it.
  private final DBAudioConverters __dBAudioConverters = new DBAudioConverters();

  // Same role as the field above, for the white_noise_audio_list column, which holds a whole List
  // of DBWhiteNoiseAudioVO as one string.
  private final DBWhiteNoiseAudioConverters __dBWhiteNoiseAudioConverters = new DBWhiteNoiseAudioConverters();

  // Compiled once and handed out by acquire; each use in delete must be paired with release so the
  // holder can give the statement out again.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared statement for clearing the table; like the one above it is acquired and released around
  // each allDelete call.
  private final SharedSQLiteStatement __preparedStmtOfAllDelete;

  // Only builds the three statement holders; no SQL is compiled or run until one of the methods
  // below first uses them.
  public DBPlayHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBPlayHistoryVO = new EntityInsertionAdapter<DBPlayHistoryVO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a VO built with id 0 is written with a NULL
        // id while any other id is written as given. With OR REPLACE, an insert that collides with
        // a uniqueness constraint of the table deletes the old row and writes the new one instead
        // of failing. The column list fixes the placeholder order that bind below must follow.
        return "INSERT OR REPLACE INTO `zm_play_history` (`id`,`audio_key`,`audio_title`,`audio_image`,`audio_type`,`category_title`,`audio_save_name`,`common_audio`,`white_noise_audio_list`,`insert_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBPlayHistoryVO value) {
        // Placeholder 1 is the id; binding 0 here is what the nullif in the query turns into NULL.
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so every nullable string column takes an explicit
        // bindNull branch; placeholders 2 to 7 follow the column order in createQuery.
        if (value.getAudioKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAudioKey());
        }
        if (value.getAudioTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAudioTitle());
        }
        if (value.getAudioImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAudioImage());
        }
        // audio_type is bound as a number with no null branch; the reads below compare it with an
        // integer literal and read it back with getInt.
        stmt.bindLong(5, value.getAudioType());
        if (value.getCategoryTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryTitle());
        }
        if (value.getAudioSaveName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAudioSaveName());
        }
        // common_audio is stored as the converter's string form; if the converter yields null the
        // column becomes SQL NULL rather than text.
        final String _tmp;
        _tmp = __dBAudioConverters.objectToString(value.getCommonAudio());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // The whole white-noise list goes into a single text column at placeholder 9, converted in
        // one call, so a list's members cannot be queried separately in SQL.
        final String _tmp_1;
        _tmp_1 = __dBWhiteNoiseAudioConverters.objectToString(value.getWhiteNoiseAudioList());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        // insert_date is the only sort key used by the latest-row and list queries, so the value
        // written here decides where the row appears in them.
        stmt.bindLong(10, value.getInsertDate());
      }
    };
    // One placeholder, bound with the id inside delete each time the statement is acquired.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zm_play_history WHERE id = ?";
        return _query;
      }
    };
    // No placeholders; running it empties zm_play_history, which also triggers any LiveData built
    // on the table.
    this.__preparedStmtOfAllDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zm_play_history";
        return _query;
      }
    };
  }

  // Returns Object because it is the Java form of a Kotlin suspend function: the result is Unit or
  // the coroutine suspension marker. The true argument asks CoroutinesRoom to run the callable as
  // a transaction, on the database's transaction executor.
  @Override
  public Object savePlayHistoryVO(final DBPlayHistoryVO vo,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the insert back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBPlayHistoryVO.insert(vo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the row with the given id; if no row has that id the update count is zero, which is
  // discarded, and the call still completes with Unit.
  @Override
  public Object delete(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The id is bound before the transaction opens; binding needs only the statement, not the
        // transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs before release so the statement goes back to the holder only after
          // the transaction has committed or rolled back, on success and on failure alike.
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes every row with one DELETE in a transaction; on an already empty table it affects zero
  // rows and still returns Unit.
  @Override
  public Object allDelete(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfAllDelete.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfAllDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  // Looks up one row by audio_key restricted to audio_type equal to 1. The statement is acquired
  // and bound on the calling thread, before CoroutinesRoom.execute runs the query with
  // inTransaction false. The cancellation signal is created so that cancelling the coroutine can
  // cancel the work.
  @Override
  public Object getWhiteNoisePlayHistoryVO(final String audioKey,
      final Continuation<? super DBPlayHistoryVO> continuation) {
    final String _sql = "SELECT * FROM zm_play_history WHERE audio_key = ? AND audio_type = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, and audio_key = NULL is never true in SQL, so a null key matches
    // no row and the method returns null.
    if (audioKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, audioKey);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DBPlayHistoryVO>() {
      @Override
      public DBPlayHistoryVO call() throws Exception {
        // The cursor and the statement are both freed in the finally block below, whether mapping
        // succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once per query; getColumnIndexOrThrow throws if the
          // result set lacks a column, for example when the table schema does not match these
          // names.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudioKey = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_key");
          final int _cursorIndexOfAudioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_title");
          final int _cursorIndexOfAudioImage = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_image");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfAudioSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_save_name");
          final int _cursorIndexOfCommonAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "common_audio");
          final int _cursorIndexOfWhiteNoiseAudioList = CursorUtil.getColumnIndexOrThrow(_cursor, "white_noise_audio_list");
          final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
          final DBPlayHistoryVO _result;
          // Only the first row is mapped; with no ORDER BY in the query, which of several matching
          // rows comes first is not fixed. An empty result leaves the cursor unmovable and the
          // method returns null instead of throwing.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            // id is read back as int, though insert bound it with bindLong.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAudioKey;
            // Each text column is checked with isNull first, so a SQL NULL becomes a Java null
            // field rather than relying on what getString returns for NULL.
            if (_cursor.isNull(_cursorIndexOfAudioKey)) {
              _tmpAudioKey = null;
            } else {
              _tmpAudioKey = _cursor.getString(_cursorIndexOfAudioKey);
            }
            final String _tmpAudioTitle;
            if (_cursor.isNull(_cursorIndexOfAudioTitle)) {
              _tmpAudioTitle = null;
            } else {
              _tmpAudioTitle = _cursor.getString(_cursorIndexOfAudioTitle);
            }
            final String _tmpAudioImage;
            if (_cursor.isNull(_cursorIndexOfAudioImage)) {
              _tmpAudioImage = null;
            } else {
              _tmpAudioImage = _cursor.getString(_cursorIndexOfAudioImage);
            }
            final int _tmpAudioType;
            _tmpAudioType = _cursor.getInt(_cursorIndexOfAudioType);
            final String _tmpCategoryTitle;
            if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
              _tmpCategoryTitle = null;
            } else {
              _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
            }
            final String _tmpAudioSaveName;
            if (_cursor.isNull(_cursorIndexOfAudioSaveName)) {
              _tmpAudioSaveName = null;
            } else {
              _tmpAudioSaveName = _cursor.getString(_cursorIndexOfAudioSaveName);
            }
            // The raw text of common_audio, or null for a NULL column, is handed to the converter;
            // what a null input becomes is decided by the converter.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCommonAudio)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCommonAudio);
            }
            final DBAudioVO _tmpCommonAudio;
            _tmpCommonAudio = __dBAudioConverters.stringToObject(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWhiteNoiseAudioList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWhiteNoiseAudioList);
            }
            final List<DBWhiteNoiseAudioVO> _tmpWhiteNoiseAudioList;
            _tmpWhiteNoiseAudioList = __dBWhiteNoiseAudioConverters.stringToObject(_tmp_1);
            final long _tmpInsertDate;
            _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
            // Constructor arguments follow the same column order as the insert: id, key, title,
            // image, type, category, save name, common audio, white-noise list, insert date.
            _result = new DBPlayHistoryVO(_tmpId,_tmpAudioKey,_tmpAudioTitle,_tmpAudioImage,_tmpAudioType,_tmpCategoryTitle,_tmpAudioSaveName,_tmpCommonAudio,_tmpWhiteNoiseAudioList,_tmpInsertDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement here returns the statement to
          // RoomSQLiteQuery's pool; this query object must not be used again after this point.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Same lookup and mapping as getWhiteNoisePlayHistoryVO but without the audio_type condition, so
  // a row with the key matches whatever its type, including rows the other method would also
  // return.
  @Override
  public Object getCommonAudioPlayHistoryVO(final String audioKey,
      final Continuation<? super DBPlayHistoryVO> continuation) {
    final String _sql = "SELECT * FROM zm_play_history WHERE audio_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the method above, a null key binds NULL and can match no row, giving a null result.
    if (audioKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, audioKey);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DBPlayHistoryVO>() {
      @Override
      public DBPlayHistoryVO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudioKey = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_key");
          final int _cursorIndexOfAudioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_title");
          final int _cursorIndexOfAudioImage = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_image");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfAudioSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_save_name");
          final int _cursorIndexOfCommonAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "common_audio");
          final int _cursorIndexOfWhiteNoiseAudioList = CursorUtil.getColumnIndexOrThrow(_cursor, "white_noise_audio_list");
          final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
          final DBPlayHistoryVO _result;
          // With several rows sharing the key, only the first one the cursor yields is returned;
          // the query does not order them.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAudioKey;
            if (_cursor.isNull(_cursorIndexOfAudioKey)) {
              _tmpAudioKey = null;
            } else {
              _tmpAudioKey = _cursor.getString(_cursorIndexOfAudioKey);
            }
            final String _tmpAudioTitle;
            if (_cursor.isNull(_cursorIndexOfAudioTitle)) {
              _tmpAudioTitle = null;
            } else {
              _tmpAudioTitle = _cursor.getString(_cursorIndexOfAudioTitle);
            }
            final String _tmpAudioImage;
            if (_cursor.isNull(_cursorIndexOfAudioImage)) {
              _tmpAudioImage = null;
            } else {
              _tmpAudioImage = _cursor.getString(_cursorIndexOfAudioImage);
            }
            final int _tmpAudioType;
            _tmpAudioType = _cursor.getInt(_cursorIndexOfAudioType);
            final String _tmpCategoryTitle;
            if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
              _tmpCategoryTitle = null;
            } else {
              _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
            }
            final String _tmpAudioSaveName;
            if (_cursor.isNull(_cursorIndexOfAudioSaveName)) {
              _tmpAudioSaveName = null;
            } else {
              _tmpAudioSaveName = _cursor.getString(_cursorIndexOfAudioSaveName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCommonAudio)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCommonAudio);
            }
            final DBAudioVO _tmpCommonAudio;
            _tmpCommonAudio = __dBAudioConverters.stringToObject(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWhiteNoiseAudioList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWhiteNoiseAudioList);
            }
            final List<DBWhiteNoiseAudioVO> _tmpWhiteNoiseAudioList;
            _tmpWhiteNoiseAudioList = __dBWhiteNoiseAudioConverters.stringToObject(_tmp_1);
            final long _tmpInsertDate;
            _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
            _result = new DBPlayHistoryVO(_tmpId,_tmpAudioKey,_tmpAudioTitle,_tmpAudioImage,_tmpAudioType,_tmpCategoryTitle,_tmpAudioSaveName,_tmpCommonAudio,_tmpWhiteNoiseAudioList,_tmpInsertDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // ORDER BY insert_date DESC LIMIT 1 picks the newest row: with insert_date values 100, 250 and
  // 180 the 250 row is returned. Rows tied on insert_date come back in whatever order SQLite
  // yields, and an empty table gives null.
  @Override
  public Object getLastPlayHistoryVO(final Continuation<? super DBPlayHistoryVO> continuation) {
    final String _sql = "SELECT * FROM zm_play_history ORDER BY insert_date DESC LIMIT 1";
    // Zero arguments are declared because the query has no placeholders, so nothing is bound
    // before execute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DBPlayHistoryVO>() {
      @Override
      public DBPlayHistoryVO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudioKey = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_key");
          final int _cursorIndexOfAudioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_title");
          final int _cursorIndexOfAudioImage = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_image");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfAudioSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_save_name");
          final int _cursorIndexOfCommonAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "common_audio");
          final int _cursorIndexOfWhiteNoiseAudioList = CursorUtil.getColumnIndexOrThrow(_cursor, "white_noise_audio_list");
          final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
          final DBPlayHistoryVO _result;
          // At most one row can come back because of LIMIT 1, so moveToFirst either maps that row
          // or leaves the result null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAudioKey;
            if (_cursor.isNull(_cursorIndexOfAudioKey)) {
              _tmpAudioKey = null;
            } else {
              _tmpAudioKey = _cursor.getString(_cursorIndexOfAudioKey);
            }
            final String _tmpAudioTitle;
            if (_cursor.isNull(_cursorIndexOfAudioTitle)) {
              _tmpAudioTitle = null;
            } else {
              _tmpAudioTitle = _cursor.getString(_cursorIndexOfAudioTitle);
            }
            final String _tmpAudioImage;
            if (_cursor.isNull(_cursorIndexOfAudioImage)) {
              _tmpAudioImage = null;
            } else {
              _tmpAudioImage = _cursor.getString(_cursorIndexOfAudioImage);
            }
            final int _tmpAudioType;
            _tmpAudioType = _cursor.getInt(_cursorIndexOfAudioType);
            final String _tmpCategoryTitle;
            if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
              _tmpCategoryTitle = null;
            } else {
              _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
            }
            final String _tmpAudioSaveName;
            if (_cursor.isNull(_cursorIndexOfAudioSaveName)) {
              _tmpAudioSaveName = null;
            } else {
              _tmpAudioSaveName = _cursor.getString(_cursorIndexOfAudioSaveName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCommonAudio)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCommonAudio);
            }
            final DBAudioVO _tmpCommonAudio;
            _tmpCommonAudio = __dBAudioConverters.stringToObject(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWhiteNoiseAudioList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWhiteNoiseAudioList);
            }
            final List<DBWhiteNoiseAudioVO> _tmpWhiteNoiseAudioList;
            _tmpWhiteNoiseAudioList = __dBWhiteNoiseAudioConverters.stringToObject(_tmp_1);
            final long _tmpInsertDate;
            // The insert_date read here is the value the ORDER BY above used to choose this row.
            _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
            _result = new DBPlayHistoryVO(_tmpId,_tmpAudioKey,_tmpAudioTitle,_tmpAudioImage,_tmpAudioType,_tmpCategoryTitle,_tmpAudioSaveName,_tmpCommonAudio,_tmpWhiteNoiseAudioList,_tmpInsertDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns up to 20 rows, newest insert_date first: a table of 25 rows gives its 20 newest, a
  // table of 3 gives all 3 in descending order, and an empty table gives an empty list, never
  // null.
  @Override
  public Object getPlayHistoryList(final Continuation<? super List<DBPlayHistoryVO>> continuation) {
    final String _sql = "SELECT * FROM zm_play_history ORDER BY insert_date DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DBPlayHistoryVO>>() {
      @Override
      public List<DBPlayHistoryVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudioKey = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_key");
          final int _cursorIndexOfAudioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_title");
          final int _cursorIndexOfAudioImage = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_image");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfAudioSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_save_name");
          final int _cursorIndexOfCommonAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "common_audio");
          final int _cursorIndexOfWhiteNoiseAudioList = CursorUtil.getColumnIndexOrThrow(_cursor, "white_noise_audio_list");
          final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
          // Sized from the cursor's row count, which the LIMIT keeps at 20 or fewer.
          final List<DBPlayHistoryVO> _result = new ArrayList<DBPlayHistoryVO>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once
          // and leaves the list in the query's descending order.
          while(_cursor.moveToNext()) {
            final DBPlayHistoryVO _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAudioKey;
            if (_cursor.isNull(_cursorIndexOfAudioKey)) {
              _tmpAudioKey = null;
            } else {
              _tmpAudioKey = _cursor.getString(_cursorIndexOfAudioKey);
            }
            final String _tmpAudioTitle;
            if (_cursor.isNull(_cursorIndexOfAudioTitle)) {
              _tmpAudioTitle = null;
            } else {
              _tmpAudioTitle = _cursor.getString(_cursorIndexOfAudioTitle);
            }
            final String _tmpAudioImage;
            if (_cursor.isNull(_cursorIndexOfAudioImage)) {
              _tmpAudioImage = null;
            } else {
              _tmpAudioImage = _cursor.getString(_cursorIndexOfAudioImage);
            }
            final int _tmpAudioType;
            _tmpAudioType = _cursor.getInt(_cursorIndexOfAudioType);
            final String _tmpCategoryTitle;
            if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
              _tmpCategoryTitle = null;
            } else {
              _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
            }
            final String _tmpAudioSaveName;
            if (_cursor.isNull(_cursorIndexOfAudioSaveName)) {
              _tmpAudioSaveName = null;
            } else {
              _tmpAudioSaveName = _cursor.getString(_cursorIndexOfAudioSaveName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCommonAudio)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCommonAudio);
            }
            final DBAudioVO _tmpCommonAudio;
            _tmpCommonAudio = __dBAudioConverters.stringToObject(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWhiteNoiseAudioList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWhiteNoiseAudioList);
            }
            final List<DBWhiteNoiseAudioVO> _tmpWhiteNoiseAudioList;
            _tmpWhiteNoiseAudioList = __dBWhiteNoiseAudioConverters.stringToObject(_tmp_1);
            final long _tmpInsertDate;
            _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
            _item = new DBPlayHistoryVO(_tmpId,_tmpAudioKey,_tmpAudioTitle,_tmpAudioImage,_tmpAudioType,_tmpCategoryTitle,_tmpAudioSaveName,_tmpCommonAudio,_tmpWhiteNoiseAudioList,_tmpInsertDate);
            // Each mapped row is appended in cursor order, so index 0 of the result holds the
            // newest entry.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Builds LiveData that runs the same 20-row query and runs it again whenever the invalidation
  // tracker reports a change to zm_play_history, for example after savePlayHistoryVO, delete or
  // allDelete. The false argument means the query is not wrapped in a transaction. One statement
  // is acquired here and reused for every re-run.
  @Override
  public LiveData<List<DBPlayHistoryVO>> getPlayHistoryListLiveData() {
    final String _sql = "SELECT * FROM zm_play_history ORDER BY insert_date DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"zm_play_history"}, false, new Callable<List<DBPlayHistoryVO>>() {
      @Override
      public List<DBPlayHistoryVO> call() throws Exception {
        // This callable may run many times over the LiveData's life, each time querying with the
        // same bound statement created above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudioKey = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_key");
          final int _cursorIndexOfAudioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_title");
          final int _cursorIndexOfAudioImage = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_image");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfAudioSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_save_name");
          final int _cursorIndexOfCommonAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "common_audio");
          final int _cursorIndexOfWhiteNoiseAudioList = CursorUtil.getColumnIndexOrThrow(_cursor, "white_noise_audio_list");
          final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
          // Each run builds a fresh list, so observers receive a new list object after every
          // change rather than a modified earlier one.
          final List<DBPlayHistoryVO> _result = new ArrayList<DBPlayHistoryVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBPlayHistoryVO _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAudioKey;
            if (_cursor.isNull(_cursorIndexOfAudioKey)) {
              _tmpAudioKey = null;
            } else {
              _tmpAudioKey = _cursor.getString(_cursorIndexOfAudioKey);
            }
            final String _tmpAudioTitle;
            if (_cursor.isNull(_cursorIndexOfAudioTitle)) {
              _tmpAudioTitle = null;
            } else {
              _tmpAudioTitle = _cursor.getString(_cursorIndexOfAudioTitle);
            }
            final String _tmpAudioImage;
            if (_cursor.isNull(_cursorIndexOfAudioImage)) {
              _tmpAudioImage = null;
            } else {
              _tmpAudioImage = _cursor.getString(_cursorIndexOfAudioImage);
            }
            final int _tmpAudioType;
            _tmpAudioType = _cursor.getInt(_cursorIndexOfAudioType);
            final String _tmpCategoryTitle;
            if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
              _tmpCategoryTitle = null;
            } else {
              _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
            }
            final String _tmpAudioSaveName;
            if (_cursor.isNull(_cursorIndexOfAudioSaveName)) {
              _tmpAudioSaveName = null;
            } else {
              _tmpAudioSaveName = _cursor.getString(_cursorIndexOfAudioSaveName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCommonAudio)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCommonAudio);
            }
            final DBAudioVO _tmpCommonAudio;
            _tmpCommonAudio = __dBAudioConverters.stringToObject(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWhiteNoiseAudioList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWhiteNoiseAudioList);
            }
            final List<DBWhiteNoiseAudioVO> _tmpWhiteNoiseAudioList;
            _tmpWhiteNoiseAudioList = __dBWhiteNoiseAudioConverters.stringToObject(_tmp_1);
            final long _tmpInsertDate;
            _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
            _item = new DBPlayHistoryVO(_tmpId,_tmpAudioKey,_tmpAudioTitle,_tmpAudioImage,_tmpAudioType,_tmpCategoryTitle,_tmpAudioSaveName,_tmpCommonAudio,_tmpWhiteNoiseAudioList,_tmpInsertDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement is not released here, because
          // the next re-run still needs it.
          _cursor.close();
        }
      }

      // The shared statement is returned to the pool only when this callable object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty, immutable list: the two converters used above are instantiated as fields of
  // this class and none is listed here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
