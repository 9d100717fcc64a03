package com.calbetor.animapp.room;

import androidx.annotation.NonNull;
import androidx.room.j0_2;
import androidx.room.l0_2;
import androidx.room.q_2;

import dao.DownloadDao;
import dao.EpisodeBaseDao;
import dao.EpisodeDao;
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
 * Sets up the nine-table schema, checks it on open, and hands out one lazily created DAO per
 * interface, shared by every caller of this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Holds the AnimeDao created by getAnimeDao(). It is volatile so the unlocked null check there
  // sees a fully built instance.
  private volatile AnimeDao animeDao;

  // Holds the SeasonDao created by getSeasonDao().
  private volatile SeasonDao upcomingDao;

  // Holds the EpisodeDao created by getSubscriptionDao().
  private volatile EpisodeDao seasonDao;

  // Holds the EpisodeBaseDao created by getHistoryDao().
  private volatile EpisodeBaseDao episodeDao;

  // Holds the GenreRepository created by getFavoriteDao().
  private volatile GenreRepository episodeWallDao;

  // Holds the UpcomingDao created by getSettingDao().
  private volatile UpcomingDao leaderboardDao;

  // Holds the TimerDao created by getGenreDao().
  private volatile TimerDao timerDao;

  // Holds the LeaderBoardRepository created by getRemoteKeyDao().
  private volatile LeaderBoardRepository genreDao;

  // Holds the DownloadDao created by getUserDao().
  private volatile DownloadDao downloaderDao;

  @Override
  protected x4.h_2 i(@NonNull androidx.room.j_2 config) {
    // Schema version 58
    final l0_2 _openCallback = new l0_2(config, new l0_2.a_2(58) {
      @Override
      public void a(@NonNull final x4.g_2 db) {
        // Each statement uses IF NOT EXISTS, so running a() against a db that already holds some
        // of these tables leaves them as they are.
        db.N("CREATE TABLE IF NOT EXISTS `anime` (`animeId` INTEGER NOT NULL, `subscribedUserId` INTEGER, `animeDub` INTEGER NOT NULL, `tmdbAnimeId` INTEGER, `tmdbMovieId` INTEGER, `title` TEXT, `alternativeTitles` TEXT, `image` TEXT, `imageTall` TEXT, `description` TEXT, `releaseDate` TEXT, `genres` TEXT, `animeTimestamp` TEXT, `animePopularity` INTEGER NOT NULL, PRIMARY KEY(`animeId`))");
        db.N("CREATE TABLE IF NOT EXISTS `season` (`seasonId` INTEGER NOT NULL, `animeId` INTEGER NOT NULL, `seasonDub` INTEGER NOT NULL, `title` TEXT, `seasonNumber` INTEGER NOT NULL, `type` INTEGER, `tmdbMediaId` INTEGER, `image` TEXT, `description` TEXT, `seasonTimestamp` TEXT, `seasonReleaseDate` TEXT, `episodes` TEXT NOT NULL, PRIMARY KEY(`seasonId`))");
        db.N("CREATE TABLE IF NOT EXISTS `episodes` (`watched` INTEGER NOT NULL, `watchHistoryTime` TEXT, `videoWatchSecs` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER NOT NULL, `animeId` INTEGER NOT NULL, `videoDub` INTEGER NOT NULL, `videoTitle` TEXT NOT NULL, `videoShareLink` TEXT, `videoDescription` TEXT, `videoImage` TEXT, `videoDuration` INTEGER NOT NULL, `videoReleaseDate` TEXT, `dubReleaseDate` TEXT, `videoTimestamp` TEXT, `videoViews` INTEGER NOT NULL, `episodeNumber` INTEGER NOT NULL, `seasonId` INTEGER NOT NULL, `videoLikeCounter` INTEGER NOT NULL, `seasonNumber` INTEGER NOT NULL, `seasonType` INTEGER NOT NULL, `subAltWrapperLink` TEXT, `dubAltWrapperLink` TEXT, `subLinks` TEXT, `dubLinks` TEXT, `crunchMediaId` INTEGER, `crunchMediaHDId` INTEGER, `crunchDubMediaId` INTEGER, `crunchDubMediaHDId` INTEGER, `funSubUrl` TEXT, `funDubUrl` TEXT, `apId` TEXT, `ultimaInfo` TEXT, `kwikId` TEXT, `hydraxSubId` TEXT, `hydraxDubId` TEXT, `khId` TEXT, `ahesEpIdSub` TEXT, `ahesEpIdDub` TEXT, `kissRsEpId` TEXT, `videoOutro` TEXT, `videoIntro` TEXT)");
        // The row key is the autoincrementing _id, so duplicate videos are kept out only by this
        // unique index. Inserting a second row with an existing videoId violates it.
        db.N("CREATE UNIQUE INDEX IF NOT EXISTS `index_episodes_videoId` ON `episodes` (`videoId`)");
        db.N("CREATE TABLE IF NOT EXISTS `episodeswall` (`animeImage` TEXT, `animeTitle` TEXT, `watched` INTEGER NOT NULL, `type` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER NOT NULL, `animeId` INTEGER NOT NULL, `videoDub` INTEGER NOT NULL, `videoTitle` TEXT NOT NULL, `videoShareLink` TEXT, `videoDescription` TEXT, `videoImage` TEXT, `videoDuration` INTEGER NOT NULL, `videoReleaseDate` TEXT, `dubReleaseDate` TEXT, `videoTimestamp` TEXT, `videoViews` INTEGER NOT NULL, `episodeNumber` INTEGER NOT NULL, `seasonId` INTEGER NOT NULL, `videoLikeCounter` INTEGER NOT NULL, `seasonNumber` INTEGER NOT NULL, `seasonType` INTEGER NOT NULL, `subAltWrapperLink` TEXT, `dubAltWrapperLink` TEXT, `subLinks` TEXT, `dubLinks` TEXT, `crunchMediaId` INTEGER, `crunchMediaHDId` INTEGER, `crunchDubMediaId` INTEGER, `crunchDubMediaHDId` INTEGER, `funSubUrl` TEXT, `funDubUrl` TEXT, `apId` TEXT, `ultimaInfo` TEXT, `kwikId` TEXT, `hydraxSubId` TEXT, `hydraxDubId` TEXT, `khId` TEXT, `ahesEpIdSub` TEXT, `ahesEpIdDub` TEXT, `kissRsEpId` TEXT, `videoOutro` TEXT, `videoIntro` TEXT)");
        // Uniqueness covers the pair, so a videoId may appear once per type. For example, rows
        // (videoId 10, type 0) and (10, 1) can coexist, but a second (10, 0) violates the index.
        db.N("CREATE UNIQUE INDEX IF NOT EXISTS `index_episodeswall_videoId_type` ON `episodeswall` (`videoId`, `type`)");
        db.N("CREATE TABLE IF NOT EXISTS `genre` (`genreId` INTEGER NOT NULL, `genreTitle` TEXT, PRIMARY KEY(`genreId`))");
        // upcomingVideoId is the primary key, so there is one row per upcoming video id, and
        // inserting an existing id conflicts.
        db.N("CREATE TABLE IF NOT EXISTS `upcoming` (`upcomingVideoId` INTEGER NOT NULL, `isHighlight` INTEGER NOT NULL, `animeId` INTEGER NOT NULL, `upcomingVideoTitle` TEXT, `upcomingVideoDescription` TEXT, `episodeNumber` INTEGER NOT NULL, `animeImageTall` TEXT, `upcomingVideoType` INTEGER NOT NULL, `seasonNumber` INTEGER NOT NULL, `seasonType` INTEGER NOT NULL, `releaseDate` TEXT, `upcomingVideoTimestamp` TEXT, `upcomingVideoLink` TEXT, `animeTitle` TEXT, `animeImage` TEXT, `headerText` TEXT, `currentHeaderItem` INTEGER NOT NULL, PRIMARY KEY(`upcomingVideoId`))");
        db.N("CREATE TABLE IF NOT EXISTS `timer` (`animeId` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `secs` TEXT, `videoType` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sent` INTEGER NOT NULL)");
        // One row per userId. totalMinutes and totalVideos are stored as TEXT, and the check in g
        // expects exactly that type.
        db.N("CREATE TABLE IF NOT EXISTS `leaderboard` (`userId` INTEGER NOT NULL, `name` TEXT, `image` TEXT, `coverImage` TEXT, `userType` INTEGER NOT NULL, `totalMinutes` TEXT, `totalVideos` TEXT, `userTimestamp` TEXT, PRIMARY KEY(`userId`))");
        db.N("CREATE TABLE IF NOT EXISTS `downloader` (`id` INTEGER NOT NULL, `video_type` TEXT, `url` TEXT, `path` TEXT, `title` TEXT, `episode` TEXT, `fileName` TEXT, `linkTag` TEXT NOT NULL, `quality` INTEGER NOT NULL, `downloadId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.N("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Keeps exactly one row, id 42, holding the schema hash. The same literal is passed as the
        // first string after this callback object, and the two are kept identical.
        db.N("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b882752c90d3e5f73da8ef03c25f82c')");
      }

      @Override
      public void b(@NonNull final x4.g_2 db) {
        // None of these tables declares a foreign key (every foreign key set checked in g is
        // empty), so the drop order does not matter.
        db.N("DROP TABLE IF EXISTS `anime`");
        db.N("DROP TABLE IF EXISTS `season`");
        db.N("DROP TABLE IF EXISTS `episodes`");
        db.N("DROP TABLE IF EXISTS `episodeswall`");
        db.N("DROP TABLE IF EXISTS `genre`");
        db.N("DROP TABLE IF EXISTS `upcoming`");
        db.N("DROP TABLE IF EXISTS `timer`");
        db.N("DROP TABLE IF EXISTS `leaderboard`");
        db.N("DROP TABLE IF EXISTS `downloader`");
        // g may be null, and then no listener is called. Each element is cast to j0_2.b_2, so any
        // entry of another type throws ClassCastException here.
        if (AppDatabase_Impl.this.g != null) {
          // The size is read once, so an entry appended to g while the loop runs is not visited,
          // and one removed makes get throw IndexOutOfBoundsException.
          final int size = AppDatabase_Impl.this.g.size();
          for (int i = 0; i < size; i++) {
            ((j0_2.b_2) AppDatabase_Impl.this.g.get(i)).b(db);
          }
        }
      }

      // Runs the a method of every listener in g, in list order, and is skipped when g is null.
      @Override
      protected void c(@NonNull final x4.g_2 db) {
        if (AppDatabase_Impl.this.g != null) {
          final int size = AppDatabase_Impl.this.g.size();
          for (int i = 0; i < size; i++) {
            ((j0_2.b_2) AppDatabase_Impl.this.g.get(i)).a(db);
          }
        }
      }

      @Override
      public void d(@NonNull final x4.g_2 db) {
        // a_5 is assigned before y(db) and the listener loop run, so anything they do that reads
        // a_5 already gets this db.
        AppDatabase_Impl.this.a_5 = db;
        AppDatabase_Impl.this.y(db);
        // Listeners get their c call only after a_5 and y(db) are done.
        if (AppDatabase_Impl.this.g != null) {
          final int size = AppDatabase_Impl.this.g.size();
          for (int i = 0; i < size; i++) {
            ((j0_2.b_2) AppDatabase_Impl.this.g.get(i)).c(db);
          }
        }
      }

      @Override
      public void e(@NonNull final x4.g_2 db) {
      }

      @Override
      public void f(@NonNull final x4.g_2 db) {
        // This is the only call in f. The other hooks in this callback do not call it.
        w4.c_2.b(db);
      }

      // Checks every table on disk against the expected schema
      @Override
      @NonNull
      protected l0_2.b_2 g(@NonNull final x4.g_2 db) {
        // These entries mirror the CREATE statement for anime in a(). The third argument is true
        // exactly for NOT NULL columns, and the fourth is 1 only for the PRIMARY KEY column. A
        // column changed in one place and not the other shows up as a mismatch below.
        final HashMap<String, w4.g_2.a_2> _columnsAnime = new HashMap<String, w4.g_2.a_2>(14);
        _columnsAnime.put("animeId", new w4.g_2.a_2("animeId", "INTEGER", true, 1, null, 1));
        _columnsAnime.put("subscribedUserId", new w4.g_2.a_2("subscribedUserId", "INTEGER", false, 0, null, 1));
        _columnsAnime.put("animeDub", new w4.g_2.a_2("animeDub", "INTEGER", true, 0, null, 1));
        _columnsAnime.put("tmdbAnimeId", new w4.g_2.a_2("tmdbAnimeId", "INTEGER", false, 0, null, 1));
        _columnsAnime.put("tmdbMovieId", new w4.g_2.a_2("tmdbMovieId", "INTEGER", false, 0, null, 1));
        _columnsAnime.put("title", new w4.g_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsAnime.put("alternativeTitles", new w4.g_2.a_2("alternativeTitles", "TEXT", false, 0, null, 1));
        _columnsAnime.put("image", new w4.g_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsAnime.put("imageTall", new w4.g_2.a_2("imageTall", "TEXT", false, 0, null, 1));
        _columnsAnime.put("description", new w4.g_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsAnime.put("releaseDate", new w4.g_2.a_2("releaseDate", "TEXT", false, 0, null, 1));
        _columnsAnime.put("genres", new w4.g_2.a_2("genres", "TEXT", false, 0, null, 1));
        _columnsAnime.put("animeTimestamp", new w4.g_2.a_2("animeTimestamp", "TEXT", false, 0, null, 1));
        _columnsAnime.put("animePopularity", new w4.g_2.a_2("animePopularity", "INTEGER", true, 0, null, 1));
        final HashSet<w4.g_2.b_2> _foreignKeysAnime = new HashSet<w4.g_2.b_2>(0);
        final HashSet<w4.g_2.d_2> _indicesAnime = new HashSet<w4.g_2.d_2>(0);
        final w4.g_2 _infoAnime = new w4.g_2("anime", _columnsAnime, _foreignKeysAnime, _indicesAnime);
        // Reads the anime table as it currently exists in db, for comparison with the expected
        // description built above.
        final w4.g_2 _existingAnime = w4.g_2.a(db, "anime");
        // Returns at the first table that differs, so tables after it are never read and the
        // message names only that one table.
        if (!_infoAnime.equals(_existingAnime)) {
          // The message carries the table name, the model class, and both the expected and the
          // found description, so a mismatch can be diagnosed from the text alone.
          return new l0_2.b_2(false, "anime(com.calbetor.animapp.model.AnimeModel).\n"
                  + " Expected:\n" + _infoAnime + "\n"
                  + " Found:\n" + _existingAnime);
        }
        // Mirrors the season CREATE statement. The episodes column is TEXT NOT NULL here too, so
        // rows must always carry a non-null value for it.
        final HashMap<String, w4.g_2.a_2> _columnsSeason = new HashMap<String, w4.g_2.a_2>(12);
        _columnsSeason.put("seasonId", new w4.g_2.a_2("seasonId", "INTEGER", true, 1, null, 1));
        _columnsSeason.put("animeId", new w4.g_2.a_2("animeId", "INTEGER", true, 0, null, 1));
        _columnsSeason.put("seasonDub", new w4.g_2.a_2("seasonDub", "INTEGER", true, 0, null, 1));
        _columnsSeason.put("title", new w4.g_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsSeason.put("seasonNumber", new w4.g_2.a_2("seasonNumber", "INTEGER", true, 0, null, 1));
        _columnsSeason.put("type", new w4.g_2.a_2("type", "INTEGER", false, 0, null, 1));
        _columnsSeason.put("tmdbMediaId", new w4.g_2.a_2("tmdbMediaId", "INTEGER", false, 0, null, 1));
        _columnsSeason.put("image", new w4.g_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsSeason.put("description", new w4.g_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsSeason.put("seasonTimestamp", new w4.g_2.a_2("seasonTimestamp", "TEXT", false, 0, null, 1));
        _columnsSeason.put("seasonReleaseDate", new w4.g_2.a_2("seasonReleaseDate", "TEXT", false, 0, null, 1));
        _columnsSeason.put("episodes", new w4.g_2.a_2("episodes", "TEXT", true, 0, null, 1));
        final HashSet<w4.g_2.b_2> _foreignKeysSeason = new HashSet<w4.g_2.b_2>(0);
        final HashSet<w4.g_2.d_2> _indicesSeason = new HashSet<w4.g_2.d_2>(0);
        final w4.g_2 _infoSeason = new w4.g_2("season", _columnsSeason, _foreignKeysSeason, _indicesSeason);
        final w4.g_2 _existingSeason = w4.g_2.a(db, "season");
        if (!_infoSeason.equals(_existingSeason)) {
          return new l0_2.b_2(false, "season(com.calbetor.animapp.model.SeasonModel).\n"
                  + " Expected:\n" + _infoSeason + "\n"
                  + " Found:\n" + _existingSeason);
        }
        // Mirrors the episodes CREATE statement: _id is the only key column (fourth argument 1).
        // videoTitle is text and must be non-null, while the provider id columns may be null.
        final HashMap<String, w4.g_2.a_2> _columnsEpisodes = new HashMap<String, w4.g_2.a_2>(42);
        _columnsEpisodes.put("watched", new w4.g_2.a_2("watched", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("watchHistoryTime", new w4.g_2.a_2("watchHistoryTime", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoWatchSecs", new w4.g_2.a_2("videoWatchSecs", "INTEGER", false, 0, null, 1));
        _columnsEpisodes.put("_id", new w4.g_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsEpisodes.put("videoId", new w4.g_2.a_2("videoId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("animeId", new w4.g_2.a_2("animeId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("videoDub", new w4.g_2.a_2("videoDub", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("videoTitle", new w4.g_2.a_2("videoTitle", "TEXT", true, 0, null, 1));
        _columnsEpisodes.put("videoShareLink", new w4.g_2.a_2("videoShareLink", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoDescription", new w4.g_2.a_2("videoDescription", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoImage", new w4.g_2.a_2("videoImage", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoDuration", new w4.g_2.a_2("videoDuration", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("videoReleaseDate", new w4.g_2.a_2("videoReleaseDate", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("dubReleaseDate", new w4.g_2.a_2("dubReleaseDate", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoTimestamp", new w4.g_2.a_2("videoTimestamp", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoViews", new w4.g_2.a_2("videoViews", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("episodeNumber", new w4.g_2.a_2("episodeNumber", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("seasonId", new w4.g_2.a_2("seasonId", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("videoLikeCounter", new w4.g_2.a_2("videoLikeCounter", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("seasonNumber", new w4.g_2.a_2("seasonNumber", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("seasonType", new w4.g_2.a_2("seasonType", "INTEGER", true, 0, null, 1));
        _columnsEpisodes.put("subAltWrapperLink", new w4.g_2.a_2("subAltWrapperLink", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("dubAltWrapperLink", new w4.g_2.a_2("dubAltWrapperLink", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("subLinks", new w4.g_2.a_2("subLinks", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("dubLinks", new w4.g_2.a_2("dubLinks", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("crunchMediaId", new w4.g_2.a_2("crunchMediaId", "INTEGER", false, 0, null, 1));
        _columnsEpisodes.put("crunchMediaHDId", new w4.g_2.a_2("crunchMediaHDId", "INTEGER", false, 0, null, 1));
        _columnsEpisodes.put("crunchDubMediaId", new w4.g_2.a_2("crunchDubMediaId", "INTEGER", false, 0, null, 1));
        _columnsEpisodes.put("crunchDubMediaHDId", new w4.g_2.a_2("crunchDubMediaHDId", "INTEGER", false, 0, null, 1));
        _columnsEpisodes.put("funSubUrl", new w4.g_2.a_2("funSubUrl", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("funDubUrl", new w4.g_2.a_2("funDubUrl", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("apId", new w4.g_2.a_2("apId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("ultimaInfo", new w4.g_2.a_2("ultimaInfo", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("kwikId", new w4.g_2.a_2("kwikId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("hydraxSubId", new w4.g_2.a_2("hydraxSubId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("hydraxDubId", new w4.g_2.a_2("hydraxDubId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("khId", new w4.g_2.a_2("khId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("ahesEpIdSub", new w4.g_2.a_2("ahesEpIdSub", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("ahesEpIdDub", new w4.g_2.a_2("ahesEpIdDub", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("kissRsEpId", new w4.g_2.a_2("kissRsEpId", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoOutro", new w4.g_2.a_2("videoOutro", "TEXT", false, 0, null, 1));
        _columnsEpisodes.put("videoIntro", new w4.g_2.a_2("videoIntro", "TEXT", false, 0, null, 1));
        final HashSet<w4.g_2.b_2> _foreignKeysEpisodes = new HashSet<w4.g_2.b_2>(0);
        // The expected index must match the one created in a() in name, uniqueness, column and ASC
        // order, otherwise this table is reported as a mismatch.
        final HashSet<w4.g_2.d_2> _indicesEpisodes = new HashSet<w4.g_2.d_2>(1);
        _indicesEpisodes.add(new w4.g_2.d_2("index_episodes_videoId", true, Arrays.asList("videoId"), Arrays.asList("ASC")));
        final w4.g_2 _infoEpisodes = new w4.g_2("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes);
        final w4.g_2 _existingEpisodes = w4.g_2.a(db, "episodes");
        if (!_infoEpisodes.equals(_existingEpisodes)) {
          return new l0_2.b_2(false, "episodes(com.calbetor.animapp.model.EpisodeModel).\n"
                  + " Expected:\n" + _infoEpisodes + "\n"
                  + " Found:\n" + _existingEpisodes);
        }
        final HashMap<String, w4.g_2.a_2> _columnsEpisodeswall = new HashMap<String, w4.g_2.a_2>(43);
        _columnsEpisodeswall.put("animeImage", new w4.g_2.a_2("animeImage", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("animeTitle", new w4.g_2.a_2("animeTitle", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("watched", new w4.g_2.a_2("watched", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("type", new w4.g_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("_id", new w4.g_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsEpisodeswall.put("videoId", new w4.g_2.a_2("videoId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("animeId", new w4.g_2.a_2("animeId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("videoDub", new w4.g_2.a_2("videoDub", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("videoTitle", new w4.g_2.a_2("videoTitle", "TEXT", true, 0, null, 1));
        _columnsEpisodeswall.put("videoShareLink", new w4.g_2.a_2("videoShareLink", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("videoDescription", new w4.g_2.a_2("videoDescription", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("videoImage", new w4.g_2.a_2("videoImage", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("videoDuration", new w4.g_2.a_2("videoDuration", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("videoReleaseDate", new w4.g_2.a_2("videoReleaseDate", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("dubReleaseDate", new w4.g_2.a_2("dubReleaseDate", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("videoTimestamp", new w4.g_2.a_2("videoTimestamp", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("videoViews", new w4.g_2.a_2("videoViews", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("episodeNumber", new w4.g_2.a_2("episodeNumber", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("seasonId", new w4.g_2.a_2("seasonId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("videoLikeCounter", new w4.g_2.a_2("videoLikeCounter", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("seasonNumber", new w4.g_2.a_2("seasonNumber", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("seasonType", new w4.g_2.a_2("seasonType", "INTEGER", true, 0, null, 1));
        _columnsEpisodeswall.put("subAltWrapperLink", new w4.g_2.a_2("subAltWrapperLink", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("dubAltWrapperLink", new w4.g_2.a_2("dubAltWrapperLink", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("subLinks", new w4.g_2.a_2("subLinks", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("dubLinks", new w4.g_2.a_2("dubLinks", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("crunchMediaId", new w4.g_2.a_2("crunchMediaId", "INTEGER", false, 0, null, 1));
        _columnsEpisodeswall.put("crunchMediaHDId", new w4.g_2.a_2("crunchMediaHDId", "INTEGER", false, 0, null, 1));
        _columnsEpisodeswall.put("crunchDubMediaId", new w4.g_2.a_2("crunchDubMediaId", "INTEGER", false, 0, null, 1));
        _columnsEpisodeswall.put("crunchDubMediaHDId", new w4.g_2.a_2("crunchDubMediaHDId", "INTEGER", false, 0, null, 1));
        _columnsEpisodeswall.put("funSubUrl", new w4.g_2.a_2("funSubUrl", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("funDubUrl", new w4.g_2.a_2("funDubUrl", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("apId", new w4.g_2.a_2("apId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("ultimaInfo", new w4.g_2.a_2("ultimaInfo", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("kwikId", new w4.g_2.a_2("kwikId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("hydraxSubId", new w4.g_2.a_2("hydraxSubId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("hydraxDubId", new w4.g_2.a_2("hydraxDubId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("khId", new w4.g_2.a_2("khId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("ahesEpIdSub", new w4.g_2.a_2("ahesEpIdSub", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("ahesEpIdDub", new w4.g_2.a_2("ahesEpIdDub", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("kissRsEpId", new w4.g_2.a_2("kissRsEpId", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("videoOutro", new w4.g_2.a_2("videoOutro", "TEXT", false, 0, null, 1));
        _columnsEpisodeswall.put("videoIntro", new w4.g_2.a_2("videoIntro", "TEXT", false, 0, null, 1));
        final HashSet<w4.g_2.b_2> _foreignKeysEpisodeswall = new HashSet<w4.g_2.b_2>(0);
        final HashSet<w4.g_2.d_2> _indicesEpisodeswall = new HashSet<w4.g_2.d_2>(1);
        // Two columns, each with its own ASC entry. The order (videoId, type) matches the CREATE
        // INDEX statement in a().
        _indicesEpisodeswall.add(new w4.g_2.d_2("index_episodeswall_videoId_type", true, Arrays.asList("videoId", "type"), Arrays.asList("ASC", "ASC")));
        final w4.g_2 _infoEpisodeswall = new w4.g_2("episodeswall", _columnsEpisodeswall, _foreignKeysEpisodeswall, _indicesEpisodeswall);
        final w4.g_2 _existingEpisodeswall = w4.g_2.a(db, "episodeswall");
        if (!_infoEpisodeswall.equals(_existingEpisodeswall)) {
          return new l0_2.b_2(false, "episodeswall(com.calbetor.animapp.model.EpisodeWallModel).\n"
                  + " Expected:\n" + _infoEpisodeswall + "\n"
                  + " Found:\n" + _existingEpisodeswall);
        }
        final HashMap<String, w4.g_2.a_2> _columnsGenre = new HashMap<String, w4.g_2.a_2>(2);
        _columnsGenre.put("genreId", new w4.g_2.a_2("genreId", "INTEGER", true, 1, null, 1));
        _columnsGenre.put("genreTitle", new w4.g_2.a_2("genreTitle", "TEXT", false, 0, null, 1));
        final HashSet<w4.g_2.b_2> _foreignKeysGenre = new HashSet<w4.g_2.b_2>(0);
        final HashSet<w4.g_2.d_2> _indicesGenre = new HashSet<w4.g_2.d_2>(0);
        final w4.g_2 _infoGenre = new w4.g_2("genre", _columnsGenre, _foreignKeysGenre, _indicesGenre);
        final w4.g_2 _existingGenre = w4.g_2.a(db, "genre");
        if (!_infoGenre.equals(_existingGenre)) {
          return new l0_2.b_2(false, "genre(com.calbetor.animapp.model.GenreListModel).\n"
                  + " Expected:\n" + _infoGenre + "\n"
                  + " Found:\n" + _existingGenre);
        }
        final HashMap<String, w4.g_2.a_2> _columnsUpcoming = new HashMap<String, w4.g_2.a_2>(17);
        _columnsUpcoming.put("upcomingVideoId", new w4.g_2.a_2("upcomingVideoId", "INTEGER", true, 1, null, 1));
        _columnsUpcoming.put("isHighlight", new w4.g_2.a_2("isHighlight", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("animeId", new w4.g_2.a_2("animeId", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoTitle", new w4.g_2.a_2("upcomingVideoTitle", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoDescription", new w4.g_2.a_2("upcomingVideoDescription", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("episodeNumber", new w4.g_2.a_2("episodeNumber", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("animeImageTall", new w4.g_2.a_2("animeImageTall", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoType", new w4.g_2.a_2("upcomingVideoType", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("seasonNumber", new w4.g_2.a_2("seasonNumber", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("seasonType", new w4.g_2.a_2("seasonType", "INTEGER", true, 0, null, 1));
        _columnsUpcoming.put("releaseDate", new w4.g_2.a_2("releaseDate", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoTimestamp", new w4.g_2.a_2("upcomingVideoTimestamp", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("upcomingVideoLink", new w4.g_2.a_2("upcomingVideoLink", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("animeTitle", new w4.g_2.a_2("animeTitle", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("animeImage", new w4.g_2.a_2("animeImage", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("headerText", new w4.g_2.a_2("headerText", "TEXT", false, 0, null, 1));
        _columnsUpcoming.put("currentHeaderItem", new w4.g_2.a_2("currentHeaderItem", "INTEGER", true, 0, null, 1));
        final HashSet<w4.g_2.b_2> _foreignKeysUpcoming = new HashSet<w4.g_2.b_2>(0);
        final HashSet<w4.g_2.d_2> _indicesUpcoming = new HashSet<w4.g_2.d_2>(0);
        final w4.g_2 _infoUpcoming = new w4.g_2("upcoming", _columnsUpcoming, _foreignKeysUpcoming, _indicesUpcoming);
        final w4.g_2 _existingUpcoming = w4.g_2.a(db, "upcoming");
        if (!_infoUpcoming.equals(_existingUpcoming)) {
          return new l0_2.b_2(false, "upcoming(com.calbetor.animapp.model.UpcomingModel).\n"
                  + " Expected:\n" + _infoUpcoming + "\n"
                  + " Found:\n" + _existingUpcoming);
        }
        // timer has no index, so the same animeId and videoId pair can be stored in many rows,
        // each with its own autoincremented id.
        final HashMap<String, w4.g_2.a_2> _columnsTimer = new HashMap<String, w4.g_2.a_2>(6);
        _columnsTimer.put("animeId", new w4.g_2.a_2("animeId", "INTEGER", true, 0, null, 1));
        _columnsTimer.put("videoId", new w4.g_2.a_2("videoId", "INTEGER", true, 0, null, 1));
        _columnsTimer.put("secs", new w4.g_2.a_2("secs", "TEXT", false, 0, null, 1));
        _columnsTimer.put("videoType", new w4.g_2.a_2("videoType", "TEXT", false, 0, null, 1));
        _columnsTimer.put("id", new w4.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTimer.put("sent", new w4.g_2.a_2("sent", "INTEGER", true, 0, null, 1));
        final HashSet<w4.g_2.b_2> _foreignKeysTimer = new HashSet<w4.g_2.b_2>(0);
        final HashSet<w4.g_2.d_2> _indicesTimer = new HashSet<w4.g_2.d_2>(0);
        final w4.g_2 _infoTimer = new w4.g_2("timer", _columnsTimer, _foreignKeysTimer, _indicesTimer);
        final w4.g_2 _existingTimer = w4.g_2.a(db, "timer");
        if (!_infoTimer.equals(_existingTimer)) {
          return new l0_2.b_2(false, "timer(com.calbetor.animapp.model.TimerModel).\n"
                  + " Expected:\n" + _infoTimer + "\n"
                  + " Found:\n" + _existingTimer);
        }
        final HashMap<String, w4.g_2.a_2> _columnsLeaderboard = new HashMap<String, w4.g_2.a_2>(8);
        _columnsLeaderboard.put("userId", new w4.g_2.a_2("userId", "INTEGER", true, 1, null, 1));
        _columnsLeaderboard.put("name", new w4.g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("image", new w4.g_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("coverImage", new w4.g_2.a_2("coverImage", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("userType", new w4.g_2.a_2("userType", "INTEGER", true, 0, null, 1));
        _columnsLeaderboard.put("totalMinutes", new w4.g_2.a_2("totalMinutes", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("totalVideos", new w4.g_2.a_2("totalVideos", "TEXT", false, 0, null, 1));
        _columnsLeaderboard.put("userTimestamp", new w4.g_2.a_2("userTimestamp", "TEXT", false, 0, null, 1));
        final HashSet<w4.g_2.b_2> _foreignKeysLeaderboard = new HashSet<w4.g_2.b_2>(0);
        final HashSet<w4.g_2.d_2> _indicesLeaderboard = new HashSet<w4.g_2.d_2>(0);
        final w4.g_2 _infoLeaderboard = new w4.g_2("leaderboard", _columnsLeaderboard, _foreignKeysLeaderboard, _indicesLeaderboard);
        final w4.g_2 _existingLeaderboard = w4.g_2.a(db, "leaderboard");
        if (!_infoLeaderboard.equals(_existingLeaderboard)) {
          return new l0_2.b_2(false, "leaderboard(com.calbetor.animapp.model.LeaderBoardModel).\n"
                  + " Expected:\n" + _infoLeaderboard + "\n"
                  + " Found:\n" + _existingLeaderboard);
        }
        final HashMap<String, w4.g_2.a_2> _columnsDownloader = new HashMap<String, w4.g_2.a_2>(10);
        _columnsDownloader.put("id", new w4.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsDownloader.put("video_type", new w4.g_2.a_2("video_type", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("url", new w4.g_2.a_2("url", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("path", new w4.g_2.a_2("path", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("title", new w4.g_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("episode", new w4.g_2.a_2("episode", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("fileName", new w4.g_2.a_2("fileName", "TEXT", false, 0, null, 1));
        _columnsDownloader.put("linkTag", new w4.g_2.a_2("linkTag", "TEXT", true, 0, null, 1));
        _columnsDownloader.put("quality", new w4.g_2.a_2("quality", "INTEGER", true, 0, null, 1));
        _columnsDownloader.put("downloadId", new w4.g_2.a_2("downloadId", "INTEGER", true, 0, null, 1));
        final HashSet<w4.g_2.b_2> _foreignKeysDownloader = new HashSet<w4.g_2.b_2>(0);
        final HashSet<w4.g_2.d_2> _indicesDownloader = new HashSet<w4.g_2.d_2>(0);
        final w4.g_2 _infoDownloader = new w4.g_2("downloader", _columnsDownloader, _foreignKeysDownloader, _indicesDownloader);
        final w4.g_2 _existingDownloader = w4.g_2.a(db, "downloader");
        if (!_infoDownloader.equals(_existingDownloader)) {
          return new l0_2.b_2(false, "downloader(com.calbetor.animapp.model.DownloaderModel).\n"
                  + " Expected:\n" + _infoDownloader + "\n"
                  + " Found:\n" + _existingDownloader);
        }
        // Reached only when all nine tables matched; no message is attached.
        return new l0_2.b_2(true, null);
      }
    }, "3b882752c90d3e5f73da8ef03c25f82c", "c3cc00df1615da44d04e10a27ecaba70");
    // The open callback built above is attached here, so its hooks only take effect through the
    // helper returned below.
    final x4.h_2.b_2 _sqliteConfig = x4.h_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final x4.h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected q_2 h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same nine table names created in a() and dropped in b(). No shadow tables or views
    // exist, so both maps stay empty.
    return new q_2(this, _shadowTablesMap, _viewTables, "anime","season","episodes","episodeswall","genre","upcoming","timer","leaderboard","downloader");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> r() {
    // Each key is the interface type that one getter below returns, paired with a list taken from
    // the class that getter instantiates. A new map is built on every call.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AnimeDao.class, AnimeDaoImpl.emptyClassList());
    _typeConvertersMap.put(SeasonDao.class, SeasonDaoImpl.requiredConverters());
    _typeConvertersMap.put(EpisodeDao.class, EpisodeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EpisodeBaseDao.class, EpisodeWallDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GenreRepository.class, GenreDao.getRequiredConverters());
    _typeConvertersMap.put(UpcomingDao.class, UpcomingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TimerDao.class, TimerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LeaderBoardRepository.class, LeaderBoardDao.getRequiredConverters());
    _typeConvertersMap.put(DownloadDao.class, DownloaderDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends u4.a_2>> q() {
    // No specs are registered, so the returned set is empty and mutable.
    final HashSet<Class<? extends u4.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends u4.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<u4.b_2> k(
      @NonNull final Map<Class<? extends u4.a_2>, u4.a_2> autoMigrationSpecs) {
    // Returns a fixed-size empty list. Calling add on it throws UnsupportedOperationException.
    return Arrays.asList();
  }

  // Double-checked lazy creation. After the first call the unlocked read returns at once, and at
  // most one AnimeDaoImpl is ever built per database instance.
  @Override
  public AnimeDao getAnimeDao() {
    if (animeDao != null) {
      return animeDao;
    } else {
      // Locks on this, the same monitor every getter below uses, so two getters called for the
      // first time at once wait on each other.
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the instance
        // between the first check and acquiring the lock.
        if(animeDao == null) {
          animeDao = new AnimeDaoImpl(this);
        }
        return animeDao;
      }
    }
  }

  // Same double-checked pattern, building at most one DownloaderDao.
  @Override
  public DownloadDao getUserDao() {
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

  // Same double-checked pattern, building at most one EpisodeDaoImpl.
  @Override
  public EpisodeDao getSubscriptionDao() {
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

  // Same double-checked pattern, building at most one EpisodeWallDaoImpl.
  @Override
  public EpisodeBaseDao getHistoryDao() {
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

  // Same double-checked pattern, building at most one GenreDao.
  @Override
  public GenreRepository getFavoriteDao() {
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

  // Same double-checked pattern, building at most one LeaderBoardDao.
  @Override
  public LeaderBoardRepository getRemoteKeyDao() {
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

  // Same double-checked pattern, building at most one SeasonDaoImpl.
  @Override
  public SeasonDao getSeasonDao() {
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

  // Same double-checked pattern, building at most one TimerDaoImpl.
  @Override
  public TimerDao getGenreDao() {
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

  // Same double-checked pattern, building at most one UpcomingDaoImpl.
  @Override
  public UpcomingDao getSettingDao() {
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
