/*
 * Stores and reads the genre list through Room. saveGenres writes a whole list in one transaction,
 * deleteAll empties the table with a shared statement, and getGenres reads every row back into
 * models. All three are suspend functions that run their work through CoroutinesRoom.execute: the
 * two writes inside a transaction and the read outside one.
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

import com.calbetor.animapp.model.GenreListModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import dao.GenreRepository;

/**
 * Room data access for the genre table, the genre list of the search screen.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GenreDao implements GenreRepository {
  private final RoomDatabase __db;

  // Its OR REPLACE clause lets a genre that conflicts with an existing row overwrite that row
  // rather than fail the whole batch.
  private final EntityInsertionAdapter<GenreListModel> __insertionAdapterOfGenreListModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GenreDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGenreListModel = new EntityInsertionAdapter<GenreListModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `genre` (`genreId`,`genreTitle`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GenreListModel value) {
        // genreId is always bound; only genreTitle can be NULL.
        stmt.bindLong(1, value.getGenreId());
        if (value.getGenreTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGenreTitle());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM genre";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object saveGenres(final List<GenreListModel> genres,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each genre in the list is written in turn inside one transaction, so one failing row
          // rolls back the whole batch. An empty list writes nothing and still commits.
          __insertionAdapterOfGenreListModel.insert(genres);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired from the shared statement and released after endTransaction, so repeated calls
        // reuse one compiled DELETE.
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
  public Object getGenres(final Continuation<? super List<GenreListModel>> arg0) {
    final String _sql = "SELECT * FROM genre";
    // The query has no ORDER BY, so rows come back in no stated order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GenreListModel>>() {
      @Override
      public List<GenreListModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genreId");
          final int _cursorIndexOfGenreTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "genreTitle");
          // Sized from the row count; an empty table gives an empty list, not null.
          final List<GenreListModel> _result = new ArrayList<GenreListModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GenreListModel _item = new GenreListModel();
            _item.setGenreId(_cursor.getInt(_cursorIndexOfGenreId));
            // A NULL title stays null in the model, matching the bindNull branch on insert.
            if (_cursor.isNull(_cursorIndexOfGenreTitle)) {
              _item.setGenreTitle(null);
            } else {
              _item.setGenreTitle(_cursor.getString(_cursorIndexOfGenreTitle));
            }
            _result.add(_item);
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
