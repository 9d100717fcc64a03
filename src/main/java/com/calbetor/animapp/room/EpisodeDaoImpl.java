/*
 * Maps EpisodeModel objects to and from rows of the episodes table through Room. Writes go through
 * one shared insertion adapter that inserts or replaces whole rows, and through four shared
 * prepared statements for two column updates and two bulk deletes; each write runs inside its own
 * beginTransaction/endTransaction pair. Reads bind their arguments into a pooled RoomSQLiteQuery,
 * look up every column index by name, and copy each row into a new EpisodeModel, keeping SQL NULL
 * as Java null for nullable fields. The Continuation methods return Object so Kotlin can treat
 * them as suspend functions, while getLiveSeasonEpisodes returns a LiveData that reruns its query
 * whenever the episodes table changes. The constructor must run first, because it builds every
 * shared statement that the methods later acquire and release.
 */
package com.calbetor.animapp.room;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbetor.animapp.model.EpisodeModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import dao.EpisodeDao;

/**
 * This DAO works on the one table episodes. The list of 42 column names appears eight times: in
 * the insert text, in the binder bind() and in each of the six readers. A column added, removed or
 * renamed must change in all eight places, or the insert and the reads stop agreeing on it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EpisodeDaoImpl implements EpisodeDao {
  // The database that every statement, query and transaction in this class uses. The constructor
  // builds all five shared helpers against this same instance, so writes and reads go through one
  // connection pool and one invalidation tracker.
  private final RoomDatabase __db;

  // Built once and shared by insertAll and insertEpisode. Each insert call acquires the compiled
  // statement from it, runs bind() once per model, and executes the OR REPLACE text. Two writes
  // therefore never compile the insert separately, and a column change in createQuery() applies to
  // both.
  private final EntityInsertionAdapter<EpisodeModel> __insertionAdapterOfEpisodeModel;

  // Compiled once and reused by updateVideoDuration. acquire() hands back the cached statement
  // only while it is not marked as in use, so each acquire() must be matched by release(), as the
  // finally block in updateVideoDuration does.
  private final SharedSQLiteStatement __preparedStmtOfUpdateVideoDuration;

  // Shared statement for updateVideoLikeCounter. It has the same shape as the duration update: the
  // first placeholder is the new value and the second is the videoId that picks the rows.
  private final SharedSQLiteStatement __preparedStmtOfUpdateVideoLikeCounter;

  // Shared statement for deleteEpisodesBySeasonId. Its single placeholder takes the seasonId of
  // the rows to remove.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEpisodesBySeason;

  // Shared statement for deleteEpisodesByAnimeId. Its single placeholder takes the animeId. It
  // removes rows from every season of that anime at once, because seasonId plays no part in the
  // WHERE clause.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEpisodesByAnime;

  // Only stores the database and creates the insertion adapter and the four shared statements. No
  // SQL is compiled or run here: each helper compiles its text the first time a method acquires
  // it, so a syntax error in any createQuery() surfaces only when that method is first called.
  public EpisodeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholders are positional, counted from 1. The column order in createQuery() decides which index
    // each field must be bound at in bind(). Moving a column in the text without moving its binding
    // writes values into the wrong columns without any error, as long as the types still fit.
    this.__insertionAdapterOfEpisodeModel = new EntityInsertionAdapter<EpisodeModel>(__db) {
      // Room calls createQuery() when the insert statement is first compiled. The returned text is
      // then compiled once and reused for every model inserted through this adapter, so it is not
      // rebuilt per row.
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, and any other value is written as given. For
        // example, a model with _id 0 is inserted with a NULL _id, and a model with _id 17 is
        // inserted with 17. Keep index 4 in bind() as the _id binding, or this rewrite lands on the
        // wrong column.
        return "INSERT OR REPLACE INTO `episodes` (`watched`,`watchHistoryTime`,`videoWatchSecs`,`_id`,`videoId`,`animeId`,`videoDub`,`videoTitle`,`videoShareLink`,`videoDescription`,`videoImage`,`videoDuration`,`videoReleaseDate`,`dubReleaseDate`,`videoTimestamp`,`videoViews`,`episodeNumber`,`seasonId`,`videoLikeCounter`,`seasonNumber`,`seasonType`,`subAltWrapperLink`,`dubAltWrapperLink`,`subLinks`,`dubLinks`,`crunchMediaId`,`crunchMediaHDId`,`crunchDubMediaId`,`crunchDubMediaHDId`,`funSubUrl`,`funDubUrl`,`apId`,`ultimaInfo`,`kwikId`,`hydraxSubId`,`hydraxDubId`,`khId`,`ahesEpIdSub`,`ahesEpIdDub`,`kissRsEpId`,`videoOutro`,`videoIntro`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Runs once per model on each insert, before the statement executes. Nullable String and
      // Integer fields are checked and bound as NULL when absent. The int fields are bound
      // directly with bindLong, which widens each int to a long without changing its value.
      @Override
      public void bind(SupportSQLiteStatement stmt, final EpisodeModel value) {
        // watched is first because it heads the column list in createQuery(). The three watch fields come
        // before _id in that list, so _id is 4 and not 1.
        stmt.bindLong(1, value.getWatched());
        // The explicit null branch is needed because Android's bindString rejects null. Every
        // nullable String field below follows the same pattern, so a field switched from String to
        // a non-null type would still work, but a new nullable field needs this check.
        if (value.getWatchHistoryTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWatchHistoryTime());
        }
        // videoWatchSecs is an Integer. The null check must run before bindLong, because passing a
        // null Integer to bindLong unboxes it and throws NullPointerException. A stored value of
        // 95 is bound as 95; a null is bound as SQL NULL.
        if (value.getVideoWatchSecs() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getVideoWatchSecs());
        }
        stmt.bindLong(4, value.get_id());
        // videoId, animeId and videoDub are bound without a null check. videoId is the key that
        // getEpisodeByVideoId and both update methods filter on, and animeId is the key used by
        // getFirstEpisodesByAnimeId and deleteEpisodesByAnimeId.
        stmt.bindLong(5, value.getVideoId());
        stmt.bindLong(6, value.getAnimeId());
        stmt.bindLong(7, value.getVideoDub());
        if (value.getVideoTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideoTitle());
        }
        if (value.getVideoShareLink() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideoShareLink());
        }
        if (value.getVideoDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVideoDescription());
        }
        if (value.getVideoImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideoImage());
        }
        // videoDuration is written here on each insert and later overwritten, row by row, by
        // updateVideoDuration for every row sharing the same videoId.
        stmt.bindLong(12, value.getVideoDuration());
        if (value.getVideoReleaseDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVideoReleaseDate());
        }
        if (value.getDubReleaseDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDubReleaseDate());
        }
        if (value.getVideoTimestamp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVideoTimestamp());
        }
        stmt.bindLong(16, value.getVideoViews());
        stmt.bindLong(17, value.getEpisodeNumber());
        // seasonId at index 18 is the value that searchEpisodesBySeasonAndTitle, both season
        // readers, getLiveSeasonEpisodes and deleteEpisodesBySeasonId filter on. videoLikeCounter
        // at index 19 is the column that updateVideoLikeCounter replaces.
        stmt.bindLong(18, value.getSeasonId());
        stmt.bindLong(19, value.getVideoLikeCounter());
        stmt.bindLong(20, value.getSeasonNumber());
        stmt.bindLong(21, value.getSeasonType());
        if (value.getSubAltWrapperLink() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSubAltWrapperLink());
        }
        if (value.getDubAltWrapperLink() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDubAltWrapperLink());
        }
        if (value.getSubLinks() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSubLinks());
        }
        if (value.getDubLinks() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDubLinks());
        }
        // The four crunch fields are Integer like videoWatchSecs. Each is unboxed for bindLong
        // only after its null check, and a null is stored as SQL NULL, which the readers turn back
        // into a Java null rather than 0.
        if (value.getCrunchMediaId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getCrunchMediaId());
        }
        if (value.getCrunchMediaHDId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getCrunchMediaHDId());
        }
        if (value.getCrunchDubMediaId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getCrunchDubMediaId());
        }
        if (value.getCrunchDubMediaHDId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getCrunchDubMediaHDId());
        }
        // From here to videoOutro, every field is a nullable String bound at the next index in the
        // column list of createQuery(). Each gets the same null-to-NULL treatment as
        // watchHistoryTime.
        if (value.getFunSubUrl() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getFunSubUrl());
        }
        if (value.getFunDubUrl() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getFunDubUrl());
        }
        if (value.getApId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getApId());
        }
        if (value.getUltimaInfo() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getUltimaInfo());
        }
        if (value.getKwikId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getKwikId());
        }
        if (value.getHydraxSubId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getHydraxSubId());
        }
        if (value.getHydraxDubId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getHydraxDubId());
        }
        if (value.getKhId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getKhId());
        }
        if (value.getAhesEpIdSub() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getAhesEpIdSub());
        }
        if (value.getAhesEpIdDub() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getAhesEpIdDub());
        }
        if (value.getKissRsEpId() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getKissRsEpId());
        }
        if (value.getVideoOutro() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getVideoOutro());
        }
        // videoIntro is the last column, index 42. The number of ? marks in createQuery() must stay equal to
        // the highest index bound in this method.
        if (value.getVideoIntro() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getVideoIntro());
        }
      }
    };
    // The text has two positional placeholders. The first is the new videoDuration and the second
    // is the videoId. Every row with that videoId is changed, not just one, because the WHERE
    // clause is not on _id.
    this.__preparedStmtOfUpdateVideoDuration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE episodes set videoDuration = ? WHERE videoId = ?";
        return _query;
      }
    };
    // The text matches the duration update, but writes to videoLikeCounter. The value replaces the
    // column rather than adding to it, so callers must pass the final count.
    this.__preparedStmtOfUpdateVideoLikeCounter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE episodes set videoLikeCounter = ? WHERE videoId = ?";
        return _query;
      }
    };
    // Removes every row whose seasonId equals the bound value in one statement. If no row matches,
    // nothing changes and no error is raised.
    this.__preparedStmtOfDeleteEpisodesBySeason = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM episodes WHERE seasonId=?";
        return _query;
      }
    };
    // Removes every row whose animeId equals the bound value, across all of its seasons. No other
    // table is touched by this SQL.
    this.__preparedStmtOfDeleteEpisodesByAnime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM episodes WHERE animeId=?";
        return _query;
      }
    };
  }

  // Returns an empty list because no field needs a type converter: every column is read with
  // getInt or getString and written with bindLong, bindString or bindNull.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts the whole list inside one beginTransaction()/setTransactionSuccessful()/endTransaction() block. setTransactionSuccessful() is reached only if insert(episodes)
  // returns without throwing, and endTransaction() runs either way.
  @Override
  public Object insertAll(final List<EpisodeModel> episodes,
      final Continuation<? super Unit> arg1) {
    // The true argument asks Room to run the callable as a write on its transaction dispatcher.
    // The Object return is what Kotlin expects from a suspend function: either the result or a
    // marker that the call has suspended and will resume through arg1.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert(episodes) acquires the compiled insert once, then binds and executes it for
          // each element in list order, and releases it afterwards. An empty list executes nothing
          // and commits an empty transaction. If the third of three models fails, endTransaction()
          // rolls back the first two as well, because setTransactionSuccessful() was never
          // reached. When two models in the list collide on a unique key, OR REPLACE lets the
          // later one in list order win.
          __insertionAdapterOfEpisodeModel.insert(episodes);
          // setTransactionSuccessful() comes after the insert and before the return. If the insert throws, control goes
          // straight to finally and setTransactionSuccessful() is skipped.
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value of a Kotlin function that returns nothing, so the suspend
          // caller resumes with no result.
          return Unit.INSTANCE;
        } finally {
          // endTransaction() sits in finally, so each beginTransaction() above is followed by exactly one endTransaction() whether the
          // insert returned or threw.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Returns the first row whose videoId matches, as a new EpisodeModel, or null when none matches.
  // The query runs through CoroutinesRoom.execute outside a transaction, and the pooled statement
  // and cursor are freed in the finally block whether the read succeeds or throws.
  @Override
  public Object getEpisodeByVideoId(final int videoId,
      final Continuation<? super EpisodeModel> arg1) {
    // There is no ORDER BY and no LIMIT. If several rows share one videoId, the cursor can hold
    // all of them, but only the first one that SQLite returns is read.
    final String _sql = "SELECT * FROM episodes WHERE videoId=? ";
    // The 1 is the number of arguments the pooled query must hold. acquire() takes a
    // RoomSQLiteQuery from Room's shared pool, so it must be handed back with release() once the
    // cursor is done, as the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int videoId is bound as a long at index 1, matching the single placeholder in the SQL
    // text.
    _statement.bindLong(_argIndex, videoId);
    // The signal is handed to CoroutinesRoom.execute so the read can be tied to the calling
    // coroutine and cancelled along with it.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read outside a transaction. The anonymous Callable runs later on Room's query
    // dispatcher, which is why _statement is final and captured rather than passed in.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EpisodeModel>() {
      @Override
      public EpisodeModel call() throws Exception {
        // The false and null arguments ask DBUtil for the cursor as returned, with no copy and no
        // cancellation signal on the query itself. The cursor is closed in the finally block even
        // if building the model throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up by column name once, before the cursor moves, so the order of
          // columns in SELECT * does not matter. A column missing from the table makes
          // getColumnIndexOrThrow throw IllegalArgumentException, and the finally block still
          // closes the cursor and releases the statement.
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfWatchHistoryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchHistoryTime");
          final int _cursorIndexOfVideoWatchSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWatchSecs");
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
          // This is the 42nd lookup. The count must match the column list in the insert text, or a
          // column written on insert would never be read back into the model.
          final int _cursorIndexOfVideoIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "videoIntro");
          // _result is final and assigned on exactly one branch of the if below: a filled model
          // when a row exists, null when none does.
          final EpisodeModel _result;
          // moveToFirst() returns false for an empty cursor, which selects the null branch. When
          // it returns true, only the first row is mapped and any later rows are ignored.
          if (_cursor.moveToFirst()) {
            _result = new EpisodeModel();
            final int _tmpWatched;
            // watched is a non-null int, so a stored NULL comes back from getInt as 0, and the
            // model cannot tell a NULL from a real 0.
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _result.setWatched(_tmpWatched);
            final String _tmpWatchHistoryTime;
            // isNull is checked before getString, so a stored NULL always becomes a Java null
            // rather than depending on what getString would return for a NULL column.
            if (_cursor.isNull(_cursorIndexOfWatchHistoryTime)) {
              _tmpWatchHistoryTime = null;
            } else {
              _tmpWatchHistoryTime = _cursor.getString(_cursorIndexOfWatchHistoryTime);
            }
            _result.setWatchHistoryTime(_tmpWatchHistoryTime);
            final Integer _tmpVideoWatchSecs;
            // videoWatchSecs keeps the difference between NULL and 0 because it is read into an
            // Integer. A stored NULL stays null; a stored 0 becomes 0. The int fields such as
            // videoDuration read a NULL as 0 instead.
            if (_cursor.isNull(_cursorIndexOfVideoWatchSecs)) {
              _tmpVideoWatchSecs = null;
            } else {
              _tmpVideoWatchSecs = _cursor.getInt(_cursorIndexOfVideoWatchSecs);
            }
            _result.setVideoWatchSecs(_tmpVideoWatchSecs);
            final int _tmp_id;
            // _id is read back as an int. A row inserted from a model whose _id was 0 therefore
            // comes back with whatever value ended up stored in _id, not with 0.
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
            // videoDuration is the value updateVideoDuration changes. A later read through this
            // method shows the updated number, because the cursor reads the stored row, not a
            // cached model.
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
            // No matching row leaves _result as null. A Kotlin caller sees a null EpisodeModel, so
            // its declared return type must be nullable.
            _result = null;
          }
          // Only the model is returned. The cursor and the statement are freed by the finally
          // block below before the value leaves call().
          return _result;
        } finally {
          // The cursor is closed before the statement is released, and both happen whether mapping
          // the row returned or threw.
          _cursor.close();
          // release() puts the RoomSQLiteQuery back into Room's shared pool. _statement must not
          // be used after this line, because the pool can hand it to another query.
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns at most ten episodes of one anime, lowest episodeNumber first, as an ArrayList of new
  // models. When the anime has no rows, the result is an empty list, not null.
  @Override
  public Object getFirstEpisodesByAnimeId(final int id,
      final Continuation<? super List<EpisodeModel>> arg1) {
    // The query filters only on animeId and orders only by episodeNumber. For an anime with two
    // seasons of 12 episodes each, episode 1 of season one and episode 1 of season two both come
    // before either episode 2, and the ten rows stop at the episode 5 pair. Rows with equal
    // episodeNumber have no set order between them.
    final String _sql = "SELECT * FROM episodes WHERE animeId=?  ORDER BY episodeNumber LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The parameter is named id but is bound to the animeId placeholder, not to _id or videoId.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // As in getEpisodeByVideoId, the read runs outside a transaction and the signal lets it be
    // cancelled with the coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EpisodeModel>>() {
      @Override
      public List<EpisodeModel> call() throws Exception {
        // Opens the cursor on the bound statement. Everything that follows sits in a try so the
        // cursor and the pooled statement are freed even if one lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfWatchHistoryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchHistoryTime");
          final int _cursorIndexOfVideoWatchSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWatchSecs");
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
          // getCount() sizes the ArrayList to the number of matched rows, at most 10 here, so
          // adding every row never grows the array.
          final List<EpisodeModel> _result = new ArrayList<EpisodeModel>(_cursor.getCount());
          // A fresh cursor starts before the first row, so the first moveToNext() lands on row 0.
          // With no rows, the loop body never runs and the empty list is returned.
          while (_cursor.moveToNext()) {
            final EpisodeModel _item;
            // A new EpisodeModel is made for each row, so no two list elements share an object and
            // callers can change one without affecting the others.
            _item = new EpisodeModel();
            final int _tmpWatched;
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            final String _tmpWatchHistoryTime;
            if (_cursor.isNull(_cursorIndexOfWatchHistoryTime)) {
              _tmpWatchHistoryTime = null;
            } else {
              _tmpWatchHistoryTime = _cursor.getString(_cursorIndexOfWatchHistoryTime);
            }
            _item.setWatchHistoryTime(_tmpWatchHistoryTime);
            final Integer _tmpVideoWatchSecs;
            if (_cursor.isNull(_cursorIndexOfVideoWatchSecs)) {
              _tmpVideoWatchSecs = null;
            } else {
              _tmpVideoWatchSecs = _cursor.getInt(_cursorIndexOfVideoWatchSecs);
            }
            _item.setVideoWatchSecs(_tmpVideoWatchSecs);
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
            // Items are added in cursor order, so the list keeps the ORDER BY episodeNumber order
            // of the SQL.
            _result.add(_item);
          }
          // The list is built and returned before the finally block closes the cursor, so no
          // element refers to the cursor afterwards.
          return _result;
        } finally {
          // The cursor is closed first and the pooled statement released second, as in
          // getEpisodeByVideoId.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns the episodes of one season whose title matches a LIKE pattern, as a list in no set
  // order. The pattern is bound exactly as given: this method adds no wildcards of its own.
  @Override
  public Object searchEpisodesBySeasonAndTitle(final int seasonId, final String query,
      final Continuation<? super List<EpisodeModel>> arg2) {
    // Because no % is added, the caller must include wildcards. With query "%hero%", a title "The
    // Hero Returns" matches, since SQLite LIKE ignores case for ASCII letters. With query "hero",
    // only titles equal to "hero" in some letter case match. A % or _ typed inside the query also
    // acts as a wildcard.
    final String _sql = "SELECT * FROM episodes WHERE seasonId=? AND videoTitle LIKE ?";
    // The 2 tells the pool this query needs two argument slots: seasonId at 1 and the title
    // pattern at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seasonId);
    _argIndex = 2;
    // A null query is bound as SQL NULL. videoTitle LIKE NULL is never true, so a null query
    // always yields an empty list rather than every episode in the season.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs outside a transaction with a signal tied to the calling coroutine, as in the
    // other suspend readers.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EpisodeModel>>() {
      @Override
      public List<EpisodeModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfWatchHistoryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchHistoryTime");
          final int _cursorIndexOfVideoWatchSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWatchSecs");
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
          // getCount() gives the number of rows that passed both the seasonId filter and the LIKE
          // test.
          final List<EpisodeModel> _result = new ArrayList<EpisodeModel>(_cursor.getCount());
          // Rows come in whatever order SQLite returns, because this query has no ORDER BY.
          while (_cursor.moveToNext()) {
            final EpisodeModel _item;
            _item = new EpisodeModel();
            final int _tmpWatched;
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            final String _tmpWatchHistoryTime;
            if (_cursor.isNull(_cursorIndexOfWatchHistoryTime)) {
              _tmpWatchHistoryTime = null;
            } else {
              _tmpWatchHistoryTime = _cursor.getString(_cursorIndexOfWatchHistoryTime);
            }
            _item.setWatchHistoryTime(_tmpWatchHistoryTime);
            final Integer _tmpVideoWatchSecs;
            if (_cursor.isNull(_cursorIndexOfVideoWatchSecs)) {
              _tmpVideoWatchSecs = null;
            } else {
              _tmpVideoWatchSecs = _cursor.getInt(_cursorIndexOfVideoWatchSecs);
            }
            _item.setVideoWatchSecs(_tmpVideoWatchSecs);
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
            // A row whose videoTitle is NULL never passes the LIKE test, so in this method the
            // null branch for videoTitle is not taken for any returned row.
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
            // Every matching row is added, with no limit on count, unlike the ten-row cap in
            // getFirstEpisodesByAnimeId.
            _result.add(_item);
          }
          // An empty list means no title in that season matched the pattern, or the season has no
          // rows at all; the result does not say which.
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released in this order, whether the loop
          // finished or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  // Inserts one episode with the same OR REPLACE text as insertAll, inside its own beginTransaction()/setTransactionSuccessful()/endTransaction()
  // block with the same ordering.
  @Override
  public Object insertEpisode(final EpisodeModel episode, final Continuation<? super Unit> arg1) {
    // The true argument marks this as a write, as in insertAll, so it runs on Room's transaction
    // dispatcher and gets its own beginTransaction() block below.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert(episode) is used here where insertAll uses insert(episodes). The binding of each model is
          // the same bind() in both cases.
          __insertionAdapterOfEpisodeModel.insert(episode);
          // Reached only if insert(episode) returned. When the new row replaced an older one
          // through OR REPLACE, both the removal and the insert are kept together by this commit.
          __db.setTransactionSuccessful();
          // The Unit result resumes the suspended caller once endTransaction() in the finally
          // block has run.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Returns every episode of one season, highest episodeNumber first. It is the same query as
  // getSeasonEpisodesAscending with the sort reversed; an unknown seasonId yields an empty list.
  @Override
  public Object getSeasonEpisodesDescending(final int seasonId,
      final Continuation<? super List<EpisodeModel>> arg1) {
    // DESC reverses the order: episodes numbered 1, 2 and 3 come back as 3, 2, 1. Rows with equal
    // episodeNumber have no set order between them.
    final String _sql = "SELECT * FROM episodes WHERE seasonId=? ORDER BY episodeNumber DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // seasonId is bound at index 1, the only placeholder in this SQL text.
    _statement.bindLong(_argIndex, seasonId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs outside a transaction, and its signal ties it to the calling coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EpisodeModel>>() {
      @Override
      public List<EpisodeModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfWatchHistoryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchHistoryTime");
          final int _cursorIndexOfVideoWatchSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWatchSecs");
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
          // The list is sized to the full season, because this query has no LIMIT.
          final List<EpisodeModel> _result = new ArrayList<EpisodeModel>(_cursor.getCount());
          // The loop reads rows in cursor order, so the list keeps the descending episodeNumber
          // order from the SQL.
          while (_cursor.moveToNext()) {
            final EpisodeModel _item;
            _item = new EpisodeModel();
            final int _tmpWatched;
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            final String _tmpWatchHistoryTime;
            if (_cursor.isNull(_cursorIndexOfWatchHistoryTime)) {
              _tmpWatchHistoryTime = null;
            } else {
              _tmpWatchHistoryTime = _cursor.getString(_cursorIndexOfWatchHistoryTime);
            }
            _item.setWatchHistoryTime(_tmpWatchHistoryTime);
            final Integer _tmpVideoWatchSecs;
            if (_cursor.isNull(_cursorIndexOfVideoWatchSecs)) {
              _tmpVideoWatchSecs = null;
            } else {
              _tmpVideoWatchSecs = _cursor.getInt(_cursorIndexOfVideoWatchSecs);
            }
            _item.setVideoWatchSecs(_tmpVideoWatchSecs);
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
            // Each row's model is added right after its last field is set, so no half-filled model
            // ever enters the list.
            _result.add(_item);
          }
          // The finished list is returned; the finally block then frees the cursor and the pooled
          // statement.
          return _result;
        } finally {
          // Closing the cursor and then releasing the statement keeps the same order as the other
          // suspend readers.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns every episode of one season, lowest episodeNumber first, as a one-shot read.
  // getLiveSeasonEpisodes runs the same SQL but keeps watching the table for changes.
  @Override
  public Object getSeasonEpisodesAscending(final int seasonId,
      final Continuation<? super List<EpisodeModel>> arg1) {
    // ASC puts episode 1 first. Episodes 3, 1 and 2 stored in that order come back as 1, 2, 3.
    final String _sql = "SELECT * FROM episodes WHERE seasonId=? ORDER BY episodeNumber ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single argument is the seasonId, bound at index 1.
    _statement.bindLong(_argIndex, seasonId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs outside a transaction, with a signal tied to the calling coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EpisodeModel>>() {
      @Override
      public List<EpisodeModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfWatchHistoryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchHistoryTime");
          final int _cursorIndexOfVideoWatchSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWatchSecs");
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
          // The list capacity equals the number of rows in the season, so it never resizes while
          // the loop adds to it.
          final List<EpisodeModel> _result = new ArrayList<EpisodeModel>(_cursor.getCount());
          // As in the descending reader, list order follows cursor order, here ascending by
          // episodeNumber.
          while (_cursor.moveToNext()) {
            final EpisodeModel _item;
            _item = new EpisodeModel();
            final int _tmpWatched;
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            final String _tmpWatchHistoryTime;
            if (_cursor.isNull(_cursorIndexOfWatchHistoryTime)) {
              _tmpWatchHistoryTime = null;
            } else {
              _tmpWatchHistoryTime = _cursor.getString(_cursorIndexOfWatchHistoryTime);
            }
            _item.setWatchHistoryTime(_tmpWatchHistoryTime);
            final Integer _tmpVideoWatchSecs;
            if (_cursor.isNull(_cursorIndexOfVideoWatchSecs)) {
              _tmpVideoWatchSecs = null;
            } else {
              _tmpVideoWatchSecs = _cursor.getInt(_cursorIndexOfVideoWatchSecs);
            }
            _item.setVideoWatchSecs(_tmpVideoWatchSecs);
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
            // Each new model is appended in turn, so index 0 holds the lowest episodeNumber.
            _result.add(_item);
          }
          // An empty list is returned when the season has no rows; it is never null.
          return _result;
        } finally {
          // The cursor is closed here, and the pooled statement is released on the next line back
          // to Room's pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Sets videoDuration on every row whose videoId equals id. The parameter named id is compared
  // with videoId, not with _id. For example, updateVideoDuration(5, 1440) changes all rows with
  // videoId 5 to a duration of 1440; if no row has videoId 5, nothing changes and no error is
  // raised.
  @Override
  public Object updateVideoDuration(final int id, final int duration,
      final Continuation<? super Unit> arg2) {
    // true runs this write on Room's transaction dispatcher, like the insert methods.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken from acquire() before binding. release(_stmt) in the finally below is its
        // partner once the try has been entered.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoDuration.acquire();
        // Index 1 is the placeholder after SET, so it must take the new duration, not the id.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, duration);
        _argIndex = 2;
        // Index 2 is the placeholder in the WHERE clause. Swapping the two bindings would look for
        // the duration as a videoId and write the id as a duration.
        _stmt.bindLong(_argIndex, id);
        // beginTransaction() is called only after both values are bound. The try/finally therefore pairs beginTransaction() with
        // endTransaction() around executeUpdateDelete() alone, and nothing before beginTransaction() reaches the finally.
        __db.beginTransaction();
        try {
          // setTransactionSuccessful() follows executeUpdateDelete() inside the try, so it is skipped when executeUpdateDelete() throws.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction() runs before release(_stmt), and both are in finally. That order holds whether executeUpdateDelete()
          // returned or threw.
          __db.endTransaction();
          __preparedStmtOfUpdateVideoDuration.release(_stmt);
        }
      }
    }, arg2);
  }

  // Replaces videoLikeCounter on every row whose videoId equals id. The value is stored as given,
  // not added: a counter of 12 becomes 13 only if 13 is passed, and passing 1 sets it to 1.
  @Override
  public Object updateVideoLikeCounter(final int id, final int video_likes,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before binding, and it is released in the finally block
        // below after endTransaction().
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoLikeCounter.acquire();
        int _argIndex = 1;
        // video_likes fills the first placeholder, the SET value.
        _stmt.bindLong(_argIndex, video_likes);
        _argIndex = 2;
        // id fills the second placeholder, the videoId in the WHERE clause.
        _stmt.bindLong(_argIndex, id);
        // The transaction starts only after both values are bound, so an error while binding never
        // leaves a transaction open.
        __db.beginTransaction();
        try {
          // executeUpdateDelete() returns the number of changed rows, but that count is dropped. A
          // videoId with no rows therefore completes just like one that matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction() commits when setTransactionSuccessful() ran and rolls back otherwise.
          // release() then marks the shared statement free for the next call.
          __db.endTransaction();
          __preparedStmtOfUpdateVideoLikeCounter.release(_stmt);
        }
      }
    }, arg2);
  }

  // Deletes all episodes of one season in a single statement inside a transaction. Any
  // getLiveSeasonEpisodes LiveData watching the table is recomputed after the commit.
  @Override
  public Object deleteEpisodesBySeasonId(final int id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared delete statement is reused across calls, and the finally block below hands it
        // back with release().
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEpisodesBySeason.acquire();
        int _argIndex = 1;
        // The id is bound as the seasonId to match, at the single placeholder.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // A seasonId with no rows deletes nothing and still commits normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction() commits or rolls back the delete, and release() frees the shared
          // statement afterwards.
          __db.endTransaction();
          __preparedStmtOfDeleteEpisodesBySeason.release(_stmt);
        }
      }
    }, arg1);
  }

  // Deletes all episodes of one anime, across every season, in one statement inside a transaction.
  @Override
  public Object deleteEpisodesByAnimeId(final int id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired from the shared statement built in the constructor, and released in the finally
        // block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEpisodesByAnime.acquire();
        int _argIndex = 1;
        // id is bound as the animeId to match.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // The changed-row count is dropped, so an animeId with no rows gives the same outcome as
          // one that matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction is ended before the statement is released, the same order as in every
          // other write in this class.
          __db.endTransaction();
          __preparedStmtOfDeleteEpisodesByAnime.release(_stmt);
        }
      }
    }, arg1);
  }

  // Returns a LiveData of one season's episodes, lowest episodeNumber first, built from the same
  // SQL as getSeasonEpisodesAscending. Unlike the other readers, it takes no Continuation argument and no
  // CancellationSignal.
  @Override
  public LiveData<List<EpisodeModel>> getLiveSeasonEpisodes(final int seasonId) {
    // The SQL text is identical to the one in getSeasonEpisodesAscending, so both return rows in
    // the same order.
    final String _sql = "SELECT * FROM episodes WHERE seasonId=? ORDER BY episodeNumber ASC";
    // The pooled query is acquired once, when the LiveData is created, and is kept for every rerun
    // of the query. It is not released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The seasonId is bound once here. Every later recomputation reuses this binding, so one
    // LiveData always tracks the same season.
    _statement.bindLong(_argIndex, seasonId);
    // The LiveData watches the whole episodes table. Any committed write to it through Room, such
    // as updateVideoLikeCounter on a different season, triggers a rerun of the callable, which may
    // deliver a list equal to the last one. false means the callable does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"episodes"}, false, new Callable<List<EpisodeModel>>() {
      @Override
      public List<EpisodeModel> call() throws Exception {
        // Each recomputation opens a new cursor on the same bound statement. No cancellation
        // signal is passed, because there is no calling coroutine to cancel.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfWatchHistoryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchHistoryTime");
          final int _cursorIndexOfVideoWatchSecs = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWatchSecs");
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
          // The capacity is taken from the current row count on each rerun, so it follows the
          // season as rows are added or removed.
          final List<EpisodeModel> _result = new ArrayList<EpisodeModel>(_cursor.getCount());
          // Each rerun builds a whole new list from the cursor rather than editing the previous
          // one.
          while (_cursor.moveToNext()) {
            final EpisodeModel _item;
            _item = new EpisodeModel();
            final int _tmpWatched;
            _tmpWatched = _cursor.getInt(_cursorIndexOfWatched);
            _item.setWatched(_tmpWatched);
            final String _tmpWatchHistoryTime;
            if (_cursor.isNull(_cursorIndexOfWatchHistoryTime)) {
              _tmpWatchHistoryTime = null;
            } else {
              _tmpWatchHistoryTime = _cursor.getString(_cursorIndexOfWatchHistoryTime);
            }
            _item.setWatchHistoryTime(_tmpWatchHistoryTime);
            final Integer _tmpVideoWatchSecs;
            if (_cursor.isNull(_cursorIndexOfVideoWatchSecs)) {
              _tmpVideoWatchSecs = null;
            } else {
              _tmpVideoWatchSecs = _cursor.getInt(_cursorIndexOfVideoWatchSecs);
            }
            _item.setVideoWatchSecs(_tmpVideoWatchSecs);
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
            // New models are appended in ascending episodeNumber order, as in
            // getSeasonEpisodesAscending.
            _result.add(_item);
          }
          // The returned list becomes the LiveData's new value, which observers then receive.
          return _result;
        } finally {
          // Only the cursor is closed on each run. The statement stays acquired so the next run
          // can query it again with the same binding.
          _cursor.close();
        }
      }

      // finalize() runs when the garbage collector reclaims this Callable, which happens only
      // after the LiveData no longer refers to it. The statement is held until then, and its
      // timing is up to the collector.
      @Override
      protected void finalize() {
        // The pooled query is returned to Room's pool here, the only release() for this statement
        // in this method.
        _statement.release();
      }
    });
  }
}
