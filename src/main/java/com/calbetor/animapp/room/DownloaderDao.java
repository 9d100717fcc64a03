/*
 * Reads and writes download records in the downloader table through Room, and each of its five
 * data methods is a suspend function that hands its work to CoroutinesRoom.execute. Writes go
 * through two adapters and one shared delete statement, all built once in the constructor on the
 * same database, and each write runs inside its own transaction. The insert and the update bind
 * their first ten parameters through one helper, and both reads turn their cursor into models
 * through one row converter, so the column order and the null rules are kept in one place each.
 * Each query statement is released in a finally block after its cursor is closed.
 */
package com.calbetor.animapp.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbetor.animapp.model.DownloaderModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import dao.DownloadDao;

/**
 * Room data access for the downloader table. The key column id holds the video id, and
 * video_type holds the model's videoType.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloaderDao implements DownloadDao {
  // The one database that every adapter, shared statement and query in this class runs against.
  private final RoomDatabase __db;

  // Used by insert. Its OR REPLACE clause means a model whose id already has a row replaces that
  // row instead of failing: inserting videoId 7 twice leaves one row holding the second model's
  // values.
  private final EntityInsertionAdapter<DownloaderModel> __insertionAdapterOfDownloaderModel;

  // Used by update. It changes only the row whose id matches, so a model that has no row yet
  // changes nothing.
  private final EntityDeletionOrUpdateAdapter<DownloaderModel> __updateAdapterOfDownloaderModel;

  // One compiled DELETE reused across calls: each deleteById acquires it, binds the id and
  // releases it when done.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public DownloaderDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloaderModel = new EntityInsertionAdapter<DownloaderModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `downloader` (`id`,`video_type`,`url`,`path`,`title`,`episode`,`fileName`,`linkTag`,`quality`,`downloadId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloaderModel value) {
        __bind(stmt, value);
      }
    };
    this.__updateAdapterOfDownloaderModel = new EntityDeletionOrUpdateAdapter<DownloaderModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception. That
        // exception reaches update() before setTransactionSuccessful, so its transaction is rolled
        // back.
        return "UPDATE OR ABORT `downloader` SET `id` = ?,`video_type` = ?,`url` = ?,`path` = ?,`title` = ?,`episode` = ?,`fileName` = ?,`linkTag` = ?,`quality` = ?,`downloadId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloaderModel value) {
        __bind(stmt, value);
        // Parameter 11 is the WHERE id and gets the same videoId as parameter 1. For videoId 7 the
        // statement runs SET id = 7, ... WHERE id = 7, so the key never moves.
        stmt.bindLong(11, value.getVideoId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM downloader WHERE id=?";
        return _query;
      }
    };
  }

  // Empty because every column maps straight to a string or an int, so no type converter is needed
  // for this table.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The ten columns in table order; the insert and the update share them.
  private static void __bind(SupportSQLiteStatement stmt, DownloaderModel value) {
    // Columns 2 to 7 below get bindNull when the model's value is null. The id, linkTag, quality
    // and downloadId columns have no such branch and are bound as they come.
    stmt.bindLong(1, value.getVideoId());
    if (value.getVideoType() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getVideoType());
    }
    if (value.getUrl() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getUrl());
    }
    if (value.getPath() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getPath());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getTitle());
    }
    if (value.getEpisode() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getEpisode());
    }
    if (value.getFileName() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getFileName());
    }
    stmt.bindString(8, value.getLinkTag());
    stmt.bindLong(9, value.getQuality());
    stmt.bindLong(10, value.getDownloadId());
  }

  @Override
  public Object insert(final DownloaderModel model, final Continuation<? super Unit> arg1) {
    // The true flag runs this write in a transaction. The returned Object is either the result or
    // the suspension marker a Kotlin suspend function returns, and the caller resumes through
    // arg1.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in the
        // finally block rolls the write back instead of committing it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDownloaderModel.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final DownloaderModel model, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, but that number is dropped here, so the
          // caller cannot tell an update that found no row from one that did.
          __updateAdapterOfDownloaderModel.handle(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteById(final int videoId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is bound before the transaction starts and released only after
        // endTransaction, so even a failing delete hands it back for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // An id with no row deletes nothing and raises no error.
        _stmt.bindLong(_argIndex, videoId);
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
  public Object findByVideoId(final int videoId,
      final Continuation<? super DownloaderModel> arg1) {
    // At most one row comes back. Because id is the key column, LIMIT 1 cannot drop a second
    // match.
    final String _sql = "SELECT * FROM downloader WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs this read outside any transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloaderModel>() {
      @Override
      public DownloaderModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DownloaderModel> _rows = __convertRows(_cursor);
          // When no row matches, the list is empty and the caller gets null rather than an
          // exception.
          return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
          // The cursor is closed and the statement returned to Room's pool even when conversion
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object getAll(final Continuation<? super List<DownloaderModel>> arg0) {
    final String _sql = "SELECT * FROM downloader";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloaderModel>>() {
      @Override
      public List<DownloaderModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table gives an empty list, not null.
          return __convertRows(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Column indices are looked up once by name, so the column order of SELECT * does not matter,
  // and a missing column throws before any row is read. Each row then becomes a new model.
  private static List<DownloaderModel> __convertRows(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
    final int _cursorIndexOfLinkTag = CursorUtil.getColumnIndexOrThrow(_cursor, "linkTag");
    final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
    final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
    // Sized from the row count so the list does not grow while it fills.
    final List<DownloaderModel> _result = new ArrayList<DownloaderModel>(_cursor.getCount());
    // The cursor starts before the first row, so each row is visited exactly once.
    while(_cursor.moveToNext()) {
      final DownloaderModel _item = new DownloaderModel();
      _item.setVideoId(_cursor.getInt(_cursorIndexOfId));
      // Nullable text columns are tested with isNull first, mirroring the bindNull branches in
      // __bind.
      _item.setVideoType(_cursor.isNull(_cursorIndexOfVideoType) ? null : _cursor.getString(_cursorIndexOfVideoType));
      _item.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
      _item.setPath(_cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath));
      _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
      _item.setEpisode(_cursor.isNull(_cursorIndexOfEpisode) ? null : _cursor.getString(_cursorIndexOfEpisode));
      _item.setFileName(_cursor.isNull(_cursorIndexOfFileName) ? null : _cursor.getString(_cursorIndexOfFileName));
      // linkTag, quality and downloadId are read directly, as __bind writes them without a null
      // branch.
      _item.setLinkTag(_cursor.getString(_cursorIndexOfLinkTag));
      _item.setQuality(_cursor.getInt(_cursorIndexOfQuality));
      _item.setDownloadId(_cursor.getInt(_cursorIndexOfDownloadId));
      _result.add(_item);
    }
    return _result;
  }
}
