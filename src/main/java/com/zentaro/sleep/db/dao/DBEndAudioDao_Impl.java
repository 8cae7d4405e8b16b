/*
 * Stores and looks up rows of the zm_end_audio table for coroutine callers. The constructor builds
 * one insertion adapter around the shared RoomDatabase. insert hands a DBEndAudio to that adapter
 * inside a write transaction. getDBEndAudioById binds its two keys into a pooled query and maps
 * the first matching row back into a DBEndAudio. Both methods take a Continuation and return
 * whatever CoroutinesRoom.execute returns, so Kotlin callers see them as suspend functions.
 */
package com.zentaro.sleep.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentaro.sleep.db.vo.DBEndAudio;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DBEndAudioDao_Impl implements DBEndAudioDao {
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused for every insert, so the INSERT statement below is
   * not rebuilt per call.
   */
  private final EntityInsertionAdapter<DBEndAudio> insertionAdapter;

  public DBEndAudioDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<DBEndAudio>(__db) {
      @Override
      public String createQuery() {
        // The ten placeholders are filled by position in this column order, so bind must use
        // indices 1 to 10 in the same order. OR REPLACE means a row that clashes on a primary or
        // unique key is deleted and the new one written, instead of the insert failing.
        return "INSERT OR REPLACE INTO `zm_end_audio` (`audio_id`,`end_audio_id`,`end_audio_title`,`end_audio_url`,`end_audio_time`,`end_audio_size`,`create_date`,`download_status`,`complete_size`,`insert_date`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBEndAudio value) {
        // bindString does not take null, so each nullable text field is checked and bound as SQL
        // NULL instead.
        if (value.getAudioId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAudioId());
        }
        // Numeric fields go straight through bindLong with no null check.
        stmt.bindLong(2, value.getEndAudioId());
        if (value.getEndAudioTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEndAudioTitle());
        }
        if (value.getEndAudioUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndAudioUrl());
        }
        stmt.bindLong(5, value.getEndAudioTime());
        stmt.bindLong(6, value.getEndAudioSize());
        stmt.bindLong(7, value.getCreateDate());
        stmt.bindLong(8, value.getStatus());
        stmt.bindLong(9, value.getCompleteSize());
        stmt.bindLong(10, value.getInsertDate());
      }
    };
  }

  @Override
  public Object insert(final DBEndAudio vo, Continuation<? super Unit> continuation) {
    // true runs the callable on Room's transaction executor, and the explicit begin and end below
    // make the single insert commit or roll back as a unit.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(vo);
          // Marking success before endTransaction is what commits; if insert throws, this line is
          // skipped and endTransaction in the finally rolls the write back.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getDBEndAudioById(final int endAudioId, final int createDate,
      Continuation<? super DBEndAudio> continuation) {
    final String _sql = "SELECT * FROM zm_end_audio WHERE end_audio_id = ? and create_date = ?";
    // Taken from Room's query pool with room for 2 arguments; it must be released exactly once,
    // which the finally block below does after the read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, endAudioId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, createDate);
    // Handed to the read so that cancelling the coroutine can also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<DBEndAudio>() {
      @Override
      public DBEndAudio call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Each lookup throws if the column is absent from the result, so a mismatch between
          // table and entity fails here instead of filling wrong fields.
          final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
          final int _cursorIndexOfEndAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "end_audio_id");
          final int _cursorIndexOfEndAudioTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "end_audio_title");
          final int _cursorIndexOfEndAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "end_audio_url");
          final int _cursorIndexOfEndAudioTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_audio_time");
          final int _cursorIndexOfEndAudioSize = CursorUtil.getColumnIndexOrThrow(_cursor, "end_audio_size");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
          final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_date");
          final DBEndAudio _result;
          // Only the first row is read: if several rows share the same end_audio_id and
          // create_date, the rest are ignored, and with no match the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpAudioId;
            if (_cursor.isNull(_cursorIndexOfAudioId)) {
              _tmpAudioId = null;
            } else {
              _tmpAudioId = _cursor.getString(_cursorIndexOfAudioId);
            }
            final int _tmpEndAudioId;
            _tmpEndAudioId = _cursor.getInt(_cursorIndexOfEndAudioId);
            final String _tmpEndAudioTitle;
            if (_cursor.isNull(_cursorIndexOfEndAudioTitle)) {
              _tmpEndAudioTitle = null;
            } else {
              _tmpEndAudioTitle = _cursor.getString(_cursorIndexOfEndAudioTitle);
            }
            final String _tmpEndAudioUrl;
            if (_cursor.isNull(_cursorIndexOfEndAudioUrl)) {
              _tmpEndAudioUrl = null;
            } else {
              _tmpEndAudioUrl = _cursor.getString(_cursorIndexOfEndAudioUrl);
            }
            final int _tmpEndAudioTime;
            _tmpEndAudioTime = _cursor.getInt(_cursorIndexOfEndAudioTime);
            final int _tmpEndAudioSize;
            _tmpEndAudioSize = _cursor.getInt(_cursorIndexOfEndAudioSize);
            final int _tmpCreateDate;
            _tmpCreateDate = _cursor.getInt(_cursorIndexOfCreateDate);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpCompleteSize;
            _tmpCompleteSize = _cursor.getInt(_cursorIndexOfCompleteSize);
            final long _tmpInsertDate;
            // insert_date is read as a long, while the other numeric columns use getInt, which
            // cuts off values outside the int range.
            _tmpInsertDate = _cursor.getLong(_cursorIndexOfInsertDate);
            _result = new DBEndAudio(_tmpAudioId,_tmpEndAudioId,_tmpEndAudioTitle,_tmpEndAudioUrl,_tmpEndAudioTime,_tmpEndAudioSize,_tmpCreateDate,_tmpStatus,_tmpCompleteSize,_tmpInsertDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released whether the mapping succeeds or
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Empty because every column maps directly to a string or a number, so no type converters are
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
