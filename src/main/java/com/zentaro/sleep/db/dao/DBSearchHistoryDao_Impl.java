/*
 * Persists a search history in zm_search_history: saving, updating, clearing and reading entries
 * as DBSearchHistoryVO objects. The constructor prepares three reusable statements around the
 * shared RoomDatabase: an insert-or-replace adapter, an update adapter keyed on id, and a
 * delete-all statement. The write methods run these inside begin, commit and end transaction
 * steps. Reads come as a blocking lookup by exact search key, a coroutine read of the ten newest
 * entries, and a LiveData of that same list that refreshes when the table changes. Methods taking
 * a Continuation are suspend functions to Kotlin callers; the others block the calling thread.
 */
package com.zentaro.sleep.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentaro.sleep.db.vo.DBSearchHistoryVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DBSearchHistoryDao_Impl implements DBSearchHistoryDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<DBSearchHistoryVO> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DBSearchHistoryVO> updateAdapter;

  /**
   * Clears the whole table; allSearchHistoryDelete acquires it and releases it again around each
   * use.
   */
  private final SharedSQLiteStatement allSearchHistoryDeleteStatement;

  public DBSearchHistoryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<DBSearchHistoryVO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL. If id is an INTEGER PRIMARY KEY, SQLite
        // then assigns a new rowid, so a VO with id 0 adds a row, while a nonzero id replaces the
        // row holding that id.
        return "INSERT OR REPLACE INTO `zm_search_history` (`id`,`search_key`,`insert_date`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSearchHistoryVO value) {
        stmt.bindLong(1, value.getId());
        if (value.getSearchKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearchKey());
        }
        stmt.bindLong(3, value.getInsertDate());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DBSearchHistoryVO>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, to position 1 to set it and to position 4 to pick the row, both
        // from getId, so the key itself never changes. OR ABORT stops this statement on a
        // constraint clash, and a VO whose id matches no row changes nothing.
        return "UPDATE OR ABORT `zm_search_history` SET `id` = ?,`search_key` = ?,`insert_date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSearchHistoryVO value) {
        stmt.bindLong(1, value.getId());
        if (value.getSearchKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearchKey());
        }
        stmt.bindLong(3, value.getInsertDate());
        stmt.bindLong(4, value.getId());
      }
    };
    this.allSearchHistoryDeleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zm_search_history";
        return _query;
      }
    };
  }

  @Override
  public Object saveSearchHistoryVO(final DBSearchHistoryVO vo,
      Continuation<? super Unit> continuation) {
    // Suspending form of save: the same insert-or-replace, run through Room's coroutine executor
    // instead of on the caller's thread.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(vo);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void save(final DBSearchHistoryVO vo) {
    // Blocking write on the caller's thread; Room's guard here rejects the call when it would run
    // alongside an active coroutine transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(vo);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final DBSearchHistoryVO vo) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns how many rows changed, but the count is dropped, so a caller cannot tell
      // whether the id existed.
      updateAdapter.handle(vo);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Object insert(final DBSearchHistoryVO vo, Continuation<? super Unit> continuation) {
    // Runs the interface's default insert logic inside a Room transaction.
    return RoomDatabaseKt.withTransaction(db, (__cont) -> DBSearchHistoryDao.DefaultImpls.insert(DBSearchHistoryDao_Impl.this, vo, __cont), continuation);
  }

  @Override
  public Object allSearchHistoryDelete(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction and given back in the finally after
        // endTransaction, so it returns to the shared slot even if the delete throws.
        final SupportSQLiteStatement _stmt = allSearchHistoryDeleteStatement.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          allSearchHistoryDeleteStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public List<DBSearchHistoryVO> getSearchHistoryBySearchKey(final String searchKey) {
    final String _sql = "SELECT * FROM zm_search_history WHERE search_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as SQL NULL, but search_key = NULL is never true in SQL, so a null
    // argument returns an empty list.
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchKey);
    }
    // Unlike the suspending reads, this query runs on the caller's thread and blocks it.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "search_key");
      final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
      // The list is sized from the row count; no match gives an empty list, never null.
      final List<DBSearchHistoryVO> _result = new ArrayList<DBSearchHistoryVO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBSearchHistoryVO _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final long _tmpInsertDate;
        _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
        _item = new DBSearchHistoryVO(_tmpId,_tmpSearchKey,_tmpInsertDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getSearchHistoryList(Continuation<? super List<DBSearchHistoryVO>> continuation) {
    // Returns at most the ten newest entries by insert_date, and rows with equal insert_date come
    // back in no fixed order.
    final String _sql = "SELECT * FROM zm_search_history ORDER BY insert_date DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DBSearchHistoryVO>>() {
      @Override
      public List<DBSearchHistoryVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "search_key");
          final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
          final List<DBSearchHistoryVO> _result = new ArrayList<DBSearchHistoryVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBSearchHistoryVO _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSearchKey;
            if (_cursor.isNull(_cursorIndexOfSearchKey)) {
              _tmpSearchKey = null;
            } else {
              _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
            }
            final long _tmpInsertDate;
            _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
            _item = new DBSearchHistoryVO(_tmpId,_tmpSearchKey,_tmpInsertDate);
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

  // Observable form of the same 10-row query, re-run whenever zm_search_history changes.
  @Override
  public LiveData<List<DBSearchHistoryVO>> getSearchHistoryListLiveData() {
    final String _sql = "SELECT * FROM zm_search_history ORDER BY insert_date DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable whenever zm_search_history is invalidated while the LiveData is
    // observed; false means each run is not wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"zm_search_history"}, false, new Callable<List<DBSearchHistoryVO>>() {
      @Override
      public List<DBSearchHistoryVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "search_key");
          final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
          final List<DBSearchHistoryVO> _result = new ArrayList<DBSearchHistoryVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpSearchKey = _cursor.isNull(_cursorIndexOfSearchKey) ? null : _cursor.getString(_cursorIndexOfSearchKey);
            _result.add(new DBSearchHistoryVO(_cursor.getInt(_cursorIndexOfId), _tmpSearchKey, _cursor.getLong(_cursorIndexOfInsertDate)));
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, because the same statement is reused by every
          // re-run and so is not released here.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is garbage collected, since the
      // LiveData may query with it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column maps to an int, a long or a string, so no type converters are
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
