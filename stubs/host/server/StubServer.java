// A stand-in for the app's own server, for local runs and tests: it answers every `mobile/...` call
// of api/AppApi.kt and the movie-database search `3/search/multi`, over data seeded from seed.json
// (beside this file) and kept in memory, and it serves the web pages, images and small media
// files that the link-parsing actions, the player and the downloader use. Plain HTTP on
// 127.0.0.1 only. Not the real server: nothing here comes from it.
package server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes: mobile/... (JSON, see {@link Backend}), 3/search/multi, web/embed|mirror|player/&lt;apId&gt; (pages
 * the parsing actions read; a mirror page links a file that is gone), web/portal,
 * media/&lt;apId&gt;-&lt;sub|dub&gt;-&lt;quality&gt;.wav (Range, HEAD),
 * images/... and t/p/&lt;size&gt;/... (generated PNGs), uploads/... (images sent by the app), cer/animefanz
 * (the certificate server: this server's host and its certificate, {@link Cer}).
 * Absolute links are built from the request's Host header; no address is fixed in the data.
 */
public final class StubServer {
    private static final Pattern MEDIA = Pattern.compile("media/(ep\\d+)-(sub|dub)-(\\d+)\\.wav");
    private static final Pattern PAGE = Pattern.compile("web/(embed|mirror|player)/(ep\\d+)");
    /** Seconds of sound in a played link (8 kHz, 16-bit mono). */
    private static final int WAV_SECONDS = 5;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final Map<String, byte[]> images = new java.util.concurrent.ConcurrentHashMap<>();

    private StubServer(HttpServer http, ExecutorService pool, Backend backend) {
        this.http = http;
        this.pool = pool;
        this.backend = backend;
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port), seeded from seedFile. */
    public static StubServer start(int port, Path seedFile) {
        try {
            Backend backend = new Backend(Files.readString(seedFile));
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer server = new StubServer(http, pool, backend);
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The value for the app's stored host setting (host2): no trailing slash, the app adds it. */
    public String host() { return "http://127.0.0.1:" + port(); }

    public String baseUrl() { return host() + "/"; }

    /** The calls the server only records (reports, devices, debug logs, ...) of one kind, oldest first. */
    public java.util.List<com.google.gson.JsonObject> records(String kind) { return backend.records(kind); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Arguments: port [seedFile]; prints the base URL and keeps running. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = start(port, Path.of(args.length > 1 ? args[1] : "stubs/host/server/seed.json"));
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    /** One HTTP request: its parameters (query and url-encoded form together), headers and body. */
    static final class Req {
        final String method, path, base, contentType;
        final Map<String, String> p = new LinkedHashMap<>();
        final byte[] body;
        private final HttpExchange ex;

        Req(HttpExchange ex, int port) throws IOException {
            this.ex = ex;
            URI uri = ex.getRequestURI();
            method = ex.getRequestMethod();
            path = uri.getPath().replaceFirst("^/+", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port : host) + "/";
            body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = type == null ? "" : type;
            addParams(uri.getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded")) addParams(new String(body, StandardCharsets.UTF_8));
        }

        private void addParams(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        String s(String k) { return p.getOrDefault(k, ""); }

        Integer iOrNull(String k) {
            try { return Integer.valueOf(s(k).trim()); } catch (NumberFormatException e) { return null; }
        }

        int i(String k) { Integer v = iOrNull(k); return v == null ? 0 : v; }

        JsonElement json() { return Backend.parse(body); }

        /** The first file part of a multipart body, or null. */
        Backend.Upload filePart() {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
            if (!contentType.startsWith("multipart/") || !m.find()) return null;
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(m.group(1)))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0 || !part.substring(0, end).contains("filename=")) continue;
                Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(part.substring(0, end));
                String data = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
                return new Backend.Upload(t.find() ? t.group(1).trim() : "application/octet-stream", data.getBytes(StandardCharsets.ISO_8859_1));
            }
            return null;
        }
    }

    /** An answer: status, content type, body and extra headers. */
    record Reply(int status, String type, byte[] body, Map<String, String> headers) {
        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8), Map.of());
        }

        static Reply html(int status, String html) {
            return new Reply(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), Map.of());
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Reply reply;
            boolean head = ex.getRequestMethod().equals("HEAD");
            try {
                reply = route(new Req(ex, port()));
            } catch (RuntimeException e) {
                reply = Reply.json(500, Backend.fail(500, "Server error: " + e));
            }
            ex.getResponseHeaders().set("Content-Type", reply.type());
            reply.headers().forEach(ex.getResponseHeaders()::set);
            if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(reply.body().length));
            ex.sendResponseHeaders(reply.status(), head || reply.body().length == 0 ? -1 : reply.body().length);
            if (!head) ex.getResponseBody().write(reply.body());
        }
    }

    private Reply route(Req r) {
        String path = r.path;
        if (path.startsWith("mobile/")) {
            JsonElement out = backend.call(path.substring("mobile/".length()), r);
            return out != null ? Reply.json(200, out) : Reply.json(404, Backend.fail(404, "Unknown call: " + path));
        }
        if (path.equals("3/search/multi")) return backend.tmdbSearch(r);
        if (path.equals("cer/animefanz")) return Reply.json(200, Backend.obj("host", host(), "cer", Cer.BASE64));
        Matcher m;
        if ((m = PAGE.matcher(path)).matches()) return page(r, m.group(1), m.group(2));
        if ((m = MEDIA.matcher(path)).matches()) return media(r, m.group(1), m.group(2), Integer.parseInt(m.group(3)));
        if (path.equals("web/portal")) return Reply.html(200, "<!DOCTYPE html><html><body><h1>Subscription</h1>"
                + "<p id=\"status\">Not subscribed (user " + esc(r.s("user")) + ")</p></body></html>");
        if (path.startsWith("uploads/")) {
            Backend.Upload up = backend.upload(path);
            return up == null ? notFound() : new Reply(200, up.type(), up.data(), Map.of());
        }
        if (path.matches("(images|t/p)/[\\w./-]+\\.png")) return new Reply(200, "image/png", images.computeIfAbsent(path, StubServer::png), Map.of());
        if (path.isEmpty()) return Reply.html(200, "<!DOCTYPE html><html><body><p>Stand-in server for the app.</p></body></html>");
        return notFound();
    }

    /**
     * A self-signed certificate for 127.0.0.1, made once with a new key: what the app trusts and pins for this
     * host. This server speaks plain HTTP, which the app's client also allows, so no TLS session checks it here.
     */
    static final class Cer {
        static final String BASE64 = make();

        private static String make() {
            try {
                KeyPair keys = KeyPairGenerator.getInstance("EC").generateKeyPair();
                X500Name name = new X500Name("CN=127.0.0.1");
                long now = System.currentTimeMillis();
                X509v3CertificateBuilder cert = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), new Date(now - 86_400_000L),
                        new Date(now + 365 * 86_400_000L), name, keys.getPublic()).addExtension(Extension.subjectAlternativeName, false,
                        new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")));
                byte[] der = cert.build(new JcaContentSignerBuilder("SHA256withECDSA").build(keys.getPrivate())).getEncoded();
                return Base64.getEncoder().encodeToString(der);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Reply notFound() {
        return Reply.html(404, "<!DOCTYPE html><html><body><h1>Not found</h1></body></html>");
    }

    /**
     * embed: the media link is the {@code src} of {@code video#player source}. player: the link is
     * only in a script ({@code file: "..."}) that sets the player's src when it runs.
     */
    private Reply page(Req r, String kind, String apId) {
        Backend.Episode e = backend.episodeByAp(apId);
        String type = r.s("type").isEmpty() ? "sub" : r.s("type");
        if (e == null || !type.matches("sub|dub") || type.equals("dub") && e.videoDub == 0) return notFound();
        int q = r.i("q") > 0 ? r.i("q") : 720;
        String media = r.base + "media/" + apId + "-" + type + "-" + q + (kind.equals("mirror") ? ".mp4" : ".wav");
        String head = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(e.videoTitle) + "</title></head><body>\n"
                + "<h1>" + esc(e.videoTitle) + "</h1>\n<div class=\"ad\"><a href=\"" + r.base + "web/portal\"><img src=\""
                + r.base + "images/ads/banner.png\" alt=\"Go pro\"></a></div>\n";
        String body = !kind.equals("player")
                ? "<video id=\"player\" controls poster=\"" + r.base + e.videoImage + "\">\n  <source src=\"" + media
                        + "\" type=\"video/mp4\" data-quality=\"" + q + "\">\n</video>\n"
                : "<video id=\"player\" controls></video>\n<script>\n  var player = {file: \"" + media + "\", label: \"" + q
                        + "p\"};\n  document.getElementById('player').src = player.file;\n</script>\n";
        return Reply.html(200, head + body + "<p class=\"note\">" + esc(e.videoDescription) + " (" + type + ")</p>\n</body></html>\n");
    }

    /** A small file for one episode link: a WAV tone, its pitch from the quality, that the player decodes. */
    private Reply media(Req r, String apId, String type, int quality) {
        Backend.Episode e = backend.episodeByAp(apId);
        if (e == null || type.equals("dub") && e.videoDub == 0) return notFound();
        byte[] file = wav(quality);
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(r.header("Range")));
        if (!range.matches()) return new Reply(200, "audio/wav", file, Map.of("Accept-Ranges", "bytes"));
        int from = Integer.parseInt(range.group(1));
        int to = range.group(2).isEmpty() ? file.length - 1 : Math.min(file.length - 1, Integer.parseInt(range.group(2)));
        if (from >= file.length || from > to)
            return new Reply(416, "audio/wav", new byte[0], Map.of("Content-Range", "bytes */" + file.length));
        return new Reply(206, "audio/wav", java.util.Arrays.copyOfRange(file, from, to + 1),
                Map.of("Accept-Ranges", "bytes", "Content-Range", "bytes " + from + "-" + to + "/" + file.length));
    }

    /** A PCM WAV file: WAV_SECONDS of a sine tone of (quality / 2) Hz, 8 kHz, 16-bit mono. */
    private static byte[] wav(int quality) {
        int rate = 8000, samples = rate * WAV_SECONDS;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(2 * Math.PI * i * quality / 2.0 / rate) * 8000));
        return b.array();
    }

    /** A plain PNG whose colour comes from its path (tall images for "-tall"). */
    private static byte[] png(String path) {
        boolean tall = path.contains("-tall");
        BufferedImage img = new BufferedImage(tall ? 120 : 160, tall ? 180 : 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.5f, 0.8f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
