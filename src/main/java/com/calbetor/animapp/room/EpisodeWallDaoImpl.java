/*
 * Stores and reads rows of the episodeswall table through one RoomDatabase. Two write paths exist:
 * one upserts a list of EpisodeWallModel objects, and one deletes the rows of a single type. Four
 * reads rebuild models column by column from a cursor. The writes use two statement holders built
 * once in the constructor and reused on each call, and each write runs inside a transaction, so a
 * failure part way through rolls back the whole call. Each read acquires its own RoomSQLiteQuery,
 * reads a cursor inside a Callable, and closes the cursor and releases the query in a finally
 * block. The type column splits rows into the groups 0, 1 and 2: the list reads filter on it and
 * deleteByType clears it.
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

import com.calbetor.animapp.model.EpisodeWallModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import dao.EpisodeWallDao;

/**
 * Data access for the episodeswall table, backed by one RoomDatabase. Every public method takes a
 * Continuation and returns Object, so each one is a suspending call. Its SQL runs inside a
 * Callable handed to CoroutinesRoom.execute, never on the calling frame. Reads and writes map the same 43
 * columns. Any column added to the table has to be added to the INSERT column list, to bind(), and
 * to all four read methods together.
 */
public final class EpisodeWallDaoImpl implements EpisodeWallDao {
  /**
   * The one database that every transaction, shared statement, cursor and CoroutinesRoom.execute
   * call in this class targets. insertAll and deleteByType open and close their transactions on
   * it. Nesting or ordering between those calls is left to whatever rules this database applies.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the bind logic for one model. insert(list) binds and
   * executes it once per element, so the placeholder order in createQuery and the index order in
   * bind() must stay in step. Shifting one column in only one of them silently writes values into
   * the wrong columns.
   */
  private final EntityInsertionAdapter<EpisodeWallModel> __insertionAdapterOfEpisodeWallModel;

  /**
   * Holds the reusable DELETE statement with a single type placeholder. deleteByType acquires it,
   * binds the type, runs it and releases it in a finally block, so later calls can reuse the same
   * compiled statement instead of preparing new SQL each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  /**
   * Wires both statement holders to the given database. The SQL text is supplied through
   * createQuery overrides and nothing is executed here. Building the DAO therefore touches no
   * rows, and the first real database work happens on the first insertAll or deleteByType call.
   */
  public EpisodeWallDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpisodeWallModel = new EntityInsertionAdapter<EpisodeWallModel>(__db) {
      @Override
      public String createQuery() {
        // Names 43 columns and 43 placeholders in the order bind() fills them: 1 for animeImage
        // through 43 for videoIntro. OR REPLACE means that when a new row clashes with an existing
        // row on a unique or primary key constraint of the table, SQLite removes the old row and
        // inserts this one instead of failing. The fifth placeholder is wrapped in nullif(?, 0),
        // so a bound _id of 0 is stored as NULL, while 7 is stored as 7.
        return "INSERT OR REPLACE INTO `episodeswall` (`animeImage`,`animeTitle`,`watched`,`type`,`_id`,`videoId`,`animeId`,`videoDub`,`videoTitle`,`videoShareLink`,`videoDescription`,`videoImage`,`videoDuration`,`videoReleaseDate`,`dubReleaseDate`,`videoTimestamp`,`videoViews`,`episodeNumber`,`seasonId`,`videoLikeCounter`,`seasonNumber`,`seasonType`,`subAltWrapperLink`,`dubAltWrapperLink`,`subLinks`,`dubLinks`,`crunchMediaId`,`crunchMediaHDId`,`crunchDubMediaId`,`crunchDubMediaHDId`,`funSubUrl`,`funDubUrl`,`apId`,`ultimaInfo`,`kwikId`,`hydraxSubId`,`hydraxDubId`,`khId`,`ahesEpIdSub`,`ahesEpIdDub`,`kissRsEpId`,`videoOutro`,`videoIntro`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final EpisodeWallModel value) {
        // animeImage and animeTitle are optional strings. A null getter result is written as SQL
        // NULL, and the read methods turn that NULL back into null through their isNull checks.
        if (value.getAnimeImage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAnimeImage());
        }
        if (value.getAnimeTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnimeTitle());
        }
        // watched, type, _id, videoId, animeId and videoDub come from int getters and are bound
        // without a check. These six slots never receive bindNull from this method; only the
        // SQL-side nullif can turn the _id slot into NULL.
        stmt.bindLong(3, value.getWatched());
        stmt.bindLong(4, value.getType());
        // _id fills the nullif(?, 0) slot. Binding 0 here stores NULL in the _id column, and any
        // other value, such as 12, is stored unchanged.
        stmt.bindLong(5, value.get_id());
        stmt.bindLong(6, value.getVideoId());
        stmt.bindLong(7, value.getAnimeId());
        stmt.bindLong(8, value.getVideoDub());
        // videoTitle, videoShareLink, videoDescription and videoImage fill indices 9 to 12. Each
        // follows the same rule: a null getter result is stored as NULL, and any other string,
        // empty ones included, is stored as text.
        if (value.getVideoTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideoTitle());
        }
        if (value.getVideoShareLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVideoShareLink());
        }
        if (value.getVideoDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideoDescription());
        }
        if (value.getVideoImage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVideoImage());
        }
        // videoDuration is an int sent without a null check. The read methods use getInt for it,
        // so any int written here comes back unchanged.
        stmt.bindLong(13, value.getVideoDuration());
        // videoReleaseDate, dubReleaseDate and videoTimestamp are stored as whatever string the
        // model holds. The list reads sort on the two release dates as stored, so the format of
        // these strings decides the order those reads return. Strings that do not sort in date
        // order when compared as text will produce a list that is out of date order.
        if (value.getVideoReleaseDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVideoReleaseDate());
        }
        if (value.getDubReleaseDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDubReleaseDate());
        }
        if (value.getVideoTimestamp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVideoTimestamp());
        }
        // Indices 17 to 22 take six int getters as they are: views, episode number, season id,
        // like counter, season number and season type. None of them goes through a null branch.
        stmt.bindLong(17, value.getVideoViews());
        stmt.bindLong(18, value.getEpisodeNumber());
        stmt.bindLong(19, value.getSeasonId());
        stmt.bindLong(20, value.getVideoLikeCounter());
        stmt.bindLong(21, value.getSeasonNumber());
        stmt.bindLong(22, value.getSeasonType());
        // The two alternate wrapper links and the sub and dub link strings fill indices 23 to 26,
        // each written as NULL when its getter returns null.
        if (value.getSubAltWrapperLink() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSubAltWrapperLink());
        }
        if (value.getDubAltWrapperLink() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDubAltWrapperLink());
        }
        if (value.getSubLinks() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSubLinks());
        }
        if (value.getDubLinks() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDubLinks());
        }
        // The four crunch ids are Integer values. A null value becomes NULL, and anything else is
        // unboxed and bound as a long; for example, 55 is bound as 55L. The null test must stay in
        // front of bindLong, because bindLong takes a primitive and unboxing a null Integer throws
        // NullPointerException before the statement is touched.
        if (value.getCrunchMediaId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getCrunchMediaId());
        }
        if (value.getCrunchMediaHDId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getCrunchMediaHDId());
        }
        if (value.getCrunchDubMediaId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getCrunchDubMediaId());
        }
        if (value.getCrunchDubMediaHDId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getCrunchDubMediaHDId());
        }
        // From here through index 43, every value is an optional string handled the same way: null
        // becomes NULL, and anything else is bound as text at the index matching its column in the
        // INSERT list.
        if (value.getFunSubUrl() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getFunSubUrl());
        }
        if (value.getFunDubUrl() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getFunDubUrl());
        }
        if (value.getApId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getApId());
        }
        if (value.getUltimaInfo() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getUltimaInfo());
        }
        if (value.getKwikId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getKwikId());
        }
        if (value.getHydraxSubId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getHydraxSubId());
        }
        if (value.getHydraxDubId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getHydraxDubId());
        }
        if (value.getKhId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getKhId());
        }
        if (value.getAhesEpIdSub() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getAhesEpIdSub());
        }
        if (value.getAhesEpIdDub() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getAhesEpIdDub());
        }
        if (value.getKissRsEpId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getKissRsEpId());
        }
        // videoOutro and videoIntro fill the last two placeholders, 42 and 43. A new column would
        // need a 44th placeholder, a new index here, and a matching read in each of the four read
        // methods.
        if (value.getVideoOutro() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getVideoOutro());
        }
        if (value.getVideoIntro() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getVideoIntro());
        }
      }
    };
    // Deletes rows by exact match on type. A type value that no row carries removes nothing and
    // raises no error.
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM episodeswall WHERE type=?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because each column in this class is bound and read directly as a
   * String, int or Integer through the statement and cursor calls. No converter class is involved
   * in mapping EpisodeWallModel.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes the whole list as one unit. Either every element is inserted or replaces its clashing
   * row, or, if any insert throws, none of them is kept. An empty list still opens and commits a
   * transaction with no rows changed. The true argument passed to execute marks this Callable as
   * transactional work.
   */
  @Override
  public Object insertAll(final List<EpisodeWallModel> episodeWalls,
      final Continuation<? super Unit> $completion) {
    // The Callable runs through CoroutinesRoom.execute on this database, and the result or exception is
    // delivered to $completion. Unit.INSTANCE is the value a Unit-returning suspend call completes
    // with.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction must come before the first insert, so that every row from the list is
        // written under the same transaction and can be rolled back together.
        __db.beginTransaction();
        try {
          // Binds and executes the shared INSERT once per element, in list order. Because of OR
          // REPLACE, when two elements in the same list clash on a unique constraint, the later
          // element is the one left in the table.
          __insertionAdapterOfEpisodeWallModel.insert(episodeWalls);
          // Success is marked only after insert has returned for the last element. Moving this
          // line above the insert would let a partial write commit if an element in the middle
          // threw.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Commits if success was marked and rolls back otherwise. Running it in finally means an
          // exception from insert, for example on the fifth of ten elements, undoes the first four
          // and leaves no open transaction behind.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Finds rows whose videoId equals the argument and maps only the first one. When nothing
   * matches, the suspend call completes with null. The query has no ORDER BY, so if two rows share
   * a videoId, SQLite alone decides which of them is returned.
   */
  @Override
  public Object getByVideoId(final int videoId,
      final Continuation<? super EpisodeWallModel> $completion) {
    // Acquires a query with one argument slot at call time, before the Callable runs. It is
    // released in the Callable's finally block once the cursor has been read and closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM episodeswall WHERE videoId = ? ", 1);
    int _argIndex = 1;
    // The int videoId is widened and bound as a long. For example, 42 is bound as 42L and matches
    // rows whose stored videoId is 42.
    _statement.bindLong(_argIndex, videoId);
    // The signal is handed to CoroutinesRoom.execute along with the Callable. Cancelling the coroutine
    // can then be tied to this query rather than left running until the cursor is fully read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passes false because a single SELECT opens no transaction. The Callable's return value, a
    // model or null, is what the continuation resumes with.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EpisodeWallModel>() {
      @Override
      public EpisodeWallModel call() throws Exception {
        // Runs the bound SELECT against __db and opens a cursor positioned before the first row.
        // The false argument keeps the cursor as the database returns it, with no extra copy
        // before reading.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read.
          // getColumnIndexOrThrow throws if a name is absent from the result, so a column renamed
          // in the table without renaming it here fails at this point, before any value is read
          // into the model.
          final int _cursorIndexOfAnimeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "animeImage");
          final int _cursorIndexOfAnimeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTitle");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfVideoDub = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDub");
          final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
          final int _cursorIndexOfVideoShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "videoShareLink");
          final int _cursorIndexOfVideoDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDescription");
          final int _cursorIndexOfVideoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImage");
          final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
          final int _cursorIndexOfVideoReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "videoReleaseDate");
          final int _cursorIndexOfDubReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dubReleaseDate");
          final int _cursorIndexOfVideoTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTimestamp");
          final int _cursorIndexOfVideoViews = CursorUtil.getColumnIndexOrThrow(_cursor, "videoViews");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
          final int _cursorIndexOfVideoLikeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLikeCounter");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _cursorIndexOfSeasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonType");
          final int _cursorIndexOfSubAltWrapperLink = CursorUtil.getColumnIndexOrThrow(_cursor, "subAltWrapperLink");
          final int _cursorIndexOfDubAltWrapperLink = CursorUtil.getColumnIndexOrThrow(_cursor, "dubAltWrapperLink");
          final int _cursorIndexOfSubLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "subLinks");
          final int _cursorIndexOfDubLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "dubLinks");
          final int _cursorIndexOfCrunchMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "crunchMediaId");
          final int _cursorIndexOfCrunchMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "crunchMediaHDId");
          final int _cursorIndexOfCrunchDubMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "crunchDubMediaId");
          final int _cursorIndexOfCrunchDubMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "crunchDubMediaHDId");
          final int _cursorIndexOfFunSubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "funSubUrl");
          final int _cursorIndexOfFunDubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "funDubUrl");
          final int _cursorIndexOfApId = CursorUtil.getColumnIndexOrThrow(_cursor, "apId");
          final int _cursorIndexOfUltimaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ultimaInfo");
          final int _cursorIndexOfKwikId = CursorUtil.getColumnIndexOrThrow(_cursor, "kwikId");
          final int _cursorIndexOfHydraxSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxSubId");
          final int _cursorIndexOfHydraxDubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxDubId");
          final int _cursorIndexOfKhId = CursorUtil.getColumnIndexOrThrow(_cursor, "khId");
          final int _cursorIndexOfAhesEpIdSub = CursorUtil.getColumnIndexOrThrow(_cursor, "ahesEpIdSub");
          final int _cursorIndexOfAhesEpIdDub = CursorUtil.getColumnIndexOrThrow(_cursor, "ahesEpIdDub");
          final int _cursorIndexOfKissRsEpId = CursorUtil.getColumnIndexOrThrow(_cursor, "kissRsEpId");
          final int _cursorIndexOfVideoOutro = CursorUtil.getColumnIndexOrThrow(_cursor, "videoOutro");
          final int _cursorIndexOfVideoIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "videoIntro");
          // _result is final and assigned on exactly one branch, so the compiler requires it to be
          // set, to a model or to null, before the return.
          final EpisodeWallModel _result;
          // moveToFirst returns false on an empty result, which leads to the null branch. When it
          // returns true, only that first row is mapped and any later rows are never read.
          if (_cursor.moveToFirst()) {
            _result = new EpisodeWallModel();
            // Each text column is tested with isNull before getString, so a NULL stored in the row
            // reaches the model as null rather than as an empty or placeholder string.
            final String _tmpAnimeImage;
            if (_cursor.isNull(_cursorIndexOfAnimeImage)) {
              _tmpAnimeImage = null;
            } else {
              _tmpAnimeImage = _cursor.getString(_cursorIndexOfAnimeImage);
            }
            _result.setAnimeImage(_tmpAnimeImage);
            final String _tmpAnimeTitle;
            if (_cursor.isNull(_cursorIndexOfAnimeTitle)) {
              _tmpAnimeTitle = null;
            } else {
              _tmpAnimeTitle = _cursor.getString(_cursorIndexOfAnimeTitle);
            }
            _result.setAnimeTitle(_tmpAnimeTitle);
            // The int columns are read with getInt and no null test. For watched, type, videoId
            // and the other int columns apart from _id, bind() always sends a number, so rows
            // written through insertAll hold a value in them.
            final int _tmpWatched;
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _result.setWatched(_tmpWatched);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmpType);
            // _id is read like the other int columns. It can be stored as NULL when 0 was bound
            // through nullif, and this read does not test for that case.
            final int _tmp_id;
            _tmp_id = _cursor.getInt(_cursorIndexOf_id);
            _result.set_id(_tmp_id);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _result.setVideoId(_tmpVideoId);
            final int _tmpAnimeId;
            _tmpAnimeId = _cursor.getInt(_cursorIndexOfAnimeId);
            _result.setAnimeId(_tmpAnimeId);
            final int _tmpVideoDub;
            _tmpVideoDub = _cursor.getInt(_cursorIndexOfVideoDub);
            _result.setVideoDub(_tmpVideoDub);
            final String _tmpVideoTitle;
            if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
              _tmpVideoTitle = null;
            } else {
              _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
            }
            _result.setVideoTitle(_tmpVideoTitle);
            final String _tmpVideoShareLink;
            if (_cursor.isNull(_cursorIndexOfVideoShareLink)) {
              _tmpVideoShareLink = null;
            } else {
              _tmpVideoShareLink = _cursor.getString(_cursorIndexOfVideoShareLink);
            }
            _result.setVideoShareLink(_tmpVideoShareLink);
            final String _tmpVideoDescription;
            if (_cursor.isNull(_cursorIndexOfVideoDescription)) {
              _tmpVideoDescription = null;
            } else {
              _tmpVideoDescription = _cursor.getString(_cursorIndexOfVideoDescription);
            }
            _result.setVideoDescription(_tmpVideoDescription);
            final String _tmpVideoImage;
            if (_cursor.isNull(_cursorIndexOfVideoImage)) {
              _tmpVideoImage = null;
            } else {
              _tmpVideoImage = _cursor.getString(_cursorIndexOfVideoImage);
            }
            _result.setVideoImage(_tmpVideoImage);
            final int _tmpVideoDuration;
            // videoDuration, like the views, counters and season ints that follow, goes straight
            // from getInt into its setter with no conversion.
            _tmpVideoDuration = _cursor.getInt(_cursorIndexOfVideoDuration);
            _result.setVideoDuration(_tmpVideoDuration);
            final String _tmpVideoReleaseDate;
            if (_cursor.isNull(_cursorIndexOfVideoReleaseDate)) {
              _tmpVideoReleaseDate = null;
            } else {
              _tmpVideoReleaseDate = _cursor.getString(_cursorIndexOfVideoReleaseDate);
            }
            _result.setVideoReleaseDate(_tmpVideoReleaseDate);
            final String _tmpDubReleaseDate;
            if (_cursor.isNull(_cursorIndexOfDubReleaseDate)) {
              _tmpDubReleaseDate = null;
            } else {
              _tmpDubReleaseDate = _cursor.getString(_cursorIndexOfDubReleaseDate);
            }
            _result.setDubReleaseDate(_tmpDubReleaseDate);
            final String _tmpVideoTimestamp;
            if (_cursor.isNull(_cursorIndexOfVideoTimestamp)) {
              _tmpVideoTimestamp = null;
            } else {
              _tmpVideoTimestamp = _cursor.getString(_cursorIndexOfVideoTimestamp);
            }
            _result.setVideoTimestamp(_tmpVideoTimestamp);
            final int _tmpVideoViews;
            _tmpVideoViews = _cursor.getInt(_cursorIndexOfVideoViews);
            _result.setVideoViews(_tmpVideoViews);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            _result.setEpisodeNumber(_tmpEpisodeNumber);
            final int _tmpSeasonId;
            _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
            _result.setSeasonId(_tmpSeasonId);
            final int _tmpVideoLikeCounter;
            _tmpVideoLikeCounter = _cursor.getInt(_cursorIndexOfVideoLikeCounter);
            _result.setVideoLikeCounter(_tmpVideoLikeCounter);
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            _result.setSeasonNumber(_tmpSeasonNumber);
            final int _tmpSeasonType;
            _tmpSeasonType = _cursor.getInt(_cursorIndexOfSeasonType);
            _result.setSeasonType(_tmpSeasonType);
            final String _tmpSubAltWrapperLink;
            if (_cursor.isNull(_cursorIndexOfSubAltWrapperLink)) {
              _tmpSubAltWrapperLink = null;
            } else {
              _tmpSubAltWrapperLink = _cursor.getString(_cursorIndexOfSubAltWrapperLink);
            }
            _result.setSubAltWrapperLink(_tmpSubAltWrapperLink);
            final String _tmpDubAltWrapperLink;
            if (_cursor.isNull(_cursorIndexOfDubAltWrapperLink)) {
              _tmpDubAltWrapperLink = null;
            } else {
              _tmpDubAltWrapperLink = _cursor.getString(_cursorIndexOfDubAltWrapperLink);
            }
            _result.setDubAltWrapperLink(_tmpDubAltWrapperLink);
            final String _tmpSubLinks;
            if (_cursor.isNull(_cursorIndexOfSubLinks)) {
              _tmpSubLinks = null;
            } else {
              _tmpSubLinks = _cursor.getString(_cursorIndexOfSubLinks);
            }
            _result.setSubLinks(_tmpSubLinks);
            final String _tmpDubLinks;
            if (_cursor.isNull(_cursorIndexOfDubLinks)) {
              _tmpDubLinks = null;
            } else {
              _tmpDubLinks = _cursor.getString(_cursorIndexOfDubLinks);
            }
            _result.setDubLinks(_tmpDubLinks);
            // The crunch ids are read into Integer. NULL stays null, and a stored number is boxed,
            // so 55 becomes Integer 55. This keeps an absent id distinct from an id of 0, which a
            // plain int could not do.
            final Integer _tmpCrunchMediaId;
            if (_cursor.isNull(_cursorIndexOfCrunchMediaId)) {
              _tmpCrunchMediaId = null;
            } else {
              _tmpCrunchMediaId = _cursor.getInt(_cursorIndexOfCrunchMediaId);
            }
            _result.setCrunchMediaId(_tmpCrunchMediaId);
            final Integer _tmpCrunchMediaHDId;
            if (_cursor.isNull(_cursorIndexOfCrunchMediaHDId)) {
              _tmpCrunchMediaHDId = null;
            } else {
              _tmpCrunchMediaHDId = _cursor.getInt(_cursorIndexOfCrunchMediaHDId);
            }
            _result.setCrunchMediaHDId(_tmpCrunchMediaHDId);
            final Integer _tmpCrunchDubMediaId;
            if (_cursor.isNull(_cursorIndexOfCrunchDubMediaId)) {
              _tmpCrunchDubMediaId = null;
            } else {
              _tmpCrunchDubMediaId = _cursor.getInt(_cursorIndexOfCrunchDubMediaId);
            }
            _result.setCrunchDubMediaId(_tmpCrunchDubMediaId);
            final Integer _tmpCrunchDubMediaHDId;
            if (_cursor.isNull(_cursorIndexOfCrunchDubMediaHDId)) {
              _tmpCrunchDubMediaHDId = null;
            } else {
              _tmpCrunchDubMediaHDId = _cursor.getInt(_cursorIndexOfCrunchDubMediaHDId);
            }
            _result.setCrunchDubMediaHDId(_tmpCrunchDubMediaHDId);
            // The remaining text columns, up to videoIntro, repeat the isNull-then-getString
            // pattern. Each value is set on the model as soon as it is read, so the order of these
            // steps does not affect the result.
            final String _tmpFunSubUrl;
            if (_cursor.isNull(_cursorIndexOfFunSubUrl)) {
              _tmpFunSubUrl = null;
            } else {
              _tmpFunSubUrl = _cursor.getString(_cursorIndexOfFunSubUrl);
            }
            _result.setFunSubUrl(_tmpFunSubUrl);
            final String _tmpFunDubUrl;
            if (_cursor.isNull(_cursorIndexOfFunDubUrl)) {
              _tmpFunDubUrl = null;
            } else {
              _tmpFunDubUrl = _cursor.getString(_cursorIndexOfFunDubUrl);
            }
            _result.setFunDubUrl(_tmpFunDubUrl);
            final String _tmpApId;
            if (_cursor.isNull(_cursorIndexOfApId)) {
              _tmpApId = null;
            } else {
              _tmpApId = _cursor.getString(_cursorIndexOfApId);
            }
            _result.setApId(_tmpApId);
            final String _tmpUltimaInfo;
            if (_cursor.isNull(_cursorIndexOfUltimaInfo)) {
              _tmpUltimaInfo = null;
            } else {
              _tmpUltimaInfo = _cursor.getString(_cursorIndexOfUltimaInfo);
            }
            _result.setUltimaInfo(_tmpUltimaInfo);
            final String _tmpKwikId;
            if (_cursor.isNull(_cursorIndexOfKwikId)) {
              _tmpKwikId = null;
            } else {
              _tmpKwikId = _cursor.getString(_cursorIndexOfKwikId);
            }
            _result.setKwikId(_tmpKwikId);
            final String _tmpHydraxSubId;
            if (_cursor.isNull(_cursorIndexOfHydraxSubId)) {
              _tmpHydraxSubId = null;
            } else {
              _tmpHydraxSubId = _cursor.getString(_cursorIndexOfHydraxSubId);
            }
            _result.setHydraxSubId(_tmpHydraxSubId);
            final String _tmpHydraxDubId;
            if (_cursor.isNull(_cursorIndexOfHydraxDubId)) {
              _tmpHydraxDubId = null;
            } else {
              _tmpHydraxDubId = _cursor.getString(_cursorIndexOfHydraxDubId);
            }
            _result.setHydraxDubId(_tmpHydraxDubId);
            final String _tmpKhId;
            if (_cursor.isNull(_cursorIndexOfKhId)) {
              _tmpKhId = null;
            } else {
              _tmpKhId = _cursor.getString(_cursorIndexOfKhId);
            }
            _result.setKhId(_tmpKhId);
            final String _tmpAhesEpIdSub;
            if (_cursor.isNull(_cursorIndexOfAhesEpIdSub)) {
              _tmpAhesEpIdSub = null;
            } else {
              _tmpAhesEpIdSub = _cursor.getString(_cursorIndexOfAhesEpIdSub);
            }
            _result.setAhesEpIdSub(_tmpAhesEpIdSub);
            final String _tmpAhesEpIdDub;
            if (_cursor.isNull(_cursorIndexOfAhesEpIdDub)) {
              _tmpAhesEpIdDub = null;
            } else {
              _tmpAhesEpIdDub = _cursor.getString(_cursorIndexOfAhesEpIdDub);
            }
            _result.setAhesEpIdDub(_tmpAhesEpIdDub);
            final String _tmpKissRsEpId;
            if (_cursor.isNull(_cursorIndexOfKissRsEpId)) {
              _tmpKissRsEpId = null;
            } else {
              _tmpKissRsEpId = _cursor.getString(_cursorIndexOfKissRsEpId);
            }
            _result.setKissRsEpId(_tmpKissRsEpId);
            final String _tmpVideoOutro;
            if (_cursor.isNull(_cursorIndexOfVideoOutro)) {
              _tmpVideoOutro = null;
            } else {
              _tmpVideoOutro = _cursor.getString(_cursorIndexOfVideoOutro);
            }
            _result.setVideoOutro(_tmpVideoOutro);
            final String _tmpVideoIntro;
            if (_cursor.isNull(_cursorIndexOfVideoIntro)) {
              _tmpVideoIntro = null;
            } else {
              _tmpVideoIntro = _cursor.getString(_cursorIndexOfVideoIntro);
            }
            _result.setVideoIntro(_tmpVideoIntro);
          } else {
            // No row matched the videoId. null becomes the result of the suspend call, so callers
            // must handle a missing row.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query run even when a column lookup or a read
          // throws. release returns the query to RoomSQLiteQuery's shared pool, so _statement must
          // not be used after this point.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns each row whose type is 1, newest dubReleaseDate first. The list is empty rather than
   * null when no row matches.
   */
  @Override
  public Object getDubReleasedEpisodes(
      final Continuation<? super List<EpisodeWallModel>> $completion) {
    // Sorts by dubReleaseDate descending, then by videoId descending among rows with equal dates.
    // For example, rows (date b, id 10), (date b, id 12) and (date a, id 30) come back as 12, 10,
    // 30. SQLite treats NULL as lower than any value, so rows with no dubReleaseDate come last in
    // this descending order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM episodeswall WHERE type = 1 ORDER BY dubReleaseDate DESC, videoId DESC", 0);
    // A new signal is created for each call and handed to execute with this call's Callable, so it
    // belongs to this read alone.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EpisodeWallModel>>() {
      @Override
      public List<EpisodeWallModel> call() throws Exception {
        // The query takes no arguments, so nothing is bound between acquire and this call; the
        // type filter is fixed in the SQL text.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The 43 name lookups mirror those in getByVideoId. A column added to the table but left
          // out here is never set on the models this method returns.
          final int _cursorIndexOfAnimeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "animeImage");
          final int _cursorIndexOfAnimeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTitle");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfVideoDub = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDub");
          final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
          final int _cursorIndexOfVideoShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "videoShareLink");
          final int _cursorIndexOfVideoDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDescription");
          final int _cursorIndexOfVideoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImage");
          final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
          final int _cursorIndexOfVideoReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "videoReleaseDate");
          final int _cursorIndexOfDubReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dubReleaseDate");
          final int _cursorIndexOfVideoTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTimestamp");
          final int _cursorIndexOfVideoViews = CursorUtil.getColumnIndexOrThrow(_cursor, "videoViews");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
          final int _cursorIndexOfVideoLikeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLikeCounter");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _cursorIndexOfSeasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonType");
          final int _cursorIndexOfSubAltWrapperLink = CursorUtil.getColumnIndexOrThrow(_cursor, "subAltWrapperLink");
          final int _cursorIndexOfDubAltWrapperLink = CursorUtil.getColumnIndexOrThrow(_cursor, "dubAltWrapperLink");
          final int _cursorIndexOfSubLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "subLinks");
          final int _cursorIndexOfDubLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "dubLinks");
          final int _cursorIndexOfCrunchMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "crunchMediaId");
          final int _cursorIndexOfCrunchMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "crunchMediaHDId");
          final int _cursorIndexOfCrunchDubMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "crunchDubMediaId");
          final int _cursorIndexOfCrunchDubMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "crunchDubMediaHDId");
          final int _cursorIndexOfFunSubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "funSubUrl");
          final int _cursorIndexOfFunDubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "funDubUrl");
          final int _cursorIndexOfApId = CursorUtil.getColumnIndexOrThrow(_cursor, "apId");
          final int _cursorIndexOfUltimaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ultimaInfo");
          final int _cursorIndexOfKwikId = CursorUtil.getColumnIndexOrThrow(_cursor, "kwikId");
          final int _cursorIndexOfHydraxSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxSubId");
          final int _cursorIndexOfHydraxDubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxDubId");
          final int _cursorIndexOfKhId = CursorUtil.getColumnIndexOrThrow(_cursor, "khId");
          final int _cursorIndexOfAhesEpIdSub = CursorUtil.getColumnIndexOrThrow(_cursor, "ahesEpIdSub");
          final int _cursorIndexOfAhesEpIdDub = CursorUtil.getColumnIndexOrThrow(_cursor, "ahesEpIdDub");
          final int _cursorIndexOfKissRsEpId = CursorUtil.getColumnIndexOrThrow(_cursor, "kissRsEpId");
          final int _cursorIndexOfVideoOutro = CursorUtil.getColumnIndexOrThrow(_cursor, "videoOutro");
          final int _cursorIndexOfVideoIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "videoIntro");
          // getCount sizes the list to the row count before the loop, so adding each item does not
          // grow the backing array. An empty result gives an empty list with capacity 0.
          final List<EpisodeWallModel> _result = new ArrayList<EpisodeWallModel>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits rows 0 through n-1 and,
          // on an empty result, returns false at once and skips the loop.
          while (_cursor.moveToNext()) {
            final EpisodeWallModel _item;
            // A new model is made for each row, so no item in the returned list shares state with
            // another.
            _item = new EpisodeWallModel();
            final String _tmpAnimeImage;
            if (_cursor.isNull(_cursorIndexOfAnimeImage)) {
              _tmpAnimeImage = null;
            } else {
              _tmpAnimeImage = _cursor.getString(_cursorIndexOfAnimeImage);
            }
            _item.setAnimeImage(_tmpAnimeImage);
            final String _tmpAnimeTitle;
            if (_cursor.isNull(_cursorIndexOfAnimeTitle)) {
              _tmpAnimeTitle = null;
            } else {
              _tmpAnimeTitle = _cursor.getString(_cursorIndexOfAnimeTitle);
            }
            _item.setAnimeTitle(_tmpAnimeTitle);
            final int _tmpWatched;
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmp_id;
            _tmp_id = _cursor.getInt(_cursorIndexOf_id);
            _item.set_id(_tmp_id);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final int _tmpAnimeId;
            _tmpAnimeId = _cursor.getInt(_cursorIndexOfAnimeId);
            _item.setAnimeId(_tmpAnimeId);
            final int _tmpVideoDub;
            _tmpVideoDub = _cursor.getInt(_cursorIndexOfVideoDub);
            _item.setVideoDub(_tmpVideoDub);
            final String _tmpVideoTitle;
            if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
              _tmpVideoTitle = null;
            } else {
              _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
            }
            _item.setVideoTitle(_tmpVideoTitle);
            final String _tmpVideoShareLink;
            if (_cursor.isNull(_cursorIndexOfVideoShareLink)) {
              _tmpVideoShareLink = null;
            } else {
              _tmpVideoShareLink = _cursor.getString(_cursorIndexOfVideoShareLink);
            }
            _item.setVideoShareLink(_tmpVideoShareLink);
            final String _tmpVideoDescription;
            if (_cursor.isNull(_cursorIndexOfVideoDescription)) {
              _tmpVideoDescription = null;
            } else {
              _tmpVideoDescription = _cursor.getString(_cursorIndexOfVideoDescription);
            }
            _item.setVideoDescription(_tmpVideoDescription);
            final String _tmpVideoImage;
            if (_cursor.isNull(_cursorIndexOfVideoImage)) {
              _tmpVideoImage = null;
            } else {
              _tmpVideoImage = _cursor.getString(_cursorIndexOfVideoImage);
            }
            _item.setVideoImage(_tmpVideoImage);
            final int _tmpVideoDuration;
            _tmpVideoDuration = _cursor.getInt(_cursorIndexOfVideoDuration);
            _item.setVideoDuration(_tmpVideoDuration);
            final String _tmpVideoReleaseDate;
            if (_cursor.isNull(_cursorIndexOfVideoReleaseDate)) {
              _tmpVideoReleaseDate = null;
            } else {
              _tmpVideoReleaseDate = _cursor.getString(_cursorIndexOfVideoReleaseDate);
            }
            _item.setVideoReleaseDate(_tmpVideoReleaseDate);
            final String _tmpDubReleaseDate;
            if (_cursor.isNull(_cursorIndexOfDubReleaseDate)) {
              _tmpDubReleaseDate = null;
            } else {
              _tmpDubReleaseDate = _cursor.getString(_cursorIndexOfDubReleaseDate);
            }
            _item.setDubReleaseDate(_tmpDubReleaseDate);
            final String _tmpVideoTimestamp;
            if (_cursor.isNull(_cursorIndexOfVideoTimestamp)) {
              _tmpVideoTimestamp = null;
            } else {
              _tmpVideoTimestamp = _cursor.getString(_cursorIndexOfVideoTimestamp);
            }
            _item.setVideoTimestamp(_tmpVideoTimestamp);
            final int _tmpVideoViews;
            _tmpVideoViews = _cursor.getInt(_cursorIndexOfVideoViews);
            _item.setVideoViews(_tmpVideoViews);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            _item.setEpisodeNumber(_tmpEpisodeNumber);
            final int _tmpSeasonId;
            _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
            _item.setSeasonId(_tmpSeasonId);
            final int _tmpVideoLikeCounter;
            _tmpVideoLikeCounter = _cursor.getInt(_cursorIndexOfVideoLikeCounter);
            _item.setVideoLikeCounter(_tmpVideoLikeCounter);
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            _item.setSeasonNumber(_tmpSeasonNumber);
            final int _tmpSeasonType;
            _tmpSeasonType = _cursor.getInt(_cursorIndexOfSeasonType);
            _item.setSeasonType(_tmpSeasonType);
            final String _tmpSubAltWrapperLink;
            if (_cursor.isNull(_cursorIndexOfSubAltWrapperLink)) {
              _tmpSubAltWrapperLink = null;
            } else {
              _tmpSubAltWrapperLink = _cursor.getString(_cursorIndexOfSubAltWrapperLink);
            }
            _item.setSubAltWrapperLink(_tmpSubAltWrapperLink);
            final String _tmpDubAltWrapperLink;
            if (_cursor.isNull(_cursorIndexOfDubAltWrapperLink)) {
              _tmpDubAltWrapperLink = null;
            } else {
              _tmpDubAltWrapperLink = _cursor.getString(_cursorIndexOfDubAltWrapperLink);
            }
            _item.setDubAltWrapperLink(_tmpDubAltWrapperLink);
            final String _tmpSubLinks;
            if (_cursor.isNull(_cursorIndexOfSubLinks)) {
              _tmpSubLinks = null;
            } else {
              _tmpSubLinks = _cursor.getString(_cursorIndexOfSubLinks);
            }
            _item.setSubLinks(_tmpSubLinks);
            final String _tmpDubLinks;
            if (_cursor.isNull(_cursorIndexOfDubLinks)) {
              _tmpDubLinks = null;
            } else {
              _tmpDubLinks = _cursor.getString(_cursorIndexOfDubLinks);
            }
            _item.setDubLinks(_tmpDubLinks);
            // The same Integer handling applies here: a NULL crunch id stays null on the item
            // instead of turning into 0.
            final Integer _tmpCrunchMediaId;
            if (_cursor.isNull(_cursorIndexOfCrunchMediaId)) {
              _tmpCrunchMediaId = null;
            } else {
              _tmpCrunchMediaId = _cursor.getInt(_cursorIndexOfCrunchMediaId);
            }
            _item.setCrunchMediaId(_tmpCrunchMediaId);
            final Integer _tmpCrunchMediaHDId;
            if (_cursor.isNull(_cursorIndexOfCrunchMediaHDId)) {
              _tmpCrunchMediaHDId = null;
            } else {
              _tmpCrunchMediaHDId = _cursor.getInt(_cursorIndexOfCrunchMediaHDId);
            }
            _item.setCrunchMediaHDId(_tmpCrunchMediaHDId);
            final Integer _tmpCrunchDubMediaId;
            if (_cursor.isNull(_cursorIndexOfCrunchDubMediaId)) {
              _tmpCrunchDubMediaId = null;
            } else {
              _tmpCrunchDubMediaId = _cursor.getInt(_cursorIndexOfCrunchDubMediaId);
            }
            _item.setCrunchDubMediaId(_tmpCrunchDubMediaId);
            final Integer _tmpCrunchDubMediaHDId;
            if (_cursor.isNull(_cursorIndexOfCrunchDubMediaHDId)) {
              _tmpCrunchDubMediaHDId = null;
            } else {
              _tmpCrunchDubMediaHDId = _cursor.getInt(_cursorIndexOfCrunchDubMediaHDId);
            }
            _item.setCrunchDubMediaHDId(_tmpCrunchDubMediaHDId);
            final String _tmpFunSubUrl;
            if (_cursor.isNull(_cursorIndexOfFunSubUrl)) {
              _tmpFunSubUrl = null;
            } else {
              _tmpFunSubUrl = _cursor.getString(_cursorIndexOfFunSubUrl);
            }
            _item.setFunSubUrl(_tmpFunSubUrl);
            final String _tmpFunDubUrl;
            if (_cursor.isNull(_cursorIndexOfFunDubUrl)) {
              _tmpFunDubUrl = null;
            } else {
              _tmpFunDubUrl = _cursor.getString(_cursorIndexOfFunDubUrl);
            }
            _item.setFunDubUrl(_tmpFunDubUrl);
            final String _tmpApId;
            if (_cursor.isNull(_cursorIndexOfApId)) {
              _tmpApId = null;
            } else {
              _tmpApId = _cursor.getString(_cursorIndexOfApId);
            }
            _item.setApId(_tmpApId);
            final String _tmpUltimaInfo;
            if (_cursor.isNull(_cursorIndexOfUltimaInfo)) {
              _tmpUltimaInfo = null;
            } else {
              _tmpUltimaInfo = _cursor.getString(_cursorIndexOfUltimaInfo);
            }
            _item.setUltimaInfo(_tmpUltimaInfo);
            final String _tmpKwikId;
            if (_cursor.isNull(_cursorIndexOfKwikId)) {
              _tmpKwikId = null;
            } else {
              _tmpKwikId = _cursor.getString(_cursorIndexOfKwikId);
            }
            _item.setKwikId(_tmpKwikId);
            final String _tmpHydraxSubId;
            if (_cursor.isNull(_cursorIndexOfHydraxSubId)) {
              _tmpHydraxSubId = null;
            } else {
              _tmpHydraxSubId = _cursor.getString(_cursorIndexOfHydraxSubId);
            }
            _item.setHydraxSubId(_tmpHydraxSubId);
            final String _tmpHydraxDubId;
            if (_cursor.isNull(_cursorIndexOfHydraxDubId)) {
              _tmpHydraxDubId = null;
            } else {
              _tmpHydraxDubId = _cursor.getString(_cursorIndexOfHydraxDubId);
            }
            _item.setHydraxDubId(_tmpHydraxDubId);
            final String _tmpKhId;
            if (_cursor.isNull(_cursorIndexOfKhId)) {
              _tmpKhId = null;
            } else {
              _tmpKhId = _cursor.getString(_cursorIndexOfKhId);
            }
            _item.setKhId(_tmpKhId);
            final String _tmpAhesEpIdSub;
            if (_cursor.isNull(_cursorIndexOfAhesEpIdSub)) {
              _tmpAhesEpIdSub = null;
            } else {
              _tmpAhesEpIdSub = _cursor.getString(_cursorIndexOfAhesEpIdSub);
            }
            _item.setAhesEpIdSub(_tmpAhesEpIdSub);
            final String _tmpAhesEpIdDub;
            if (_cursor.isNull(_cursorIndexOfAhesEpIdDub)) {
              _tmpAhesEpIdDub = null;
            } else {
              _tmpAhesEpIdDub = _cursor.getString(_cursorIndexOfAhesEpIdDub);
            }
            _item.setAhesEpIdDub(_tmpAhesEpIdDub);
            final String _tmpKissRsEpId;
            if (_cursor.isNull(_cursorIndexOfKissRsEpId)) {
              _tmpKissRsEpId = null;
            } else {
              _tmpKissRsEpId = _cursor.getString(_cursorIndexOfKissRsEpId);
            }
            _item.setKissRsEpId(_tmpKissRsEpId);
            final String _tmpVideoOutro;
            if (_cursor.isNull(_cursorIndexOfVideoOutro)) {
              _tmpVideoOutro = null;
            } else {
              _tmpVideoOutro = _cursor.getString(_cursorIndexOfVideoOutro);
            }
            _item.setVideoOutro(_tmpVideoOutro);
            final String _tmpVideoIntro;
            if (_cursor.isNull(_cursorIndexOfVideoIntro)) {
              _tmpVideoIntro = null;
            } else {
              _tmpVideoIntro = _cursor.getString(_cursorIndexOfVideoIntro);
            }
            _item.setVideoIntro(_tmpVideoIntro);
            // Items are appended in cursor order, so the list keeps the ORDER BY order: the first
            // element has the highest dubReleaseDate.
            _result.add(_item);
          }
          // Returns the filled list, or an empty one, as the suspend call's result. The cursor is
          // closed in finally before the caller sees it.
          return _result;
        } finally {
          // Runs whether the loop finished or a read threw part way. In the throwing case, the
          // partly built list is dropped and the exception reaches the continuation.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Removes each row whose type equals the argument, inside its own transaction. The true argument
   * marks this Callable as transactional work, as in insertAll.
   */
  @Override
  public Object deleteByType(final int type, final Continuation<? super Unit> $completion) {
    // Passes true, like insertAll, marking this as write work routed through CoroutinesRoom.execute.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled DELETE. It is bound before the transaction begins
        // and released only after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
        int _argIndex = 1;
        // The int type is bound as a long into the single placeholder. A value such as 3, held by
        // no row, deletes nothing.
        _stmt.bindLong(_argIndex, type);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed. That count is not kept, and
          // the call completes with Unit whether zero or many rows went.
          _stmt.executeUpdateDelete();
          // Marks success only after the delete returned. If executeUpdateDelete throws,
          // endTransaction rolls the delete back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction is ended first and the statement released second. Both steps run in
          // finally, so the shared DELETE is returned for reuse even when the delete fails.
          __db.endTransaction();
          __preparedStmtOfDeleteByType.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Maps rows the same way as getDubReleasedEpisodes, but keeps rows with type 0 and orders them
   * by videoReleaseDate instead of dubReleaseDate.
   */
  @Override
  public Object getType0Episodes(final Continuation<? super List<EpisodeWallModel>> $completion) {
    // Sorts by videoReleaseDate descending, with videoId descending as the tie-break. Two rows
    // sharing a date with videoId 4 and 9 come back as 9 then 4. Rows whose videoReleaseDate is
    // NULL sort after all dated rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM episodeswall WHERE type = 0 ORDER BY videoReleaseDate DESC, videoId DESC", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EpisodeWallModel>>() {
      @Override
      public List<EpisodeWallModel> call() throws Exception {
        // Opens a cursor on the fixed type 0 query. With no arguments to bind, the query is ready
        // as soon as it is acquired.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are resolved by name rather than assumed from the INSERT column order, so
          // SELECT * returning columns in a different order still maps correctly.
          final int _cursorIndexOfAnimeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "animeImage");
          final int _cursorIndexOfAnimeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTitle");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfVideoDub = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDub");
          final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
          final int _cursorIndexOfVideoShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "videoShareLink");
          final int _cursorIndexOfVideoDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDescription");
          final int _cursorIndexOfVideoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImage");
          final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
          final int _cursorIndexOfVideoReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "videoReleaseDate");
          final int _cursorIndexOfDubReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dubReleaseDate");
          final int _cursorIndexOfVideoTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTimestamp");
          final int _cursorIndexOfVideoViews = CursorUtil.getColumnIndexOrThrow(_cursor, "videoViews");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
          final int _cursorIndexOfVideoLikeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLikeCounter");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _cursorIndexOfSeasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonType");
          final int _cursorIndexOfSubAltWrapperLink = CursorUtil.getColumnIndexOrThrow(_cursor, "subAltWrapperLink");
          final int _cursorIndexOfDubAltWrapperLink = CursorUtil.getColumnIndexOrThrow(_cursor, "dubAltWrapperLink");
          final int _cursorIndexOfSubLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "subLinks");
          final int _cursorIndexOfDubLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "dubLinks");
          final int _cursorIndexOfCrunchMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "crunchMediaId");
          final int _cursorIndexOfCrunchMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "crunchMediaHDId");
          final int _cursorIndexOfCrunchDubMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "crunchDubMediaId");
          final int _cursorIndexOfCrunchDubMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "crunchDubMediaHDId");
          final int _cursorIndexOfFunSubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "funSubUrl");
          final int _cursorIndexOfFunDubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "funDubUrl");
          final int _cursorIndexOfApId = CursorUtil.getColumnIndexOrThrow(_cursor, "apId");
          final int _cursorIndexOfUltimaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ultimaInfo");
          final int _cursorIndexOfKwikId = CursorUtil.getColumnIndexOrThrow(_cursor, "kwikId");
          final int _cursorIndexOfHydraxSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxSubId");
          final int _cursorIndexOfHydraxDubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxDubId");
          final int _cursorIndexOfKhId = CursorUtil.getColumnIndexOrThrow(_cursor, "khId");
          final int _cursorIndexOfAhesEpIdSub = CursorUtil.getColumnIndexOrThrow(_cursor, "ahesEpIdSub");
          final int _cursorIndexOfAhesEpIdDub = CursorUtil.getColumnIndexOrThrow(_cursor, "ahesEpIdDub");
          final int _cursorIndexOfKissRsEpId = CursorUtil.getColumnIndexOrThrow(_cursor, "kissRsEpId");
          final int _cursorIndexOfVideoOutro = CursorUtil.getColumnIndexOrThrow(_cursor, "videoOutro");
          final int _cursorIndexOfVideoIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "videoIntro");
          // Sizes the list to the row count up front. An empty type 0 group yields an empty list,
          // not null.
          final List<EpisodeWallModel> _result = new ArrayList<EpisodeWallModel>(_cursor.getCount());
          // Each pass builds one item from the current row. The loop ends when moveToNext moves
          // past the last row.
          while (_cursor.moveToNext()) {
            final EpisodeWallModel _item;
            _item = new EpisodeWallModel();
            final String _tmpAnimeImage;
            if (_cursor.isNull(_cursorIndexOfAnimeImage)) {
              _tmpAnimeImage = null;
            } else {
              _tmpAnimeImage = _cursor.getString(_cursorIndexOfAnimeImage);
            }
            _item.setAnimeImage(_tmpAnimeImage);
            final String _tmpAnimeTitle;
            if (_cursor.isNull(_cursorIndexOfAnimeTitle)) {
              _tmpAnimeTitle = null;
            } else {
              _tmpAnimeTitle = _cursor.getString(_cursorIndexOfAnimeTitle);
            }
            _item.setAnimeTitle(_tmpAnimeTitle);
            final int _tmpWatched;
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmp_id;
            _tmp_id = _cursor.getInt(_cursorIndexOf_id);
            _item.set_id(_tmp_id);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final int _tmpAnimeId;
            _tmpAnimeId = _cursor.getInt(_cursorIndexOfAnimeId);
            _item.setAnimeId(_tmpAnimeId);
            final int _tmpVideoDub;
            _tmpVideoDub = _cursor.getInt(_cursorIndexOfVideoDub);
            _item.setVideoDub(_tmpVideoDub);
            final String _tmpVideoTitle;
            if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
              _tmpVideoTitle = null;
            } else {
              _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
            }
            _item.setVideoTitle(_tmpVideoTitle);
            final String _tmpVideoShareLink;
            if (_cursor.isNull(_cursorIndexOfVideoShareLink)) {
              _tmpVideoShareLink = null;
            } else {
              _tmpVideoShareLink = _cursor.getString(_cursorIndexOfVideoShareLink);
            }
            _item.setVideoShareLink(_tmpVideoShareLink);
            final String _tmpVideoDescription;
            if (_cursor.isNull(_cursorIndexOfVideoDescription)) {
              _tmpVideoDescription = null;
            } else {
              _tmpVideoDescription = _cursor.getString(_cursorIndexOfVideoDescription);
            }
            _item.setVideoDescription(_tmpVideoDescription);
            final String _tmpVideoImage;
            if (_cursor.isNull(_cursorIndexOfVideoImage)) {
              _tmpVideoImage = null;
            } else {
              _tmpVideoImage = _cursor.getString(_cursorIndexOfVideoImage);
            }
            _item.setVideoImage(_tmpVideoImage);
            final int _tmpVideoDuration;
            _tmpVideoDuration = _cursor.getInt(_cursorIndexOfVideoDuration);
            _item.setVideoDuration(_tmpVideoDuration);
            final String _tmpVideoReleaseDate;
            if (_cursor.isNull(_cursorIndexOfVideoReleaseDate)) {
              _tmpVideoReleaseDate = null;
            } else {
              _tmpVideoReleaseDate = _cursor.getString(_cursorIndexOfVideoReleaseDate);
            }
            _item.setVideoReleaseDate(_tmpVideoReleaseDate);
            final String _tmpDubReleaseDate;
            if (_cursor.isNull(_cursorIndexOfDubReleaseDate)) {
              _tmpDubReleaseDate = null;
            } else {
              _tmpDubReleaseDate = _cursor.getString(_cursorIndexOfDubReleaseDate);
            }
            _item.setDubReleaseDate(_tmpDubReleaseDate);
            final String _tmpVideoTimestamp;
            if (_cursor.isNull(_cursorIndexOfVideoTimestamp)) {
              _tmpVideoTimestamp = null;
            } else {
              _tmpVideoTimestamp = _cursor.getString(_cursorIndexOfVideoTimestamp);
            }
            _item.setVideoTimestamp(_tmpVideoTimestamp);
            final int _tmpVideoViews;
            _tmpVideoViews = _cursor.getInt(_cursorIndexOfVideoViews);
            _item.setVideoViews(_tmpVideoViews);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            _item.setEpisodeNumber(_tmpEpisodeNumber);
            final int _tmpSeasonId;
            _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
            _item.setSeasonId(_tmpSeasonId);
            final int _tmpVideoLikeCounter;
            _tmpVideoLikeCounter = _cursor.getInt(_cursorIndexOfVideoLikeCounter);
            _item.setVideoLikeCounter(_tmpVideoLikeCounter);
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            _item.setSeasonNumber(_tmpSeasonNumber);
            final int _tmpSeasonType;
            _tmpSeasonType = _cursor.getInt(_cursorIndexOfSeasonType);
            _item.setSeasonType(_tmpSeasonType);
            final String _tmpSubAltWrapperLink;
            if (_cursor.isNull(_cursorIndexOfSubAltWrapperLink)) {
              _tmpSubAltWrapperLink = null;
            } else {
              _tmpSubAltWrapperLink = _cursor.getString(_cursorIndexOfSubAltWrapperLink);
            }
            _item.setSubAltWrapperLink(_tmpSubAltWrapperLink);
            final String _tmpDubAltWrapperLink;
            if (_cursor.isNull(_cursorIndexOfDubAltWrapperLink)) {
              _tmpDubAltWrapperLink = null;
            } else {
              _tmpDubAltWrapperLink = _cursor.getString(_cursorIndexOfDubAltWrapperLink);
            }
            _item.setDubAltWrapperLink(_tmpDubAltWrapperLink);
            final String _tmpSubLinks;
            if (_cursor.isNull(_cursorIndexOfSubLinks)) {
              _tmpSubLinks = null;
            } else {
              _tmpSubLinks = _cursor.getString(_cursorIndexOfSubLinks);
            }
            _item.setSubLinks(_tmpSubLinks);
            final String _tmpDubLinks;
            if (_cursor.isNull(_cursorIndexOfDubLinks)) {
              _tmpDubLinks = null;
            } else {
              _tmpDubLinks = _cursor.getString(_cursorIndexOfDubLinks);
            }
            _item.setDubLinks(_tmpDubLinks);
            // NULL crunch ids become null Integers here, the same as in the other read methods.
            final Integer _tmpCrunchMediaId;
            if (_cursor.isNull(_cursorIndexOfCrunchMediaId)) {
              _tmpCrunchMediaId = null;
            } else {
              _tmpCrunchMediaId = _cursor.getInt(_cursorIndexOfCrunchMediaId);
            }
            _item.setCrunchMediaId(_tmpCrunchMediaId);
            final Integer _tmpCrunchMediaHDId;
            if (_cursor.isNull(_cursorIndexOfCrunchMediaHDId)) {
              _tmpCrunchMediaHDId = null;
            } else {
              _tmpCrunchMediaHDId = _cursor.getInt(_cursorIndexOfCrunchMediaHDId);
            }
            _item.setCrunchMediaHDId(_tmpCrunchMediaHDId);
            final Integer _tmpCrunchDubMediaId;
            if (_cursor.isNull(_cursorIndexOfCrunchDubMediaId)) {
              _tmpCrunchDubMediaId = null;
            } else {
              _tmpCrunchDubMediaId = _cursor.getInt(_cursorIndexOfCrunchDubMediaId);
            }
            _item.setCrunchDubMediaId(_tmpCrunchDubMediaId);
            final Integer _tmpCrunchDubMediaHDId;
            if (_cursor.isNull(_cursorIndexOfCrunchDubMediaHDId)) {
              _tmpCrunchDubMediaHDId = null;
            } else {
              _tmpCrunchDubMediaHDId = _cursor.getInt(_cursorIndexOfCrunchDubMediaHDId);
            }
            _item.setCrunchDubMediaHDId(_tmpCrunchDubMediaHDId);
            final String _tmpFunSubUrl;
            if (_cursor.isNull(_cursorIndexOfFunSubUrl)) {
              _tmpFunSubUrl = null;
            } else {
              _tmpFunSubUrl = _cursor.getString(_cursorIndexOfFunSubUrl);
            }
            _item.setFunSubUrl(_tmpFunSubUrl);
            final String _tmpFunDubUrl;
            if (_cursor.isNull(_cursorIndexOfFunDubUrl)) {
              _tmpFunDubUrl = null;
            } else {
              _tmpFunDubUrl = _cursor.getString(_cursorIndexOfFunDubUrl);
            }
            _item.setFunDubUrl(_tmpFunDubUrl);
            final String _tmpApId;
            if (_cursor.isNull(_cursorIndexOfApId)) {
              _tmpApId = null;
            } else {
              _tmpApId = _cursor.getString(_cursorIndexOfApId);
            }
            _item.setApId(_tmpApId);
            final String _tmpUltimaInfo;
            if (_cursor.isNull(_cursorIndexOfUltimaInfo)) {
              _tmpUltimaInfo = null;
            } else {
              _tmpUltimaInfo = _cursor.getString(_cursorIndexOfUltimaInfo);
            }
            _item.setUltimaInfo(_tmpUltimaInfo);
            final String _tmpKwikId;
            if (_cursor.isNull(_cursorIndexOfKwikId)) {
              _tmpKwikId = null;
            } else {
              _tmpKwikId = _cursor.getString(_cursorIndexOfKwikId);
            }
            _item.setKwikId(_tmpKwikId);
            final String _tmpHydraxSubId;
            if (_cursor.isNull(_cursorIndexOfHydraxSubId)) {
              _tmpHydraxSubId = null;
            } else {
              _tmpHydraxSubId = _cursor.getString(_cursorIndexOfHydraxSubId);
            }
            _item.setHydraxSubId(_tmpHydraxSubId);
            final String _tmpHydraxDubId;
            if (_cursor.isNull(_cursorIndexOfHydraxDubId)) {
              _tmpHydraxDubId = null;
            } else {
              _tmpHydraxDubId = _cursor.getString(_cursorIndexOfHydraxDubId);
            }
            _item.setHydraxDubId(_tmpHydraxDubId);
            final String _tmpKhId;
            if (_cursor.isNull(_cursorIndexOfKhId)) {
              _tmpKhId = null;
            } else {
              _tmpKhId = _cursor.getString(_cursorIndexOfKhId);
            }
            _item.setKhId(_tmpKhId);
            final String _tmpAhesEpIdSub;
            if (_cursor.isNull(_cursorIndexOfAhesEpIdSub)) {
              _tmpAhesEpIdSub = null;
            } else {
              _tmpAhesEpIdSub = _cursor.getString(_cursorIndexOfAhesEpIdSub);
            }
            _item.setAhesEpIdSub(_tmpAhesEpIdSub);
            final String _tmpAhesEpIdDub;
            if (_cursor.isNull(_cursorIndexOfAhesEpIdDub)) {
              _tmpAhesEpIdDub = null;
            } else {
              _tmpAhesEpIdDub = _cursor.getString(_cursorIndexOfAhesEpIdDub);
            }
            _item.setAhesEpIdDub(_tmpAhesEpIdDub);
            final String _tmpKissRsEpId;
            if (_cursor.isNull(_cursorIndexOfKissRsEpId)) {
              _tmpKissRsEpId = null;
            } else {
              _tmpKissRsEpId = _cursor.getString(_cursorIndexOfKissRsEpId);
            }
            _item.setKissRsEpId(_tmpKissRsEpId);
            final String _tmpVideoOutro;
            if (_cursor.isNull(_cursorIndexOfVideoOutro)) {
              _tmpVideoOutro = null;
            } else {
              _tmpVideoOutro = _cursor.getString(_cursorIndexOfVideoOutro);
            }
            _item.setVideoOutro(_tmpVideoOutro);
            final String _tmpVideoIntro;
            if (_cursor.isNull(_cursorIndexOfVideoIntro)) {
              _tmpVideoIntro = null;
            } else {
              _tmpVideoIntro = _cursor.getString(_cursorIndexOfVideoIntro);
            }
            _item.setVideoIntro(_tmpVideoIntro);
            // Appends in cursor order, so the list keeps the newest-release-first order from the
            // query.
            _result.add(_item);
          }
          // Returns the type 0 list as the result of the suspend call.
          return _result;
        } finally {
          // Closes the cursor and releases the query even if mapping threw, so neither is held
          // after this call returns or fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Maps rows the same way as getType0Episodes, with the same videoReleaseDate then videoId
   * ordering, but keeps only rows with type 2.
   */
  @Override
  public Object getType2Episodes(final Continuation<? super List<EpisodeWallModel>> $completion) {
    // Sorts newest videoReleaseDate first and breaks ties with videoId descending. For example,
    // rows (date a, id 3), (date c, id 1) and (date c, id 8) come back as 8, 1, 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM episodeswall WHERE type = 2 ORDER BY videoReleaseDate DESC, videoId DESC", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EpisodeWallModel>>() {
      @Override
      public List<EpisodeWallModel> call() throws Exception {
        // Opens the cursor for the type 2 query. As in the other list reads, the signal is passed
        // to execute rather than to this call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The name lookups match the other read methods. Changing one column name means changing
          // it in all four.
          final int _cursorIndexOfAnimeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "animeImage");
          final int _cursorIndexOfAnimeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTitle");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfVideoDub = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDub");
          final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
          final int _cursorIndexOfVideoShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "videoShareLink");
          final int _cursorIndexOfVideoDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDescription");
          final int _cursorIndexOfVideoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImage");
          final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
          final int _cursorIndexOfVideoReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "videoReleaseDate");
          final int _cursorIndexOfDubReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dubReleaseDate");
          final int _cursorIndexOfVideoTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTimestamp");
          final int _cursorIndexOfVideoViews = CursorUtil.getColumnIndexOrThrow(_cursor, "videoViews");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
          final int _cursorIndexOfVideoLikeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLikeCounter");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _cursorIndexOfSeasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonType");
          final int _cursorIndexOfSubAltWrapperLink = CursorUtil.getColumnIndexOrThrow(_cursor, "subAltWrapperLink");
          final int _cursorIndexOfDubAltWrapperLink = CursorUtil.getColumnIndexOrThrow(_cursor, "dubAltWrapperLink");
          final int _cursorIndexOfSubLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "subLinks");
          final int _cursorIndexOfDubLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "dubLinks");
          final int _cursorIndexOfCrunchMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "crunchMediaId");
          final int _cursorIndexOfCrunchMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "crunchMediaHDId");
          final int _cursorIndexOfCrunchDubMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "crunchDubMediaId");
          final int _cursorIndexOfCrunchDubMediaHDId = CursorUtil.getColumnIndexOrThrow(_cursor, "crunchDubMediaHDId");
          final int _cursorIndexOfFunSubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "funSubUrl");
          final int _cursorIndexOfFunDubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "funDubUrl");
          final int _cursorIndexOfApId = CursorUtil.getColumnIndexOrThrow(_cursor, "apId");
          final int _cursorIndexOfUltimaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ultimaInfo");
          final int _cursorIndexOfKwikId = CursorUtil.getColumnIndexOrThrow(_cursor, "kwikId");
          final int _cursorIndexOfHydraxSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxSubId");
          final int _cursorIndexOfHydraxDubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hydraxDubId");
          final int _cursorIndexOfKhId = CursorUtil.getColumnIndexOrThrow(_cursor, "khId");
          final int _cursorIndexOfAhesEpIdSub = CursorUtil.getColumnIndexOrThrow(_cursor, "ahesEpIdSub");
          final int _cursorIndexOfAhesEpIdDub = CursorUtil.getColumnIndexOrThrow(_cursor, "ahesEpIdDub");
          final int _cursorIndexOfKissRsEpId = CursorUtil.getColumnIndexOrThrow(_cursor, "kissRsEpId");
          final int _cursorIndexOfVideoOutro = CursorUtil.getColumnIndexOrThrow(_cursor, "videoOutro");
          final int _cursorIndexOfVideoIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "videoIntro");
          // The list starts at the exact row count, so an empty group returns an empty list.
          final List<EpisodeWallModel> _result = new ArrayList<EpisodeWallModel>(_cursor.getCount());
          // Visits rows in query order, building a new model from each one.
          while (_cursor.moveToNext()) {
            final EpisodeWallModel _item;
            _item = new EpisodeWallModel();
            final String _tmpAnimeImage;
            if (_cursor.isNull(_cursorIndexOfAnimeImage)) {
              _tmpAnimeImage = null;
            } else {
              _tmpAnimeImage = _cursor.getString(_cursorIndexOfAnimeImage);
            }
            _item.setAnimeImage(_tmpAnimeImage);
            final String _tmpAnimeTitle;
            if (_cursor.isNull(_cursorIndexOfAnimeTitle)) {
              _tmpAnimeTitle = null;
            } else {
              _tmpAnimeTitle = _cursor.getString(_cursorIndexOfAnimeTitle);
            }
            _item.setAnimeTitle(_tmpAnimeTitle);
            final int _tmpWatched;
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmp_id;
            _tmp_id = _cursor.getInt(_cursorIndexOf_id);
            _item.set_id(_tmp_id);
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final int _tmpAnimeId;
            _tmpAnimeId = _cursor.getInt(_cursorIndexOfAnimeId);
            _item.setAnimeId(_tmpAnimeId);
            final int _tmpVideoDub;
            _tmpVideoDub = _cursor.getInt(_cursorIndexOfVideoDub);
            _item.setVideoDub(_tmpVideoDub);
            final String _tmpVideoTitle;
            if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
              _tmpVideoTitle = null;
            } else {
              _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
            }
            _item.setVideoTitle(_tmpVideoTitle);
            final String _tmpVideoShareLink;
            if (_cursor.isNull(_cursorIndexOfVideoShareLink)) {
              _tmpVideoShareLink = null;
            } else {
              _tmpVideoShareLink = _cursor.getString(_cursorIndexOfVideoShareLink);
            }
            _item.setVideoShareLink(_tmpVideoShareLink);
            final String _tmpVideoDescription;
            if (_cursor.isNull(_cursorIndexOfVideoDescription)) {
              _tmpVideoDescription = null;
            } else {
              _tmpVideoDescription = _cursor.getString(_cursorIndexOfVideoDescription);
            }
            _item.setVideoDescription(_tmpVideoDescription);
            final String _tmpVideoImage;
            if (_cursor.isNull(_cursorIndexOfVideoImage)) {
              _tmpVideoImage = null;
            } else {
              _tmpVideoImage = _cursor.getString(_cursorIndexOfVideoImage);
            }
            _item.setVideoImage(_tmpVideoImage);
            final int _tmpVideoDuration;
            _tmpVideoDuration = _cursor.getInt(_cursorIndexOfVideoDuration);
            _item.setVideoDuration(_tmpVideoDuration);
            final String _tmpVideoReleaseDate;
            if (_cursor.isNull(_cursorIndexOfVideoReleaseDate)) {
              _tmpVideoReleaseDate = null;
            } else {
              _tmpVideoReleaseDate = _cursor.getString(_cursorIndexOfVideoReleaseDate);
            }
            _item.setVideoReleaseDate(_tmpVideoReleaseDate);
            final String _tmpDubReleaseDate;
            if (_cursor.isNull(_cursorIndexOfDubReleaseDate)) {
              _tmpDubReleaseDate = null;
            } else {
              _tmpDubReleaseDate = _cursor.getString(_cursorIndexOfDubReleaseDate);
            }
            _item.setDubReleaseDate(_tmpDubReleaseDate);
            final String _tmpVideoTimestamp;
            if (_cursor.isNull(_cursorIndexOfVideoTimestamp)) {
              _tmpVideoTimestamp = null;
            } else {
              _tmpVideoTimestamp = _cursor.getString(_cursorIndexOfVideoTimestamp);
            }
            _item.setVideoTimestamp(_tmpVideoTimestamp);
            final int _tmpVideoViews;
            _tmpVideoViews = _cursor.getInt(_cursorIndexOfVideoViews);
            _item.setVideoViews(_tmpVideoViews);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            _item.setEpisodeNumber(_tmpEpisodeNumber);
            final int _tmpSeasonId;
            _tmpSeasonId = _cursor.getInt(_cursorIndexOfSeasonId);
            _item.setSeasonId(_tmpSeasonId);
            final int _tmpVideoLikeCounter;
            _tmpVideoLikeCounter = _cursor.getInt(_cursorIndexOfVideoLikeCounter);
            _item.setVideoLikeCounter(_tmpVideoLikeCounter);
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            _item.setSeasonNumber(_tmpSeasonNumber);
            final int _tmpSeasonType;
            _tmpSeasonType = _cursor.getInt(_cursorIndexOfSeasonType);
            _item.setSeasonType(_tmpSeasonType);
            final String _tmpSubAltWrapperLink;
            if (_cursor.isNull(_cursorIndexOfSubAltWrapperLink)) {
              _tmpSubAltWrapperLink = null;
            } else {
              _tmpSubAltWrapperLink = _cursor.getString(_cursorIndexOfSubAltWrapperLink);
            }
            _item.setSubAltWrapperLink(_tmpSubAltWrapperLink);
            final String _tmpDubAltWrapperLink;
            if (_cursor.isNull(_cursorIndexOfDubAltWrapperLink)) {
              _tmpDubAltWrapperLink = null;
            } else {
              _tmpDubAltWrapperLink = _cursor.getString(_cursorIndexOfDubAltWrapperLink);
            }
            _item.setDubAltWrapperLink(_tmpDubAltWrapperLink);
            final String _tmpSubLinks;
            if (_cursor.isNull(_cursorIndexOfSubLinks)) {
              _tmpSubLinks = null;
            } else {
              _tmpSubLinks = _cursor.getString(_cursorIndexOfSubLinks);
            }
            _item.setSubLinks(_tmpSubLinks);
            final String _tmpDubLinks;
            if (_cursor.isNull(_cursorIndexOfDubLinks)) {
              _tmpDubLinks = null;
            } else {
              _tmpDubLinks = _cursor.getString(_cursorIndexOfDubLinks);
            }
            _item.setDubLinks(_tmpDubLinks);
            // An absent crunch id stays null rather than becoming 0.
            final Integer _tmpCrunchMediaId;
            if (_cursor.isNull(_cursorIndexOfCrunchMediaId)) {
              _tmpCrunchMediaId = null;
            } else {
              _tmpCrunchMediaId = _cursor.getInt(_cursorIndexOfCrunchMediaId);
            }
            _item.setCrunchMediaId(_tmpCrunchMediaId);
            final Integer _tmpCrunchMediaHDId;
            if (_cursor.isNull(_cursorIndexOfCrunchMediaHDId)) {
              _tmpCrunchMediaHDId = null;
            } else {
              _tmpCrunchMediaHDId = _cursor.getInt(_cursorIndexOfCrunchMediaHDId);
            }
            _item.setCrunchMediaHDId(_tmpCrunchMediaHDId);
            final Integer _tmpCrunchDubMediaId;
            if (_cursor.isNull(_cursorIndexOfCrunchDubMediaId)) {
              _tmpCrunchDubMediaId = null;
            } else {
              _tmpCrunchDubMediaId = _cursor.getInt(_cursorIndexOfCrunchDubMediaId);
            }
            _item.setCrunchDubMediaId(_tmpCrunchDubMediaId);
            final Integer _tmpCrunchDubMediaHDId;
            if (_cursor.isNull(_cursorIndexOfCrunchDubMediaHDId)) {
              _tmpCrunchDubMediaHDId = null;
            } else {
              _tmpCrunchDubMediaHDId = _cursor.getInt(_cursorIndexOfCrunchDubMediaHDId);
            }
            _item.setCrunchDubMediaHDId(_tmpCrunchDubMediaHDId);
            final String _tmpFunSubUrl;
            if (_cursor.isNull(_cursorIndexOfFunSubUrl)) {
              _tmpFunSubUrl = null;
            } else {
              _tmpFunSubUrl = _cursor.getString(_cursorIndexOfFunSubUrl);
            }
            _item.setFunSubUrl(_tmpFunSubUrl);
            final String _tmpFunDubUrl;
            if (_cursor.isNull(_cursorIndexOfFunDubUrl)) {
              _tmpFunDubUrl = null;
            } else {
              _tmpFunDubUrl = _cursor.getString(_cursorIndexOfFunDubUrl);
            }
            _item.setFunDubUrl(_tmpFunDubUrl);
            final String _tmpApId;
            if (_cursor.isNull(_cursorIndexOfApId)) {
              _tmpApId = null;
            } else {
              _tmpApId = _cursor.getString(_cursorIndexOfApId);
            }
            _item.setApId(_tmpApId);
            final String _tmpUltimaInfo;
            if (_cursor.isNull(_cursorIndexOfUltimaInfo)) {
              _tmpUltimaInfo = null;
            } else {
              _tmpUltimaInfo = _cursor.getString(_cursorIndexOfUltimaInfo);
            }
            _item.setUltimaInfo(_tmpUltimaInfo);
            final String _tmpKwikId;
            if (_cursor.isNull(_cursorIndexOfKwikId)) {
              _tmpKwikId = null;
            } else {
              _tmpKwikId = _cursor.getString(_cursorIndexOfKwikId);
            }
            _item.setKwikId(_tmpKwikId);
            final String _tmpHydraxSubId;
            if (_cursor.isNull(_cursorIndexOfHydraxSubId)) {
              _tmpHydraxSubId = null;
            } else {
              _tmpHydraxSubId = _cursor.getString(_cursorIndexOfHydraxSubId);
            }
            _item.setHydraxSubId(_tmpHydraxSubId);
            final String _tmpHydraxDubId;
            if (_cursor.isNull(_cursorIndexOfHydraxDubId)) {
              _tmpHydraxDubId = null;
            } else {
              _tmpHydraxDubId = _cursor.getString(_cursorIndexOfHydraxDubId);
            }
            _item.setHydraxDubId(_tmpHydraxDubId);
            final String _tmpKhId;
            if (_cursor.isNull(_cursorIndexOfKhId)) {
              _tmpKhId = null;
            } else {
              _tmpKhId = _cursor.getString(_cursorIndexOfKhId);
            }
            _item.setKhId(_tmpKhId);
            final String _tmpAhesEpIdSub;
            if (_cursor.isNull(_cursorIndexOfAhesEpIdSub)) {
              _tmpAhesEpIdSub = null;
            } else {
              _tmpAhesEpIdSub = _cursor.getString(_cursorIndexOfAhesEpIdSub);
            }
            _item.setAhesEpIdSub(_tmpAhesEpIdSub);
            final String _tmpAhesEpIdDub;
            if (_cursor.isNull(_cursorIndexOfAhesEpIdDub)) {
              _tmpAhesEpIdDub = null;
            } else {
              _tmpAhesEpIdDub = _cursor.getString(_cursorIndexOfAhesEpIdDub);
            }
            _item.setAhesEpIdDub(_tmpAhesEpIdDub);
            final String _tmpKissRsEpId;
            if (_cursor.isNull(_cursorIndexOfKissRsEpId)) {
              _tmpKissRsEpId = null;
            } else {
              _tmpKissRsEpId = _cursor.getString(_cursorIndexOfKissRsEpId);
            }
            _item.setKissRsEpId(_tmpKissRsEpId);
            final String _tmpVideoOutro;
            if (_cursor.isNull(_cursorIndexOfVideoOutro)) {
              _tmpVideoOutro = null;
            } else {
              _tmpVideoOutro = _cursor.getString(_cursorIndexOfVideoOutro);
            }
            _item.setVideoOutro(_tmpVideoOutro);
            final String _tmpVideoIntro;
            if (_cursor.isNull(_cursorIndexOfVideoIntro)) {
              _tmpVideoIntro = null;
            } else {
              _tmpVideoIntro = _cursor.getString(_cursorIndexOfVideoIntro);
            }
            _item.setVideoIntro(_tmpVideoIntro);
            // Appends each finished item so the list order matches the sorted cursor.
            _result.add(_item);
          }
          // The returned list is the type 2 group, newest release first.
          return _result;
        } finally {
          // Closing the cursor and releasing the query are the last steps of each read method.
          // Skipping them would leave a cursor open and keep the query out of the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
