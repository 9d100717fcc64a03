package com.calbetor.animapp.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.j0_2;
import androidx.room.k0_2;

import com.calbetor.animapp.model.AnimeModel;

import di.y_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import p4.d_2;
import t4.l_2;
import t4.m_2;
import x4.k_2;

@SuppressWarnings("unchecked")
public final class AnimeDaoImpl implements AnimeDao {
  private final j0_2 __db;

  private final t4.h_2<AnimeModel> __insertAdapter;

  private final m_2 __preparedStmtOfDeleteAll;

  private final m_2 __preparedStmtOfDeleteById;

  private final m_2 __preparedStmtOfDeleteSubscriptions;

  private final m_2 __preparedStmtOfUpdateSubscription;

  /**
   * Builds the insert adapter and the four fixed-text statements once. Their SQL never changes,
   * and the per-call arguments are bound inside each DAO method.
   */
  public AnimeDaoImpl(@NonNull final j0_2 __db) {
    this.__db = __db;
    this.__insertAdapter = new t4.h_2<AnimeModel>(__db) {
      @Override
      @NonNull
      public String d() {
        // Column names and placeholder positions must stay in step with the bindings in g(): slot
        // 1 is animeId and slot 14 is animePopularity, and the slot number is the only link
        // between a value and its column. A new column therefore needs a name appended here and a
        // binding at the same position there. With OR REPLACE, a uniqueness conflict makes SQLite
        // delete the old row and insert this one, so every column takes the new values. An entity
        // written with a null subscribedUserId drops a subscription that was already stored rather
        // than keeping it.
        return "INSERT OR REPLACE INTO `anime` (`animeId`,`subscribedUserId`,`animeDub`,`tmdbAnimeId`,`tmdbMovieId`,`title`,`alternativeTitles`,`image`,`imageTall`,`description`,`releaseDate`,`genres`,`animeTimestamp`,`animePopularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(@NonNull final k_2 statement, @NonNull final AnimeModel entity) {
        // Slots 1, 3 and 14 have no null check. The other eleven columns take their own branch
        // when the getter returns null, so they are the only ones that can be stored as NULL.
        statement.p1(1, entity.getAnimeId());
        if (entity.getSubscribedUserId() == null) {
          statement.Q1(2);
        } else {
          statement.p1(2, entity.getSubscribedUserId());
        }
        statement.p1(3, entity.getAnimeDub());
        if (entity.getTmdbAnimeId() == null) {
          statement.Q1(4);
        } else {
          statement.p1(4, entity.getTmdbAnimeId());
        }
        if (entity.getTmdbMovieId() == null) {
          statement.Q1(5);
        } else {
          statement.p1(5, entity.getTmdbMovieId());
        }
        if (entity.getTitle() == null) {
          statement.Q1(6);
        } else {
          statement.V0(6, entity.getTitle());
        }
        if (entity.getAlternativeTitles() == null) {
          statement.Q1(7);
        } else {
          statement.V0(7, entity.getAlternativeTitles());
        }
        if (entity.getImage() == null) {
          statement.Q1(8);
        } else {
          statement.V0(8, entity.getImage());
        }
        if (entity.getImageTall() == null) {
          statement.Q1(9);
        } else {
          statement.V0(9, entity.getImageTall());
        }
        if (entity.getDescription() == null) {
          statement.Q1(10);
        } else {
          statement.V0(10, entity.getDescription());
        }
        if (entity.getReleaseDate() == null) {
          statement.Q1(11);
        } else {
          statement.V0(11, entity.getReleaseDate());
        }
        if (entity.getGenres() == null) {
          statement.Q1(12);
        } else {
          statement.V0(12, entity.getGenres());
        }
        if (entity.getAnimeTimestamp() == null) {
          statement.Q1(13);
        } else {
          statement.V0(13, entity.getAnimeTimestamp());
        }
        statement.p1(14, entity.getAnimePopularity());
      }
    };
    this.__preparedStmtOfDeleteAll = new m_2(__db) {
      @Override
      @NonNull
      public String d() {
        final String _query = "DELETE FROM anime";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new m_2(__db) {
      @Override
      @NonNull
      public String d() {
        final String _query = "DELETE FROM anime WHERE animeId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSubscriptions = new m_2(__db) {
      @Override
      @NonNull
      public String d() {
        // Only rows with a positive subscribedUserId are touched. NULL > 0 is not true in SQL, so
        // rows that are already NULL are skipped, and rows holding 0 or a negative value keep that
        // value. Afterwards getPagedSubscriptions returns nothing, and getLiveAnimesByType returns
        // nothing for every user at once.
        final String _query = "UPDATE anime SET subscribedUserId = null WHERE subscribedUserId > 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSubscription = new m_2(__db) {
      @Override
      @NonNull
      public String d() {
        final String _query = "UPDATE anime SET subscribedUserId = ? WHERE animeId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns Collections.emptyList(), which is immutable. Callers can read it, but adding to it
   * throws UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<AnimeModel> animes,
      final hi.d_2<? super y_2> continuation) {
    return t4.f_2.b(__db, true, new Callable<y_2>() {
      @Override
      @NonNull
      public y_2 call() throws Exception {
        __db.e();
        try {
          __insertAdapter.h(animes);
          // F() runs only after h(animes) has returned for the whole list. If any row throws,
          // control jumps to the finally block, and j() runs with F() never called for this batch.
          // The entire list sits inside one e()/j() pair.
          __db.F();
          return y_2.a;
        } finally {
          __db.j();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final int animeId, final hi.d_2<? super y_2> continuation) {
    return t4.f_2.b(__db, true, new Callable<y_2>() {
      @Override
      @NonNull
      public y_2 call() throws Exception {
        // The statement is taken from a() before e() and is passed to f() in the finally block, so
        // it is handed back whether P() succeeds or throws. Every a() in this class is matched by
        // exactly one f(). deleteAll, deleteSubscriptions and insertSubscription follow the same
        // pattern.
        final k_2 _stmt = __preparedStmtOfDeleteById.a();
        // animeId is bound before execution. Deleting an id that has no row changes nothing, and a
        // DELETE that matches zero rows is not an error in SQL.
        _stmt.p1(1, animeId);
        __db.e();
        try {
          // F() is reached only when P() returns normally. On an exception, control goes straight
          // to the finally block and j() runs without F() having been called.
          _stmt.P();
          __db.F();
          return y_2.a;
        } finally {
          __db.j();
          __preparedStmtOfDeleteById.f(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final hi.d_2<? super y_2> continuation) {
    return t4.f_2.b(__db, true, new Callable<y_2>() {
      @Override
      @NonNull
      public y_2 call() throws Exception {
        final k_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.e();
        try {
          // Removes every row, subscribed or not. getCount reports 0 afterwards, and every paged
          // query sees an empty table.
          _stmt.P();
          __db.F();
          return y_2.a;
        } finally {
          __db.j();
          __preparedStmtOfDeleteAll.f(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getCount(final hi.d_2<? super Integer> continuation) {
    // COUNT(*) yields exactly one row, and an empty table gives 0.
    final l_2 _statement = l_2.f("SELECT COUNT(*) FROM anime", 0);
    final CancellationSignal _cancellationSignal = w4.c_2.a();
    return t4.f_2.a(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = w4.c_2.c(__db, _statement, false, null);
        try {
          final Integer _result;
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
          // The statement is created outside the callable and released in its finally block, so
          // each callable returned by this method runs its query once. The same holds for
          // getAnimeAt, getAnimesByIds and getAnime.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAnimeAt(final int tmdbAnimeId,
      final hi.d_2<? super AnimeModel> continuation) {
    // LIMIT 1 with no ORDER BY means that when several rows share this tmdbAnimeId, which of them
    // is returned is not specified. The result is null when no row has it. Rows whose tmdbAnimeId
    // is NULL never match the = test.
    final l_2 _statement = l_2.f("SELECT * FROM anime WHERE tmdbAnimeId=? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.p1(_argIndex, tmdbAnimeId);
    final CancellationSignal _cancellationSignal = w4.c_2.a();
    return t4.f_2.a(__db, false, _cancellationSignal, new Callable<AnimeModel>() {
      @Override
      @Nullable
      public AnimeModel call() throws Exception {
        final Cursor _cursor = w4.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAnimeId = w4.b_2.e(_cursor, "animeId");
          final int _cursorIndexOfSubscribedUserId = w4.b_2.e(_cursor, "subscribedUserId");
          final int _cursorIndexOfAnimeDub = w4.b_2.e(_cursor, "animeDub");
          final int _cursorIndexOfTmdbAnimeId = w4.b_2.e(_cursor, "tmdbAnimeId");
          final int _cursorIndexOfTmdbMovieId = w4.b_2.e(_cursor, "tmdbMovieId");
          final int _cursorIndexOfTitle = w4.b_2.e(_cursor, "title");
          final int _cursorIndexOfAlternativeTitles = w4.b_2.e(_cursor, "alternativeTitles");
          final int _cursorIndexOfImage = w4.b_2.e(_cursor, "image");
          final int _cursorIndexOfImageTall = w4.b_2.e(_cursor, "imageTall");
          final int _cursorIndexOfDescription = w4.b_2.e(_cursor, "description");
          final int _cursorIndexOfReleaseDate = w4.b_2.e(_cursor, "releaseDate");
          final int _cursorIndexOfGenres = w4.b_2.e(_cursor, "genres");
          final int _cursorIndexOfAnimeTimestamp = w4.b_2.e(_cursor, "animeTimestamp");
          final int _cursorIndexOfAnimePopularity = w4.b_2.e(_cursor, "animePopularity");
          final AnimeModel _result;
          if (_cursor.moveToFirst()) {
            _result = new AnimeModel();
            // animeId, animeDub and animePopularity are read without an isNull check. This matches
            // the insert side, which binds these three without a null branch.
            _result.setAnimeId(_cursor.getInt(_cursorIndexOfAnimeId));
            final Integer _tmpSubscribedUserId;
            // getInt alone cannot tell a stored NULL from a number, so every nullable column is
            // checked with isNull first. This keeps an unsubscribed row as a null subscribedUserId
            // on the model instead of some number.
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

  @Override
  public d_2.a_2<Integer, AnimeModel> getAllPaged() {
    // releaseDate is read with getString, so this sort compares text, not dates. "2021-03-01"
    // sorts after "2020-12-31" only because both are year-first with fixed-width fields; a date in
    // another format sorts by its characters. SQLite treats NULL as smaller than any value, so
    // rows without a releaseDate come last under DESC. animeId DESC breaks ties, so rows that
    // share a date keep one fixed order from page to page.
    final String _sql = "SELECT * FROM anime  ORDER BY releaseDate DESC, animeId DESC";
    final l_2 _statement = l_2.f(_sql, 0);
    // The statement is built once, when getAllPaged runs. Every object that a() returns shares it,
    // including those made for later reloads.
    return new d_2.a_2<Integer, AnimeModel>() {
      @Override
      @NonNull
      public v4.a_2<AnimeModel> a() {
        return new v4.a_2<AnimeModel>(__db, _statement, false, true, "anime") {
          @Override
          @NonNull
          protected List<AnimeModel> m(@NonNull final Cursor cursor) {
            final int _cursorIndexOfAnimeId = w4.b_2.e(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = w4.b_2.e(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = w4.b_2.e(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = w4.b_2.e(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTmdbMovieId = w4.b_2.e(cursor, "tmdbMovieId");
            final int _cursorIndexOfTitle = w4.b_2.e(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = w4.b_2.e(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = w4.b_2.e(cursor, "image");
            final int _cursorIndexOfImageTall = w4.b_2.e(cursor, "imageTall");
            final int _cursorIndexOfDescription = w4.b_2.e(cursor, "description");
            final int _cursorIndexOfReleaseDate = w4.b_2.e(cursor, "releaseDate");
            final int _cursorIndexOfGenres = w4.b_2.e(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = w4.b_2.e(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = w4.b_2.e(cursor, "animePopularity");
            // The list is sized from getCount() up front, and items are appended in cursor order.
            // The page therefore keeps the query's ORDER BY.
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
              _item.setAnimePopularity(cursor.getLong(_cursorIndexOfAnimePopularity));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Object deleteSubscriptions(final hi.d_2<? super y_2> continuation) {
    return t4.f_2.b(__db, true, new Callable<y_2>() {
      @Override
      @NonNull
      public y_2 call() throws Exception {
        final k_2 _stmt = __preparedStmtOfDeleteSubscriptions.a();
        __db.e();
        try {
          _stmt.P();
          __db.F();
          return y_2.a;
        } finally {
          __db.j();
          __preparedStmtOfDeleteSubscriptions.f(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Unlike the other single-row reads, this one runs on the calling thread and returns the model
   * directly. The caller blocks until the query and the mapping finish.
   */
  @Override
  public AnimeModel getFirstAnime() {
    // Returns the row with the largest animeId, or null when the table is empty.
    final String _sql = "SELECT * FROM anime ORDER BY animeId DESC LIMIT 1";
    final l_2 _statement = l_2.f(_sql, 0);
    __db.d();
    final Cursor _cursor = w4.c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAnimeId = w4.b_2.e(_cursor, "animeId");
      final int _cursorIndexOfSubscribedUserId = w4.b_2.e(_cursor, "subscribedUserId");
      final int _cursorIndexOfAnimeDub = w4.b_2.e(_cursor, "animeDub");
      final int _cursorIndexOfTmdbAnimeId = w4.b_2.e(_cursor, "tmdbAnimeId");
      final int _cursorIndexOfTmdbMovieId = w4.b_2.e(_cursor, "tmdbMovieId");
      final int _cursorIndexOfTitle = w4.b_2.e(_cursor, "title");
      final int _cursorIndexOfAlternativeTitles = w4.b_2.e(_cursor, "alternativeTitles");
      final int _cursorIndexOfImage = w4.b_2.e(_cursor, "image");
      final int _cursorIndexOfImageTall = w4.b_2.e(_cursor, "imageTall");
      final int _cursorIndexOfDescription = w4.b_2.e(_cursor, "description");
      final int _cursorIndexOfReleaseDate = w4.b_2.e(_cursor, "releaseDate");
      final int _cursorIndexOfGenres = w4.b_2.e(_cursor, "genres");
      final int _cursorIndexOfAnimeTimestamp = w4.b_2.e(_cursor, "animeTimestamp");
      final int _cursorIndexOfAnimePopularity = w4.b_2.e(_cursor, "animePopularity");
      final AnimeModel _result;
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

  @Override
  public d_2.a_2<Integer, AnimeModel> getPagedSubscriptions() {
    // Returns every subscribed row, whichever user id it holds. IS NOT NULL and > 0 together keep
    // out NULL, 0 and negative values, which is the same set of rows deleteSubscriptions clears.
    // The newest animeId comes first.
    final String _sql = "SELECT * FROM anime WHERE subscribedUserId IS NOT NULL AND subscribedUserId > 0 ORDER BY animeId DESC";
    final l_2 _statement = l_2.f(_sql, 0);
    return new d_2.a_2<Integer, AnimeModel>() {
      @Override
      @NonNull
      public v4.a_2<AnimeModel> a() {
        return new v4.a_2<AnimeModel>(__db, _statement, false, true, "anime") {
          @Override
          @NonNull
          protected List<AnimeModel> m(@NonNull final Cursor cursor) {
            final int _cursorIndexOfAnimeId = w4.b_2.e(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = w4.b_2.e(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = w4.b_2.e(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = w4.b_2.e(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTmdbMovieId = w4.b_2.e(cursor, "tmdbMovieId");
            final int _cursorIndexOfTitle = w4.b_2.e(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = w4.b_2.e(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = w4.b_2.e(cursor, "image");
            final int _cursorIndexOfImageTall = w4.b_2.e(cursor, "imageTall");
            final int _cursorIndexOfDescription = w4.b_2.e(cursor, "description");
            final int _cursorIndexOfReleaseDate = w4.b_2.e(cursor, "releaseDate");
            final int _cursorIndexOfGenres = w4.b_2.e(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = w4.b_2.e(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = w4.b_2.e(cursor, "animePopularity");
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
              _item.setAnimePopularity(cursor.getLong(_cursorIndexOfAnimePopularity));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public d_2.a_2<Integer, AnimeModel> searchPaged(final String query) {
    // The query is bound verbatim to both slots, so the caller must supply any % or _ wildcards
    // itself. "naruto" matches only a title or alternative title equal to it, while "%naruto%"
    // matches it anywhere. By default SQLite's LIKE ignores case only for ASCII letters, so
    // "%NARUTO%" finds the same rows, but accented letters must match case exactly. There is no
    // ORDER BY, so rows come in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM anime WHERE title LIKE ? OR alternativeTitles LIKE ?";
    final l_2 _statement = l_2.f(_sql, 2);
    int _argIndex = 1;
    if (query == null) {
      _statement.Q1(_argIndex);
    } else {
      _statement.V0(_argIndex, query);
    }
    // Both slots receive the same value. A row whose title and alternativeTitles both match is
    // still returned once, because the OR is tested per row.
    _argIndex = 2;
    if (query == null) {
      _statement.Q1(_argIndex);
    } else {
      _statement.V0(_argIndex, query);
    }
    // The statement and its bound pattern are built once, when searchPaged runs, and every object
    // that a() returns shares them. Paging with a different search term needs a new call to
    // searchPaged; this object cannot be reused for it.
    return new d_2.a_2<Integer, AnimeModel>() {
      @Override
      @NonNull
      public v4.a_2<AnimeModel> a() {
        return new v4.a_2<AnimeModel>(__db, _statement, false, true, "anime") {
          @Override
          @NonNull
          protected List<AnimeModel> m(@NonNull final Cursor cursor) {
            final int _cursorIndexOfAnimeId = w4.b_2.e(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = w4.b_2.e(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = w4.b_2.e(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = w4.b_2.e(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTmdbMovieId = w4.b_2.e(cursor, "tmdbMovieId");
            final int _cursorIndexOfTitle = w4.b_2.e(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = w4.b_2.e(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = w4.b_2.e(cursor, "image");
            final int _cursorIndexOfImageTall = w4.b_2.e(cursor, "imageTall");
            final int _cursorIndexOfDescription = w4.b_2.e(cursor, "description");
            final int _cursorIndexOfReleaseDate = w4.b_2.e(cursor, "releaseDate");
            final int _cursorIndexOfGenres = w4.b_2.e(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = w4.b_2.e(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = w4.b_2.e(cursor, "animePopularity");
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
   * Returns the rows whose animeId appears in ids, in no defined order and not in the order of
   * ids. Ids with no row are simply absent, and duplicates do not duplicate rows. For example, [3,
   * 3, 7] builds "IN (?,?,?)" with three bound values and yields at most two models. An empty list
   * builds "IN ()", which SQLite accepts and which matches nothing, so the result is an empty
   * list. The number of ids is bounded by SQLite's limit on host parameters per statement.
   */
  @Override
  public Object getAnimesByIds(final List<Integer> ids,
      final hi.d_2<? super List<AnimeModel>> continuation) {
    final StringBuilder _stringBuilder = w4.f_2.b();
    _stringBuilder.append("SELECT * FROM anime WHERE animeId IN (");
    // The count of ? marks comes from ids.size() here, and the binding loop below walks the same
    // list. The two agree only if the list is not changed between these steps.
    final int _inputSize = ids.size();
    // Appends one "?" placeholder per id
    w4.f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters come before the IN list, so the argument count is just the number of ids
    // and slot 1 holds the first id.
    final int _argCount = 0 + _inputSize;
    final l_2 _statement = l_2.f(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.Q1(_argIndex);
      } else {
        _statement.p1(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = w4.c_2.a();
    return t4.f_2.a(__db, false, _cancellationSignal, new Callable<List<AnimeModel>>() {
      @Override
      @NonNull
      public List<AnimeModel> call() throws Exception {
        final Cursor _cursor = w4.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAnimeId = w4.b_2.e(_cursor, "animeId");
          final int _cursorIndexOfSubscribedUserId = w4.b_2.e(_cursor, "subscribedUserId");
          final int _cursorIndexOfAnimeDub = w4.b_2.e(_cursor, "animeDub");
          final int _cursorIndexOfTmdbAnimeId = w4.b_2.e(_cursor, "tmdbAnimeId");
          final int _cursorIndexOfTmdbMovieId = w4.b_2.e(_cursor, "tmdbMovieId");
          final int _cursorIndexOfTitle = w4.b_2.e(_cursor, "title");
          final int _cursorIndexOfAlternativeTitles = w4.b_2.e(_cursor, "alternativeTitles");
          final int _cursorIndexOfImage = w4.b_2.e(_cursor, "image");
          final int _cursorIndexOfImageTall = w4.b_2.e(_cursor, "imageTall");
          final int _cursorIndexOfDescription = w4.b_2.e(_cursor, "description");
          final int _cursorIndexOfReleaseDate = w4.b_2.e(_cursor, "releaseDate");
          final int _cursorIndexOfGenres = w4.b_2.e(_cursor, "genres");
          final int _cursorIndexOfAnimeTimestamp = w4.b_2.e(_cursor, "animeTimestamp");
          final int _cursorIndexOfAnimePopularity = w4.b_2.e(_cursor, "animePopularity");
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

  @Override
  public d_2.a_2<Integer, AnimeModel> getPagedByQuery(final String query) {
    // genres is matched as one text value, so the caller passes a pattern that carries its own
    // wildcards, such as "%Action%". A substring pattern also hits any longer genre text that
    // contains it, and a pattern without % must equal the whole stored genres string. Rows come
    // back with no ORDER BY.
    final String _sql = "SELECT * FROM anime WHERE genres LIKE ? ";
    final l_2 _statement = l_2.f(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.Q1(_argIndex);
    } else {
      _statement.V0(_argIndex, query);
    }
    // The genre pattern is bound once, when getPagedByQuery runs, and is shared by every object
    // that a() returns. A different genre needs a fresh call.
    return new d_2.a_2<Integer, AnimeModel>() {
      @Override
      @NonNull
      public v4.a_2<AnimeModel> a() {
        return new v4.a_2<AnimeModel>(__db, _statement, false, true, "anime") {
          @Override
          @NonNull
          protected List<AnimeModel> m(@NonNull final Cursor cursor) {
            final int _cursorIndexOfAnimeId = w4.b_2.e(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = w4.b_2.e(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = w4.b_2.e(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = w4.b_2.e(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTmdbMovieId = w4.b_2.e(cursor, "tmdbMovieId");
            final int _cursorIndexOfTitle = w4.b_2.e(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = w4.b_2.e(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = w4.b_2.e(cursor, "image");
            final int _cursorIndexOfImageTall = w4.b_2.e(cursor, "imageTall");
            final int _cursorIndexOfDescription = w4.b_2.e(cursor, "description");
            final int _cursorIndexOfReleaseDate = w4.b_2.e(cursor, "releaseDate");
            final int _cursorIndexOfGenres = w4.b_2.e(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = w4.b_2.e(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = w4.b_2.e(cursor, "animePopularity");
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
              _item.setAnimePopularity(cursor.getLong(_cursorIndexOfAnimePopularity));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Object getAnime(final int animeId, final hi.d_2<? super AnimeModel> continuation) {
    // animeId is the lookup key, so LIMIT 1 stops after the first match. The result is null when
    // no row has this id.
    final l_2 _statement = l_2.f("SELECT * FROM anime WHERE animeId=? LIMIT 1", 1);
    int _argIndex = 1;
    _statement.p1(_argIndex, animeId);
    final CancellationSignal _cancellationSignal = w4.c_2.a();
    return t4.f_2.a(__db, false, _cancellationSignal, new Callable<AnimeModel>() {
      @Override
      @Nullable
      public AnimeModel call() throws Exception {
        final Cursor _cursor = w4.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAnimeId = w4.b_2.e(_cursor, "animeId");
          final int _cursorIndexOfSubscribedUserId = w4.b_2.e(_cursor, "subscribedUserId");
          final int _cursorIndexOfAnimeDub = w4.b_2.e(_cursor, "animeDub");
          final int _cursorIndexOfTmdbAnimeId = w4.b_2.e(_cursor, "tmdbAnimeId");
          final int _cursorIndexOfTmdbMovieId = w4.b_2.e(_cursor, "tmdbMovieId");
          final int _cursorIndexOfTitle = w4.b_2.e(_cursor, "title");
          final int _cursorIndexOfAlternativeTitles = w4.b_2.e(_cursor, "alternativeTitles");
          final int _cursorIndexOfImage = w4.b_2.e(_cursor, "image");
          final int _cursorIndexOfImageTall = w4.b_2.e(_cursor, "imageTall");
          final int _cursorIndexOfDescription = w4.b_2.e(_cursor, "description");
          final int _cursorIndexOfReleaseDate = w4.b_2.e(_cursor, "releaseDate");
          final int _cursorIndexOfGenres = w4.b_2.e(_cursor, "genres");
          final int _cursorIndexOfAnimeTimestamp = w4.b_2.e(_cursor, "animeTimestamp");
          final int _cursorIndexOfAnimePopularity = w4.b_2.e(_cursor, "animePopularity");
          final AnimeModel _result;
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

  @Override
  public d_2.a_2<Integer, AnimeModel> getPagedFavorites() {
    // Sorted by title, ascending, as text. SQLite puts NULL titles first in ascending order. There
    // is no WHERE clause, so every row in the table is listed, and equal titles have no
    // tie-breaker.
    final String _sql = "SELECT * FROM anime ORDER BY title";
    final l_2 _statement = l_2.f(_sql, 0);
    return new d_2.a_2<Integer, AnimeModel>() {
      @Override
      @NonNull
      public v4.a_2<AnimeModel> a() {
        return new v4.a_2<AnimeModel>(__db, _statement, false, true, "anime") {
          @Override
          @NonNull
          protected List<AnimeModel> m(@NonNull final Cursor cursor) {
            final int _cursorIndexOfAnimeId = w4.b_2.e(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = w4.b_2.e(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = w4.b_2.e(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = w4.b_2.e(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTmdbMovieId = w4.b_2.e(cursor, "tmdbMovieId");
            final int _cursorIndexOfTitle = w4.b_2.e(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = w4.b_2.e(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = w4.b_2.e(cursor, "image");
            final int _cursorIndexOfImageTall = w4.b_2.e(cursor, "imageTall");
            final int _cursorIndexOfDescription = w4.b_2.e(cursor, "description");
            final int _cursorIndexOfReleaseDate = w4.b_2.e(cursor, "releaseDate");
            final int _cursorIndexOfGenres = w4.b_2.e(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = w4.b_2.e(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = w4.b_2.e(cursor, "animePopularity");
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
              _item.setAnimePopularity(cursor.getLong(_cursorIndexOfAnimePopularity));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public d_2.a_2<Integer, AnimeModel> getPagedHistory() {
    // Only rows whose animeDub is exactly 1 are included; 0, 2 or any other value is left out.
    // Rows are ordered by animePopularity, highest first, and equal values have no tie-breaker.
    final String _sql = "SELECT * FROM anime WHERE animeDub = 1 ORDER BY animePopularity DESC";
    final l_2 _statement = l_2.f(_sql, 0);
    return new d_2.a_2<Integer, AnimeModel>() {
      @Override
      @NonNull
      public v4.a_2<AnimeModel> a() {
        return new v4.a_2<AnimeModel>(__db, _statement, false, true, "anime") {
          @Override
          @NonNull
          protected List<AnimeModel> m(@NonNull final Cursor cursor) {
            final int _cursorIndexOfAnimeId = w4.b_2.e(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = w4.b_2.e(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = w4.b_2.e(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = w4.b_2.e(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTmdbMovieId = w4.b_2.e(cursor, "tmdbMovieId");
            final int _cursorIndexOfTitle = w4.b_2.e(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = w4.b_2.e(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = w4.b_2.e(cursor, "image");
            final int _cursorIndexOfImageTall = w4.b_2.e(cursor, "imageTall");
            final int _cursorIndexOfDescription = w4.b_2.e(cursor, "description");
            final int _cursorIndexOfReleaseDate = w4.b_2.e(cursor, "releaseDate");
            final int _cursorIndexOfGenres = w4.b_2.e(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = w4.b_2.e(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = w4.b_2.e(cursor, "animePopularity");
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
              _item.setAnimePopularity(cursor.getLong(_cursorIndexOfAnimePopularity));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public d_2.a_2<Integer, AnimeModel> getPagedLatest() {
    // animeTimestamp is also text, so "latest" follows the character order of the stored strings.
    // That matches time order only while every timestamp uses one fixed-width format. Rows with a
    // NULL timestamp sort last. Equal timestamps have no tie-breaker, so their relative order is
    // not fixed between page loads.
    final String _sql = "SELECT * FROM anime  ORDER BY animeTimestamp DESC";
    final l_2 _statement = l_2.f(_sql, 0);
    return new d_2.a_2<Integer, AnimeModel>() {
      @Override
      @NonNull
      public v4.a_2<AnimeModel> a() {
        return new v4.a_2<AnimeModel>(__db, _statement, false, true, "anime") {
          @Override
          @NonNull
          protected List<AnimeModel> m(@NonNull final Cursor cursor) {
            final int _cursorIndexOfAnimeId = w4.b_2.e(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = w4.b_2.e(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = w4.b_2.e(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = w4.b_2.e(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTmdbMovieId = w4.b_2.e(cursor, "tmdbMovieId");
            final int _cursorIndexOfTitle = w4.b_2.e(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = w4.b_2.e(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = w4.b_2.e(cursor, "image");
            final int _cursorIndexOfImageTall = w4.b_2.e(cursor, "imageTall");
            final int _cursorIndexOfDescription = w4.b_2.e(cursor, "description");
            final int _cursorIndexOfReleaseDate = w4.b_2.e(cursor, "releaseDate");
            final int _cursorIndexOfGenres = w4.b_2.e(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = w4.b_2.e(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = w4.b_2.e(cursor, "animePopularity");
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
              _item.setAnimePopularity(cursor.getLong(_cursorIndexOfAnimePopularity));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Object insertAnime(final AnimeModel anime, final hi.d_2<? super y_2> continuation) {
    return t4.f_2.b(__db, true, new Callable<y_2>() {
      @Override
      @NonNull
      public y_2 call() throws Exception {
        __db.e();
        try {
          // This has the same shape as insertAll, for one entity. The OR REPLACE rule in the
          // insert query applies, so a stored subscription is overwritten by whatever
          // subscribedUserId the passed model holds.
          __insertAdapter.i(anime);
          __db.F();
          return y_2.a;
        } finally {
          __db.j();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertOrReplaceAll(final List<AnimeModel> animes,
      final hi.d_2<? super y_2> continuation) {
    // Runs the interface's default implementation inside a database transaction
    return k0_2.d(__db, new oi.l_2<hi.d_2<? super y_2>, Object>() {
      @Override
      public Object invoke(hi.d_2<? super y_2> __cont) {
        // this is passed in, so calls that the default body makes on the DAO reach the methods of
        // this instance.
        return AnimeDao.AnimeDaoDefaults.insertAll(AnimeDaoImpl.this, animes, __cont);
      }
    }, continuation);
  }

  @Override
  public Object deleteByIds(final List<Integer> ids, final hi.d_2<? super y_2> continuation) {
    // Runs the interface's default implementation inside a database transaction
    return k0_2.d(__db, new oi.l_2<hi.d_2<? super y_2>, Object>() {
      @Override
      public Object invoke(hi.d_2<? super y_2> __cont) {
        // The id list is passed on unchanged. Filtering, deduplication or empty-list handling is
        // left to the default body.
        return AnimeDao.AnimeDaoDefaults.deleteById(AnimeDaoImpl.this, ids, __cont);
      }
    }, continuation);
  }

  @Override
  public Object insertSubscription(final int animeId, final int subscribedUserId,
      final hi.d_2<? super y_2> continuation) {
    return t4.f_2.b(__db, true, new Callable<y_2>() {
      @Override
      @NonNull
      public y_2 call() throws Exception {
        // This is a plain UPDATE. When no row has this animeId, nothing is written and nothing is
        // inserted, so the anime row has to exist before its subscription can be recorded. Running
        // it again with the same values leaves the row unchanged.
        final k_2 _stmt = __preparedStmtOfUpdateSubscription.a();
        int _argIndex = 1;
        // Slot 1 is the SET value and slot 2 is the WHERE key, matching the order of the ? marks
        // in the query. Swapping them would write the anime id into the subscribedUserId of
        // whichever row has an animeId equal to the user id. A subscribedUserId of 0 or less is
        // stored as given. Every subscription query here filters on > 0 and deleteSubscriptions
        // skips such rows, so that value behaves as not subscribed.
        _stmt.p1(_argIndex, subscribedUserId);
        _argIndex = 2;
        _stmt.p1(_argIndex, animeId);
        __db.e();
        try {
          _stmt.P();
          __db.F();
          return y_2.a;
        } finally {
          __db.j();
          __preparedStmtOfUpdateSubscription.f(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<AnimeModel>> getLiveAnimesByType(final int subscribedUserId) {
    // Because of the > 0 term, a subscribedUserId argument of 0 or less never matches. For such an
    // argument the list is empty, even if rows store that value.
    final String _sql = "SELECT * FROM anime WHERE subscribedUserId > 0 AND subscribedUserId=? ORDER BY animeId DESC";
    final l_2 _statement = l_2.f(_sql, 1);
    int _argIndex = 1;
    _statement.p1(_argIndex, subscribedUserId);
    // The callable is not run here. It runs each time it is invoked, and every run opens and
    // closes its own cursor over the same bound statement.
    return __db.n().e(new String[] {"anime"}, false, new Callable<List<AnimeModel>>() {
      @Override
      @Nullable
      public List<AnimeModel> call() throws Exception {
        final Cursor _cursor = w4.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAnimeId = w4.b_2.e(_cursor, "animeId");
          final int _cursorIndexOfSubscribedUserId = w4.b_2.e(_cursor, "subscribedUserId");
          final int _cursorIndexOfAnimeDub = w4.b_2.e(_cursor, "animeDub");
          final int _cursorIndexOfTmdbAnimeId = w4.b_2.e(_cursor, "tmdbAnimeId");
          final int _cursorIndexOfTmdbMovieId = w4.b_2.e(_cursor, "tmdbMovieId");
          final int _cursorIndexOfTitle = w4.b_2.e(_cursor, "title");
          final int _cursorIndexOfAlternativeTitles = w4.b_2.e(_cursor, "alternativeTitles");
          final int _cursorIndexOfImage = w4.b_2.e(_cursor, "image");
          final int _cursorIndexOfImageTall = w4.b_2.e(_cursor, "imageTall");
          final int _cursorIndexOfDescription = w4.b_2.e(_cursor, "description");
          final int _cursorIndexOfReleaseDate = w4.b_2.e(_cursor, "releaseDate");
          final int _cursorIndexOfGenres = w4.b_2.e(_cursor, "genres");
          final int _cursorIndexOfAnimeTimestamp = w4.b_2.e(_cursor, "animeTimestamp");
          final int _cursorIndexOfAnimePopularity = w4.b_2.e(_cursor, "animePopularity");
          // Items are added in cursor order, so the list keeps the animeId DESC order of the
          // query.
          final List<AnimeModel> _result = new ArrayList<AnimeModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnimeModel _item;
            _item = new AnimeModel();
            _item.setAnimeId(_cursor.getInt(_cursorIndexOfAnimeId));
            final Integer _tmpSubscribedUserId;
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

  @Override
  public d_2.a_2<Integer, AnimeModel> getPagedAll() {
    // Every row is included, highest animePopularity first. Equal values have no tie-breaker, so
    // their relative order between page loads is not fixed.
    final String _sql = "SELECT * FROM anime ORDER BY animePopularity DESC";
    final l_2 _statement = l_2.f(_sql, 0);
    return new d_2.a_2<Integer, AnimeModel>() {
      @Override
      @NonNull
      public v4.a_2<AnimeModel> a() {
        return new v4.a_2<AnimeModel>(__db, _statement, false, true, "anime") {
          @Override
          @NonNull
          protected List<AnimeModel> m(@NonNull final Cursor cursor) {
            final int _cursorIndexOfAnimeId = w4.b_2.e(cursor, "animeId");
            final int _cursorIndexOfSubscribedUserId = w4.b_2.e(cursor, "subscribedUserId");
            final int _cursorIndexOfAnimeDub = w4.b_2.e(cursor, "animeDub");
            final int _cursorIndexOfTmdbAnimeId = w4.b_2.e(cursor, "tmdbAnimeId");
            final int _cursorIndexOfTmdbMovieId = w4.b_2.e(cursor, "tmdbMovieId");
            final int _cursorIndexOfTitle = w4.b_2.e(cursor, "title");
            final int _cursorIndexOfAlternativeTitles = w4.b_2.e(cursor, "alternativeTitles");
            final int _cursorIndexOfImage = w4.b_2.e(cursor, "image");
            final int _cursorIndexOfImageTall = w4.b_2.e(cursor, "imageTall");
            final int _cursorIndexOfDescription = w4.b_2.e(cursor, "description");
            final int _cursorIndexOfReleaseDate = w4.b_2.e(cursor, "releaseDate");
            final int _cursorIndexOfGenres = w4.b_2.e(cursor, "genres");
            final int _cursorIndexOfAnimeTimestamp = w4.b_2.e(cursor, "animeTimestamp");
            final int _cursorIndexOfAnimePopularity = w4.b_2.e(cursor, "animePopularity");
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
