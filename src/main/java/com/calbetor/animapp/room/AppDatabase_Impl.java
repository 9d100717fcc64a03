/*
 * Implements the app's Room database over nine SQLite tables: anime, season, episodes,
 * episodeswall, genre, upcoming, timer, leaderboard and downloader. createOpenHelper wraps a
 * RoomOpenHelper.Delegate whose hooks create, drop and check those tables, and hands it to the
 * SQLite helper factory from the configuration. The invalidation tracker is given the same nine
 * table names, and clearAllTables empties the same nine tables in one transaction. Each DAO
 * accessor builds its object on first use and keeps it in a volatile field, guarded by a lock on
 * this database instance. The CREATE statements, the schema check and the table lists must change
 * together, or opening the database fails validation.
 */
package com.calbetor.animapp.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.DownloadDao;
import dao.EpisodeDao;
import dao.EpisodeWallDao;
import dao.GenreRepository;
import dao.LeaderBoardRepository;
import dao.TimerDao;
import dao.UpcomingDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database that Room works with at runtime. Every DAO getter below overrides a method
 * declared in AppDatabase and returns one cached instance per database object, so all callers
 * share the same DAO and, through it, the same open helper.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Holds the AnimeDao created by animeDao(). It is volatile so the unlocked null check there
  // sees a fully built instance.
  private volatile AnimeDao animeDao;

  // Holds the SeasonDao created by seasonDao().
  private volatile SeasonDao upcomingDao;

  // Holds the EpisodeDao created by episodeDao().
  private volatile EpisodeDao seasonDao;

  // Holds the EpisodeWallDao created by episodeWallDao().
  private volatile EpisodeWallDao episodeDao;

  // Holds the GenreRepository created by genreDao().
  private volatile GenreRepository episodeWallDao;

  // Holds the UpcomingDao created by upcomingDao().
  private volatile UpcomingDao leaderboardDao;

  // Holds the TimerDao created by timerDao().
  private volatile TimerDao timerDao;

  // Holds the LeaderBoardRepository created by leaderBoardDao().
  private volatile LeaderBoardRepository genreDao;

  // Holds the DownloadDao created by downloadDao().
  private volatile DownloadDao downloaderDao;

  // Room calls this while setting up the database, before any query runs. The delegate's version
  // number is handed to the open helper. A file with a lower stored version goes through
  // migration, and a new file goes through createAllTables() followed by onCreate(). Nothing is
  // opened here: the helper opens the file lazily on the first readable or writable request.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Schema version 58
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(58) {
      // RoomOpenHelper calls this for a brand-new file, and again right after dropAllTables() when
      // it falls back to a destructive migration. The statements run in order on the given db, and
      // room_master_table is written last.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Each statement uses IF NOT EXISTS, so running createAllTables() against a db that already holds some
        // of these tables leaves them as they are.
        db.execSQL("CREATE TABLE IF NOT EXISTS `anime` (`animeId` INTEGER NOT NULL, `subscribedUserId` INTEGER, `animeDub` INTEGER NOT NULL, `tmdbAnimeId` INTEGER, `tmdbMovieId` INTEGER, `title` TEXT, `alternativeTitles` TEXT, `image` TEXT, `imageTall` TEXT, `description` TEXT, `releaseDate` TEXT, `genres` TEXT, `animeTimestamp` TEXT, `animePopularity` INTEGER NOT NULL, PRIMARY KEY(`animeId`))");
        // The episodes column is TEXT NOT NULL, so any insert or update that leaves it null fails
        // with a constraint error. seasonId is the primary key and is not AUTOINCREMENT, so
        // callers supply it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `season` (`seasonId` INTEGER NOT NULL, `animeId` INTEGER NOT NULL, `seasonDub` INTEGER NOT NULL, `title` TEXT, `seasonNumber` INTEGER NOT NULL, `type` INTEGER, `tmdbMediaId` INTEGER, `image` TEXT, `description` TEXT, `seasonTimestamp` TEXT, `seasonReleaseDate` TEXT, `episodes` TEXT NOT NULL, PRIMARY KEY(`seasonId`))");
        // _id is the AUTOINCREMENT primary key, so SQLite assigns it. The row identity that
        // callers work with is videoId, and the unique index on the next line enforces it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `episodes` (`watched` INTEGER NOT NULL, `watchHistoryTime` TEXT, `videoWatchSecs` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER NOT NULL, `animeId` INTEGER NOT NULL, `videoDub` INTEGER NOT NULL, `videoTitle` TEXT NOT NULL, `videoShareLink` TEXT, `videoDescription` TEXT, `videoImage` TEXT, `videoDuration` INTEGER NOT NULL, `videoReleaseDate` TEXT, `dubReleaseDate` TEXT, `videoTimestamp` TEXT, `videoViews` INTEGER NOT NULL, `episodeNumber` INTEGER NOT NULL, `seasonId` INTEGER NOT NULL, `videoLikeCounter` INTEGER NOT NULL, `seasonNumber` INTEGER NOT NULL, `seasonType` INTEGER NOT NULL, `subAltWrapperLink` TEXT, `dubAltWrapperLink` TEXT, `subLinks` TEXT, `dubLinks` TEXT, `crunchMediaId` INTEGER, `crunchMediaHDId` INTEGER, `crunchDubMediaId` INTEGER, `crunchDubMediaHDId` INTEGER, `funSubUrl` TEXT, `funDubUrl` TEXT, `apId` TEXT, `ultimaInfo` TEXT, `kwikId` TEXT, `hydraxSubId` TEXT, `hydraxDubId` TEXT, `khId` TEXT, `ahesEpIdSub` TEXT, `ahesEpIdDub` TEXT, `kissRsEpId` TEXT, `videoOutro` TEXT, `videoIntro` TEXT)");
        // With this index, a second row with the same videoId is rejected. Whether that surfaces
        // as an exception, a replacement or an ignored insert depends on the conflict strategy the
        // DAO uses.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_episodes_videoId` ON `episodes` (`videoId`)");
        // Carries the same video columns as episodes, without watchHistoryTime and videoWatchSecs.
        // It adds animeImage, animeTitle and a NOT NULL type, which gives 43 columns against 42 in
        // episodes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `episodeswall` (`animeImage` TEXT, `animeTitle` TEXT, `watched` INTEGER NOT NULL, `type` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER NOT NULL, `animeId` INTEGER NOT NULL, `videoDub` INTEGER NOT NULL, `videoTitle` TEXT NOT NULL, `videoShareLink` TEXT, `videoDescription` TEXT, `videoImage` TEXT, `videoDuration` INTEGER NOT NULL, `videoReleaseDate` TEXT, `dubReleaseDate` TEXT, `videoTimestamp` TEXT, `videoViews` INTEGER NOT NULL, `episodeNumber` INTEGER NOT NULL, `seasonId` INTEGER NOT NULL, `videoLikeCounter` INTEGER NOT NULL, `seasonNumber` INTEGER NOT NULL, `seasonType` INTEGER NOT NULL, `subAltWrapperLink` TEXT, `dubAltWrapperLink` TEXT, `subLinks` TEXT, `dubLinks` TEXT, `crunchMediaId` INTEGER, `crunchMediaHDId` INTEGER, `crunchDubMediaId` INTEGER, `crunchDubMediaHDId` INTEGER, `funSubUrl` TEXT, `funDubUrl` TEXT, `apId` TEXT, `ultimaInfo` TEXT, `kwikId` TEXT, `hydraxSubId` TEXT, `hydraxDubId` TEXT, `khId` TEXT, `ahesEpIdSub` TEXT, `ahesEpIdDub` TEXT, `kissRsEpId` TEXT, `videoOutro` TEXT, `videoIntro` TEXT)");
        // Uniqueness is on the pair, not on videoId alone. For example, rows (videoId 10, type 1)
        // and (videoId 10, type 2) can both exist, while a second (10, 1) conflicts.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_episodeswall_videoId_type` ON `episodeswall` (`videoId`, `type`)");
        // genreId is the primary key and is supplied by the caller, and genreTitle may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `genre` (`genreId` INTEGER NOT NULL, `genreTitle` TEXT, PRIMARY KEY(`genreId`))");
        // upcomingVideoId is a caller-supplied primary key. Ten columns are NOT NULL integers,
        // such as isHighlight and currentHeaderItem, so inserts must set all of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `upcoming` (`upcomingVideoId` INTEGER NOT NULL, `isHighlight` INTEGER NOT NULL, `animeId` INTEGER NOT NULL, `upcomingVideoTitle` TEXT, `upcomingVideoDescription` TEXT, `episodeNumber` INTEGER NOT NULL, `animeImageTall` TEXT, `upcomingVideoType` INTEGER NOT NULL, `seasonNumber` INTEGER NOT NULL, `seasonType` INTEGER NOT NULL, `releaseDate` TEXT, `upcomingVideoTimestamp` TEXT, `upcomingVideoLink` TEXT, `animeTitle` TEXT, `animeImage` TEXT, `headerText` TEXT, `currentHeaderItem` INTEGER NOT NULL, PRIMARY KEY(`upcomingVideoId`))");
        // id is AUTOINCREMENT, so timer rows get increasing keys that are never reused after
        // deletes. secs and videoType are TEXT and may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `timer` (`animeId` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `secs` TEXT, `videoType` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sent` INTEGER NOT NULL)");
        // One row per userId. totalMinutes and totalVideos are stored as TEXT, and the check in onValidateSchema
        // expects exactly that type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `leaderboard` (`userId` INTEGER NOT NULL, `name` TEXT, `image` TEXT, `coverImage` TEXT, `userType` INTEGER NOT NULL, `totalMinutes` TEXT, `totalVideos` TEXT, `userTimestamp` TEXT, PRIMARY KEY(`userId`))");
        // id is the declared primary key without AUTOINCREMENT. linkTag is the only NOT NULL text
        // column, and quality and downloadId are NOT NULL integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `downloader` (`id` INTEGER NOT NULL, `video_type` TEXT, `url` TEXT, `path` TEXT, `title` TEXT, `episode` TEXT, `fileName` TEXT, `linkTag` TEXT NOT NULL, `quality` INTEGER NOT NULL, `downloadId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table. It is not listed in dropAllTables(), clearAllTables() or the
        // invalidation tracker, so it survives all three.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row, overwritten on each run. The
        // stored string equals the first hash argument passed to RoomOpenHelper below, and on open
        // the helper compares the stored value with that argument to detect a schema that does not
        // match this code.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b882752c90d3e5f73da8ef03c25f82c')");
      }

      // Called when RoomOpenHelper falls back to a destructive migration. It is followed by
      // createAllTables(), so any data in these nine tables is lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // None of these tables declares a foreign key (every foreign key set checked in onValidateSchema is
        // empty), so the drop order does not matter.
        db.execSQL("DROP TABLE IF EXISTS `anime`");
        // IF EXISTS lets this run against a partly built file without failing on a table that was
        // never created.
        db.execSQL("DROP TABLE IF EXISTS `season`");
        db.execSQL("DROP TABLE IF EXISTS `episodes`");
        db.execSQL("DROP TABLE IF EXISTS `episodeswall`");
        db.execSQL("DROP TABLE IF EXISTS `genre`");
        db.execSQL("DROP TABLE IF EXISTS `upcoming`");
        db.execSQL("DROP TABLE IF EXISTS `timer`");
        db.execSQL("DROP TABLE IF EXISTS `leaderboard`");
        db.execSQL("DROP TABLE IF EXISTS `downloader`");
        // mCallbacks may be null, and then no listener is called. Each element is cast to RoomDatabase.Callback, so any
        // entry of another type throws ClassCastException here.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // The size is read once, so an entry appended to mCallbacks while the loop runs is not visited,
          // and one removed makes get throw IndexOutOfBoundsException.
          final int size = AppDatabase_Impl.this.mCallbacks.size();
          // The listeners run only after all nine drops, so they see a database without these
          // tables and before createAllTables() rebuilds them.
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
          }
        }
      }

      // Runs the onCreate method of every listener in mCallbacks, in list order, and is skipped when mCallbacks is null.
      @Override
      protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // RoomOpenHelper calls this after createAllTables() and after it writes the identity row,
        // so listeners see every table already in place on a new file.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int size = AppDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
          }
        }
      }

      // Runs on each open of the file, after any create or migration step and the identity check,
      // so by now the schema is the one this class describes.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is assigned before internalInitInvalidationTracker(db) and the listener loop run, so anything they do that reads
        // mDatabase already gets this db.
        AppDatabase_Impl.this.mDatabase = db;
        // Sets up change tracking on this connection for the tables named in
        // createInvalidationTracker(). Doing it before the listener loop means writes a listener
        // makes in onOpen are already tracked.
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        // Listeners get their onOpen call only after mDatabase and internalInitInvalidationTracker(db) are done.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int size = AppDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
          }
        }
      }

      // Left empty, so nothing runs before migrations.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Because of this hook, any Room FTS sync triggers present after a migration are removed.
      // None of the nine tables here is declared as an FTS table.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
        // This is the only call in onPostMigrate. The other hooks in this callback do not call it.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks every table on disk against the expected schema
      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // These entries mirror the CREATE statement for anime in createAllTables(). The third argument is true
        // exactly for NOT NULL columns, and the fourth is 1 only for the PRIMARY KEY column. A
        // column changed in one place and not the other shows up as a mismatch below.
        final HashMap<String, TableInfo.Column> _columnsAnime = new HashMap<String, TableInfo.Column>(14);
        _columnsAnime.put("animeId", new TableInfo.Column("animeId", "INTEGER", true, 1, null, 1));
        // A false third argument marks a nullable column, matching the column's lack of NOT NULL
        // in the CREATE statement. A null default value means no DEFAULT clause is expected.
        _columnsAnime.put("subscribedUserId", new TableInfo.Column("subscribedUserId", "INTEGER", false, 0, null, 1));
        _columnsAnime.put("animeDub", new TableInfo.Column("animeDub", "INTEGER", true, 0, null, 1));
        _columnsAnime.put("tmdbAnimeId", new TableInfo.Column("tmdbAnimeId", "INTEGER", false, 0, null, 1));
        _columnsAnime.put("tmdbMovieId", new TableInfo.Column("tmdbMovieId", "INTEGER", false, 0, null, 1));
        _columnsAnime.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsAnime.put("alternativeTitles", new TableInfo.Column("alternativeTitles", "TEXT", false, 0, null, 1));
        _columnsAnime.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsAnime.put("imageTall", new TableInfo.Column("imageTall", "TEXT", false, 0, null, 1));
        _columnsAnime.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAnime.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
        _columnsAnime.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
        _columnsAnime.put("animeTimestamp", new TableInfo.Column("animeTimestamp", "TEXT", false, 0, null, 1));
        // animePopularity is the second NOT NULL non-key column in anime, after animeDub, so a
        // migration that adds it must declare NOT NULL to pass this check.
        _columnsAnime.put("animePopularity", new TableInfo.Column("animePopularity", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnime = new TableInfo("anime", _columnsAnime, _foreignKeysAnime, _indicesAnime);
        // Reads the table's actual columns, foreign keys and indices from the open file. For a
        // table that does not exist, the result has no columns, so the comparison below fails.
        final TableInfo _existingAnime = TableInfo.read(db, "anime");
        // Compares the expected and actual table name, column names, type affinities, nullability,
        // primary-key positions, foreign keys and indices. Any single difference makes the table
        // invalid.
        if (!_infoAnime.equals(_existingAnime)) {
          // Returns at the first mismatch, so the tables after this one are not checked in that
          // run. RoomOpenHelper turns an invalid result into an IllegalStateException carrying
          // this text, which names the table, the model class and both structures.
          return new RoomOpenHelper.ValidationResult(false, "anime(com.calbetor.animapp.model.AnimeModel).\n"
                  + " Expected:\n" + _infoAnime + "\n"
                  + " Found:\n" + _existingAnime);
        }
        // The season check follows the same pattern: 12 columns, seasonId as primary-key position
        // 1, and no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsSeason = new HashMap<String, TableInfo.Column>(12);
        _columnsSeason.put("seasonId", new TableInfo.Column("seasonId", "INTEGER", true, 1, null, 1));
        _columnsSeason.put("animeId", new TableInfo.Column("animeId", "INTEGER", true, 0, null, 1));
        _columnsSeason.put("seasonDub", new TableInfo.Column("seasonDub", "INTEGER", true, 0, null, 1));
        _columnsSeason.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsSeason.put("seasonNumber", new TableInfo.Column("seasonNumber", "INTEGER", true, 0, null, 1));
        _columnsSeason.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        _columnsSeason.put("tmdbMediaId", new TableInfo.Column("tmdbMediaId", "INTEGER", false, 0, null, 1));
        _columnsSeason.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsSeason.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsSeason.put("seasonTimestamp", new TableInfo.Column("seasonTimestamp", "TEXT", false, 0, null, 1));
        _columnsSeason.put("seasonReleaseDate", new TableInfo.Column("seasonReleaseDate", "TEXT", false, 0, null, 1));
        // episodes is expected as NOT NULL, matching the CREATE statement. A file where it was
        // created nullable fails here.
        _columnsSeason.put("episodes", new TableInfo.Column("episodes", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeason = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeason = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeason = new TableInfo("season", _columnsSeason, _foreignKeysSeason, _indicesSeason);
        final TableInfo _existingSeason = TableInfo.read(db, "season");
        if (!_infoSeason.equals(_existingSeason)) {
          return new RoomOpenHelper.ValidationResult(false, "season(com.calbetor.animapp.model.SeasonModel).\n"
                  + " Expected:\n" + _infoSeason + "\n"
                  + " Found:\n" + _existingSeason);
        }
        // The initial capacity of 42 equals the number of columns put below, so the map never
        // resizes while it is filled.
        final HashMap<String, TableInfo.Column> _columnsEpisodes = new HashMap<String, TableInfo.Column>(42);
        _columnsEpisodes.put("watched", new TableInfo.Column("watched", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("watchHistoryTime", new TableInfo.Column("watchHistoryTime", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoWatchSecs", new TableInfo.Column("videoWatchSecs", "INTEGER", false, 0, null, 1));
        // _id is NOT NULL with primary-key position 1, even though it is the fourth column in the
        // CREATE statement. Position counts only within the key, not the column order.
        _columnsEpisodes.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsEpisodes.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("animeId", new TableInfo.Column("animeId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("videoDub", new TableInfo.Column("videoDub", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", true, 0, null, 1));
        _columnsEpisodes.put("videoShareLink", new TableInfo.Column("videoShareLink", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoDescription", new TableInfo.Column("videoDescription", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoImage", new TableInfo.Column("videoImage", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoDuration", new TableInfo.Column("videoDuration", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("videoReleaseDate", new TableInfo.Column("videoReleaseDate", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("dubReleaseDate", new TableInfo.Column("dubReleaseDate", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoTimestamp", new TableInfo.Column("videoTimestamp", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoViews", new TableInfo.Column("videoViews", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("seasonId", new TableInfo.Column("seasonId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("videoLikeCounter", new TableInfo.Column("videoLikeCounter", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("seasonNumber", new TableInfo.Column("seasonNumber", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("seasonType", new TableInfo.Column("seasonType", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("subAltWrapperLink", new TableInfo.Column("subAltWrapperLink", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("dubAltWrapperLink", new TableInfo.Column("dubAltWrapperLink", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("subLinks", new TableInfo.Column("subLinks", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("dubLinks", new TableInfo.Column("dubLinks", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("crunchMediaId", new TableInfo.Column("crunchMediaId", "INTEGER", false, 0, null, 1));
        _columnsEpisodes.put("crunchMediaHDId", new TableInfo.Column("crunchMediaHDId", "INTEGER", false, 0, null, 1));
        _columnsEpisodes.put("crunchDubMediaId", new TableInfo.Column("crunchDubMediaId", "INTEGER", false, 0, null, 1));
        _columnsEpisodes.put("crunchDubMediaHDId", new TableInfo.Column("crunchDubMediaHDId", "INTEGER", false, 0, null, 1));
        _columnsEpisodes.put("funSubUrl", new TableInfo.Column("funSubUrl", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("funDubUrl", new TableInfo.Column("funDubUrl", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("apId", new TableInfo.Column("apId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("ultimaInfo", new TableInfo.Column("ultimaInfo", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("kwikId", new TableInfo.Column("kwikId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("hydraxSubId", new TableInfo.Column("hydraxSubId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("hydraxDubId", new TableInfo.Column("hydraxDubId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("khId", new TableInfo.Column("khId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("ahesEpIdSub", new TableInfo.Column("ahesEpIdSub", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("ahesEpIdDub", new TableInfo.Column("ahesEpIdDub", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("kissRsEpId", new TableInfo.Column("kissRsEpId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoOutro", new TableInfo.Column("videoOutro", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoIntro", new TableInfo.Column("videoIntro", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodes = new HashSet<TableInfo.ForeignKey>(0);
        // The expected index must match the one created in createAllTables() in name, uniqueness, column and ASC
        // order, otherwise this table is reported as a mismatch.
        final HashSet<TableInfo.Index> _indicesEpisodes = new HashSet<TableInfo.Index>(1);
        // Only the unique index is expected. Any extra index on episodes that a migration creates
        // would also make the comparison fail.
        _indicesEpisodes.add(new TableInfo.Index("index_episodes_videoId", true, Arrays.asList("videoId"), Arrays.asList("ASC")));
        final TableInfo _infoEpisodes = new TableInfo("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes);
        final TableInfo _existingEpisodes = TableInfo.read(db, "episodes");
        if (!_infoEpisodes.equals(_existingEpisodes)) {
          return new RoomOpenHelper.ValidationResult(false, "episodes(com.calbetor.animapp.model.EpisodeModel).\n"
                  + " Expected:\n" + _infoEpisodes + "\n"
                  + " Found:\n" + _existingEpisodes);
        }
        // The capacity of 43 is the 42 columns of episodes, less watchHistoryTime and
        // videoWatchSecs, plus animeImage, animeTitle and type.
        final HashMap<String, TableInfo.Column> _columnsEpisodeswall = new HashMap<String, TableInfo.Column>(43);
        _columnsEpisodeswall.put("animeImage", new TableInfo.Column("animeImage", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("animeTitle", new TableInfo.Column("animeTitle", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("watched", new TableInfo.Column("watched", "INTEGER", true, 0, null, 1));
        // type is NOT NULL here, which the composite unique index relies on. Every row therefore
        // carries a concrete value for the second index column.
        _columnsEpisodeswall.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsEpisodeswall.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("animeId", new TableInfo.Column("animeId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("videoDub", new TableInfo.Column("videoDub", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", true, 0, null, 1));
        _columnsEpisodeswall.put("videoShareLink", new TableInfo.Column("videoShareLink", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("videoDescription", new TableInfo.Column("videoDescription", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("videoImage", new TableInfo.Column("videoImage", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("videoDuration", new TableInfo.Column("videoDuration", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("videoReleaseDate", new TableInfo.Column("videoReleaseDate", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("dubReleaseDate", new TableInfo.Column("dubReleaseDate", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("videoTimestamp", new TableInfo.Column("videoTimestamp", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("videoViews", new TableInfo.Column("videoViews", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("seasonId", new TableInfo.Column("seasonId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("videoLikeCounter", new TableInfo.Column("videoLikeCounter", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("seasonNumber", new TableInfo.Column("seasonNumber", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("seasonType", new TableInfo.Column("seasonType", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("subAltWrapperLink", new TableInfo.Column("subAltWrapperLink", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("dubAltWrapperLink", new TableInfo.Column("dubAltWrapperLink", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("subLinks", new TableInfo.Column("subLinks", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("dubLinks", new TableInfo.Column("dubLinks", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("crunchMediaId", new TableInfo.Column("crunchMediaId", "INTEGER", false, 0, null, 1));
        _columnsEpisodeswall.put("crunchMediaHDId", new TableInfo.Column("crunchMediaHDId", "INTEGER", false, 0, null, 1));
        _columnsEpisodeswall.put("crunchDubMediaId", new TableInfo.Column("crunchDubMediaId", "INTEGER", false, 0, null, 1));
        _columnsEpisodeswall.put("crunchDubMediaHDId", new TableInfo.Column("crunchDubMediaHDId", "INTEGER", false, 0, null, 1));
        _columnsEpisodeswall.put("funSubUrl", new TableInfo.Column("funSubUrl", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("funDubUrl", new TableInfo.Column("funDubUrl", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("apId", new TableInfo.Column("apId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("ultimaInfo", new TableInfo.Column("ultimaInfo", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("kwikId", new TableInfo.Column("kwikId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("hydraxSubId", new TableInfo.Column("hydraxSubId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("hydraxDubId", new TableInfo.Column("hydraxDubId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("khId", new TableInfo.Column("khId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("ahesEpIdSub", new TableInfo.Column("ahesEpIdSub", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("ahesEpIdDub", new TableInfo.Column("ahesEpIdDub", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("kissRsEpId", new TableInfo.Column("kissRsEpId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("videoOutro", new TableInfo.Column("videoOutro", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("videoIntro", new TableInfo.Column("videoIntro", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeswall = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodeswall = new HashSet<TableInfo.Index>(1);
        // Two columns, each with its own ASC entry. The order (videoId, type) matches the CREATE
        // INDEX statement in createAllTables().
        _indicesEpisodeswall.add(new TableInfo.Index("index_episodeswall_videoId_type", true, Arrays.asList("videoId", "type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoEpisodeswall = new TableInfo("episodeswall", _columnsEpisodeswall, _foreignKeysEpisodeswall, _indicesEpisodeswall);
        final TableInfo _existingEpisodeswall = TableInfo.read(db, "episodeswall");
        if (!_infoEpisodeswall.equals(_existingEpisodeswall)) {
          return new RoomOpenHelper.ValidationResult(false, "episodeswall(com.calbetor.animapp.model.EpisodeWallModel).\n"
                  + " Expected:\n" + _infoEpisodeswall + "\n"
                  + " Found:\n" + _existingEpisodeswall);
        }
        // The smallest table in the check: two columns, with genreId as the key.
        final HashMap<String, TableInfo.Column> _columnsGenre = new HashMap<String, TableInfo.Column>(2);
        _columnsGenre.put("genreId", new TableInfo.Column("genreId", "INTEGER", true, 1, null, 1));
        _columnsGenre.put("genreTitle", new TableInfo.Column("genreTitle", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenre = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenre = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenre = new TableInfo("genre", _columnsGenre, _foreignKeysGenre, _indicesGenre);
        final TableInfo _existingGenre = TableInfo.read(db, "genre");
        if (!_infoGenre.equals(_existingGenre)) {
          return new RoomOpenHelper.ValidationResult(false, "genre(com.calbetor.animapp.model.GenreListModel).\n"
                  + " Expected:\n" + _infoGenre + "\n"
                  + " Found:\n" + _existingGenre);
        }
        // Seventeen columns. The NOT NULL set must mirror the CREATE statement exactly, including
        // isHighlight and currentHeaderItem.
        final HashMap<String, TableInfo.Column> _columnsUpcoming = new HashMap<String, TableInfo.Column>(17);
        // upcomingVideoId is the only primary-key column in upcoming.
        _columnsUpcoming.put("upcomingVideoId", new TableInfo.Column("upcomingVideoId", "INTEGER", true, 1, null, 1));
        _columnsUpcoming.put("isHighlight", new TableInfo.Column("isHighlight", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("animeId", new TableInfo.Column("animeId", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoTitle", new TableInfo.Column("upcomingVideoTitle", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoDescription", new TableInfo.Column("upcomingVideoDescription", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("animeImageTall", new TableInfo.Column("animeImageTall", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoType", new TableInfo.Column("upcomingVideoType", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("seasonNumber", new TableInfo.Column("seasonNumber", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("seasonType", new TableInfo.Column("seasonType", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoTimestamp", new TableInfo.Column("upcomingVideoTimestamp", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoLink", new TableInfo.Column("upcomingVideoLink", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("animeTitle", new TableInfo.Column("animeTitle", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("animeImage", new TableInfo.Column("animeImage", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("headerText", new TableInfo.Column("headerText", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("currentHeaderItem", new TableInfo.Column("currentHeaderItem", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpcoming = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpcoming = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpcoming = new TableInfo("upcoming", _columnsUpcoming, _foreignKeysUpcoming, _indicesUpcoming);
        final TableInfo _existingUpcoming = TableInfo.read(db, "upcoming");
        if (!_infoUpcoming.equals(_existingUpcoming)) {
          return new RoomOpenHelper.ValidationResult(false, "upcoming(com.calbetor.animapp.model.UpcomingModel).\n"
                  + " Expected:\n" + _infoUpcoming + "\n"
                  + " Found:\n" + _existingUpcoming);
        }
        // Six columns. id is primary-key position 1 even though it is declared fifth, after secs
        // and videoType.
        final HashMap<String, TableInfo.Column> _columnsTimer = new HashMap<String, TableInfo.Column>(6);
        _columnsTimer.put("animeId", new TableInfo.Column("animeId", "INTEGER", true, 0, null, 1));
        _columnsTimer.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, 1));
        _columnsTimer.put("secs", new TableInfo.Column("secs", "TEXT", false, 0, null, 1));
        _columnsTimer.put("videoType", new TableInfo.Column("videoType", "TEXT", false, 0, null, 1));
        // The AUTOINCREMENT keyword is not part of this check. What is compared is the INTEGER
        // type, NOT NULL and the key position.
        _columnsTimer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTimer.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimer = new TableInfo("timer", _columnsTimer, _foreignKeysTimer, _indicesTimer);
        final TableInfo _existingTimer = TableInfo.read(db, "timer");
        if (!_infoTimer.equals(_existingTimer)) {
          return new RoomOpenHelper.ValidationResult(false, "timer(com.calbetor.animapp.model.TimerModel).\n"
                  + " Expected:\n" + _infoTimer + "\n"
                  + " Found:\n" + _existingTimer);
        }
        // Eight columns keyed on userId. Only userId and userType are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLeaderboard = new HashMap<String, TableInfo.Column>(8);
        _columnsLeaderboard.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
        _columnsLeaderboard.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("coverImage", new TableInfo.Column("coverImage", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, 1));
        // The type here must stay TEXT. Declaring the column INTEGER in a migration would change
        // its affinity and fail this comparison.
        _columnsLeaderboard.put("totalMinutes", new TableInfo.Column("totalMinutes", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("totalVideos", new TableInfo.Column("totalVideos", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("userTimestamp", new TableInfo.Column("userTimestamp", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeaderboard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeaderboard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeaderboard = new TableInfo("leaderboard", _columnsLeaderboard, _foreignKeysLeaderboard, _indicesLeaderboard);
        final TableInfo _existingLeaderboard = TableInfo.read(db, "leaderboard");
        if (!_infoLeaderboard.equals(_existingLeaderboard)) {
          return new RoomOpenHelper.ValidationResult(false, "leaderboard(com.calbetor.animapp.model.LeaderBoardModel).\n"
                  + " Expected:\n" + _infoLeaderboard + "\n"
                  + " Found:\n" + _existingLeaderboard);
        }
        // Ten columns keyed on id. The column video_type uses an underscore, unlike the other
        // names, and must be matched exactly.
        final HashMap<String, TableInfo.Column> _columnsDownloader = new HashMap<String, TableInfo.Column>(10);
        _columnsDownloader.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDownloader.put("video_type", new TableInfo.Column("video_type", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("episode", new TableInfo.Column("episode", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        // linkTag is the only text column expected NOT NULL in downloader.
        _columnsDownloader.put("linkTag", new TableInfo.Column("linkTag", "TEXT", true, 0, null, 1));
        _columnsDownloader.put("quality", new TableInfo.Column("quality", "INTEGER", true, 0, null, 1));
        _columnsDownloader.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloader = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloader = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloader = new TableInfo("downloader", _columnsDownloader, _foreignKeysDownloader, _indicesDownloader);
        final TableInfo _existingDownloader = TableInfo.read(db, "downloader");
        if (!_infoDownloader.equals(_existingDownloader)) {
          return new RoomOpenHelper.ValidationResult(false, "downloader(com.calbetor.animapp.model.DownloaderModel).\n"
                  + " Expected:\n" + _infoDownloader + "\n"
                  + " Found:\n" + _existingDownloader);
        }
        // Reached only when all nine tables matched, and then the helper accepts the schema with
        // no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3b882752c90d3e5f73da8ef03c25f82c", "c3cc00df1615da44d04e10a27ecaba70");
    // Builds the configuration with the context and name from Room's config, and passes the
    // RoomOpenHelper as the callback so its create, upgrade and open hooks receive the SQLite
    // events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The concrete helper comes from the factory set on the database builder, so the SQLite driver
    // in use is chosen outside this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room calls this once, while constructing the database. Only tables named here can be observed
  // for changes. A table added to createAllTables() but left out of this call would never notify
  // observers.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same nine table names created in createAllTables() and dropped in dropAllTables(). No shadow tables or views
    // exist, so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "anime","season","episodes","episodeswall","genre","upcoming","timer","leaderboard","downloader");
  }

  // Deletes every row in all nine tables in one transaction, then compacts the file. It is a
  // blocking call.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database may open the file for the first time and so run the create or
    // migrate hooks above before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through RoomDatabase rather than _db directly, so the invalidation tracker syncs
      // around this transaction.
      super.beginTransaction();
      // A DELETE with no WHERE clause removes all rows. The AUTOINCREMENT counters for episodes,
      // episodeswall and timer are kept, so for example, after clearing an episodes table whose
      // highest _id was 500, the next insert gets 501.
      _db.execSQL("DELETE FROM `anime`");
      _db.execSQL("DELETE FROM `season`");
      _db.execSQL("DELETE FROM `episodes`");
      _db.execSQL("DELETE FROM `episodeswall`");
      _db.execSQL("DELETE FROM `genre`");
      _db.execSQL("DELETE FROM `upcoming`");
      _db.execSQL("DELETE FROM `timer`");
      _db.execSQL("DELETE FROM `leaderboard`");
      _db.execSQL("DELETE FROM `downloader`");
      // If any delete above throws, this line is skipped and endTransaction() rolls back all the
      // deletes together, so either every table is emptied or none is.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always ended, even when a delete failed.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletes reach the main file. The returned
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had an outer transaction open, it is
      // still active after endTransaction(), and the compaction is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the database file without the freed pages, shrinking it after the mass delete.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO type to the type-converter classes its implementation reports. Room uses this
  // map to check that converters the implementations need have been supplied to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The list for AnimeDao comes from AnimeDaoImpl.emptyClassList(), while most other entries use
    // getRequiredConverters(). Each key must stay paired with the class its accessor below
    // instantiates.
    _typeConvertersMap.put(AnimeDao.class, AnimeDaoImpl.emptyClassList());
    _typeConvertersMap.put(SeasonDao.class, SeasonDaoImpl.requiredConverters());
    _typeConvertersMap.put(EpisodeDao.class, EpisodeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EpisodeWallDao.class, EpisodeWallDaoImpl.getRequiredConverters());
    // GenreRepository is served by GenreDao, the same class that genreDao() creates.
    _typeConvertersMap.put(GenreRepository.class, GenreDao.getRequiredConverters());
    _typeConvertersMap.put(UpcomingDao.class, UpcomingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TimerDao.class, TimerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LeaderBoardRepository.class, LeaderBoardDao.getRequiredConverters());
    _typeConvertersMap.put(DownloadDao.class, DownloaderDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so the set is empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so no migration for this database comes from here. Upgrades depend on
  // what is given to the builder or on the destructive fallback.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Double-checked lazy creation. The first test reads the volatile field without locking, so
  // later calls return the cached instance cheaply. Only the first calls enter the lock on this
  // database.
  @Override
  public AnimeDao animeDao() {
    // Once set, the field is never cleared in this class, so this branch returns the same
    // AnimeDaoImpl for the life of the database object.
    if (animeDao != null) {
      return animeDao;
    } else {
      // The lock is the database instance itself, so all accessors here serialise against each
      // other during first creation.
      synchronized(this) {
        // The second check matters when two threads both saw null. The thread that enters the lock
        // second finds the instance the first one built and returns that, instead of creating
        // another.
        if(animeDao == null) {
          animeDao = new AnimeDaoImpl(this);
        }
        return animeDao;
      }
    }
  }

  // Reads and writes only the field downloaderDao and creates a DownloaderDao, returned as the
  // DownloadDao type. The same double-checked pattern as animeDao() applies.
  @Override
  public DownloadDao downloadDao() {
    if (downloaderDao != null) {
      return downloaderDao;
    } else {
      synchronized(this) {
        if(downloaderDao == null) {
          downloaderDao = new DownloaderDao(this);
        }
        return downloaderDao;
      }
    }
  }

  // The field behind this accessor is named seasonDao but holds the EpisodeDaoImpl, and no other
  // accessor touches it. Renaming it must keep the three references in this method together.
  @Override
  public EpisodeDao episodeDao() {
    if (seasonDao != null) {
      return seasonDao;
    } else {
      synchronized(this) {
        if(seasonDao == null) {
          seasonDao = new EpisodeDaoImpl(this);
        }
        return seasonDao;
      }
    }
  }

  // Uses the field episodeDao to hold an EpisodeWallDaoImpl. Only this method reads or writes that
  // field.
  @Override
  public EpisodeWallDao episodeWallDao() {
    if (episodeDao != null) {
      return episodeDao;
    } else {
      synchronized(this) {
        if(episodeDao == null) {
          episodeDao = new EpisodeWallDaoImpl(this);
        }
        return episodeDao;
      }
    }
  }

  // Stores a GenreDao in the field episodeWallDao, which only this method uses. The returned type
  // is GenreRepository.
  @Override
  public GenreRepository genreDao() {
    if (episodeWallDao != null) {
      return episodeWallDao;
    } else {
      synchronized(this) {
        if(episodeWallDao == null) {
          episodeWallDao = new GenreDao(this);
        }
        return episodeWallDao;
      }
    }
  }

  // Keeps a LeaderBoardDao in the field genreDao. The pairing is used only here, so
  // leaderBoardDao() always returns the same instance.
  @Override
  public LeaderBoardRepository leaderBoardDao() {
    if (genreDao != null) {
      return genreDao;
    } else {
      synchronized(this) {
        if(genreDao == null) {
          genreDao = new LeaderBoardDao(this);
        }
        return genreDao;
      }
    }
  }

  // Holds the SeasonDaoImpl in the field upcomingDao, which no other accessor reads.
  @Override
  public SeasonDao seasonDao() {
    if (upcomingDao != null) {
      return upcomingDao;
    } else {
      synchronized(this) {
        if(upcomingDao == null) {
          upcomingDao = new SeasonDaoImpl(this);
        }
        return upcomingDao;
      }
    }
  }

  // The field name matches the accessor here. It creates one TimerDaoImpl the first time and
  // returns that instance afterwards.
  @Override
  public TimerDao timerDao() {
    if (timerDao != null) {
      return timerDao;
    } else {
      synchronized(this) {
        if(timerDao == null) {
          timerDao = new TimerDaoImpl(this);
        }
        return timerDao;
      }
    }
  }

  // Caches an UpcomingDaoImpl in the field leaderboardDao, which only this method assigns.
  @Override
  public UpcomingDao upcomingDao() {
    if (leaderboardDao != null) {
      return leaderboardDao;
    } else {
      synchronized(this) {
        if(leaderboardDao == null) {
          leaderboardDao = new UpcomingDaoImpl(this);
        }
        return leaderboardDao;
      }
    }
  }
}
