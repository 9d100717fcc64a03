/*
 * Stores and reads timer rows in a `timer` table through Room, exposing each operation as a
 * suspending call: every method wraps its SQL in a Callable that CoroutinesRoom.execute runs,
 * resuming the supplied Continuation with the result. Writes pass true as the transaction flag and
 * also wrap the statement in their own begin, setTransactionSuccessful and endTransaction block,
 * so an exception rolls the change back. Inserts share one EntityInsertionAdapter and deletes
 * share four SharedSQLiteStatement objects, all built once in the constructor and reused across
 * calls. Reads build a fresh RoomSQLiteQuery per call, pass a cancellation signal, and map each
 * cursor row to a TimerModel.
 */
package com.calbetor.animapp.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbetor.animapp.model.TimerModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import dao.TimerDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TimerDaoImpl implements TimerDao {
  // Database every statement compiles against and every transaction runs on; the adapter and
  // shared statements below are bound to this same instance.
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE once and binds a TimerModel into it on each insert.
  private final EntityInsertionAdapter<TimerModel> __insertionAdapterOfTimerModel;

  // Each shared statement is handed out by acquire and must be given back with release, which each
  // delete method does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the statement objects; no SQL runs until a DAO method is called.
  public TimerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimerModel = new EntityInsertionAdapter<TimerModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which lets SQLite choose the key when id is the
        // integer primary key, while a nonzero id such as 7 goes in as 7 and OR REPLACE overwrites
        // any row that clashes with it.
        return "INSERT OR REPLACE INTO `timer` (`animeId`,`videoId`,`secs`,`videoType`,`id`,`sent`) VALUES (?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimerModel value) {
        stmt.bindLong(1, value.getAnimeId());
        stmt.bindLong(2, value.getVideoId());
        if (value.getSecs() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSecs());
        }
        if (value.getVideoType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoType());
        }
        // The id lands in position 5, the argument that nullif tests against 0.
        stmt.bindLong(5, value.getId());
        stmt.bindLong(6, value.getSent());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Inclusive bound: passing 40 removes ids 1 through 40 along with any smaller ids.
        final String _query = "DELETE FROM timer WHERE id <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the 50 rows with the smallest ids; with fewer than 50 rows every row goes.
        final String _query = "DELETE FROM timer where id IN (SELECT id FROM timer ORDER BY id asc LIMIT 50)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most the single row with that id; an id with no row deletes nothing and
        // raises no error.
        final String _query = "DELETE FROM timer WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM timer";
        return _query;
      }
    };
  }

  // Returns an empty list, meaning no type converters are required by these queries.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final TimerModel model, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTimerModel.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteById(final int id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and its one argument bound before the transaction opens; the
        // finally block ends the transaction first and then releases the statement, so it returns
        // for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteBefore(final int id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, bind, execute and release sequence as deleteById, with the id used as an
        // upper bound instead of an exact match.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBefore.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteOldest(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes no arguments, so nothing is bound before the fixed delete runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldest.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOldest.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Empties the table inside a transaction; the shared statement is released after the
        // transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object getUnsent(final Continuation<? super List<TimerModel>> arg0) {
    // Only rows whose sent flag is 0, oldest id first, capped at 1000 rows; the query has no bind
    // arguments, hence the 0 passed to acquire.
    final String _sql = "SELECT * FROM timer WHERE sent = 0  ORDER BY id ASC LIMIT 1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TimerModel>>() {
      @Override
      public List<TimerModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "secs");
          final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
          // The list is presized to the cursor's row count, so 1000 rows need no regrowth.
          final List<TimerModel> _result = new ArrayList<TimerModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TimerModel _item;
            final int _tmpAnimeId;
            _tmpAnimeId = _cursor.getInt(_cursorIndexOfAnimeId);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            final String _tmpSecs;
            if (_cursor.isNull(_cursorIndexOfSecs)) {
              _tmpSecs = null;
            } else {
              _tmpSecs = _cursor.getString(_cursorIndexOfSecs);
            }
            final String _tmpVideoType;
            if (_cursor.isNull(_cursorIndexOfVideoType)) {
              _tmpVideoType = null;
            } else {
              _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
            }
            // The constructor takes only the four data fields; id and sent are copied in
            // afterwards through setters.
            _item = new TimerModel(_tmpAnimeId,_tmpVideoId,_tmpSecs,_tmpVideoType);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpSent;
            _tmpSent = _cursor.getInt(_cursorIndexOfSent);
            _item.setSent(_tmpSent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query happen in finally so both are freed even if
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Object getCount(final Continuation<? super Integer> arg0) {
    // COUNT(*) on an empty table yields one row holding 0, so an empty table produces 0.
    final String _sql = "SELECT COUNT(*) FROM timer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The result is null when the cursor has no first row or the value is NULL; otherwise it
          // is the integer read from column 0.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }
}
