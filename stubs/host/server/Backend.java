/*
 * The constructor turns seed.json into in-memory maps. It gives each anime and season image paths,
 * and it creates each season's episodes at weekly steps from its start, with dub releases 14 days
 * after the episode. Anime must be loaded before seasons, because a season copies its anime's
 * description, and episodes must exist before the seeded history refers to them. call() sends each
 * request to a handler through dispatch. Handlers, and helpers such as auth and find, end early by
 * throwing Halt, whose fail body call() returns in place of the answer. absolute() then rewrites
 * relative image and url values in place against the request's base. Seed arrays are therefore
 * deep-copied before they are answered, so the stored copies keep their relative paths.
 */
package server;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * The data of the stand-in server and its JSON calls (everything under {@code mobile/}, and the
 * movie-database search). Seeded from seed.json, kept in memory and changed by the calls; all
 * calls run under this object's lock. Answers have the shapes of the app's response classes:
 * {@code {"success","msg","errorCode","data"}}. The caller is known from the {@code auth-token}
 * header (and {@code user-id}, which must match it) that the app's header interceptor sends; a token that
 * matches no user is an expired session, answered with the text the app looks for.
 */
final class Backend {
    /** Marks fields kept by the server only, never sent. */
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.FIELD) @interface Internal {}

    private static final Gson IN = new Gson();
    private static final Gson OUT = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        public boolean shouldSkipField(FieldAttributes f) { return f.getAnnotation(Internal.class) != null; }
        public boolean shouldSkipClass(Class<?> c) { return false; }
    }).create();
    private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Keys whose relative values (paths on this server) are sent as absolute URLs. */
    private static final Set<String> URL_KEYS = Set.of("image", "imageTall", "videoImage", "animeImage",
            "animeImageTall", "coverImage", "adImage", "url");
    static final int PAGE = 5;
    static final String SESSION = "Invalid session please logout and login again!";
    static final String EXPIRED = "Your session has been expired, please login again!";
    static final String BLOCKED = "Your account has been blocked";

    static final class Anime {
        int animeId, animeDub, animePopularity; Integer tmdbAnimeId, tmdbMovieId;
        String title, alternativeTitles, image, imageTall, description, releaseDate, genres, animeTimestamp;
    }
    static final class Season {
        int seasonId, animeId, seasonDub, seasonNumber, type; Integer tmdbMediaId;
        String title, image, description, seasonTimestamp, seasonReleaseDate;
        @Internal String start; @Internal int count, dub, planned; @Internal List<String> titles = List.of();
    }
    static final class Episode {
        int videoId, animeId, seasonId, episodeNumber, seasonNumber, seasonType, videoDub, videoDuration, videoViews, videoLikeCounter;
        String videoTitle, videoDescription, videoImage, videoReleaseDate, dubReleaseDate, videoTimestamp, videoShareLink,
                apId, subAltWrapperLink, dubAltWrapperLink;
        @Internal Map<Integer, Integer> impressions = new HashMap<>(); @Internal int errorReports;
    }
    static final class User {
        int userId, userType = 1, purchaseActive; String name, email, image, coverImage, userTimestamp, paymentExpireDate, tubePaymentExpireDate;
        @Internal String loginType, socialId, token, fcm, hms, device, session; @Internal boolean blocked;
        @Internal Set<Integer> subs = new LinkedHashSet<>();
    }
    static final class Comment { int commentId, videoId, userId; String comment, commentTimestamp; }
    static final class Watch { int animeId, videoId; long secs; String time; }
    static final class Request { @Internal int userId; @Internal String deviceId; int tmdbId; String type, title, image, releaseDate, requestTimestamp; }
    record Upload(String type, byte[] data) {}
    static final class Seed {
        JsonObject config; JsonArray genres, upcoming, youtube, ads, tmdb, actions;
        List<Anime> anime; List<Season> seasons; List<User> users; List<long[]> history; List<Comment> comments; List<Request> requests;
    }
    /** Ends a call early with an error answer. */
    static final class Halt extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final transient JsonObject body;
        Halt(int code, String msg) { super(msg, null, false, false); body = fail(code, msg); }
    }

    private final JsonObject config;
    private final JsonArray genres, upcoming, youtube, ads, tmdb, actions;
    private final Map<Integer, Anime> anime = new TreeMap<>();
    private final Map<Integer, Season> seasons = new TreeMap<>();
    private final Map<Integer, Episode> episodes = new TreeMap<>();
    private final Map<Integer, User> users = new TreeMap<>();
    private final Map<Integer, Map<Integer, Watch>> history = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();
    /** Things only recorded: reports, notifications, devices, debug logs, payment sessions. */
    private final List<JsonObject> records = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<Integer, LocalDateTime> upcomingDates = new HashMap<>();
    private int nextUserId = 1, nextCommentId = 1;

    Backend(String seedJson) {
        Seed s = IN.fromJson(seedJson, Seed.class);
        config = s.config; genres = s.genres; upcoming = s.upcoming; youtube = s.youtube; ads = s.ads; tmdb = s.tmdb; actions = s.actions;
        for (Anime a : s.anime) {
            a.image = "images/anime/" + a.animeId + ".png";
            a.imageTall = "images/anime/" + a.animeId + "-tall.png";
            anime.put(a.animeId, a);
        }
        for (Season se : s.seasons) {
            se.image = "images/season/" + se.seasonId + ".png";
            se.description = anime.get(se.animeId).description;
            se.seasonTimestamp = se.start;
            se.seasonReleaseDate = se.start.substring(0, 10);
            se.seasonDub = se.dub > 0 ? 1 : 0;
            seasons.put(se.seasonId, se);
            for (int n = 1; n <= se.count; n++) addEpisode(se, n, scheduled(se, n)).videoDub = n <= se.dub ? 1 : 0;
        }
        for (Episode e : episodes.values()) if (e.videoDub == 1) e.dubReleaseDate = plusDays(e.videoReleaseDate, 14);
        for (User u : s.users) { // seed defaults: e-mail login, <name>@example.test, token seed-token-<name>
            String key = u.name.toLowerCase(Locale.ROOT);
            if (u.loginType == null) u.loginType = "email";
            if (u.email == null) u.email = key + "@example.test";
            if (u.token == null) u.token = "seed-token-" + key;
            if (u.userTimestamp == null) u.userTimestamp = "2023-06-01 09:00:00";
            users.put(u.userId, u);
            nextUserId = Math.max(nextUserId, u.userId + 1);
        }
        for (long[] h : s.history) {
            Episode e = episodes.get((int) h[1]);
            watch(users.get((int) h[0]), e, h[2], plusDays(e.videoReleaseDate, 1));
        }
        for (Comment c : s.comments) { c.commentId = nextCommentId++; comments.add(c); }
        for (Request q : s.requests) { q.requestTimestamp = "2024-12-01 10:00:00"; requests.add(q); }
        LocalDateTime today = LocalDateTime.now(ZoneOffset.UTC).withHour(15).withMinute(0).withSecond(0).withNano(0);
        for (JsonElement u : upcoming) upcomingDates.put(i(u, "upcomingVideoId"), today.plusDays(i(u, "inDays")));
    }

    // ---- answers ----

    static JsonObject ok(String msg) { return obj("success", true, "msg", msg); }
    static JsonObject data(Object data) { return obj("success", true, "msg", "", "data", data); }
    static JsonObject fail(int code, String msg) { return obj("success", false, "msg", msg, "errorCode", code); }

    /** Runs one {@code mobile/<path>} call; null when there is no such call. */
    synchronized JsonElement call(String path, StubServer.Req r) {
        JsonElement out;
        try {
            out = dispatch(path, r);
        } catch (Halt h) {
            out = h.body;
        }
        if (out != null) absolute(out, r.base);
        return out;
    }

    private JsonElement dispatch(String path, StubServer.Req r) {
        return switch (path) {
            case "auth/login" -> login(r);
            case "auth/login_session" -> { User u = auth(r); u.fcm = r.s("fcm"); u.session = "sess-" + UUID.randomUUID(); yield data(u.session); }
            case "user/get_profile" -> profile(r);
            case "user/set_fcm_token" -> { auth(r).fcm = r.s("fcm_token"); yield ok("Token saved"); }
            case "user/set_hms_token" -> { auth(r).hms = r.s("hms_token"); yield ok("Token saved"); }
            case "user/update_name" -> updateName(r);
            case "user/update_image" -> updateImage(r, false);
            case "user/update_cover_image" -> updateImage(r, true);
            case "payment/portal" -> data(r.base + "web/portal?user=" + auth(r).userId);
            case "payment/ephemeral_keys" -> ephemeralKeys(r);
            case "payment/subscription" -> { record("subscription", auth(r), r); yield data("incomplete"); }
            case "anime/anime_request" -> animeRequest(r);
            case "anime/get_anime_requests" -> { User u = user(r); List<Request> all = new ArrayList<>(requests); all.removeIf(q -> u == null || q.userId != u.userId);
                Collections.reverse(all); yield page(all, r.i("offset")); }
            case "anime/subscribe_anime" -> subscribe(r);
            case "anime/get_anime_user_refs" -> data(auth(r).subs);
            case "anime/on_video_view" -> { episode(r).videoViews++; yield ok("View counted"); }
            case "anime/get_recent_videos" -> page(wall(r.i("dub_filter") == 1, null, user(r)), r.i("offset"));
            case "anime/get_subscribed_recent_videos" -> { User u = auth(r); yield page(wall(false, u.subs, u), r.i("offset")); }
            case "anime/get_recent_movies" -> page(seasons.values().stream().filter(s -> s.type == 2)
                    .sorted(Comparator.comparing((Season s) -> s.seasonReleaseDate).reversed()).map(s -> seasonView(s, user(r))).toList(), r.i("offset"));
            case "anime/get_anime_videos" -> animeVideos(r);
            case "anime/get_season_episodes" -> data(listOf(seasonEpisodes(season(r)).map(e -> episodeView(e, user(r)))));
            case "anime/get" -> data(anime(r));
            case "anime/get_video_detail" -> videoDetail(r);
            case "anime/get_seasons" -> seasonsOf(r);
            case "anime/get_list" -> data(anime.values().stream().filter(a -> a.animeId > r.i("offset")).limit(1000).toList());
            case "history/add_watch_history" -> addHistory(r);
            case "history/get_leaderboard" -> data(leaderboard());
            case "history/get_history" -> { User u = auth(r); yield data(listOf(watches(u).map(w -> episodeView(episodes.get(w.videoId), u)))); }
            case "video/get" -> data(episodeView(episode(r), user(r)));
            case "video/report_video_error" -> { episode(r).errorReports++; record("report", user(r), r); yield ok("Report sent"); }
            case "video/report_video_error_auto" -> reportAuto(r);
            case "video/update_duration" -> updateDuration(r);
            case "video/update_share_link" -> shareLink(r);
            case "video/get_comments" -> data(commentsData(episode(r).videoId, r.i("lastCommentId"), false));
            case "video/add_video_comment" -> addComment(r);
            case "video/delete_video_comment" -> deleteComment(r);
            case "video/send_notification" -> notification(r);
            case "video/search" -> search(r);
            case "video/add_episodes" -> addEpisodes(r);
            case "video/add_single_episode" -> addSingleEpisode(r);
            case "video/add_dub" -> addDub(r);
            case "video/on_impression" -> impression(r);
            case "genre/get_list" -> data(genres.deepCopy());
            case "log/debug_log" -> { record("debug_log", user(r), r); yield ok("Log saved"); }
            case "app/get_ads" -> data(ads.deepCopy());
            case "app/get_app_config" -> data(config.deepCopy());
            case "app/actions" -> data(actions.deepCopy());
            case "link/sources" -> linkSources(r);
            case "device/check_device" -> checkDevice(r);
            case "trend/get_videos" -> youtubePage(youtubeStream(), r);
            case "trend/get_episodes" -> youtubePage(youtubeStream().filter(v -> contains(s(v, "anime") + " " + s(v, "title"), r.s("anime_name"))), r);
            case "trend/get_relevant_videos" -> relevant(r);
            case "upcoming/get_videos" -> upcomingPage(r.i("offset"));
            default -> null;
        };
    }

    // ---- callers ----

    /** The caller, or null when no valid token (with its matching user-id) is sent. */
    User user(StubServer.Req r) {
        String token = r.header("auth-token"), id = r.header("user-id");
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return id == null || id.equals(String.valueOf(u.userId)) ? u : null;
        return null;
    }

    /** The caller, who must be signed in and not blocked. */
    User auth(StubServer.Req r) {
        User u = user(r);
        if (u == null) throw new Halt(1, stale(r) ? EXPIRED : SESSION);
        if (u.blocked) throw new Halt(7, BLOCKED);
        return u;
    }

    /** A token is sent that belongs to no user (any more). */
    boolean stale(StubServer.Req r) {
        String token = r.header("auth-token");
        return token != null && !token.isEmpty() && user(r) == null;
    }

    /** A caller who may add episodes, dubs and notifications (userType 3, as the app's UserModel.canAddEpisode). */
    User uploader(StubServer.Req r) {
        User u = auth(r);
        if (u.userType != 3) throw new Halt(0, "You are not allowed to do this");
        return u;
    }

    /** A user name must be set (errorCode 11) and not be another user's (errorCode 10). */
    private String checkName(String name, User self) {
        if (name.isBlank()) throw new Halt(11, "Please set a user name");
        if (users.values().stream().anyMatch(u -> u != self && name.trim().equalsIgnoreCase(u.name))) throw new Halt(10, "User name already taken");
        return name.trim();
    }

    private JsonElement login(StubServer.Req r) {
        String email = r.s("email").trim(), name = r.s("name"), type = r.s("login_type"), social = r.s("socialId");
        if (email.isEmpty() && social.isEmpty()) return fail(0, "An e-mail address or a social id is needed");
        User u = users.values().stream().filter(x -> social.isEmpty()
                ? email.equalsIgnoreCase(x.email) : social.equals(x.socialId) && type.equals(x.loginType)).findFirst().orElse(null);
        if (u == null) {
            u = new User();
            u.name = checkName(name, null); u.userId = nextUserId++; u.email = email.isEmpty() ? null : email; u.loginType = type;
            u.socialId = social.isEmpty() ? null : social; u.image = r.s("image").isEmpty() ? null : r.s("image");
            u.token = "tok-" + UUID.randomUUID(); u.userTimestamp = now();
            users.put(u.userId, u);
        }
        if (u.blocked) return fail(7, BLOCKED);
        u.device = r.s("device_id") + " " + r.s("device_info") + " " + r.s("device_version");
        return data(userView(u, true));
    }

    private JsonElement profile(StubServer.Req r) {
        int id = r.i("potential_user_id");
        if (stale(r)) throw new Halt(1, EXPIRED);
        User me = user(r), u = users.get(id > 0 ? id : auth(r).userId);
        if (u == null) return fail(0, "Invalid user");
        return data(obj("user", userView(u, u == me), "subscribedAnimeIds", u.subs));
    }

    private JsonElement updateName(StubServer.Req r) {
        User u = auth(r);
        u.name = checkName(r.s("name"), u);
        return ok("Name updated");
    }

    private JsonElement updateImage(StubServer.Req r, boolean cover) {
        User u = auth(r);
        Upload up = r.filePart();
        if (up == null) return fail(0, "No image received");
        if (!up.type().startsWith("image/")) return fail(0, "Unsupported image format");
        String path = "uploads/u" + u.userId + "-" + (uploads.size() + 1) + "." + up.type().substring(6).replaceAll("[^a-z0-9]", "");
        uploads.put(path, up);
        if (cover) u.coverImage = path; else u.image = path;
        return data(userView(u, true));
    }

    synchronized Upload upload(String path) { return uploads.get(path); }

    private JsonElement ephemeralKeys(StubServer.Req r) {
        User u = auth(r);
        record("payment_session", u, r);
        JsonObject item = obj("mainTitle", "Pro", "itemTitle", "Pro - monthly", "itemSubtitle", "No ads", "priceLeftText", "Total",
                "priceRightText", r.s("p_country").matches("(?i)us|") ? "$2.99" : "2.99 EUR", "note", "Cancel at any time");
        return data(obj("ephemeralKeyJson", obj("id", "ephkey_" + u.userId, "secret", "ek_" + UUID.randomUUID()).toString(),
                "paymentItem", item, "clientSecret", "seti_" + u.userId + "_secret_" + UUID.randomUUID()));
    }

    private JsonElement checkDevice(StubServer.Req r) {
        if (r.s("device_id").isEmpty()) return fail(0, "Invalid device");
        record("device", user(r), r);
        return ok("Device checked");
    }

    private void record(String kind, User u, StubServer.Req r) {
        records.add(obj("kind", kind, "userId", u == null ? 0 : u.userId, "time", now(), "params", r.p));
    }

    /** What was recorded under kind, oldest first: each with its userId, time and the call's params. */
    synchronized List<JsonObject> records(String kind) {
        return records.stream().filter(o -> o.get("kind").getAsString().equals(kind)).toList();
    }

    // ---- anime, seasons, episodes ----

    private static <T> T find(Map<Integer, T> all, int id, String error) {
        T found = all.get(id);
        if (found == null) throw new Halt(0, error);
        return found;
    }

    private Anime anime(StubServer.Req r) { return find(anime, r.i("anime_id"), "Invalid Anime"); }
    private Season season(StubServer.Req r) { return find(seasons, r.i("season_id"), "Invalid season"); }
    private Episode episode(StubServer.Req r) { return find(episodes, r.i("video_id"), "Invalid video"); }

    synchronized Episode episodeByAp(String apId) {
        return episodes.values().stream().filter(e -> e.apId.equals(apId)).findFirst().orElse(null);
    }

    private static String scheduled(Season s, int n) { return plusDays(s.start, 7L * (n - 1)); }

    private Episode addEpisode(Season s, int n, String date) {
        Episode e = new Episode();
        e.videoId = s.seasonId * 100 + n; e.animeId = s.animeId; e.seasonId = s.seasonId; e.episodeNumber = n;
        e.seasonNumber = s.seasonNumber; e.seasonType = s.type;
        e.videoTitle = n <= s.titles.size() ? s.titles.get(n - 1) : "Episode " + n;
        e.videoDescription = anime.get(s.animeId).title + (s.type == 2 ? "" : " S" + s.seasonNumber + " E" + n);
        e.videoImage = "images/ep/" + e.videoId + ".png";
        e.videoReleaseDate = date; e.videoTimestamp = date;
        e.videoDuration = s.type == 2 ? 5400 : 1440;
        e.apId = "ep" + e.videoId;
        episodes.put(e.videoId, e);
        s.count = Math.max(s.count, n);
        return e;
    }

    private Stream<Episode> seasonEpisodes(Season s) {
        return episodes.values().stream().filter(e -> e.seasonId == s.seasonId).sorted(Comparator.comparingInt(e -> e.episodeNumber));
    }

    private static boolean released(String date) { return date != null && date.compareTo(now()) <= 0; }

    private JsonObject episodeView(Episode e, User me) {
        JsonObject o = OUT.toJsonTree(e).getAsJsonObject();
        Anime a = anime.get(e.animeId);
        o.addProperty("animeTitle", a.title);
        o.addProperty("animeImage", a.image);
        Watch w = me == null ? null : history.getOrDefault(me.userId, Map.of()).get(e.videoId);
        o.addProperty("watched", w == null ? 0 : 1);
        if (w != null) { o.addProperty("videoWatchHistoryLastUpdated", w.time); o.addProperty("videoWatchSecs", w.secs); }
        o.addProperty("impressionType", me == null ? 0 : e.impressions.getOrDefault(me.userId, 0));
        return o;
    }

    private JsonObject seasonView(Season s, User me) {
        JsonObject o = OUT.toJsonTree(s).getAsJsonObject();
        o.add("episodes", listOf(s.type == 2 ? seasonEpisodes(s).map(e -> episodeView(e, me)) : Stream.empty()));
        return o;
    }

    /** The home wall: one entry per release (type 0) and per dub release (type 1), newest first. */
    private List<JsonObject> wall(boolean dubOnly, Set<Integer> animeIds, User me) {
        record Entry(Episode e, int type, String date) {}
        List<Entry> all = new ArrayList<>();
        for (Episode e : episodes.values()) {
            if (animeIds != null && !animeIds.contains(e.animeId)) continue;
            if (!dubOnly && released(e.videoReleaseDate)) all.add(new Entry(e, 0, e.videoReleaseDate));
            if (e.videoDub == 1 && released(e.dubReleaseDate)) all.add(new Entry(e, 1, e.dubReleaseDate));
        }
        all.sort(Comparator.comparing(Entry::date).thenComparing(x -> x.e().videoId).reversed());
        return all.stream().map(x -> { JsonObject o = episodeView(x.e(), me); o.addProperty("type", x.type()); return o; }).toList();
    }

    private JsonElement animeVideos(StubServer.Req r) {
        Anime a = anime(r);
        boolean desc = "desc".equalsIgnoreCase(r.s("order"));
        int last = r.i("last_video_id");
        Stream<Episode> eps = episodes.values().stream().filter(e -> e.animeId == a.animeId)
                .filter(e -> last == 0 || (desc ? e.videoId < last : e.videoId > last))
                .sorted(desc ? Comparator.comparingInt((Episode e) -> e.videoId).reversed() : Comparator.comparingInt(e -> e.videoId));
        return data(listOf(eps.limit(PAGE).map(e -> episodeView(e, user(r)))));
    }

    private JsonElement seasonsOf(StubServer.Req r) {
        Anime a = anime(r);
        User me = user(r);
        JsonObject o = new JsonObject();
        o.add("seasons", listOf(seasons.values().stream().filter(s -> s.animeId == a.animeId)
                .sorted(Comparator.comparingInt((Season s) -> s.type).thenComparingInt(s -> s.seasonNumber)).map(s -> seasonView(s, me))));
        o.add("videos", listOf(episodes.values().stream().filter(e -> e.animeId == a.animeId)
                .sorted(Comparator.comparingInt((Episode e) -> e.videoId).reversed()).limit(PAGE).map(e -> episodeView(e, me))));
        o.add("recent", listOf(me == null ? Stream.empty() : watches(me).filter(w -> w.animeId == a.animeId).map(w -> {
            Episode e = episodes.get(w.videoId);
            return obj("videoId", e.videoId, "seasonType", e.seasonType, "seasonNumber", e.seasonNumber,
                    "episodeNumber", e.episodeNumber, "watchHistoryTime", w.time);
        })));
        o.addProperty("description", a.description);
        return data(o);
    }

    private JsonElement videoDetail(StubServer.Req r) {
        Episode e = episode(r);
        User me = user(r);
        List<Comment> list = comments.stream().filter(c -> c.videoId == e.videoId).toList();
        JsonObject o = obj("video", episodeView(e, me), "nextVideos", listOf(seasonEpisodes(seasons.get(e.seasonId)).map(x -> episodeView(x, me))),
                "totalComments", list.size());
        if (r.i("hide_comment") != 1 && !list.isEmpty()) o.add("lastComment", commentView(list.get(list.size() - 1)));
        return data(o);
    }

    private JsonElement search(StubServer.Req r) {
        Anime a = anime(r);
        Integer ep = r.iOrNull("episode_no"), season = r.iOrNull("season_no");
        return data(listOf(episodes.values().stream().filter(e -> e.animeId == a.animeId
                && (ep == null || e.episodeNumber == ep) && (season == null || e.seasonNumber == season)).map(e -> episodeView(e, user(r)))));
    }

    private JsonElement subscribe(StubServer.Req r) {
        User u = auth(r);
        Anime a = anime(r);
        if (r.i("type") == 1) u.subs.add(a.animeId); else u.subs.remove(a.animeId);
        return data(u.subs);
    }

    private JsonElement updateDuration(StubServer.Req r) {
        Episode e = episode(r);
        if (r.i("duration") <= 0) return fail(0, "Invalid duration");
        e.videoDuration = r.i("duration");
        return ok("Duration updated");
    }

    private JsonElement shareLink(StubServer.Req r) {
        Episode e = episode(r);
        if (!r.s("share_link").startsWith("http")) return fail(0, "Invalid link");
        e.videoShareLink = r.s("share_link");
        return ok("Link updated");
    }

    private JsonElement reportAuto(StubServer.Req r) {
        Episode e = episode(r);
        String type = "dub".equals(r.s("type")) ? "dub" : "sub";
        record("report_auto", user(r), r);
        JsonObject w = obj("anime1_id", e.apId, "vidstreaming_id", e.apId + "-" + type + "-" + ++e.errorReports);
        if (type.equals("dub")) e.dubAltWrapperLink = w.toString(); else e.subAltWrapperLink = w.toString();
        return data(w);
    }

    private JsonElement impression(StubServer.Req r) {
        User u = auth(r);
        Episode e = episode(r);
        int type = r.i("type");
        if (type < 0 || type > 2) return fail(0, "Invalid impression");
        if (type == 0) e.impressions.remove(u.userId); else e.impressions.put(u.userId, type);
        e.videoLikeCounter = (int) e.impressions.values().stream().filter(t -> t == 1).count();
        return data(e.videoLikeCounter);
    }

    private JsonElement notification(StubServer.Req r) {
        User u = uploader(r);
        Episode e = episode(r);
        if ("dub".equals(r.s("type")) && e.videoDub == 0) return fail(0, "This episode has no dub");
        record("notification", u, r);
        return ok("Notification sent");
    }

    private JsonElement addEpisodes(StubServer.Req r) {
        uploader(r);
        Season s = season(r);
        int added = 0;
        for (int n = 1; n <= s.planned; n++) {
            int number = n;
            if (seasonEpisodes(s).noneMatch(e -> e.episodeNumber == number)) { addEpisode(s, n, scheduled(s, n)); added++; }
        }
        return added == 0 ? fail(0, "No new episodes to add") : ok(added + " episodes added");
    }

    private JsonElement addSingleEpisode(StubServer.Req r) {
        User u = uploader(r);
        Season s = season(r);
        int n = r.i("episode_number");
        if (n <= 0) return fail(0, "Invalid episode number");
        if (seasonEpisodes(s).anyMatch(e -> e.episodeNumber == n)) return fail(0, "Episode already exists");
        addEpisode(s, n, r.i("is_today") == 1 ? now() : scheduled(s, n));
        if (r.i("notify") == 1) record("notification", u, r);
        return ok("Episode added");
    }

    private JsonElement addDub(StubServer.Req r) {
        uploader(r);
        Episode e = episode(r);
        if (e.videoDub == 1) return fail(0, "Dub already added");
        e.videoDub = 1; e.dubReleaseDate = now();
        seasons.get(e.seasonId).seasonDub = 1; anime.get(e.animeId).animeDub = 1;
        return ok("Dub added");
    }

    /**
     * The sources an episode's parsing actions read (mobile/link/sources?id=&lt;apId&gt;&amp;type=sub|dub): pages on
     * this server, built from the request's Host; the old mirror, listed first, links a file that is gone. The actions (seed "actions", sent by app/actions) are a
     * list of {"type": LinkOperation, ...}: "content" (a "{key}" template; absent = the last output),
     * "store" (key to keep the output under), "validations" ([{"type": ValidationCheck, "value"}], a failed
     * check makes the output null), "actions" (nested list: FOREACH runs it per item, stored as
     * animefanz.context.item; WEB_REQUEST gives it to WebLinkParseHelper). "{a.b.c}" takes the longest
     * stored key ("video", "animefanz.local.request_type", ...) and reads the rest as a JSON path in it.
     */
    private JsonElement linkSources(StubServer.Req r) {
        Episode e = episodeByAp(r.s("id"));
        if (e == null) return fail(0, "Invalid video");
        String type = r.s("type").isEmpty() ? "sub" : r.s("type");
        if (!type.equals("sub") && !type.equals("dub") || type.equals("dub") && e.videoDub == 0) return fail(0, "No " + type + " for this video");
        String q = "?type=" + type + "&q=";
        return data(obj("videoId", e.videoId, "script", r.base + "web/player/" + e.apId + q + 1080, "embed", listOf(Stream.of(360, 480, 720)
                .map(n -> n == 360 ? obj("title", "Old mirror", "quality", n, "page", r.base + "web/mirror/" + e.apId + q + n)
                        : obj("title", "Local", "quality", n, "page", r.base + "web/embed/" + e.apId + q + n)))));
    }

    // ---- history and leaderboard ----

    private void watch(User u, Episode e, long secs, String time) {
        Watch w = history.computeIfAbsent(u.userId, k -> new HashMap<>()).computeIfAbsent(e.videoId, k -> new Watch());
        w.animeId = e.animeId; w.videoId = e.videoId; w.secs += secs; w.time = time;
    }

    private Stream<Watch> watches(User u) {
        return history.getOrDefault(u.userId, Map.of()).values().stream()
                .sorted(Comparator.comparing((Watch w) -> w.time).thenComparingInt(w -> w.videoId).reversed());
    }

    private JsonElement addHistory(StubServer.Req r) {
        User u = auth(r);
        JsonElement body = r.json();
        if (body == null || !body.isJsonArray()) return fail(0, "Invalid history");
        int saved = 0;
        for (JsonElement item : body.getAsJsonArray()) {
            Episode e = item.isJsonObject() ? episodes.get(i(item, "videoId")) : null;
            long secs = item.isJsonObject() ? i(item, "secs") : 0;
            if (e != null && secs > 0) { watch(u, e, secs, now()); saved++; }
        }
        return saved == 0 ? fail(0, "No valid history items") : ok(saved + " items saved");
    }

    private long watchSecs(User u) { return history.getOrDefault(u.userId, Map.of()).values().stream().mapToLong(w -> w.secs).sum(); }

    private List<JsonObject> leaderboard() {
        return users.values().stream().filter(u -> !u.blocked && history.containsKey(u.userId))
                .sorted(Comparator.comparingLong(this::watchSecs).reversed().thenComparingInt(u -> u.userId)).limit(100)
                .map(u -> obj("userId", u.userId, "name", u.name, "image", u.image, "coverImage", u.coverImage, "userType", u.userType,
                        "userTimestamp", u.userTimestamp, "totalVideos", String.valueOf(history.get(u.userId).size()),
                        "userTotalWatchMins", String.valueOf(watchSecs(u) / 60))).toList();
    }

    private JsonObject userView(User u, boolean self) {
        JsonObject o = OUT.toJsonTree(u).getAsJsonObject();
        if (self) o.addProperty("authToken", u.token); else o.remove("email");
        o.addProperty("totalPosts", comments.stream().filter(c -> c.userId == u.userId).count());
        o.addProperty("totalFollowers", 0);
        o.addProperty("totalFollowing", u.subs.size());
        o.addProperty("userTotalWatchMins", watchSecs(u) / 60.0);
        return o;
    }

    // ---- comments ----

    private JsonObject commentView(Comment c) {
        JsonObject o = OUT.toJsonTree(c).getAsJsonObject();
        o.addProperty("name", users.get(c.userId).name);
        o.addProperty("image", users.get(c.userId).image);
        return o;
    }

    /** Older: the newest page below the cursor (0 = newest page); newer: all above it. Oldest first. */
    private JsonObject commentsData(int videoId, int cursor, boolean newer) {
        List<Comment> all = comments.stream().filter(c -> c.videoId == videoId).toList();
        List<Comment> sel = all.stream().filter(c -> newer ? c.commentId > cursor : cursor == 0 || c.commentId < cursor).toList();
        if (!newer) sel = sel.subList(Math.max(0, sel.size() - PAGE), sel.size());
        JsonObject o = obj("comments", listOf(sel.stream().map(this::commentView)), "totalComments", all.size());
        if (!all.isEmpty()) o.add("lastComment", commentView(all.get(all.size() - 1)));
        return o;
    }

    private JsonElement addComment(StubServer.Req r) {
        User u = auth(r);
        Episode e = episode(r);
        String text = r.s("comment").trim();
        if (text.isEmpty()) return fail(0, "Comment is empty");
        Comment c = new Comment();
        c.commentId = nextCommentId++; c.videoId = e.videoId; c.userId = u.userId; c.comment = text; c.commentTimestamp = now();
        comments.add(c);
        // The app puts each comment of the answer at the top of its list, and its cursor stays on the list's
        // last row: so the answer holds only the new comment, whatever the cursor.
        return data(commentsData(e.videoId, c.commentId - 1, true));
    }

    private JsonElement deleteComment(StubServer.Req r) {
        User u = auth(r);
        Episode e = episode(r);
        Comment c = comments.stream().filter(x -> x.commentId == r.i("comment_id") && x.videoId == e.videoId).findFirst().orElse(null);
        if (c == null) return fail(0, "Invalid comment");
        if (c.userId != u.userId && u.userType != 2) return fail(0, "You can only delete your own comments");
        comments.remove(c);
        return data(commentsData(e.videoId, Integer.MAX_VALUE, true));
    }

    // ---- requests, upcoming, trending, movie database ----

    private JsonElement animeRequest(StubServer.Req r) {
        User u = auth(r);
        int id = r.i("tmdb_id");
        if (id <= 0 || r.s("title").isBlank()) return fail(0, "Invalid request");
        if (anime.values().stream().anyMatch(a -> Objects.equals(a.tmdbAnimeId, id) || Objects.equals(a.tmdbMovieId, id)))
            return fail(0, "This anime is already available");
        if (requests.stream().anyMatch(q -> q.tmdbId == id && q.userId == u.userId)) return fail(0, "You already requested this anime");
        Request q = new Request();
        q.userId = u.userId; q.deviceId = r.s("device_id"); q.tmdbId = id; q.type = r.s("media_type"); q.title = r.s("title").trim();
        q.image = r.s("image"); q.releaseDate = r.s("airDate"); q.requestTimestamp = now();
        requests.add(q);
        return ok("Request sent");
    }

    private JsonElement upcomingPage(int page) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement el : upcoming) {
            JsonObject o = el.getAsJsonObject().deepCopy();
            Anime a = anime.get(i(o, "animeId"));
            LocalDateTime at = upcomingDates.get(i(o, "upcomingVideoId"));
            o.remove("inDays");
            o.addProperty("upcomingVideoReleaseDate", at.toLocalDate().toString());
            o.addProperty("upcomingVideoTimestamp", at.format(DT));
            o.addProperty("animeTitle", a.title); o.addProperty("animeImage", a.image); o.addProperty("animeImageTall", a.imageTall);
            list.add(o);
        }
        list.sort(Comparator.comparing(o -> s(o, "upcomingVideoTimestamp")));
        return data(listOf(list.stream().skip((long) Math.max(0, page) * PAGE).limit(PAGE)));
    }

    private Stream<JsonObject> youtubeStream() {
        return stream(youtube)
                .sorted(Comparator.comparingLong((JsonObject v) -> v.get("views").getAsLong()).reversed());
    }

    private JsonElement relevant(StubServer.Req r) {
        JsonObject base = youtubeStream().filter(v -> s(v, "id").equals(r.s("video_id"))).findFirst().orElse(null);
        if (base == null) return youtubePage(Stream.empty(), r);
        return youtubePage(youtubeStream().filter(v -> v != base && (s(v, "anime").equals(s(base, "anime"))
                || s(v, "channel").equals(s(base, "channel")))), r);
    }

    /** YouTube-style page: page_token is "T" + the offset of the page. */
    private JsonElement youtubePage(Stream<JsonObject> videos, StubServer.Req r) {
        List<JsonObject> list = videos.toList();
        String token = r.s("page_token");
        int from = token.matches("T\\d+") ? Integer.parseInt(token.substring(1)) : 0, size = 3;
        JsonObject out = new JsonObject();
        if (from + size < list.size()) out.addProperty("nextPageToken", "T" + (from + size));
        JsonArray items = new JsonArray();
        for (JsonObject v : list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()))) {
            String id = s(v, "id"), title = s(v, "title"), thumb = "images/yt/" + id + "-";
            JsonObject thumbs = obj("default", obj("url", thumb + "default.png"), "medium", obj("url", thumb + "medium.png"),
                    "high", obj("url", thumb + "high.png"));
            JsonObject snippet = obj("publishedAt", s(v, "publishedAt"), "title", title, "description", title + " (" + s(v, "anime") + ")",
                    "channelTitle", s(v, "channel"), "thumbnails", thumbs);
            items.add(obj("id", obj("videoId", id), "snippet", snippet, "duration", v.get("duration"), "views", v.get("views"),
                    "likes", v.get("likes"), "is_liked", false));
        }
        out.add("items", items);
        return out;
    }

    /** The movie-database search (TMDB v3 shape), over the seed's catalogue; 5 results a page. */
    synchronized StubServer.Reply tmdbSearch(StubServer.Req r) {
        if (!r.s("api_key").equals(s(config, "tmdbKey"))) {
            return StubServer.Reply.json(401, obj("status_code", 7, "status_message", "Invalid API key: You must be granted a valid key.", "success", false));
        }
        String q = r.s("query").trim();
        List<JsonObject> hits = q.isEmpty() ? List.of() : stream(tmdb)
                .filter(t -> contains(s(t, "name") + " " + s(t, "title"), q)).toList();
        // The public TMDB v3 search returns 20 results a page; this one returns 5. For example, 12
        // hits give total_pages 3 here, where TMDB would give 1.
        int page = Math.max(1, r.i("page")), size = 5;
        return StubServer.Reply.json(200, obj("page", page, "results", listOf(hits.stream().skip((long) (page - 1) * size).limit(size).map(t -> {
            JsonObject c = t.deepCopy();
            c.addProperty("poster_path", "/" + i(t, "id") + ".png");
            // TMDB sends each work's synopsis as overview. Here overview is the entry's name and
            // title strings run together.
            c.addProperty("overview", s(t, "name") + s(t, "title"));
            return c;
        })), "total_pages", (hits.size() + size - 1) / size, "total_results", hits.size()));
    }

    // ---- helpers ----

    private static JsonObject page(List<?> list, int offset) {
        return data(list.subList(Math.min(Math.max(0, offset), list.size()), Math.min(Math.max(0, offset) + PAGE, list.size())));
    }

    /** A JSON object from key, value pairs (values: strings, numbers, booleans, JSON, null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], kv[k + 1] instanceof JsonElement j ? j : OUT.toJsonTree(kv[k + 1]));
        return o;
    }

    private static JsonArray listOf(Stream<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static void absolute(JsonElement el, String base) {
        if (el.isJsonArray()) el.getAsJsonArray().forEach(x -> absolute(x, base));
        if (!el.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> en : el.getAsJsonObject().entrySet()) {
            JsonElement v = en.getValue();
            if (URL_KEYS.contains(en.getKey()) && v.isJsonPrimitive() && !v.getAsString().contains("://") && !v.getAsString().isEmpty()
                    && !v.getAsString().startsWith("{"))
                en.setValue(new com.google.gson.JsonPrimitive(base + v.getAsString()));
            else absolute(v, base);
        }
    }

    private static boolean contains(String text, String part) { return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT).trim()); }
    private static String s(JsonElement o, String k) { JsonElement v = o.getAsJsonObject().get(k); return v == null || v.isJsonNull() ? "" : v.getAsString(); }
    private static int i(JsonElement o, String k) { JsonElement v = o.getAsJsonObject().get(k); return v == null || v.isJsonNull() ? 0 : v.getAsInt(); }
    static String now() { return LocalDateTime.now(ZoneOffset.UTC).format(DT); }
    private static String plusDays(String time, long days) { return LocalDateTime.parse(time, DT).plusDays(days).format(DT); }
    static JsonElement parse(byte[] body) {
        try { return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)); } catch (RuntimeException e) { return null; }
    }
    private static Stream<JsonObject> stream(JsonArray a) { return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject); }
}
