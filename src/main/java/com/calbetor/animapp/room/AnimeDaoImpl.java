/*
 * Reads and writes the anime table for a Room database, turning each DAO call into SQL on the one
 * RoomDatabase held in __db and copying result rows into AnimeModel objects. Writes go through an
 * insert adapter or one of four shared UPDATE/DELETE statements, each run between beginTransaction
 * and endTransaction on Room's transaction dispatcher. insertOrReplaceAll and deleteByIds instead
 * wrap the interface's own bodies in withTransaction. Single-row and list reads bind their
 * arguments up front and map the cursor field by field, reading the same fourteen columns in every
 * mapper. Paged reads hand a query to LimitOffsetDataSource and one LiveData read re-runs its
 * query, and both reload after a committed write to the anime table.
 */
package com.calbetor.animapp.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbetor.animapp.model.AnimeModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The class keeps no mutable state of its own. The five write helpers are built once in the
 * constructor, and every read builds a fresh RoomSQLiteQuery per call, so calls never share bound
 * arguments through this object's fields.
 */
@SuppressWarnings("unchecked")
public final class AnimeDaoImpl implements AnimeDao {
  /**
   * The database every method goes through. It opens and ends the transactions, runs the cursor
   * queries, supplies the invalidation tracker behind the LiveData read, and is the target of the
   * observers that each LimitOffsetDataSource registers on the anime table.
   */
  private final RoomDatabase __db;

  /**
   * Converts one AnimeModel into one INSERT OR REPLACE. insertAll and insertAnime both use it, so
   * either method overwrites a stored row that clashes on a unique key instead of failing with a
   * constraint error.
   */
  private final EntityInsertionAdapter<AnimeModel> __insertAdapter;

  /**
   * A SharedSQLiteStatement compiles its SQL on the first acquire() and hands the same compiled
   * statement back on later calls while no other caller holds it, so repeated deletes skip parsing
   * the SQL again. deleteAll is the only user of this one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * deleteById binds slot 1 before every execution, so an animeId left bound from an earlier call
   * is always overwritten before the DELETE runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Has no ? marks, so deleteSubscriptions runs it without binding anything, and the same compiled
   * statement serves every call unchanged.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSubscriptions;

  /**
   * insertSubscription binds slot 1 to the new subscribedUserId and slot 2 to the animeId that
   * selects the row, the same order as the ? marks in its SQL. Swapping the two bindings would
   * write the anime id into the subscriber column.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSubscription;

  /**
   * Only stores the database and builds the helper objects. None of the SQL strings is compiled
   * here, because each createQuery() is first called when its statement is acquired inside a write
   * method.
   */
  public AnimeDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs the SQL from createQuery() with bind(), which copies one entity's fields
    // into the statement's fourteen slots before each execution.
    this.__insertAdapter = new EntityInsertionAdapter<AnimeModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Column names and placeholder positions must stay in step with the bindings in bind(): slot
        // 1 is animeId and slot 14 is animePopularity, and the slot number is the only link
        // between a value and its column. A new column therefore needs a name appended here and a
        // binding at the same position there. With OR REPLACE, a uniqueness conflict makes SQLite
        // delete the old row and insert this one, so every column takes the new values. An entity
        // written with a null subscribedUserId drops a subscription that was already stored rather
        // than keeping it.
        return "INSERT OR REPLACE INTO `anime` (`animeId`,`subscribedUserId`,`animeDub`,`tmdbAnimeId`,`tmdbMovieId`,`title`,`alternativeTitles`,`image`,`imageTall`,`description`,`releaseDate`,`genres`,`animeTimestamp`,`animePopularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // bind() runs once per entity. Each reference-typed getter is tested for null and written as
      // SQL NULL, because handing a null Integer to bindLong would unbox it and throw
      // NullPointerException. animeId, animeDub and animePopularity are bound with no null check,
      // so every entity is expected to carry them.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AnimeModel entity) {
        statement.bindLong(1, entity.getAnimeId());
        // A null subscribedUserId is stored as SQL NULL. The subscription queries compare with >
        // 0, and NULL > 0 is not true, so such a row is treated like one with no subscriber.
        if (entity.getSubscribedUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getSubscribedUserId());
        }
        // animeDub is written as an integer; getPagedHistory later keeps only rows where this
        // column equals exactly 1.
        statement.bindLong(3, entity.getAnimeDub());
        if (entity.getTmdbAnimeId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getTmdbAnimeId());
        }
        if (entity.getTmdbMovieId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTmdbMovieId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(6);
        } else {
          // Text columns use bindString. An empty string is stored as an empty string, not as
          // NULL, so the isNull checks in the readers hand it back as "" while a null title comes
          // back as null.
          statement.bindString(6, entity.getTitle());
        }
        if (entity.getAlternativeTitles() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAlternativeTitles());
        }
        if (entity.getImage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getImage());
        }
        if (entity.getImageTall() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getImageTall());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDescription());
        }
        if (entity.getReleaseDate() == null) {
          statement.bindNull(11);
        } else {
          // releaseDate is written as text, so getAllPaged's ORDER BY releaseDate compares strings
          // character by character: '10' sorts below '9' because '1' comes before '9'.
          statement.bindString(11, entity.getReleaseDate());
        }
        if (entity.getGenres() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getGenres());
        }
        if (entity.getAnimeTimestamp() == null) {
          statement.bindNull(13);
        } else {
          // animeTimestamp is also text, which makes getPagedLatest's descending sort a string
          // comparison in the same way as releaseDate.
          statement.bindString(13, entity.getAnimeTimestamp());
        }
        // Popularity goes in through bindLong and comes back out through getLong, so the sorts in
        // getPagedHistory and getPagedAll compare stored integers numerically.
        statement.bindLong(14, entity.getAnimePopularity());
      }
    };
    // No WHERE clause, so every row of anime is removed. Once the transaction commits, Room's
    // invalidation makes the open paged sources and the LiveData query reload, and they then see
    // an empty table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM anime";
        return _query;
      }
    };
    // Matches animeId with =, so it removes every row holding that id. If no row holds it, the
    // statement deletes nothing and raises no error.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM anime WHERE animeId=?";
        return _query;
      }
    };
    // Rows whose subscribedUserId is 0, negative or already NULL are not touched. With stored
    // values 5, 0 and NULL, only the 5 becomes NULL.
    this.__preparedStmtOfDeleteSubscriptions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE anime SET subscribedUserId = null WHERE subscribedUserId > 0";
        return _query;
      }
    };
    // An UPDATE never creates a row. If no row has the given animeId, zero rows change and the
    // call still completes normally, so the row has to exist already, for example from insertAnime
    // or insertAll.
    this.__preparedStmtOfUpdateSubscription = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE anime SET subscribedUserId = ? WHERE animeId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the shared immutable empty list from Collections, so a caller that tries to add to it
   * gets UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<AnimeModel> animes,
      final Continuation<? super Unit> continuation) {
    // true tells CoroutinesRoom to run the Callable on Room's transaction dispatcher rather than
    // on the caller's thread. The outcome, Unit or an exception from the insert, is delivered
    // through continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert() acquires the adapter's statement once, then binds and executes it for each
          // element in list order. With an empty list nothing executes and the empty transaction
          // still commits. If two elements clash on a unique key, OR REPLACE lets the later one
          // win.
          __insertAdapter.insert(animes);
          // setTransactionSuccessful() runs only after insert(animes) has returned for the whole list. If any row throws,
          // control jumps to the finally block, and endTransaction() runs with setTransactionSuccessful() never called for this batch.
          // The entire list sits inside one beginTransaction()/endTransaction() pair.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits when setTransactionSuccessful has run and rolls back otherwise,
          // so a failed batch leaves none of its rows behind. Placing it in finally means an
          // exception never leaves a transaction open on the database.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes the rows with the given animeId. The count returned by executeUpdateDelete is
   * discarded, so the caller cannot tell whether a row existed.
   */
  @Override
  public Object deleteById(final int animeId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is taken from acquire() before beginTransaction() and is passed to release() in the finally block, so
        // it is handed back whether executeUpdateDelete() succeeds or throws. Every acquire() in this class is matched by
        // exactly one release(). deleteAll, deleteSubscriptions and insertSubscription follow the same
        // pattern.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, animeId);
        __db.beginTransaction();
        try {
          // setTransactionSuccessful() is reached only when executeUpdateDelete() returns normally. On an exception, control goes straight
          // to the finally block and endTransaction() runs without setTransactionSuccessful() having been called.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release() follows endTransaction(), so the statement is handed back only after the
          // transaction it ran in has closed, whether that transaction committed or rolled back.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Follows the same acquire, transaction and release sequence as deleteById, but the statement
   * has no arguments and clears the whole table in one step.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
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
    }, continuation);
  }

  /**
   * Returns the number of rows in anime as a nullable Integer through the continuation.
   */
  @Override
  public Object getCount(final Continuation<? super Integer> continuation) {
    // The query comes from Room's shared pool on the caller's thread. release() returns it to the
    // pool in the finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM anime", 0);
    // The signal goes to CoroutinesRoom.execute so that cancelling the calling coroutine can also
    // cancel the pending read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false makes this a plain read, run on Room's query dispatcher without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        // false means DBUtil returns the database cursor as is instead of first copying its rows
        // into memory.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) with no GROUP BY yields exactly one row holding a non-null number. This
          // branch therefore runs and the result is the row count, 0 for an empty table.
          if (_cursor.moveToFirst()) {
            final boolean _tmpIsNull;
            _tmpIsNull = _cursor.isNull(0);
            if (_tmpIsNull) {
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
    }, continuation);
  }

  /**
   * Looks a row up by tmdbAnimeId, not by animeId. The argument is bound before execute, so the
   * Callable only reads. With LIMIT 1 and no ORDER BY, SQLite decides which row is returned when
   * several rows share that tmdbAnimeId.
   */
  @Override
  public Object getAnimeAt(final int tmdbAnimeId,
      final Continuation<? super AnimeModel> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM anime WHERE tmdbAnimeId=? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tmdbAnimeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AnimeModel>() {
      @Override
      @Nullable
      public AnimeModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name on each run instead of being assumed, because
          // SELECT * lists columns in table order. getColumnIndexOrThrow throws
          // IllegalArgumentException when a name is missing, so renaming a column without updating
          // these strings fails when the read runs.
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedUserId");
          final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(_cursor, "animeDub");
          final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbAnimeId");
          final int _cursorIndexOfTmdbMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbMovieId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "alternativeTitles");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageTall");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTimestamp");
          final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "animePopularity");
          final AnimeModel _result;
          // moveToFirst() is false when nothing matched. The method then yields null instead of an
          // empty AnimeModel, and the caller has to handle that.
          if (_cursor.moveToFirst()) {
            _result = new AnimeModel();
            _result.setAnimeId(_cursor.getInt(_cursorIndexOfAnimeId));
            final Integer _tmpSubscribedUserId;
            // isNull is checked before getInt because Cursor.getInt on a NULL value does not
            // signal that the value was absent. This keeps a row with no subscriber as null in the
            // model rather than as a number.
            if (_cursor.isNull(_cursorIndexOfSubscribedUserId)) {
              _tmpSubscribedUserId = null;
            } else {
              _tmpSubscribedUserId = _cursor.getInt(_cursorIndexOfSubscribedUserId);
            }
            _result.setSubscribedUserId(_tmpSubscribedUserId);
            // animeDub and animeId are read straight into the model; they are the integer columns
            // that bind() always writes without a null branch.
            _result.setAnimeDub(_cursor.getInt(_cursorIndexOfAnimeDub));
            final Integer _tmpTmdbAnimeId;
            if (_cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
              _tmpTmdbAnimeId = null;
            } else {
              _tmpTmdbAnimeId = _cursor.getInt(_cursorIndexOfTmdbAnimeId);
            }
            _result.setTmdbAnimeId(_tmpTmdbAnimeId);
            final Integer _tmpTmdbMovieId;
            if (_cursor.isNull(_cursorIndexOfTmdbMovieId)) {
              _tmpTmdbMovieId = null;
            } else {
              _tmpTmdbMovieId = _cursor.getInt(_cursorIndexOfTmdbMovieId);
            }
            _result.setTmdbMovieId(_tmpTmdbMovieId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpAlternativeTitles;
            if (_cursor.isNull(_cursorIndexOfAlternativeTitles)) {
              _tmpAlternativeTitles = null;
            } else {
              _tmpAlternativeTitles = _cursor.getString(_cursorIndexOfAlternativeTitles);
            }
            _result.setAlternativeTitles(_tmpAlternativeTitles);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _result.setImage(_tmpImage);
            final String _tmpImageTall;
            if (_cursor.isNull(_cursorIndexOfImageTall)) {
              _tmpImageTall = null;
            } else {
              _tmpImageTall = _cursor.getString(_cursorIndexOfImageTall);
            }
            _result.setImageTall(_tmpImageTall);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpReleaseDate;
            if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
              _tmpReleaseDate = null;
            } else {
              _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            }
            _result.setReleaseDate(_tmpReleaseDate);
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            }
            _result.setGenres(_tmpGenres);
            final String _tmpAnimeTimestamp;
            if (_cursor.isNull(_cursorIndexOfAnimeTimestamp)) {
              _tmpAnimeTimestamp = null;
            } else {
              _tmpAnimeTimestamp = _cursor.getString(_cursorIndexOfAnimeTimestamp);
            }
            _result.setAnimeTimestamp(_tmpAnimeTimestamp);
            // Popularity is read with getLong, so values beyond the int range are not cut down on
            // the way back into the model.
            _result.setAnimePopularity(_cursor.getLong(_cursorIndexOfAnimePopularity));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released to the pool, and both happen even
          // when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns a factory rather than data. The paging library calls create() to get a source and
   * calls it again after each invalidation.
   */
  @Override
  public DataSource.Factory<Integer, AnimeModel> getAllPaged() {
    // Sorts by newest releaseDate first, with animeId as a tie-breaker so rows sharing a
    // releaseDate keep a fixed order. A stable order matters because each page is an OFFSET into
    // it, and an unstable one could repeat or skip rows between pages. A NULL releaseDate sorts
    // last under DESC.
    final String _sql = "SELECT * FROM anime  ORDER BY releaseDate DESC, animeId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The statement is built once, when getAllPaged runs. Every object that create() returns shares it,
    // including those made for later reloads.
    return new DataSource.Factory<Integer, AnimeModel>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<AnimeModel> create() {
        // LimitOffsetDataSource counts the rows of the wrapped query and loads each page by
        // running the query with LIMIT and OFFSET added. false keeps those reads outside a
        // transaction. true registers the observer on the anime table straight away, so a write to
        // that table invalidates this source and the paging library asks create() for a new one.
        return new LimitOffsetDataSource<AnimeModel>(__db, _statement, false, true, "anime") {
          @Override
          @NonNull
          protected List<AnimeModel> convertRows(@NonNull final Cursor cursor) {
            // convertRows gets the cursor for a single page, positioned before its first row.
            // Indices are looked up again for each page because each page comes on a new cursor.
            final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTmdbMovieId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbMovieId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(cursor, "imageTall");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(cursor, "animePopularity");
            // The capacity equals the page's row count, so the list never has to grow while it is
            // filled.
            final List<AnimeModel> _result = new ArrayList<AnimeModel>(cursor.getCount());
            // Starting before the first row, moveToNext() visits each row once. An empty page
            // gives an empty list, never null.
            while(cursor.moveToNext()) {
              final AnimeModel _item;
              _item = new AnimeModel();
              // animeId is read with getInt and stored as is; it is the same value the query used
              // to break ties between equal release dates.
              _item.setAnimeId(cursor.getInt(_cursorIndexOfAnimeId));
              final Integer _tmpSubscribedUserId;
              if (cursor.isNull(_cursorIndexOfSubscribedUserId)) {
                _tmpSubscribedUserId = null;
              } else {
                _tmpSubscribedUserId = cursor.getInt(_cursorIndexOfSubscribedUserId);
              }
              _item.setSubscribedUserId(_tmpSubscribedUserId);
              _item.setAnimeDub(cursor.getInt(_cursorIndexOfAnimeDub));
              final Integer _tmpTmdbAnimeId;
              if (cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
                _tmpTmdbAnimeId = null;
              } else {
                _tmpTmdbAnimeId = cursor.getInt(_cursorIndexOfTmdbAnimeId);
              }
              _item.setTmdbAnimeId(_tmpTmdbAnimeId);
              final Integer _tmpTmdbMovieId;
              if (cursor.isNull(_cursorIndexOfTmdbMovieId)) {
                _tmpTmdbMovieId = null;
              } else {
                _tmpTmdbMovieId = cursor.getInt(_cursorIndexOfTmdbMovieId);
              }
              _item.setTmdbMovieId(_tmpTmdbMovieId);
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final String _tmpAlternativeTitles;
              if (cursor.isNull(_cursorIndexOfAlternativeTitles)) {
                _tmpAlternativeTitles = null;
              } else {
                _tmpAlternativeTitles = cursor.getString(_cursorIndexOfAlternativeTitles);
              }
              _item.setAlternativeTitles(_tmpAlternativeTitles);
              final String _tmpImage;
              if (cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = cursor.getString(_cursorIndexOfImage);
              }
              _item.setImage(_tmpImage);
              final String _tmpImageTall;
              if (cursor.isNull(_cursorIndexOfImageTall)) {
                _tmpImageTall = null;
              } else {
                _tmpImageTall = cursor.getString(_cursorIndexOfImageTall);
              }
              _item.setImageTall(_tmpImageTall);
              final String _tmpDescription;
              if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              }
              _item.setDescription(_tmpDescription);
              final String _tmpReleaseDate;
              if (cursor.isNull(_cursorIndexOfReleaseDate)) {
                _tmpReleaseDate = null;
              } else {
                _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
              }
              _item.setReleaseDate(_tmpReleaseDate);
              final String _tmpGenres;
              if (cursor.isNull(_cursorIndexOfGenres)) {
                _tmpGenres = null;
              } else {
                _tmpGenres = cursor.getString(_cursorIndexOfGenres);
              }
              _item.setGenres(_tmpGenres);
              final String _tmpAnimeTimestamp;
              if (cursor.isNull(_cursorIndexOfAnimeTimestamp)) {
                _tmpAnimeTimestamp = null;
              } else {
                _tmpAnimeTimestamp = cursor.getString(_cursorIndexOfAnimeTimestamp);
              }
              _item.setAnimeTimestamp(_tmpAnimeTimestamp);
              _item.setAnimePopularity(cursor.getLong(_cursorIndexOfAnimePopularity));
              // Items are added in cursor order, so each page keeps the query's ORDER BY.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Clears every positive subscription in one UPDATE inside one transaction, so observers of the
   * anime table see a single change after commit rather than one per row.
   */
  @Override
  public Object deleteSubscriptions(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // There are no arguments to bind, so the acquired statement goes straight into the
        // transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubscriptions.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSubscriptions.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Unlike the other single-row reads, this is not a suspend function. It runs the query on the
   * calling thread and returns the row directly.
   */
  @Override
  public AnimeModel getFirstAnime() {
    // ORDER BY animeId DESC LIMIT 1 picks the row with the largest animeId. For ids 3, 7 and 5 it
    // returns the row with 7, and an empty table gives null.
    final String _sql = "SELECT * FROM anime ORDER BY animeId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws IllegalStateException when reached from a coroutine that inherited a suspending
    // transaction's context but is not on the thread holding that transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
      final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedUserId");
      final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(_cursor, "animeDub");
      final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbAnimeId");
      final int _cursorIndexOfTmdbMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbMovieId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "alternativeTitles");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageTall");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTimestamp");
      final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "animePopularity");
      final AnimeModel _result;
      // Uses the same field-by-field mapping as getAnime, but here the cursor is read directly on
      // the caller's thread instead of inside a Callable.
      if (_cursor.moveToFirst()) {
        _result = new AnimeModel();
        _result.setAnimeId(_cursor.getInt(_cursorIndexOfAnimeId));
        final Integer _tmpSubscribedUserId;
        if (_cursor.isNull(_cursorIndexOfSubscribedUserId)) {
          _tmpSubscribedUserId = null;
        } else {
          _tmpSubscribedUserId = _cursor.getInt(_cursorIndexOfSubscribedUserId);
        }
        _result.setSubscribedUserId(_tmpSubscribedUserId);
        _result.setAnimeDub(_cursor.getInt(_cursorIndexOfAnimeDub));
        final Integer _tmpTmdbAnimeId;
        if (_cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
          _tmpTmdbAnimeId = null;
        } else {
          _tmpTmdbAnimeId = _cursor.getInt(_cursorIndexOfTmdbAnimeId);
        }
        _result.setTmdbAnimeId(_tmpTmdbAnimeId);
        final Integer _tmpTmdbMovieId;
        if (_cursor.isNull(_cursorIndexOfTmdbMovieId)) {
          _tmpTmdbMovieId = null;
        } else {
          _tmpTmdbMovieId = _cursor.getInt(_cursorIndexOfTmdbMovieId);
        }
        _result.setTmdbMovieId(_tmpTmdbMovieId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpAlternativeTitles;
        if (_cursor.isNull(_cursorIndexOfAlternativeTitles)) {
          _tmpAlternativeTitles = null;
        } else {
          _tmpAlternativeTitles = _cursor.getString(_cursorIndexOfAlternativeTitles);
        }
        _result.setAlternativeTitles(_tmpAlternativeTitles);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final String _tmpImageTall;
        if (_cursor.isNull(_cursorIndexOfImageTall)) {
          _tmpImageTall = null;
        } else {
          _tmpImageTall = _cursor.getString(_cursorIndexOfImageTall);
        }
        _result.setImageTall(_tmpImageTall);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpReleaseDate;
        if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
          _tmpReleaseDate = null;
        } else {
          _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
        }
        _result.setReleaseDate(_tmpReleaseDate);
        final String _tmpGenres;
        if (_cursor.isNull(_cursorIndexOfGenres)) {
          _tmpGenres = null;
        } else {
          _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
        }
        _result.setGenres(_tmpGenres);
        final String _tmpAnimeTimestamp;
        if (_cursor.isNull(_cursorIndexOfAnimeTimestamp)) {
          _tmpAnimeTimestamp = null;
        } else {
          _tmpAnimeTimestamp = _cursor.getString(_cursorIndexOfAnimeTimestamp);
        }
        _result.setAnimeTimestamp(_tmpAnimeTimestamp);
        _result.setAnimePopularity(_cursor.getLong(_cursorIndexOfAnimePopularity));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages over the rows that carry a subscriber, largest animeId first.
   */
  @Override
  public DataSource.Factory<Integer, AnimeModel> getPagedSubscriptions() {
    // Together the two conditions keep only rows whose subscribedUserId is positive, leaving out
    // rows holding NULL, 0 or -1. After deleteSubscriptions this source therefore pages over
    // nothing.
    final String _sql = "SELECT * FROM anime WHERE subscribedUserId IS NOT NULL AND subscribedUserId > 0 ORDER BY animeId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, AnimeModel>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<AnimeModel> create() {
        // Each source watches the anime table, so insertSubscription or deleteSubscriptions
        // invalidates it and the list reloads from a fresh source.
        return new LimitOffsetDataSource<AnimeModel>(__db, _statement, false, true, "anime") {
          @Override
          @NonNull
          protected List<AnimeModel> convertRows(@NonNull final Cursor cursor) {
            // This mapping is repeated in every reader of the class. A new column has to be added
            // to each copy; otherwise that reader leaves the field at whatever new AnimeModel()
            // sets.
            final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTmdbMovieId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbMovieId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(cursor, "imageTall");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(cursor, "animePopularity");
            final List<AnimeModel> _result = new ArrayList<AnimeModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final AnimeModel _item;
              _item = new AnimeModel();
              _item.setAnimeId(cursor.getInt(_cursorIndexOfAnimeId));
              final Integer _tmpSubscribedUserId;
              // The WHERE clause admits only positive ids, so every row reaching this source has a
              // non-null subscribedUserId.
              if (cursor.isNull(_cursorIndexOfSubscribedUserId)) {
                _tmpSubscribedUserId = null;
              } else {
                _tmpSubscribedUserId = cursor.getInt(_cursorIndexOfSubscribedUserId);
              }
              _item.setSubscribedUserId(_tmpSubscribedUserId);
              _item.setAnimeDub(cursor.getInt(_cursorIndexOfAnimeDub));
              final Integer _tmpTmdbAnimeId;
              if (cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
                _tmpTmdbAnimeId = null;
              } else {
                _tmpTmdbAnimeId = cursor.getInt(_cursorIndexOfTmdbAnimeId);
              }
              _item.setTmdbAnimeId(_tmpTmdbAnimeId);
              final Integer _tmpTmdbMovieId;
              if (cursor.isNull(_cursorIndexOfTmdbMovieId)) {
                _tmpTmdbMovieId = null;
              } else {
                _tmpTmdbMovieId = cursor.getInt(_cursorIndexOfTmdbMovieId);
              }
              _item.setTmdbMovieId(_tmpTmdbMovieId);
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final String _tmpAlternativeTitles;
              if (cursor.isNull(_cursorIndexOfAlternativeTitles)) {
                _tmpAlternativeTitles = null;
              } else {
                _tmpAlternativeTitles = cursor.getString(_cursorIndexOfAlternativeTitles);
              }
              _item.setAlternativeTitles(_tmpAlternativeTitles);
              final String _tmpImage;
              if (cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = cursor.getString(_cursorIndexOfImage);
              }
              _item.setImage(_tmpImage);
              final String _tmpImageTall;
              if (cursor.isNull(_cursorIndexOfImageTall)) {
                _tmpImageTall = null;
              } else {
                _tmpImageTall = cursor.getString(_cursorIndexOfImageTall);
              }
              _item.setImageTall(_tmpImageTall);
              final String _tmpDescription;
              if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              }
              _item.setDescription(_tmpDescription);
              final String _tmpReleaseDate;
              if (cursor.isNull(_cursorIndexOfReleaseDate)) {
                _tmpReleaseDate = null;
              } else {
                _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
              }
              _item.setReleaseDate(_tmpReleaseDate);
              final String _tmpGenres;
              if (cursor.isNull(_cursorIndexOfGenres)) {
                _tmpGenres = null;
              } else {
                _tmpGenres = cursor.getString(_cursorIndexOfGenres);
              }
              _item.setGenres(_tmpGenres);
              final String _tmpAnimeTimestamp;
              if (cursor.isNull(_cursorIndexOfAnimeTimestamp)) {
                _tmpAnimeTimestamp = null;
              } else {
                _tmpAnimeTimestamp = cursor.getString(_cursorIndexOfAnimeTimestamp);
              }
              _item.setAnimeTimestamp(_tmpAnimeTimestamp);
              _item.setAnimePopularity(cursor.getLong(_cursorIndexOfAnimePopularity));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Builds a paged search over two text columns. The search text is bound into the statement here,
   * before the factory exists.
   */
  @Override
  public DataSource.Factory<Integer, AnimeModel> searchPaged(final String query) {
    // LIKE compares against the bound text as given, and no % wildcards are added. So 'nar'
    // matches only a title equal to it, ignoring ASCII case, while '%nar%' matches any title
    // containing it. A row is returned when either its title or its alternativeTitles match.
    final String _sql = "SELECT * FROM anime WHERE title LIKE ? OR alternativeTitles LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null query is bound as SQL NULL. LIKE NULL gives NULL for every row, so the search then
    // returns no rows instead of failing.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The same text fills both ? marks, so title and alternativeTitles are tested against one
    // pattern.
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The statement and its bound pattern are built once, when searchPaged runs, and every object
    // that create() returns shares them. Paging with a different search term needs a new call to
    // searchPaged; this object cannot be reused for it.
    return new DataSource.Factory<Integer, AnimeModel>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<AnimeModel> create() {
        // The query has no ORDER BY, so SQLite decides the order of rows and therefore which rows
        // fall on each LIMIT/OFFSET page.
        return new LimitOffsetDataSource<AnimeModel>(__db, _statement, false, true, "anime") {
          @Override
          @NonNull
          protected List<AnimeModel> convertRows(@NonNull final Cursor cursor) {
            final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTmdbMovieId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbMovieId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(cursor, "imageTall");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(cursor, "animePopularity");
            final List<AnimeModel> _result = new ArrayList<AnimeModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final AnimeModel _item;
              _item = new AnimeModel();
              _item.setAnimeId(cursor.getInt(_cursorIndexOfAnimeId));
              final Integer _tmpSubscribedUserId;
              if (cursor.isNull(_cursorIndexOfSubscribedUserId)) {
                _tmpSubscribedUserId = null;
              } else {
                _tmpSubscribedUserId = cursor.getInt(_cursorIndexOfSubscribedUserId);
              }
              _item.setSubscribedUserId(_tmpSubscribedUserId);
              _item.setAnimeDub(cursor.getInt(_cursorIndexOfAnimeDub));
              final Integer _tmpTmdbAnimeId;
              if (cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
                _tmpTmdbAnimeId = null;
              } else {
                _tmpTmdbAnimeId = cursor.getInt(_cursorIndexOfTmdbAnimeId);
              }
              _item.setTmdbAnimeId(_tmpTmdbAnimeId);
              final Integer _tmpTmdbMovieId;
              if (cursor.isNull(_cursorIndexOfTmdbMovieId)) {
                _tmpTmdbMovieId = null;
              } else {
                _tmpTmdbMovieId = cursor.getInt(_cursorIndexOfTmdbMovieId);
              }
              _item.setTmdbMovieId(_tmpTmdbMovieId);
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                // title is one of the two columns the pattern was tested against. It comes back
                // exactly as stored, whichever column produced the match.
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final String _tmpAlternativeTitles;
              if (cursor.isNull(_cursorIndexOfAlternativeTitles)) {
                _tmpAlternativeTitles = null;
              } else {
                // alternativeTitles is read back as the whole stored string that LIKE matched
                // against. With wildcards, a hit can come from any part of it.
                _tmpAlternativeTitles = cursor.getString(_cursorIndexOfAlternativeTitles);
              }
              _item.setAlternativeTitles(_tmpAlternativeTitles);
              final String _tmpImage;
              if (cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = cursor.getString(_cursorIndexOfImage);
              }
              _item.setImage(_tmpImage);
              final String _tmpImageTall;
              if (cursor.isNull(_cursorIndexOfImageTall)) {
                _tmpImageTall = null;
              } else {
                _tmpImageTall = cursor.getString(_cursorIndexOfImageTall);
              }
              _item.setImageTall(_tmpImageTall);
              final String _tmpDescription;
              if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              }
              _item.setDescription(_tmpDescription);
              final String _tmpReleaseDate;
              if (cursor.isNull(_cursorIndexOfReleaseDate)) {
                _tmpReleaseDate = null;
              } else {
                _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
              }
              _item.setReleaseDate(_tmpReleaseDate);
              final String _tmpGenres;
              if (cursor.isNull(_cursorIndexOfGenres)) {
                _tmpGenres = null;
              } else {
                _tmpGenres = cursor.getString(_cursorIndexOfGenres);
              }
              _item.setGenres(_tmpGenres);
              final String _tmpAnimeTimestamp;
              if (cursor.isNull(_cursorIndexOfAnimeTimestamp)) {
                _tmpAnimeTimestamp = null;
              } else {
                _tmpAnimeTimestamp = cursor.getString(_cursorIndexOfAnimeTimestamp);
              }
              _item.setAnimeTimestamp(_tmpAnimeTimestamp);
              _item.setAnimePopularity(cursor.getLong(_cursorIndexOfAnimePopularity));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Fetches all rows whose animeId is in ids, using one query sized to the list.
   */
  @Override
  public Object getAnimesByIds(final List<Integer> ids,
      final Continuation<? super List<AnimeModel>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For ids [4, 9, 12] the finished SQL ends in IN (?,?,?), and slots 1 to 3 receive 4, 9 and
    // 12.
    _stringBuilder.append("SELECT * FROM anime WHERE animeId IN (");
    // An empty list produces IN (), which SQLite accepts and which matches no row, so the result
    // is then an empty list.
    final int _inputSize = ids.size();
    // Appends one "?" placeholder per id
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, 3 for [4, 9, 12], and has to match the number of
    // placeholders written above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element is bound as SQL NULL. NULL equals nothing under IN, so it adds no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      // The index moves on after every element, so the n-th id fills the n-th placeholder.
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Rows come back in SQLite's order, not in the order of ids. An id with no row is skipped, and
    // an id listed twice still yields its row only once.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AnimeModel>>() {
      @Override
      @NonNull
      public List<AnimeModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedUserId");
          final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(_cursor, "animeDub");
          final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbAnimeId");
          final int _cursorIndexOfTmdbMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbMovieId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "alternativeTitles");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageTall");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTimestamp");
          final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "animePopularity");
          // The result list is built fresh on every call and is empty, never null, when nothing
          // matched.
          final List<AnimeModel> _result = new ArrayList<AnimeModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnimeModel _item_1;
            _item_1 = new AnimeModel();
            _item_1.setAnimeId(_cursor.getInt(_cursorIndexOfAnimeId));
            final Integer _tmpSubscribedUserId;
            if (_cursor.isNull(_cursorIndexOfSubscribedUserId)) {
              _tmpSubscribedUserId = null;
            } else {
              _tmpSubscribedUserId = _cursor.getInt(_cursorIndexOfSubscribedUserId);
            }
            _item_1.setSubscribedUserId(_tmpSubscribedUserId);
            _item_1.setAnimeDub(_cursor.getInt(_cursorIndexOfAnimeDub));
            final Integer _tmpTmdbAnimeId;
            if (_cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
              _tmpTmdbAnimeId = null;
            } else {
              _tmpTmdbAnimeId = _cursor.getInt(_cursorIndexOfTmdbAnimeId);
            }
            _item_1.setTmdbAnimeId(_tmpTmdbAnimeId);
            final Integer _tmpTmdbMovieId;
            if (_cursor.isNull(_cursorIndexOfTmdbMovieId)) {
              _tmpTmdbMovieId = null;
            } else {
              _tmpTmdbMovieId = _cursor.getInt(_cursorIndexOfTmdbMovieId);
            }
            _item_1.setTmdbMovieId(_tmpTmdbMovieId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item_1.setTitle(_tmpTitle);
            final String _tmpAlternativeTitles;
            if (_cursor.isNull(_cursorIndexOfAlternativeTitles)) {
              _tmpAlternativeTitles = null;
            } else {
              _tmpAlternativeTitles = _cursor.getString(_cursorIndexOfAlternativeTitles);
            }
            _item_1.setAlternativeTitles(_tmpAlternativeTitles);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item_1.setImage(_tmpImage);
            final String _tmpImageTall;
            if (_cursor.isNull(_cursorIndexOfImageTall)) {
              _tmpImageTall = null;
            } else {
              _tmpImageTall = _cursor.getString(_cursorIndexOfImageTall);
            }
            _item_1.setImageTall(_tmpImageTall);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item_1.setDescription(_tmpDescription);
            final String _tmpReleaseDate;
            if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
              _tmpReleaseDate = null;
            } else {
              _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            }
            _item_1.setReleaseDate(_tmpReleaseDate);
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            }
            _item_1.setGenres(_tmpGenres);
            final String _tmpAnimeTimestamp;
            if (_cursor.isNull(_cursorIndexOfAnimeTimestamp)) {
              _tmpAnimeTimestamp = null;
            } else {
              _tmpAnimeTimestamp = _cursor.getString(_cursorIndexOfAnimeTimestamp);
            }
            _item_1.setAnimeTimestamp(_tmpAnimeTimestamp);
            _item_1.setAnimePopularity(_cursor.getLong(_cursorIndexOfAnimePopularity));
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

  /**
   * Pages over the rows whose genres text matches a pattern. The pattern is bound once, here.
   */
  @Override
  public DataSource.Factory<Integer, AnimeModel> getPagedByQuery(final String query) {
    // genres is one text column, so a pattern such as '%Action%' matches any row whose genres
    // string contains that text anywhere. A pattern without % must equal the whole string. There
    // is no ORDER BY, so SQLite decides the page order.
    final String _sql = "SELECT * FROM anime WHERE genres LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query is bound as NULL, and the source then holds no rows, as in searchPaged.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The genre pattern is bound once, when getPagedByQuery runs, and is shared by every object
    // that create() returns. A different genre needs a fresh call.
    return new DataSource.Factory<Integer, AnimeModel>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<AnimeModel> create() {
        // The source registers on the anime table, so a write such as insertAll invalidates it,
        // and the new source reruns the same genre pattern.
        return new LimitOffsetDataSource<AnimeModel>(__db, _statement, false, true, "anime") {
          @Override
          @NonNull
          protected List<AnimeModel> convertRows(@NonNull final Cursor cursor) {
            final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTmdbMovieId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbMovieId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(cursor, "imageTall");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(cursor, "animePopularity");
            final List<AnimeModel> _result = new ArrayList<AnimeModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final AnimeModel _item;
              _item = new AnimeModel();
              _item.setAnimeId(cursor.getInt(_cursorIndexOfAnimeId));
              final Integer _tmpSubscribedUserId;
              if (cursor.isNull(_cursorIndexOfSubscribedUserId)) {
                _tmpSubscribedUserId = null;
              } else {
                _tmpSubscribedUserId = cursor.getInt(_cursorIndexOfSubscribedUserId);
              }
              _item.setSubscribedUserId(_tmpSubscribedUserId);
              _item.setAnimeDub(cursor.getInt(_cursorIndexOfAnimeDub));
              final Integer _tmpTmdbAnimeId;
              if (cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
                _tmpTmdbAnimeId = null;
              } else {
                _tmpTmdbAnimeId = cursor.getInt(_cursorIndexOfTmdbAnimeId);
              }
              _item.setTmdbAnimeId(_tmpTmdbAnimeId);
              final Integer _tmpTmdbMovieId;
              if (cursor.isNull(_cursorIndexOfTmdbMovieId)) {
                _tmpTmdbMovieId = null;
              } else {
                _tmpTmdbMovieId = cursor.getInt(_cursorIndexOfTmdbMovieId);
              }
              _item.setTmdbMovieId(_tmpTmdbMovieId);
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final String _tmpAlternativeTitles;
              if (cursor.isNull(_cursorIndexOfAlternativeTitles)) {
                _tmpAlternativeTitles = null;
              } else {
                _tmpAlternativeTitles = cursor.getString(_cursorIndexOfAlternativeTitles);
              }
              _item.setAlternativeTitles(_tmpAlternativeTitles);
              final String _tmpImage;
              if (cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = cursor.getString(_cursorIndexOfImage);
              }
              _item.setImage(_tmpImage);
              final String _tmpImageTall;
              if (cursor.isNull(_cursorIndexOfImageTall)) {
                _tmpImageTall = null;
              } else {
                _tmpImageTall = cursor.getString(_cursorIndexOfImageTall);
              }
              _item.setImageTall(_tmpImageTall);
              final String _tmpDescription;
              if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              }
              _item.setDescription(_tmpDescription);
              final String _tmpReleaseDate;
              if (cursor.isNull(_cursorIndexOfReleaseDate)) {
                _tmpReleaseDate = null;
              } else {
                _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
              }
              _item.setReleaseDate(_tmpReleaseDate);
              final String _tmpGenres;
              if (cursor.isNull(_cursorIndexOfGenres)) {
                _tmpGenres = null;
              } else {
                // genres comes back as the single stored string; splitting it into separate genres
                // is left to the caller.
                _tmpGenres = cursor.getString(_cursorIndexOfGenres);
              }
              _item.setGenres(_tmpGenres);
              final String _tmpAnimeTimestamp;
              if (cursor.isNull(_cursorIndexOfAnimeTimestamp)) {
                _tmpAnimeTimestamp = null;
              } else {
                _tmpAnimeTimestamp = cursor.getString(_cursorIndexOfAnimeTimestamp);
              }
              _item.setAnimeTimestamp(_tmpAnimeTimestamp);
              _item.setAnimePopularity(cursor.getLong(_cursorIndexOfAnimePopularity));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Uses the same mapping as getAnimeAt, but the row is chosen by animeId. An unknown id yields
   * null rather than an exception.
   */
  @Override
  public Object getAnime(final int animeId, final Continuation<? super AnimeModel> continuation) {
    // LIMIT 1 stops the read at the first matching row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM anime WHERE animeId=? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, animeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AnimeModel>() {
      @Override
      @Nullable
      public AnimeModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedUserId");
          final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(_cursor, "animeDub");
          final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbAnimeId");
          final int _cursorIndexOfTmdbMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbMovieId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "alternativeTitles");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageTall");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTimestamp");
          final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "animePopularity");
          final AnimeModel _result;
          // Reached only when a row matched. Each nullable column below goes through an isNull
          // check, so a stored NULL stays null in the model.
          if (_cursor.moveToFirst()) {
            _result = new AnimeModel();
            _result.setAnimeId(_cursor.getInt(_cursorIndexOfAnimeId));
            final Integer _tmpSubscribedUserId;
            if (_cursor.isNull(_cursorIndexOfSubscribedUserId)) {
              _tmpSubscribedUserId = null;
            } else {
              _tmpSubscribedUserId = _cursor.getInt(_cursorIndexOfSubscribedUserId);
            }
            _result.setSubscribedUserId(_tmpSubscribedUserId);
            _result.setAnimeDub(_cursor.getInt(_cursorIndexOfAnimeDub));
            final Integer _tmpTmdbAnimeId;
            if (_cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
              _tmpTmdbAnimeId = null;
            } else {
              _tmpTmdbAnimeId = _cursor.getInt(_cursorIndexOfTmdbAnimeId);
            }
            _result.setTmdbAnimeId(_tmpTmdbAnimeId);
            final Integer _tmpTmdbMovieId;
            if (_cursor.isNull(_cursorIndexOfTmdbMovieId)) {
              _tmpTmdbMovieId = null;
            } else {
              _tmpTmdbMovieId = _cursor.getInt(_cursorIndexOfTmdbMovieId);
            }
            _result.setTmdbMovieId(_tmpTmdbMovieId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpAlternativeTitles;
            if (_cursor.isNull(_cursorIndexOfAlternativeTitles)) {
              _tmpAlternativeTitles = null;
            } else {
              _tmpAlternativeTitles = _cursor.getString(_cursorIndexOfAlternativeTitles);
            }
            _result.setAlternativeTitles(_tmpAlternativeTitles);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _result.setImage(_tmpImage);
            final String _tmpImageTall;
            if (_cursor.isNull(_cursorIndexOfImageTall)) {
              _tmpImageTall = null;
            } else {
              _tmpImageTall = _cursor.getString(_cursorIndexOfImageTall);
            }
            _result.setImageTall(_tmpImageTall);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpReleaseDate;
            if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
              _tmpReleaseDate = null;
            } else {
              _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            }
            _result.setReleaseDate(_tmpReleaseDate);
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            }
            _result.setGenres(_tmpGenres);
            final String _tmpAnimeTimestamp;
            if (_cursor.isNull(_cursorIndexOfAnimeTimestamp)) {
              _tmpAnimeTimestamp = null;
            } else {
              _tmpAnimeTimestamp = _cursor.getString(_cursorIndexOfAnimeTimestamp);
            }
            _result.setAnimeTimestamp(_tmpAnimeTimestamp);
            _result.setAnimePopularity(_cursor.getLong(_cursorIndexOfAnimePopularity));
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

  /**
   * Pages over every row of anime; the query has no WHERE clause, only a sort.
   */
  @Override
  public DataSource.Factory<Integer, AnimeModel> getPagedFavorites() {
    // Sorts by title ascending. SQLite places NULL titles first and compares text with BINARY
    // collation unless the column declares another, in which case 'Zeta' comes before 'alpha'.
    final String _sql = "SELECT * FROM anime ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, AnimeModel>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<AnimeModel> create() {
        // Each new source reruns the one statement acquired above, and a write to anime triggers
        // that rerun.
        return new LimitOffsetDataSource<AnimeModel>(__db, _statement, false, true, "anime") {
          @Override
          @NonNull
          protected List<AnimeModel> convertRows(@NonNull final Cursor cursor) {
            final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTmdbMovieId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbMovieId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(cursor, "imageTall");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(cursor, "animePopularity");
            final List<AnimeModel> _result = new ArrayList<AnimeModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final AnimeModel _item;
              _item = new AnimeModel();
              _item.setAnimeId(cursor.getInt(_cursorIndexOfAnimeId));
              final Integer _tmpSubscribedUserId;
              if (cursor.isNull(_cursorIndexOfSubscribedUserId)) {
                _tmpSubscribedUserId = null;
              } else {
                _tmpSubscribedUserId = cursor.getInt(_cursorIndexOfSubscribedUserId);
              }
              _item.setSubscribedUserId(_tmpSubscribedUserId);
              _item.setAnimeDub(cursor.getInt(_cursorIndexOfAnimeDub));
              final Integer _tmpTmdbAnimeId;
              if (cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
                _tmpTmdbAnimeId = null;
              } else {
                _tmpTmdbAnimeId = cursor.getInt(_cursorIndexOfTmdbAnimeId);
              }
              _item.setTmdbAnimeId(_tmpTmdbAnimeId);
              final Integer _tmpTmdbMovieId;
              if (cursor.isNull(_cursorIndexOfTmdbMovieId)) {
                _tmpTmdbMovieId = null;
              } else {
                _tmpTmdbMovieId = cursor.getInt(_cursorIndexOfTmdbMovieId);
              }
              _item.setTmdbMovieId(_tmpTmdbMovieId);
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                // Titles are read back exactly as stored. The sort above used this same value, so
                // page order follows these strings.
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final String _tmpAlternativeTitles;
              if (cursor.isNull(_cursorIndexOfAlternativeTitles)) {
                _tmpAlternativeTitles = null;
              } else {
                _tmpAlternativeTitles = cursor.getString(_cursorIndexOfAlternativeTitles);
              }
              _item.setAlternativeTitles(_tmpAlternativeTitles);
              final String _tmpImage;
              if (cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = cursor.getString(_cursorIndexOfImage);
              }
              _item.setImage(_tmpImage);
              final String _tmpImageTall;
              if (cursor.isNull(_cursorIndexOfImageTall)) {
                _tmpImageTall = null;
              } else {
                _tmpImageTall = cursor.getString(_cursorIndexOfImageTall);
              }
              _item.setImageTall(_tmpImageTall);
              final String _tmpDescription;
              if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              }
              _item.setDescription(_tmpDescription);
              final String _tmpReleaseDate;
              if (cursor.isNull(_cursorIndexOfReleaseDate)) {
                _tmpReleaseDate = null;
              } else {
                _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
              }
              _item.setReleaseDate(_tmpReleaseDate);
              final String _tmpGenres;
              if (cursor.isNull(_cursorIndexOfGenres)) {
                _tmpGenres = null;
              } else {
                _tmpGenres = cursor.getString(_cursorIndexOfGenres);
              }
              _item.setGenres(_tmpGenres);
              final String _tmpAnimeTimestamp;
              if (cursor.isNull(_cursorIndexOfAnimeTimestamp)) {
                _tmpAnimeTimestamp = null;
              } else {
                _tmpAnimeTimestamp = cursor.getString(_cursorIndexOfAnimeTimestamp);
              }
              _item.setAnimeTimestamp(_tmpAnimeTimestamp);
              _item.setAnimePopularity(cursor.getLong(_cursorIndexOfAnimePopularity));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Pages over the rows whose animeDub equals exactly 1; rows holding 0, 2 or any other value are
   * left out.
   */
  @Override
  public DataSource.Factory<Integer, AnimeModel> getPagedHistory() {
    // Sorts by highest animePopularity first, compared as integers. Rows with equal popularity
    // have no set order between them.
    final String _sql = "SELECT * FROM anime WHERE animeDub = 1 ORDER BY animePopularity DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, AnimeModel>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<AnimeModel> create() {
        return new LimitOffsetDataSource<AnimeModel>(__db, _statement, false, true, "anime") {
          @Override
          @NonNull
          protected List<AnimeModel> convertRows(@NonNull final Cursor cursor) {
            final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTmdbMovieId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbMovieId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(cursor, "imageTall");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(cursor, "animePopularity");
            final List<AnimeModel> _result = new ArrayList<AnimeModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final AnimeModel _item;
              _item = new AnimeModel();
              _item.setAnimeId(cursor.getInt(_cursorIndexOfAnimeId));
              final Integer _tmpSubscribedUserId;
              if (cursor.isNull(_cursorIndexOfSubscribedUserId)) {
                _tmpSubscribedUserId = null;
              } else {
                _tmpSubscribedUserId = cursor.getInt(_cursorIndexOfSubscribedUserId);
              }
              _item.setSubscribedUserId(_tmpSubscribedUserId);
              // Every row here has animeDub 1 because of the WHERE clause, so this field holds the
              // same value on every item from this source.
              _item.setAnimeDub(cursor.getInt(_cursorIndexOfAnimeDub));
              final Integer _tmpTmdbAnimeId;
              if (cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
                _tmpTmdbAnimeId = null;
              } else {
                _tmpTmdbAnimeId = cursor.getInt(_cursorIndexOfTmdbAnimeId);
              }
              _item.setTmdbAnimeId(_tmpTmdbAnimeId);
              final Integer _tmpTmdbMovieId;
              if (cursor.isNull(_cursorIndexOfTmdbMovieId)) {
                _tmpTmdbMovieId = null;
              } else {
                _tmpTmdbMovieId = cursor.getInt(_cursorIndexOfTmdbMovieId);
              }
              _item.setTmdbMovieId(_tmpTmdbMovieId);
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final String _tmpAlternativeTitles;
              if (cursor.isNull(_cursorIndexOfAlternativeTitles)) {
                _tmpAlternativeTitles = null;
              } else {
                _tmpAlternativeTitles = cursor.getString(_cursorIndexOfAlternativeTitles);
              }
              _item.setAlternativeTitles(_tmpAlternativeTitles);
              final String _tmpImage;
              if (cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = cursor.getString(_cursorIndexOfImage);
              }
              _item.setImage(_tmpImage);
              final String _tmpImageTall;
              if (cursor.isNull(_cursorIndexOfImageTall)) {
                _tmpImageTall = null;
              } else {
                _tmpImageTall = cursor.getString(_cursorIndexOfImageTall);
              }
              _item.setImageTall(_tmpImageTall);
              final String _tmpDescription;
              if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              }
              _item.setDescription(_tmpDescription);
              final String _tmpReleaseDate;
              if (cursor.isNull(_cursorIndexOfReleaseDate)) {
                _tmpReleaseDate = null;
              } else {
                _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
              }
              _item.setReleaseDate(_tmpReleaseDate);
              final String _tmpGenres;
              if (cursor.isNull(_cursorIndexOfGenres)) {
                _tmpGenres = null;
              } else {
                _tmpGenres = cursor.getString(_cursorIndexOfGenres);
              }
              _item.setGenres(_tmpGenres);
              final String _tmpAnimeTimestamp;
              if (cursor.isNull(_cursorIndexOfAnimeTimestamp)) {
                _tmpAnimeTimestamp = null;
              } else {
                _tmpAnimeTimestamp = cursor.getString(_cursorIndexOfAnimeTimestamp);
              }
              _item.setAnimeTimestamp(_tmpAnimeTimestamp);
              _item.setAnimePopularity(cursor.getLong(_cursorIndexOfAnimePopularity));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Pages over every row, sorted on animeTimestamp.
   */
  @Override
  public DataSource.Factory<Integer, AnimeModel> getPagedLatest() {
    // Sorts animeTimestamp as text, largest first: '99' ranks above '100' because '9' > '1'. NULL
    // timestamps go last under DESC.
    final String _sql = "SELECT * FROM anime  ORDER BY animeTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, AnimeModel>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<AnimeModel> create() {
        return new LimitOffsetDataSource<AnimeModel>(__db, _statement, false, true, "anime") {
          @Override
          @NonNull
          protected List<AnimeModel> convertRows(@NonNull final Cursor cursor) {
            final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTmdbMovieId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbMovieId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(cursor, "imageTall");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(cursor, "animePopularity");
            final List<AnimeModel> _result = new ArrayList<AnimeModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final AnimeModel _item;
              _item = new AnimeModel();
              _item.setAnimeId(cursor.getInt(_cursorIndexOfAnimeId));
              final Integer _tmpSubscribedUserId;
              if (cursor.isNull(_cursorIndexOfSubscribedUserId)) {
                _tmpSubscribedUserId = null;
              } else {
                _tmpSubscribedUserId = cursor.getInt(_cursorIndexOfSubscribedUserId);
              }
              _item.setSubscribedUserId(_tmpSubscribedUserId);
              _item.setAnimeDub(cursor.getInt(_cursorIndexOfAnimeDub));
              final Integer _tmpTmdbAnimeId;
              if (cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
                _tmpTmdbAnimeId = null;
              } else {
                _tmpTmdbAnimeId = cursor.getInt(_cursorIndexOfTmdbAnimeId);
              }
              _item.setTmdbAnimeId(_tmpTmdbAnimeId);
              final Integer _tmpTmdbMovieId;
              if (cursor.isNull(_cursorIndexOfTmdbMovieId)) {
                _tmpTmdbMovieId = null;
              } else {
                _tmpTmdbMovieId = cursor.getInt(_cursorIndexOfTmdbMovieId);
              }
              _item.setTmdbMovieId(_tmpTmdbMovieId);
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final String _tmpAlternativeTitles;
              if (cursor.isNull(_cursorIndexOfAlternativeTitles)) {
                _tmpAlternativeTitles = null;
              } else {
                _tmpAlternativeTitles = cursor.getString(_cursorIndexOfAlternativeTitles);
              }
              _item.setAlternativeTitles(_tmpAlternativeTitles);
              final String _tmpImage;
              if (cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = cursor.getString(_cursorIndexOfImage);
              }
              _item.setImage(_tmpImage);
              final String _tmpImageTall;
              if (cursor.isNull(_cursorIndexOfImageTall)) {
                _tmpImageTall = null;
              } else {
                _tmpImageTall = cursor.getString(_cursorIndexOfImageTall);
              }
              _item.setImageTall(_tmpImageTall);
              final String _tmpDescription;
              if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              }
              _item.setDescription(_tmpDescription);
              final String _tmpReleaseDate;
              if (cursor.isNull(_cursorIndexOfReleaseDate)) {
                _tmpReleaseDate = null;
              } else {
                _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
              }
              _item.setReleaseDate(_tmpReleaseDate);
              final String _tmpGenres;
              if (cursor.isNull(_cursorIndexOfGenres)) {
                _tmpGenres = null;
              } else {
                _tmpGenres = cursor.getString(_cursorIndexOfGenres);
              }
              _item.setGenres(_tmpGenres);
              final String _tmpAnimeTimestamp;
              if (cursor.isNull(_cursorIndexOfAnimeTimestamp)) {
                _tmpAnimeTimestamp = null;
              } else {
                // animeTimestamp stays a String in the model, the same text the query sorted on.
                _tmpAnimeTimestamp = cursor.getString(_cursorIndexOfAnimeTimestamp);
              }
              _item.setAnimeTimestamp(_tmpAnimeTimestamp);
              _item.setAnimePopularity(cursor.getLong(_cursorIndexOfAnimePopularity));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Inserts one entity through the shared adapter in its own transaction. A stored row that
   * clashes on a unique key is replaced, all fourteen columns included.
   */
  @Override
  public Object insertAnime(final AnimeModel anime, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert(anime) acquires, binds, executes and releases the adapter's statement for this
          // single entity.
          __insertAdapter.insert(anime);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * withTransaction suspends until the whole block is done. If the block throws, the transaction
   * is rolled back and the exception reaches the caller.
   */
  @Override
  public Object insertOrReplaceAll(final List<AnimeModel> animes,
      final Continuation<? super Unit> continuation) {
    // Runs the interface's default implementation inside a database transaction
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // AnimeDaoImpl.this is passed as the DAO, so any DAO calls made by the default body go to
        // this instance and run inside the transaction opened around it.
        return AnimeDao.DefaultImpls.insertOrReplaceAll(AnimeDaoImpl.this, animes, __cont);
      }
    }, continuation);
  }

  /**
   * As in insertOrReplaceAll, whatever the default body writes either commits together or is
   * rolled back together.
   */
  @Override
  public Object deleteByIds(final List<Integer> ids, final Continuation<? super Unit> continuation) {
    // Runs the interface's default implementation inside a database transaction
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return AnimeDao.DefaultImpls.deleteByIds(AnimeDaoImpl.this, ids, __cont);
      }
    }, continuation);
  }

  /**
   * Writes one row's subscribedUserId in place and leaves its other columns alone, unlike
   * insertAnime, which rewrites the whole row.
   */
  @Override
  public Object insertSubscription(final int animeId, final int subscribedUserId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubscription.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, subscribedUserId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, animeId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSubscription.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns a LiveData instead of a suspend result. The list is recomputed off the caller's thread
   * while the LiveData has active observers and the anime table changes.
   */
  @Override
  public LiveData<List<AnimeModel>> getLiveAnimesByType(final int subscribedUserId) {
    // For id 7 it returns the rows whose subscribedUserId is 7, largest animeId first. Passing 0
    // or a negative id gives an empty list, because the first condition rejects such rows.
    final String _sql = "SELECT * FROM anime WHERE subscribedUserId > 0 AND subscribedUserId=? ORDER BY animeId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, subscribedUserId);
    // createLiveData re-runs the Callable each time the anime table is invalidated while the
    // LiveData is active. false means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"anime"}, false, new Callable<List<AnimeModel>>() {
      @Override
      @Nullable
      public List<AnimeModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedUserId");
          final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(_cursor, "animeDub");
          final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbAnimeId");
          final int _cursorIndexOfTmdbMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbMovieId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "alternativeTitles");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageTall");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTimestamp");
          final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "animePopularity");
          // The list is rebuilt from scratch on each run, so observers receive a new list object
          // after every change.
          final List<AnimeModel> _result = new ArrayList<AnimeModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnimeModel _item;
            _item = new AnimeModel();
            _item.setAnimeId(_cursor.getInt(_cursorIndexOfAnimeId));
            final Integer _tmpSubscribedUserId;
            // Every row from this query has subscribedUserId equal to the requested id, so this
            // field matches the argument on each item.
            if (_cursor.isNull(_cursorIndexOfSubscribedUserId)) {
              _tmpSubscribedUserId = null;
            } else {
              _tmpSubscribedUserId = _cursor.getInt(_cursorIndexOfSubscribedUserId);
            }
            _item.setSubscribedUserId(_tmpSubscribedUserId);
            _item.setAnimeDub(_cursor.getInt(_cursorIndexOfAnimeDub));
            final Integer _tmpTmdbAnimeId;
            if (_cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
              _tmpTmdbAnimeId = null;
            } else {
              _tmpTmdbAnimeId = _cursor.getInt(_cursorIndexOfTmdbAnimeId);
            }
            _item.setTmdbAnimeId(_tmpTmdbAnimeId);
            final Integer _tmpTmdbMovieId;
            if (_cursor.isNull(_cursorIndexOfTmdbMovieId)) {
              _tmpTmdbMovieId = null;
            } else {
              _tmpTmdbMovieId = _cursor.getInt(_cursorIndexOfTmdbMovieId);
            }
            _item.setTmdbMovieId(_tmpTmdbMovieId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpAlternativeTitles;
            if (_cursor.isNull(_cursorIndexOfAlternativeTitles)) {
              _tmpAlternativeTitles = null;
            } else {
              _tmpAlternativeTitles = _cursor.getString(_cursorIndexOfAlternativeTitles);
            }
            _item.setAlternativeTitles(_tmpAlternativeTitles);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmpImage);
            final String _tmpImageTall;
            if (_cursor.isNull(_cursorIndexOfImageTall)) {
              _tmpImageTall = null;
            } else {
              _tmpImageTall = _cursor.getString(_cursorIndexOfImageTall);
            }
            _item.setImageTall(_tmpImageTall);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpReleaseDate;
            if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
              _tmpReleaseDate = null;
            } else {
              _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            }
            _item.setReleaseDate(_tmpReleaseDate);
            final String _tmpGenres;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmpGenres = null;
            } else {
              _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            }
            _item.setGenres(_tmpGenres);
            final String _tmpAnimeTimestamp;
            if (_cursor.isNull(_cursorIndexOfAnimeTimestamp)) {
              _tmpAnimeTimestamp = null;
            } else {
              _tmpAnimeTimestamp = _cursor.getString(_cursorIndexOfAnimeTimestamp);
            }
            _item.setAnimeTimestamp(_tmpAnimeTimestamp);
            _item.setAnimePopularity(_cursor.getLong(_cursorIndexOfAnimePopularity));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, so every re-run opens a fresh one on the same
          // bound query.
          _cursor.close();
        }
      }

      // The query is re-run on every invalidation, so it is released only when the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Pages over every row, highest popularity first. It uses the same sort as getPagedHistory
   * without the animeDub filter.
   */
  @Override
  public DataSource.Factory<Integer, AnimeModel> getPagedAll() {
    // Values were written with bindLong, so the sort is numeric: 1200 ranks above 950. Rows with
    // equal popularity have no set order, so SQLite decides their relative position across pages.
    final String _sql = "SELECT * FROM anime ORDER BY animePopularity DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, AnimeModel>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<AnimeModel> create() {
        // Registers on the anime table like the other paged sources. A write anywhere in the
        // table, even to a row outside the current page, invalidates the source.
        return new LimitOffsetDataSource<AnimeModel>(__db, _statement, false, true, "anime") {
          @Override
          @NonNull
          protected List<AnimeModel> convertRows(@NonNull final Cursor cursor) {
            final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = CursorUtil.getColumnIndexOrThrow(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTmdbMovieId = CursorUtil.getColumnIndexOrThrow(cursor, "tmdbMovieId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = CursorUtil.getColumnIndexOrThrow(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfImageTall = CursorUtil.getColumnIndexOrThrow(cursor, "imageTall");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = CursorUtil.getColumnIndexOrThrow(cursor, "animePopularity");
            final List<AnimeModel> _result = new ArrayList<AnimeModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final AnimeModel _item;
              _item = new AnimeModel();
              _item.setAnimeId(cursor.getInt(_cursorIndexOfAnimeId));
              final Integer _tmpSubscribedUserId;
              if (cursor.isNull(_cursorIndexOfSubscribedUserId)) {
                _tmpSubscribedUserId = null;
              } else {
                _tmpSubscribedUserId = cursor.getInt(_cursorIndexOfSubscribedUserId);
              }
              _item.setSubscribedUserId(_tmpSubscribedUserId);
              _item.setAnimeDub(cursor.getInt(_cursorIndexOfAnimeDub));
              final Integer _tmpTmdbAnimeId;
              if (cursor.isNull(_cursorIndexOfTmdbAnimeId)) {
                _tmpTmdbAnimeId = null;
              } else {
                _tmpTmdbAnimeId = cursor.getInt(_cursorIndexOfTmdbAnimeId);
              }
              _item.setTmdbAnimeId(_tmpTmdbAnimeId);
              final Integer _tmpTmdbMovieId;
              if (cursor.isNull(_cursorIndexOfTmdbMovieId)) {
                _tmpTmdbMovieId = null;
              } else {
                _tmpTmdbMovieId = cursor.getInt(_cursorIndexOfTmdbMovieId);
              }
              _item.setTmdbMovieId(_tmpTmdbMovieId);
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final String _tmpAlternativeTitles;
              if (cursor.isNull(_cursorIndexOfAlternativeTitles)) {
                _tmpAlternativeTitles = null;
              } else {
                _tmpAlternativeTitles = cursor.getString(_cursorIndexOfAlternativeTitles);
              }
              _item.setAlternativeTitles(_tmpAlternativeTitles);
              final String _tmpImage;
              if (cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = cursor.getString(_cursorIndexOfImage);
              }
              _item.setImage(_tmpImage);
              final String _tmpImageTall;
              if (cursor.isNull(_cursorIndexOfImageTall)) {
                _tmpImageTall = null;
              } else {
                _tmpImageTall = cursor.getString(_cursorIndexOfImageTall);
              }
              _item.setImageTall(_tmpImageTall);
              final String _tmpDescription;
              if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
              }
              _item.setDescription(_tmpDescription);
              final String _tmpReleaseDate;
              if (cursor.isNull(_cursorIndexOfReleaseDate)) {
                _tmpReleaseDate = null;
              } else {
                _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
              }
              _item.setReleaseDate(_tmpReleaseDate);
              final String _tmpGenres;
              if (cursor.isNull(_cursorIndexOfGenres)) {
                _tmpGenres = null;
              } else {
                _tmpGenres = cursor.getString(_cursorIndexOfGenres);
              }
              _item.setGenres(_tmpGenres);
              final String _tmpAnimeTimestamp;
              if (cursor.isNull(_cursorIndexOfAnimeTimestamp)) {
                _tmpAnimeTimestamp = null;
              } else {
                _tmpAnimeTimestamp = cursor.getString(_cursorIndexOfAnimeTimestamp);
              }
              _item.setAnimeTimestamp(_tmpAnimeTimestamp);
              // animePopularity is read as a long here too; it is the column this source is sorted
              // on.
              _item.setAnimePopularity(cursor.getLong(_cursorIndexOfAnimePopularity));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
