/*
 * Keeps anime seasons in the season table through Room and serves them in four ways. Suspend
 * writes and lookups run through CoroutinesRoom.execute, counts go through __getCount, paged lists
 * come from __paged factories, and a LiveData reruns its query on change. One EpisodeListConverter
 * turns each season's episode list into one JSON text on write and back into a list on read. Every
 * read that returns rows maps them through the same __convertRows, so the column set and null
 * rules are defined once. Single-row lookups share __getOne, and deleteAndInsertMovies wraps the
 * interface's default body in one database transaction.
 */
package com.calbetor.animapp.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbetor.animapp.model.SeasonModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the season table. The episodes of a season are written and read through
 * EpisodeListConverter, as one JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SeasonDaoImpl implements SeasonDao {
  // The database behind every adapter, shared statement, query, paged source and LiveData here.
  private final RoomDatabase __db;

  // Shared by insertOrReplaceAll and insertAll. Its OR REPLACE clause lets a season that conflicts
  // with a stored row overwrite that row.
  private final EntityInsertionAdapter<SeasonModel> __insertionAdapterOfSeasonModel;

  // One instance serves both directions, the bind on write and __convertRows on read, so the
  // stored JSON and its parsing match.
  private final EpisodeListConverter __episodeListConverter = new EpisodeListConverter();

  // Three compiled DELETEs, each acquired per call and released after its transaction ends: all
  // rows, one row by seasonId, and every season of one animeId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByAnimeId;

  public SeasonDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeasonModel = new EntityInsertionAdapter<SeasonModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `season` (`seasonId`,`animeId`,`seasonDub`,`title`,`seasonNumber`,`type`,`tmdbMediaId`,`image`,`description`,`seasonTimestamp`,`seasonReleaseDate`,`episodes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeasonModel value) {
        // seasonId, animeId, seasonDub and seasonNumber are bound as longs with no null branch.
        // type and tmdbMediaId are nullable numbers and get bindNull when absent.
        stmt.bindLong(1, value.getSeasonId());
        stmt.bindLong(2, value.getAnimeId());
        stmt.bindLong(3, value.getSeasonDub());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        stmt.bindLong(5, value.getSeasonNumber());
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getType());
        }
        if (value.getTmdbMediaId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTmdbMediaId());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getSeasonTimestamp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSeasonTimestamp());
        }
        if (value.getSeasonReleaseDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSeasonReleaseDate());
        }
        // episodes has no null branch: the list becomes one JSON text, with an empty list giving
        // [], and __convertRows parses it back.
        stmt.bindString(12, __episodeListConverter.fromEpisodes(value.getEpisodes()));
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM season";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM season WHERE seasonId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAnimeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM season WHERE animeId=?";
        return _query;
      }
    };
  }

  // The converter is built here rather than provided to the database builder, so none is required.
  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertOrReplaceAll(final List<SeasonModel> animes,
      final Continuation<? super Unit> arg1) {
    // insertOrReplaceAll and insertAll run the same INSERT OR REPLACE adapter in the same way, so
    // the two behave alike. A failing row rolls back the whole list.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSeasonModel.insert(animes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertAll(final List<SeasonModel> animes, final Continuation<? super Unit> arg1) {
    // Same body as insertOrReplaceAll, including the replace on conflict.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSeasonModel.insert(animes);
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
  public Object deleteById(final int id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Matches seasonId; an id with no row deletes nothing.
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
  public Object deleteByAnimeId(final int animeId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes every season whose animeId matches, however many there are, in one statement and
        // one transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAnimeId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, animeId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByAnimeId.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object getSeasonById(final int id, final Continuation<? super SeasonModel> arg1) {
    // LIMIT 1 on seasonId; __getOne turns no match into null.
    final String _sql = "SELECT * FROM season WHERE seasonId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __getOne(_statement, arg1);
  }

  @Override
  public DataSource.Factory<Integer, SeasonModel> getPagedByQuery(final String query) {
    // The query text is bound as it is, so the caller supplies any wildcards. %moon% matches
    // titles containing moon, while moon alone matches only a title that is exactly moon, ignoring
    // ASCII case. A null query binds NULL, and LIKE NULL matches no row.
    final String _sql = "SELECT * FROM season WHERE title LIKE ? ORDER BY seasonId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Newest seasonId first; each paged source reuses this bound statement.
    return __paged(_statement);
  }

  @Override
  public LiveData<List<SeasonModel>> getLiveSeasons(final int animeId, final int type) {
    // Only rows with both values match. A season whose type is NULL never appears, since type=? is
    // not true for NULL. Results run from the lowest seasonNumber up.
    final String _sql = "SELECT * FROM season WHERE animeId=? AND type=? ORDER BY seasonNumber ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, animeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    // Any write to the season table marks this LiveData stale, and while it is observed Room
    // reruns call() to emit a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"season"}, false, new Callable<List<SeasonModel>>() {
      @Override
      public List<SeasonModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The statement is not released here because each rerun needs it again; finalize below
          // releases it once the callable is collected.
          return __convertRows(_cursor);
        } finally {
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
  public DataSource.Factory<Integer, SeasonModel> getPagedAll() {
    // Every season, newest seasonId first, paged; writes to the table invalidate the source.
    final String _sql = "SELECT * FROM season ORDER BY seasonId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __paged(_statement);
  }

  @Override
  public Object getCount(final Continuation<? super Integer> arg0) {
    // Counted through __getCount, which also closes the cursor and releases the statement.
    final String _sql = "SELECT COUNT(*) FROM season";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __getCount(_statement, arg0);
  }

  @Override
  public Object getSeasonAt(final int tmdbMediaId, final Continuation<? super SeasonModel> arg1) {
    // There is no ORDER BY, so if several seasons share a tmdbMediaId, SQLite decides which one is
    // returned.
    final String _sql = "SELECT * FROM season WHERE tmdbMediaId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tmdbMediaId);
    return __getOne(_statement, arg1);
  }

  @Override
  public Object getCountByType(final int animeId, final int type,
      final Continuation<? super Integer> arg2) {
    // Counts only seasons with this animeId and a non-NULL type equal to the argument; no match
    // gives 0.
    final String _sql = "SELECT COUNT(*) FROM season WHERE animeId=? AND type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, animeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    return __getCount(_statement, arg2);
  }

  @Override
  public Object deleteAndInsertMovies(final List<SeasonModel> list,
      final Continuation<? super Unit> arg1) {
    // Runs the interface's default implementation inside a database transaction
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // SeasonDaoImpl.this is passed in, so the DAO calls the default body makes land on this
        // object and join the transaction opened by withTransaction. If the body throws, none of
        // its writes are committed.
        return SeasonDao.DefaultImpls.deleteAndInsertMovies(SeasonDaoImpl.this, list, __cont);
      }
    }, arg1);
  }

  // Shared by getSeasonById and getSeasonAt. It runs the bound query once, returns the first row
  // or null when there is none, and then releases the statement, so each statement serves one
  // call.
  private Object __getOne(final RoomSQLiteQuery _statement,
      final Continuation<? super SeasonModel> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SeasonModel>() {
      @Override
      public SeasonModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SeasonModel> _rows = __convertRows(_cursor);
          return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reads the first column of the first row as the count, and a cursor with no row gives 0. Used
  // by getCount and getCountByType.
  private Object __getCount(final RoomSQLiteQuery _statement,
      final Continuation<? super Integer> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Each create() builds a fresh LimitOffsetDataSource over the same statement, watching the
  // season table. When a write invalidates the current source, the paging library asks the factory
  // for a new one. The statement is never released here, since later sources still need it.
  private DataSource.Factory<Integer, SeasonModel> __paged(final RoomSQLiteQuery _statement) {
    return new DataSource.Factory<Integer, SeasonModel>() {
      @Override
      public LimitOffsetDataSource<SeasonModel> create() {
        return new LimitOffsetDataSource<SeasonModel>(__db, _statement, false, true, "season") {
          @Override
          protected List<SeasonModel> convertRows(final Cursor cursor) {
            return __convertRows(cursor);
          }
        };
      }
    };
  }

  // Not static, as it needs __episodeListConverter. Indices are resolved by name once, and a
  // missing column throws before any row is read.
  private List<SeasonModel> __convertRows(final Cursor _cursor) {
    final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
    final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
    final int _cursorIndexOfSeasonDub = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonDub");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfTmdbMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbMediaId");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfSeasonTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonTimestamp");
    final int _cursorIndexOfSeasonReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonReleaseDate");
    final int _cursorIndexOfEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "episodes");
    final List<SeasonModel> _result = new ArrayList<SeasonModel>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final SeasonModel _item = new SeasonModel();
      _item.setSeasonId(_cursor.getInt(_cursorIndexOfSeasonId));
      _item.setAnimeId(_cursor.getInt(_cursorIndexOfAnimeId));
      _item.setSeasonDub(_cursor.getInt(_cursorIndexOfSeasonDub));
      _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
      _item.setSeasonNumber(_cursor.getInt(_cursorIndexOfSeasonNumber));
      // type and tmdbMediaId come back as null for NULL columns, matching their bindNull branches
      // on insert.
      _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getInt(_cursorIndexOfType));
      _item.setTmdbMediaId(_cursor.isNull(_cursorIndexOfTmdbMediaId) ? null : _cursor.getInt(_cursorIndexOfTmdbMediaId));
      _item.setImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
      _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
      _item.setSeasonTimestamp(_cursor.isNull(_cursorIndexOfSeasonTimestamp) ? null : _cursor.getString(_cursorIndexOfSeasonTimestamp));
      _item.setSeasonReleaseDate(_cursor.isNull(_cursorIndexOfSeasonReleaseDate) ? null : _cursor.getString(_cursorIndexOfSeasonReleaseDate));
      // Read without an isNull check, since bind always writes a JSON text here; it is parsed back
      // into a list of EpisodeModel.
      _item.setEpisodes(__episodeListConverter.toEpisodes(_cursor.getString(_cursorIndexOfEpisodes)));
      _result.add(_item);
    }
    return _result;
  }
}
