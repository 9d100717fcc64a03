/*
 * Caches leaderboard rows in the leaderboard table through Room. saveRankings writes a list,
 * clearRankings removes every row, and getRankings reads them back ranked by totalMinutes, highest
 * first. Each is a suspend function run through CoroutinesRoom.execute, the writes inside a
 * transaction. clearRankings and saveRankings each commit on their own, so a reader that runs
 * between the two calls sees an empty table.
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

import com.calbetor.animapp.model.LeaderBoardModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import dao.LeaderBoardRepository;

/**
 * Room data access for the leaderboard table, the last ranking the server sent.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LeaderBoardDao implements LeaderBoardRepository {
  // The database that the adapter, the shared DELETE and each query use.
  private final RoomDatabase __db;

  // Its OR REPLACE clause lets a ranking that conflicts with a stored row replace that row rather
  // than fail the batch.
  private final EntityInsertionAdapter<LeaderBoardModel> __insertionAdapterOfLeaderBoardModel;

  private final SharedSQLiteStatement __preparedStmtOfClearRankings;

  public LeaderBoardDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLeaderBoardModel = new EntityInsertionAdapter<LeaderBoardModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `leaderboard` (`userId`,`name`,`image`,`coverImage`,`userType`,`totalMinutes`,`totalVideos`,`userTimestamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LeaderBoardModel value) {
        // userId and userType are ints bound as longs with no null branch. The six text columns
        // below get bindNull when their value is null.
        stmt.bindLong(1, value.getUserId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
        if (value.getCoverImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCoverImage());
        }
        stmt.bindLong(5, value.getUserType());
        // totalMinutes and totalVideos are stored as text, which is why getRankings casts before
        // sorting.
        if (value.getTotalMinutes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTotalMinutes());
        }
        if (value.getTotalVideos() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTotalVideos());
        }
        if (value.getUserTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserTimestamp());
        }
      }
    };
    this.__preparedStmtOfClearRankings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM leaderboard";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object saveRankings(final List<LeaderBoardModel> rankings,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rankings are written in one transaction: if any row fails, none of the list is
          // kept. An empty list commits with no rows.
          __insertionAdapterOfLeaderBoardModel.insert(rankings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object clearRankings(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Taken from the shared statement and handed back after endTransaction, even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearRankings.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearRankings.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object getRankings(final Continuation<? super List<LeaderBoardModel>> arg0) {
    // totalMinutes is TEXT, so it is compared as a number here.
    final String _sql = "SELECT * FROM leaderboard ORDER BY CAST(totalMinutes AS REAL) DESC";
    // As text, '90' sorts above '120'; cast to REAL, 120 comes first. A NULL totalMinutes casts to
    // NULL and sorts last under DESC, and text with no leading number casts to 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: this read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LeaderBoardModel>>() {
      @Override
      public List<LeaderBoardModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfTotalMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMinutes");
          final int _cursorIndexOfTotalVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "totalVideos");
          final int _cursorIndexOfUserTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "userTimestamp");
          // Rows keep the order the query sorted them in, so index 0 has the largest totalMinutes.
          final List<LeaderBoardModel> _result = new ArrayList<LeaderBoardModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LeaderBoardModel _item = new LeaderBoardModel();
            _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
            _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _item.setImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
            _item.setCoverImage(_cursor.isNull(_cursorIndexOfCoverImage) ? null : _cursor.getString(_cursorIndexOfCoverImage));
            _item.setUserType(_cursor.getInt(_cursorIndexOfUserType));
            // totalMinutes stays text in the model. The numeric cast affects only the ordering,
            // not the value read back.
            _item.setTotalMinutes(_cursor.isNull(_cursorIndexOfTotalMinutes) ? null : _cursor.getString(_cursorIndexOfTotalMinutes));
            _item.setTotalVideos(_cursor.isNull(_cursorIndexOfTotalVideos) ? null : _cursor.getString(_cursorIndexOfTotalVideos));
            _item.setUserTimestamp(_cursor.isNull(_cursorIndexOfUserTimestamp) ? null : _cursor.getString(_cursorIndexOfUserTimestamp));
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
