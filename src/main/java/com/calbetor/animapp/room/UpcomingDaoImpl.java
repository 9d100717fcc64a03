/*
 * Saves and loads a list of `upcoming` rows through Room, with each operation exposed as a
 * suspending call whose Callable CoroutinesRoom.execute runs before resuming the given
 * Continuation. insertAll writes a whole list through one EntityInsertionAdapter in a single
 * transaction, deleteAll empties the table through one reusable SharedSQLiteStatement, and getAll
 * reads every row back in currentHeaderItem order. Both writers open their own transaction so a
 * failure part way leaves the table as it was. The insert binding and the read mapping convert the
 * same seventeen columns in opposite directions, storing the boolean highlight flag as 1 or 0 and
 * turning nullable strings into SQL NULL and back.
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

import com.calbetor.animapp.model.UpcomingModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import dao.UpcomingDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpcomingDaoImpl implements UpcomingDao {
  // Database used by the adapter, the shared delete statement and every transaction.
  private final RoomDatabase __db;

  // Builds the seventeen-column INSERT OR REPLACE once and rebinds it for each model in a list.
  private final EntityInsertionAdapter<UpcomingModel> __insertionAdapterOfUpcomingModel;

  // Reusable delete statement, acquired and released on each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only creates the statement objects; no SQL is executed here.
  public UpcomingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUpcomingModel = new EntityInsertionAdapter<UpcomingModel>(__db) {
      @Override
      public String createQuery() {
        // No nullif here: upcomingVideoId is bound as given, so OR REPLACE overwrites any stored
        // row that clashes with an incoming one rather than adding a second row.
        return "INSERT OR REPLACE INTO `upcoming` (`upcomingVideoId`,`isHighlight`,`animeId`,`upcomingVideoTitle`,`upcomingVideoDescription`,`episodeNumber`,`animeImageTall`,`upcomingVideoType`,`seasonNumber`,`seasonType`,`releaseDate`,`upcomingVideoTimestamp`,`upcomingVideoLink`,`animeTitle`,`animeImage`,`headerText`,`currentHeaderItem`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpcomingModel value) {
        // Bind positions are 1-based and follow the column list in the query; changing one
        // requires changing the other.
        stmt.bindLong(1, value.getUpcomingVideoId());
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0, which getAll turns back
        // into a boolean by testing for nonzero.
        _tmp = value.isHighlight() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getAnimeId());
        // Each nullable string column is bound as SQL NULL when its getter returns null, since the
        // string binder is only given non-null values here.
        if (value.getUpcomingVideoTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpcomingVideoTitle());
        }
        if (value.getUpcomingVideoDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpcomingVideoDescription());
        }
        // Integer fields such as episode number, video type and season data are bound directly as
        // longs.
        stmt.bindLong(6, value.getEpisodeNumber());
        if (value.getAnimeImageTall() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAnimeImageTall());
        }
        stmt.bindLong(8, value.getUpcomingVideoType());
        stmt.bindLong(9, value.getSeasonNumber());
        stmt.bindLong(10, value.getSeasonType());
        if (value.getReleaseDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReleaseDate());
        }
        if (value.getUpcomingVideoTimestamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpcomingVideoTimestamp());
        }
        if (value.getUpcomingVideoLink() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpcomingVideoLink());
        }
        if (value.getAnimeTitle() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAnimeTitle());
        }
        if (value.getAnimeImage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAnimeImage());
        }
        if (value.getHeaderText() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHeaderText());
        }
        // currentHeaderItem is the column that getAll sorts by.
        stmt.bindLong(17, value.getCurrentHeaderItem());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM upcoming";
        return _query;
      }
    };
  }

  // Returns an empty list, meaning none of these queries require type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<UpcomingModel> upcomingModels,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUpcomingModel.insert(upcomingModels);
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
        // The statement is acquired before the transaction opens and released only after
        // endTransaction, inside finally, so it comes back for reuse even when the delete throws.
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
  public Object getAll(final Continuation<? super List<UpcomingModel>> arg0) {
    // Reads every row with no limit, sorted by currentHeaderItem from smallest to largest; the
    // query has no bind arguments, hence the 0 passed to acquire.
    final String _sql = "SELECT * FROM upcoming ORDER BY currentHeaderItem ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the calling coroutine stop the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UpcomingModel>>() {
      @Override
      public List<UpcomingModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once before the loop; if a column is missing the
          // call throws rather than reading mismatched data.
          final int _cursorIndexOfUpcomingVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingVideoId");
          final int _cursorIndexOfIsHighlight = CursorUtil.getColumnIndexOrThrow(_cursor, "isHighlight");
          final int _cursorIndexOfAnimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "animeId");
          final int _cursorIndexOfUpcomingVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingVideoTitle");
          final int _cursorIndexOfUpcomingVideoDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingVideoDescription");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _cursorIndexOfAnimeImageTall = CursorUtil.getColumnIndexOrThrow(_cursor, "animeImageTall");
          final int _cursorIndexOfUpcomingVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingVideoType");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
          final int _cursorIndexOfSeasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonType");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfUpcomingVideoTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingVideoTimestamp");
          final int _cursorIndexOfUpcomingVideoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingVideoLink");
          final int _cursorIndexOfAnimeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "animeTitle");
          final int _cursorIndexOfAnimeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "animeImage");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfCurrentHeaderItem = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHeaderItem");
          // The list capacity is presized to the row count so it does not grow while rows are
          // added.
          final List<UpcomingModel> _result = new ArrayList<UpcomingModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UpcomingModel _item;
            // Models are built with the no-argument constructor, then filled field by field
            // through setters.
            _item = new UpcomingModel();
            final int _tmpUpcomingVideoId;
            _tmpUpcomingVideoId = _cursor.getInt(_cursorIndexOfUpcomingVideoId);
            _item.setUpcomingVideoId(_tmpUpcomingVideoId);
            final boolean _tmpIsHighlight;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHighlight);
            // Any nonzero stored value counts as true, so 1 gives true and 0 gives false.
            _tmpIsHighlight = _tmp != 0;
            _item.setHighlight(_tmpIsHighlight);
            final int _tmpAnimeId;
            _tmpAnimeId = _cursor.getInt(_cursorIndexOfAnimeId);
            _item.setAnimeId(_tmpAnimeId);
            final String _tmpUpcomingVideoTitle;
            // Each string column is tested with isNull first, so a NULL in the database becomes
            // null on the model.
            if (_cursor.isNull(_cursorIndexOfUpcomingVideoTitle)) {
              _tmpUpcomingVideoTitle = null;
            } else {
              _tmpUpcomingVideoTitle = _cursor.getString(_cursorIndexOfUpcomingVideoTitle);
            }
            _item.setUpcomingVideoTitle(_tmpUpcomingVideoTitle);
            final String _tmpUpcomingVideoDescription;
            if (_cursor.isNull(_cursorIndexOfUpcomingVideoDescription)) {
              _tmpUpcomingVideoDescription = null;
            } else {
              _tmpUpcomingVideoDescription = _cursor.getString(_cursorIndexOfUpcomingVideoDescription);
            }
            _item.setUpcomingVideoDescription(_tmpUpcomingVideoDescription);
            final int _tmpEpisodeNumber;
            // Integer columns are read with getInt and handed straight to their setters without a
            // null check.
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            _item.setEpisodeNumber(_tmpEpisodeNumber);
            final String _tmpAnimeImageTall;
            if (_cursor.isNull(_cursorIndexOfAnimeImageTall)) {
              _tmpAnimeImageTall = null;
            } else {
              _tmpAnimeImageTall = _cursor.getString(_cursorIndexOfAnimeImageTall);
            }
            _item.setAnimeImageTall(_tmpAnimeImageTall);
            final int _tmpUpcomingVideoType;
            _tmpUpcomingVideoType = _cursor.getInt(_cursorIndexOfUpcomingVideoType);
            _item.setUpcomingVideoType(_tmpUpcomingVideoType);
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            _item.setSeasonNumber(_tmpSeasonNumber);
            final int _tmpSeasonType;
            _tmpSeasonType = _cursor.getInt(_cursorIndexOfSeasonType);
            _item.setSeasonType(_tmpSeasonType);
            final String _tmpReleaseDate;
            if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
              _tmpReleaseDate = null;
            } else {
              _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            }
            _item.setReleaseDate(_tmpReleaseDate);
            final String _tmpUpcomingVideoTimestamp;
            if (_cursor.isNull(_cursorIndexOfUpcomingVideoTimestamp)) {
              _tmpUpcomingVideoTimestamp = null;
            } else {
              _tmpUpcomingVideoTimestamp = _cursor.getString(_cursorIndexOfUpcomingVideoTimestamp);
            }
            _item.setUpcomingVideoTimestamp(_tmpUpcomingVideoTimestamp);
            final String _tmpUpcomingVideoLink;
            if (_cursor.isNull(_cursorIndexOfUpcomingVideoLink)) {
              _tmpUpcomingVideoLink = null;
            } else {
              _tmpUpcomingVideoLink = _cursor.getString(_cursorIndexOfUpcomingVideoLink);
            }
            _item.setUpcomingVideoLink(_tmpUpcomingVideoLink);
            final String _tmpAnimeTitle;
            if (_cursor.isNull(_cursorIndexOfAnimeTitle)) {
              _tmpAnimeTitle = null;
            } else {
              _tmpAnimeTitle = _cursor.getString(_cursorIndexOfAnimeTitle);
            }
            _item.setAnimeTitle(_tmpAnimeTitle);
            final String _tmpAnimeImage;
            if (_cursor.isNull(_cursorIndexOfAnimeImage)) {
              _tmpAnimeImage = null;
            } else {
              _tmpAnimeImage = _cursor.getString(_cursorIndexOfAnimeImage);
            }
            _item.setAnimeImage(_tmpAnimeImage);
            final String _tmpHeaderText;
            if (_cursor.isNull(_cursorIndexOfHeaderText)) {
              _tmpHeaderText = null;
            } else {
              _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            }
            _item.setHeaderText(_tmpHeaderText);
            final int _tmpCurrentHeaderItem;
            // The sort key is copied back as well, so callers see the same value the query ordered
            // by.
            _tmpCurrentHeaderItem = _cursor.getInt(_cursorIndexOfCurrentHeaderItem);
            _item.setCurrentHeaderItem(_tmpCurrentHeaderItem);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query sit in finally, freeing both even when
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }
}
