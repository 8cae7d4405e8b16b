/*
 * Stores and reads rows of the zm_download_white_noise_audio table, converting each row to and
 * from a DBWhiteNoiseAudioVO with twelve positional fields. Writes (single insert, batch insert
 * and three kinds of delete) suspend through CoroutinesRoom.execute, and each runs inside its own
 * transaction that commits only if its statement returns without throwing. Reads either return a
 * LiveData that re-queries whenever the table changes, or suspend after binding their arguments on
 * the caller's thread and release the pooled query once the cursor is closed. Queries that filter
 * on download_status use the literal 4, so deleteNotDownloadComplete removes the rows that the two
 * status-4 readers leave out, apart from rows holding NULL there. All state is the RoomDatabase
 * passed to the constructor plus the reusable statements built against it.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentaro.sleep.db.vo.DBWhiteNoiseAudioVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each suspending method takes a Kotlin Continuation and returns Object, so Kotlin callers see it
 * as a suspend function and receive the result through that continuation rather than the return
 * value.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DBWhiteNoiseAudioDao_Impl implements DBWhiteNoiseAudioDao {
  // Database that owns the connection, transactions and invalidation tracker; every statement and
  // query in this class runs against it.
  private final RoomDatabase __db;

  // Writes one object or a whole list with the INSERT OR REPLACE statement defined in the
  // constructor; shared by insert and batchInsert.
  private final EntityInsertionAdapter<DBWhiteNoiseAudioVO> __insertionAdapterOfDBWhiteNoiseAudioVO;

  // Reusable delete-by-id statement; each caller must acquire it, bind audio_id, and release it in
  // a finally block so the next caller can reuse the compiled form.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable parameterless statement that removes every row whose download_status is not 4;
  // nothing is bound before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotDownloadComplete;

  // Only builds the adapter and the two shared statements; their SQL is handed out through
  // createQuery, so nothing touches the database inside this constructor.
  public DBWhiteNoiseAudioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBWhiteNoiseAudioVO = new EntityInsertionAdapter<DBWhiteNoiseAudioVO>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique or primary key
        // replaces it instead of failing, so saving an entry a second time overwrites the stored
        // values rather than throwing.
        return "INSERT OR REPLACE INTO `zm_download_white_noise_audio` (`audio_id`,`audio_normal_img`,`audio_select_img`,`audio_size`,`audio_time`,`audio_title`,`audio_url`,`category_id`,`download_status`,`complete_size`,`insert_date`,`audio_volume`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBWhiteNoiseAudioVO value) {
        stmt.bindLong(1, value.getAudioId());
        // Text fields bind NULL when the getter returns null, since binding a null string directly
        // is not allowed; numeric getters are bound straight away as longs.
        if (value.getAudioNormalImg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAudioNormalImg());
        }
        if (value.getAudioSelectImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAudioSelectImg());
        }
        stmt.bindLong(4, value.getAudioSize());
        stmt.bindLong(5, value.getAudioTime());
        if (value.getAudioTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAudioTitle());
        }
        if (value.getAudioUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAudioUrl());
        }
        stmt.bindLong(8, value.getCategoryId());
        // getStatus feeds the download_status column, the value the status-4 queries and
        // deleteNotDownloadComplete compare against.
        stmt.bindLong(9, value.getStatus());
        stmt.bindLong(10, value.getCompleteSize());
        // insert_date is the only field read back with getLong; the other numeric columns are read
        // back with getInt.
        stmt.bindLong(11, value.getInsertDate());
        stmt.bindLong(12, value.getAudioVolume());
      }
    };
    // Shared statement behind delete(int), with a single placeholder at index 1.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zm_download_white_noise_audio WHERE audio_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotDownloadComplete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQL a NULL download_status makes this comparison NULL rather than true, so such a row
        // is kept; rows written through bind above always hold a number here.
        final String _query = "DELETE FROM zm_download_white_noise_audio WHERE download_status != 4";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DBWhiteNoiseAudioVO downloadVO,
      Continuation<? super Unit> $completion) {
    // true runs the callable on Room's transaction dispatcher; the begin, setTransactionSuccessful
    // and end steps below then commit the insert only when it returns normally.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBWhiteNoiseAudioVO.insert(downloadVO);
          // Must follow the insert and precede endTransaction; if the insert throws this is
          // skipped and endTransaction in finally rolls the change back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object batchInsert(final List<DBWhiteNoiseAudioVO> downloadVOList,
      Continuation<? super Unit> $completion) {
    // The adapter loops over the list and executes the same statement once per element inside this
    // single transaction, so either every row is saved or, on any failure, none is.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Because of OR REPLACE, two elements with the same key both run and the later one in
          // the list wins; an empty list commits an empty transaction.
          __insertionAdapterOfDBWhiteNoiseAudioVO.insert(downloadVOList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final int audioId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and audioId bound (widened to long) before the
        // transaction starts.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, audioId);
        __db.beginTransaction();
        try {
          // Deleting an id with no stored row changes nothing and still commits normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction and inside finally, so the statement is handed back even
          // when the delete throws; without it the shared statement stays marked in use and later
          // calls compile a fresh one each time.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteNotDownloadComplete(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No parameters to bind, so the shared statement is executed as acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotDownloadComplete.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteNotDownloadComplete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<DBWhiteNoiseAudioVO>> getDownloadWhiteNoiseAudioListLiveData() {
    // The query has no arguments, so one pooled statement is acquired here and kept for as long as
    // the LiveData's callable lives.
    final String _sql = "SELECT * FROM zm_download_white_noise_audio";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching this table name makes Room re-run the callable after committed writes to
    // zm_download_white_noise_audio, including the inserts and deletes in this class; false means
    // each re-query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"zm_download_white_noise_audio"},
        false, new Callable<List<DBWhiteNoiseAudioVO>>() {
          @Override
          public List<DBWhiteNoiseAudioVO> call() throws Exception {
            // false skips copying the cursor into memory first; null passes no cancellation
            // signal.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              // Column positions are looked up by name on each run, so the order SELECT * returns
              // does not matter, and a missing column throws IllegalArgumentException instead of
              // reading the wrong data.
              final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
              final int _cursorIndexOfAudioNormalImg = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_normal_img");
              final int _cursorIndexOfAudioSelectImg = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_select_img");
              final int _cursorIndexOfAudioSize = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_size");
              final int _cursorIndexOfAudioTime = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_time");
              final int _cursorIndexOfAudioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_title");
              final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
              final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
              final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
              final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
              final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
              final int _cursorIndexOfAudioVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume");
              // Presized from the row count so the list does not grow while filling; an empty
              // table yields an empty list, not null.
              final List<DBWhiteNoiseAudioVO> _result = new ArrayList<DBWhiteNoiseAudioVO>(_cursor.getCount());
              while(_cursor.moveToNext()) {
                final DBWhiteNoiseAudioVO _item;
                final int _tmpAudioId;
                _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
                final String _tmpAudioNormalImg;
                // Nullable text columns are checked with isNull before getString so a NULL stays
                // null in the object; the numeric columns are read without this check.
                if (_cursor.isNull(_cursorIndexOfAudioNormalImg)) {
                  _tmpAudioNormalImg = null;
                } else {
                  _tmpAudioNormalImg = _cursor.getString(_cursorIndexOfAudioNormalImg);
                }
                final String _tmpAudioSelectImg;
                if (_cursor.isNull(_cursorIndexOfAudioSelectImg)) {
                  _tmpAudioSelectImg = null;
                } else {
                  _tmpAudioSelectImg = _cursor.getString(_cursorIndexOfAudioSelectImg);
                }
                final int _tmpAudioSize;
                _tmpAudioSize = _cursor.getInt(_cursorIndexOfAudioSize);
                final int _tmpAudioTime;
                _tmpAudioTime = _cursor.getInt(_cursorIndexOfAudioTime);
                final String _tmpAudioTitle;
                if (_cursor.isNull(_cursorIndexOfAudioTitle)) {
                  _tmpAudioTitle = null;
                } else {
                  _tmpAudioTitle = _cursor.getString(_cursorIndexOfAudioTitle);
                }
                final String _tmpAudioUrl;
                if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
                  _tmpAudioUrl = null;
                } else {
                  _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpCompleteSize;
                _tmpCompleteSize = _cursor.getInt(_cursorIndexOfCompleteSize);
                final long _tmpInsertDate;
                _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
                final int _tmpAudioVolume;
                _tmpAudioVolume = _cursor.getInt(_cursorIndexOfAudioVolume);
                // All twelve arguments are positional and must match the DBWhiteNoiseAudioVO
                // constructor; swapping two ints would still compile but put values in the wrong
                // fields.
                _item = new DBWhiteNoiseAudioVO(_tmpAudioId,_tmpAudioNormalImg,_tmpAudioSelectImg,_tmpAudioSize,_tmpAudioTime,_tmpAudioTitle,_tmpAudioUrl,_tmpCategoryId,_tmpStatus,_tmpCompleteSize,_tmpInsertDate,_tmpAudioVolume);
                _result.add(_item);
              }
              return _result;
            } finally {
              // Closed in finally so each re-query frees its cursor even when a column lookup
              // throws.
              _cursor.close();
            }
          }

          @Override
          protected void finalize() {
            _statement.release();
          }
        });
  }

  @Override
  public Object getDownloadCompleteWhiteNoiseAudio(
      Continuation<? super List<DBWhiteNoiseAudioVO>> $completion) {
    // Returns only rows whose download_status equals 4, the complement of what
    // deleteNotDownloadComplete removes.
    final String _sql = "SELECT * FROM zm_download_white_noise_audio WHERE download_status = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CoroutinesRoom.execute cancels this signal when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a plain read that runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DBWhiteNoiseAudioVO>>() {
      @Override
      public List<DBWhiteNoiseAudioVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
          final int _cursorIndexOfAudioNormalImg = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_normal_img");
          final int _cursorIndexOfAudioSelectImg = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_select_img");
          final int _cursorIndexOfAudioSize = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_size");
          final int _cursorIndexOfAudioTime = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_time");
          final int _cursorIndexOfAudioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_title");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
          final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
          final int _cursorIndexOfAudioVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume");
          // An empty result, when no row has status 4, gives an empty list.
          final List<DBWhiteNoiseAudioVO> _result = new ArrayList<DBWhiteNoiseAudioVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBWhiteNoiseAudioVO _item;
            final int _tmpAudioId;
            _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            final String _tmpAudioNormalImg;
            if (_cursor.isNull(_cursorIndexOfAudioNormalImg)) {
              _tmpAudioNormalImg = null;
            } else {
              _tmpAudioNormalImg = _cursor.getString(_cursorIndexOfAudioNormalImg);
            }
            final String _tmpAudioSelectImg;
            if (_cursor.isNull(_cursorIndexOfAudioSelectImg)) {
              _tmpAudioSelectImg = null;
            } else {
              _tmpAudioSelectImg = _cursor.getString(_cursorIndexOfAudioSelectImg);
            }
            final int _tmpAudioSize;
            _tmpAudioSize = _cursor.getInt(_cursorIndexOfAudioSize);
            final int _tmpAudioTime;
            _tmpAudioTime = _cursor.getInt(_cursorIndexOfAudioTime);
            final String _tmpAudioTitle;
            if (_cursor.isNull(_cursorIndexOfAudioTitle)) {
              _tmpAudioTitle = null;
            } else {
              _tmpAudioTitle = _cursor.getString(_cursorIndexOfAudioTitle);
            }
            final String _tmpAudioUrl;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudioUrl = null;
            } else {
              _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpCompleteSize;
            _tmpCompleteSize = _cursor.getInt(_cursorIndexOfCompleteSize);
            final long _tmpInsertDate;
            _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
            final int _tmpAudioVolume;
            _tmpAudioVolume = _cursor.getInt(_cursorIndexOfAudioVolume);
            _item = new DBWhiteNoiseAudioVO(_tmpAudioId,_tmpAudioNormalImg,_tmpAudioSelectImg,_tmpAudioSize,_tmpAudioTime,_tmpAudioTitle,_tmpAudioUrl,_tmpCategoryId,_tmpStatus,_tmpCompleteSize,_tmpInsertDate,_tmpAudioVolume);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both happen in finally
          // so they run even on failure; the statement must not be used afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDownloadCompleteWhiteNoiseAudioByAudioIds(final List<Integer> audioIds,
      Continuation<? super List<DBWhiteNoiseAudioVO>> $completion) {
    // The placeholders are generated from the list size at call time: for audioIds [3, 7, 9] the
    // SQL ends with "audio_id in (?,?,?)" and 3, 7 and 9 are bound to indexes 1, 2 and 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM zm_download_white_noise_audio WHERE download_status = 4 and audio_id in (");
    final int _inputSize = audioIds.size();
    // An empty list yields "in ()", which SQLite accepts and which matches no row, so the method
    // then returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters come before the list, so the argument count equals the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The list must not change between the size read above and this loop, or the bound values will
    // not line up with the placeholders.
    for (Integer _item : audioIds) {
      // A null element binds NULL, and audio_id IN (NULL) is never true, so it matches nothing; a
      // repeated id still returns its row once because IN only tests membership.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Arguments are bound here on the caller's thread before dispatch; the callable only runs the
    // prepared query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DBWhiteNoiseAudioVO>>() {
      @Override
      public List<DBWhiteNoiseAudioVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
          final int _cursorIndexOfAudioNormalImg = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_normal_img");
          final int _cursorIndexOfAudioSelectImg = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_select_img");
          final int _cursorIndexOfAudioSize = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_size");
          final int _cursorIndexOfAudioTime = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_time");
          final int _cursorIndexOfAudioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_title");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
          final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
          final int _cursorIndexOfAudioVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume");
          final List<DBWhiteNoiseAudioVO> _result = new ArrayList<DBWhiteNoiseAudioVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBWhiteNoiseAudioVO _item_1;
            final int _tmpAudioId;
            _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            final String _tmpAudioNormalImg;
            if (_cursor.isNull(_cursorIndexOfAudioNormalImg)) {
              _tmpAudioNormalImg = null;
            } else {
              _tmpAudioNormalImg = _cursor.getString(_cursorIndexOfAudioNormalImg);
            }
            final String _tmpAudioSelectImg;
            if (_cursor.isNull(_cursorIndexOfAudioSelectImg)) {
              _tmpAudioSelectImg = null;
            } else {
              _tmpAudioSelectImg = _cursor.getString(_cursorIndexOfAudioSelectImg);
            }
            final int _tmpAudioSize;
            _tmpAudioSize = _cursor.getInt(_cursorIndexOfAudioSize);
            final int _tmpAudioTime;
            _tmpAudioTime = _cursor.getInt(_cursorIndexOfAudioTime);
            final String _tmpAudioTitle;
            if (_cursor.isNull(_cursorIndexOfAudioTitle)) {
              _tmpAudioTitle = null;
            } else {
              _tmpAudioTitle = _cursor.getString(_cursorIndexOfAudioTitle);
            }
            final String _tmpAudioUrl;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudioUrl = null;
            } else {
              _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpCompleteSize;
            _tmpCompleteSize = _cursor.getInt(_cursorIndexOfCompleteSize);
            final long _tmpInsertDate;
            _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
            final int _tmpAudioVolume;
            _tmpAudioVolume = _cursor.getInt(_cursorIndexOfAudioVolume);
            _item_1 = new DBWhiteNoiseAudioVO(_tmpAudioId,_tmpAudioNormalImg,_tmpAudioSelectImg,_tmpAudioSize,_tmpAudioTime,_tmpAudioTitle,_tmpAudioUrl,_tmpCategoryId,_tmpStatus,_tmpCompleteSize,_tmpInsertDate,_tmpAudioVolume);
            _result.add(_item_1);
          }
          // Rows come back in the order SQLite yields them, which need not follow the order of
          // audioIds.
          return _result;
        } finally {
          _cursor.close();
          // Released after the cursor is closed, in finally, so the pooled query returns even when
          // reading fails.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getWhiteNoiseAudioVOByAudioId(final int audioId,
      Continuation<? super DBWhiteNoiseAudioVO> $completion) {
    // Unlike the other single-row and list readers filtered by status, this one matches audio_id
    // alone, so rows in any download_status are found.
    final String _sql = "SELECT * FROM zm_download_white_noise_audio WHERE audio_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for the single placeholder at index 1.
    _statement.bindLong(_argIndex, audioId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DBWhiteNoiseAudioVO>() {
      @Override
      public DBWhiteNoiseAudioVO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
          final int _cursorIndexOfAudioNormalImg = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_normal_img");
          final int _cursorIndexOfAudioSelectImg = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_select_img");
          final int _cursorIndexOfAudioSize = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_size");
          final int _cursorIndexOfAudioTime = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_time");
          final int _cursorIndexOfAudioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_title");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
          final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
          final int _cursorIndexOfAudioVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume");
          final DBWhiteNoiseAudioVO _result;
          // moveToFirst returns false on an empty cursor, which gives the null result; when
          // several rows match, only the first the cursor yields is mapped.
          if (_cursor.moveToFirst()) {
            final int _tmpAudioId;
            _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            final String _tmpAudioNormalImg;
            if (_cursor.isNull(_cursorIndexOfAudioNormalImg)) {
              _tmpAudioNormalImg = null;
            } else {
              _tmpAudioNormalImg = _cursor.getString(_cursorIndexOfAudioNormalImg);
            }
            final String _tmpAudioSelectImg;
            if (_cursor.isNull(_cursorIndexOfAudioSelectImg)) {
              _tmpAudioSelectImg = null;
            } else {
              _tmpAudioSelectImg = _cursor.getString(_cursorIndexOfAudioSelectImg);
            }
            final int _tmpAudioSize;
            _tmpAudioSize = _cursor.getInt(_cursorIndexOfAudioSize);
            final int _tmpAudioTime;
            _tmpAudioTime = _cursor.getInt(_cursorIndexOfAudioTime);
            final String _tmpAudioTitle;
            if (_cursor.isNull(_cursorIndexOfAudioTitle)) {
              _tmpAudioTitle = null;
            } else {
              _tmpAudioTitle = _cursor.getString(_cursorIndexOfAudioTitle);
            }
            final String _tmpAudioUrl;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudioUrl = null;
            } else {
              _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpCompleteSize;
            _tmpCompleteSize = _cursor.getInt(_cursorIndexOfCompleteSize);
            final long _tmpInsertDate;
            _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
            final int _tmpAudioVolume;
            _tmpAudioVolume = _cursor.getInt(_cursorIndexOfAudioVolume);
            _result = new DBWhiteNoiseAudioVO(_tmpAudioId,_tmpAudioNormalImg,_tmpAudioSelectImg,_tmpAudioSize,_tmpAudioTime,_tmpAudioTitle,_tmpAudioUrl,_tmpCategoryId,_tmpStatus,_tmpCompleteSize,_tmpInsertDate,_tmpAudioVolume);
          } else {
            _result = null;
          }
          // Callers must handle null for an id with no stored row.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getWhiteNoiseAudioVOByAudioIds(final List<Integer> audioIds,
      Continuation<? super List<DBWhiteNoiseAudioVO>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same construction as getDownloadCompleteWhiteNoiseAudioByAudioIds but with no status filter,
    // so matching rows are returned whatever their download_status.
    _stringBuilder.append("SELECT * FROM zm_download_white_noise_audio WHERE audio_id in (");
    final int _inputSize = audioIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The pooled query is sized for exactly one argument per list element, matching the
    // placeholders appended above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : audioIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DBWhiteNoiseAudioVO>>() {
      @Override
      public List<DBWhiteNoiseAudioVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
          final int _cursorIndexOfAudioNormalImg = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_normal_img");
          final int _cursorIndexOfAudioSelectImg = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_select_img");
          final int _cursorIndexOfAudioSize = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_size");
          final int _cursorIndexOfAudioTime = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_time");
          final int _cursorIndexOfAudioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_title");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
          final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
          final int _cursorIndexOfAudioVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume");
          // An empty audioIds list or no matching ids both give an empty list.
          final List<DBWhiteNoiseAudioVO> _result = new ArrayList<DBWhiteNoiseAudioVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBWhiteNoiseAudioVO _item_1;
            final int _tmpAudioId;
            _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            final String _tmpAudioNormalImg;
            if (_cursor.isNull(_cursorIndexOfAudioNormalImg)) {
              _tmpAudioNormalImg = null;
            } else {
              _tmpAudioNormalImg = _cursor.getString(_cursorIndexOfAudioNormalImg);
            }
            final String _tmpAudioSelectImg;
            if (_cursor.isNull(_cursorIndexOfAudioSelectImg)) {
              _tmpAudioSelectImg = null;
            } else {
              _tmpAudioSelectImg = _cursor.getString(_cursorIndexOfAudioSelectImg);
            }
            final int _tmpAudioSize;
            _tmpAudioSize = _cursor.getInt(_cursorIndexOfAudioSize);
            final int _tmpAudioTime;
            _tmpAudioTime = _cursor.getInt(_cursorIndexOfAudioTime);
            final String _tmpAudioTitle;
            if (_cursor.isNull(_cursorIndexOfAudioTitle)) {
              _tmpAudioTitle = null;
            } else {
              _tmpAudioTitle = _cursor.getString(_cursorIndexOfAudioTitle);
            }
            final String _tmpAudioUrl;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudioUrl = null;
            } else {
              _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpCompleteSize;
            _tmpCompleteSize = _cursor.getInt(_cursorIndexOfCompleteSize);
            final long _tmpInsertDate;
            _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
            final int _tmpAudioVolume;
            _tmpAudioVolume = _cursor.getInt(_cursorIndexOfAudioVolume);
            _item_1 = new DBWhiteNoiseAudioVO(_tmpAudioId,_tmpAudioNormalImg,_tmpAudioSelectImg,_tmpAudioSize,_tmpAudioTime,_tmpAudioTitle,_tmpAudioUrl,_tmpCategoryId,_tmpStatus,_tmpCompleteSize,_tmpInsertDate,_tmpAudioVolume);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally after closing the cursor so the pooled query is never leaked on an
          // exception.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDownloadWhiteNoiseByAudioIds(final List<String> audioIds,
      Continuation<? super Unit> $completion) {
    // The SQL depends on how many ids are passed, so instead of a shared statement a new one is
    // built and compiled inside the callable on each call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM zm_download_white_noise_audio WHERE audio_id in (");
        final int _inputSize = audioIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The compiled statement is local to this call, so nothing has to be released back to a
        // shared holder afterwards.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : audioIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            // Ids arrive as strings and are bound as text, unlike the integer ids bound by the
            // other methods of this class.
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          // For ids ["3", "7"] this runs the delete with "audio_id in (?,?)" and the two strings
          // bound at indexes 1 and 2; an empty list builds "in ()" and deletes nothing.
          _stmt.executeUpdateDelete();
          // Only reached when the delete returns normally; otherwise endTransaction in finally
          // rolls it back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Lists the type converters this DAO needs; it is empty because every field is a string or a
  // whole number stored without conversion.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
