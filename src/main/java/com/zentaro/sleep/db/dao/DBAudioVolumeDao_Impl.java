/*
 * Room-backed implementation of DBAudioVolumeDao over the zm_audio_volume table, whose rows pair
 * an audio id and an audio type with a volume. Writes go through one EntityInsertionAdapter inside
 * an explicit transaction, and every read maps the same four columns into a DBAudioVolumeVO.
 * One-shot reads run as coroutines through CoroutinesRoom.execute and release their pooled
 * statement when done. The LiveData read keeps its statement and re-queries whenever the table is
 * invalidated. Several queries fix audio_type to 1 or 2 to pick one kind of entry.
 */
package com.zentaro.sleep.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentaro.sleep.db.vo.DBAudioVolumeVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DBAudioVolumeDao_Impl implements DBAudioVolumeDao {
  // The database that every query and transaction in this class runs against, set once in the
  // constructor.
  private final RoomDatabase __db;

  // Holds the compiled insert statement for DBAudioVolumeVO, created once and reused for every
  // insert.
  private final EntityInsertionAdapter<DBAudioVolumeVO> __insertionAdapterOfDBAudioVolumeVO;

  public DBAudioVolumeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBAudioVolumeVO = new EntityInsertionAdapter<DBAudioVolumeVO>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique key be deleted and replaced instead of
        // failing. nullif turns an id of 0 into NULL, so a value object with id 0 is not stored
        // with key 0.
        return "INSERT OR REPLACE INTO `zm_audio_volume` (`id`,`audio_id`,`audio_type`,`audio_volume`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBAudioVolumeVO value) {
        // The bind indexes 1 to 4 must follow the column order in the INSERT above; reordering
        // either side writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAudioId());
        stmt.bindLong(3, value.getAudioType());
        stmt.bindLong(4, value.getVolume());
      }
    };
  }

  @Override
  public Object insert(final DBAudioVolumeVO vo, Continuation<? super Unit> continuation) {
    // The Object return and Continuation parameter let Kotlin code call this as a suspend
    // function. Passing true runs the callable on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert is wrapped in begin, mark successful, end. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally rolls the write
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBAudioVolumeVO.insert(vo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAudioVolumeVO(final String audioId, final int audioType,
      Continuation<? super DBAudioVolumeVO> continuation) {
    // audioId is bound as text while the other reads bind integers. A null audioId binds NULL, and
    // audio_id = NULL is never true in SQL, so the result is then null.
    final String _sql = "SELECT * FROM zm_audio_volume WHERE audio_id = ? AND audio_type = ?";
    // The statement comes from a shared pool sized for two arguments and must be released, which
    // happens in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (audioId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, audioId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, audioType);
    // The signal is handed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // cancel this read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DBAudioVolumeVO>() {
      @Override
      public DBAudioVolumeVO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once before rows are read; getColumnIndexOrThrow throws
          // if the table lacks one of these columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume");
          final DBAudioVolumeVO _result;
          // Only the first matching row is used. If several rows share the same audio_id and
          // audio_type, the rest are ignored, and no match yields null.
          if (_cursor.moveToFirst()) {
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            final int _tmpAudioType = _cursor.getInt(_cursorIndexOfAudioType);
            final int _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _result = new DBAudioVolumeVO(_tmpId,_tmpAudioId,_tmpAudioType,_tmpVolume);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to the pool, and both happen even
          // if mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Re-runs the query and emits a new list whenever zm_audio_volume changes; only white-noise
  // rows (audio_type 1) are returned.
  @Override
  public LiveData<List<DBAudioVolumeVO>> getWhiteNoiseVolumeListLiveData() {
    final String _sql = "SELECT * FROM zm_audio_volume WHERE audio_type = 1";
    // This statement is not released after each run, because the LiveData re-executes call() on
    // every invalidation and needs it each time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"zm_audio_volume"}, false, new Callable<List<DBAudioVolumeVO>>() {
      @Override
      public List<DBAudioVolumeVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume");
          // The list is sized to the row count. moveToNext starts before the first row, so an
          // empty result gives an empty list, not null.
          final List<DBAudioVolumeVO> _result = new ArrayList<DBAudioVolumeVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBAudioVolumeVO _item;
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            final int _tmpAudioType = _cursor.getInt(_cursorIndexOfAudioType);
            final int _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _item = new DBAudioVolumeVO(_tmpId,_tmpAudioId,_tmpAudioType,_tmpVolume);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is returned only when the callable is finalized, since its lifetime
      // follows the LiveData rather than one query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getWhiteNoiseVolumeListByAudioIds(final List<Integer> audioIds,
      Continuation<? super List<DBAudioVolumeVO>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM zm_audio_volume WHERE audio_id in (");
    final int _inputSize = audioIds.size();
    // One placeholder is written per id. For example, [3, 7] gives "audio_id in (?,?) AND
    // audio_type = 1" with an argument count of 2, and 3 and 7 are bound at indexes 1 and 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND audio_type = 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : audioIds) {
      // A null element is bound as NULL; it matches no audio_id but still takes up its
      // placeholder, so the indexes stay aligned.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      // SQLite arguments are 1-based, so the index starts at 1 and advances once per list element,
      // matching the placeholder order.
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DBAudioVolumeVO>>() {
      @Override
      public List<DBAudioVolumeVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume");
          final List<DBAudioVolumeVO> _result = new ArrayList<DBAudioVolumeVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBAudioVolumeVO _item_1;
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            final int _tmpAudioType = _cursor.getInt(_cursorIndexOfAudioType);
            final int _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _item_1 = new DBAudioVolumeVO(_tmpId,_tmpAudioId,_tmpAudioType,_tmpVolume);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getCommonAudioVolumeByAudioId(final int audioId,
      Continuation<? super DBAudioVolumeVO> continuation) {
    // Only rows with audio_type 2 are searched here; the same audio_id stored under type 1 is not
    // returned.
    final String _sql = "SELECT * FROM zm_audio_volume WHERE audio_id = ? AND audio_type = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, audioId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DBAudioVolumeVO>() {
      @Override
      public DBAudioVolumeVO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume");
          final DBAudioVolumeVO _result;
          // As in getAudioVolumeVO, only the first match is mapped, and null means no row with
          // this id and type 2 exists.
          if (_cursor.moveToFirst()) {
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            final int _tmpAudioType = _cursor.getInt(_cursorIndexOfAudioType);
            final int _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _result = new DBAudioVolumeVO(_tmpId,_tmpAudioId,_tmpAudioType,_tmpVolume);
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

  @Override
  public Object getAllAudioVolumeList(Continuation<? super List<DBAudioVolumeVO>> continuation) {
    // Returns every row regardless of audio_type, so white-noise and type-2 entries come back
    // mixed in one list.
    final String _sql = "SELECT * FROM zm_audio_volume";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DBAudioVolumeVO>>() {
      @Override
      public List<DBAudioVolumeVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
          final int _cursorIndexOfAudioType = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_type");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_volume");
          final List<DBAudioVolumeVO> _result = new ArrayList<DBAudioVolumeVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBAudioVolumeVO _item;
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            final int _tmpAudioType = _cursor.getInt(_cursorIndexOfAudioType);
            final int _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            _item = new DBAudioVolumeVO(_tmpId,_tmpAudioId,_tmpAudioType,_tmpVolume);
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

  // No type converters are needed because every column this DAO reads or writes is a plain integer
  // or a bound string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
