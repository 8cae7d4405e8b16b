/*
 * Backend replacement: stands in for the app's own backend server, which is not available.
 * A small HTTP server (com.sun.net.httpserver + Gson) that answers every ApiService call over the
 * catalogue in catalogue.json (see Api) and serves the media files the catalogue names, made here:
 * /audio/<hz>.wav (1 s tone, 8 kHz mono 16-bit PCM), /img/<rrggbb>.png and /gif/<rrggbb>.gif
 * (solid colour). The catalogue's own URLs ("/img/..") are answered against the Host asked for.
 */
package com.zentaro.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, byte[]> MEDIA = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static Api api;

    private BackendServer() {
    }

    /** Starts a fresh server (new stores) on a free loopback port; returns its base URL. */
    public static String start() throws IOException {
        return start(0);
    }

    /** Starts a fresh server (new stores) on the given loopback port (0 = free port), stopping any running one. */
    public static synchronized String start(int port) throws IOException {
        stop();
        System.setProperty("java.awt.headless", "true");
        api = new Api();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
        return baseUrl();
    }

    /** The running server's base URL, e.g. http://127.0.0.1:PORT/, or null when stopped. */
    public static synchronized String baseUrl() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend replacement at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] media = path.indexOf('/') > 0 ? media(path) : null;
            if (media != null) {
                String ext = path.substring(path.lastIndexOf('.') + 1);
                send(ex, 200, ext.equals("wav") ? "audio/wav" : "image/" + ext, media);
                return;
            }
            JsonObject out;
            Api a = api;
            synchronized (a) {
                out = a.call(path, params(ex));
            }
            if (out == null) {
                send(ex, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
            send(ex, 200, "application/json; charset=utf-8",
                    GSON.toJson(resolve(out, base)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Query string and form body parameters together (the body wins on a clash). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), map);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), map);
        return map;
    }

    private static void parse(String s, Map<String, String> map) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Deep copy of the answer with each own URL ("/", "/audio/..", "/img/..", "/gif/..") made absolute against base. */
    private static JsonElement resolve(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), resolve(en.getValue(), base));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(resolve(x, base));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("/((audio|img|gif)/.*)?")) {
            return new JsonPrimitive(base + e.getAsString().substring(1));
        }
        return e;
    }

    /** The file at audio/<hz>.wav, img/<rrggbb>.png or gif/<rrggbb>.gif, made once; null if the name fits none. */
    static byte[] media(String path) {
        if (!path.matches("audio/\\d{2,4}\\.wav|img/\\p{XDigit}{6}\\.png|gif/\\p{XDigit}{6}\\.gif")) return null;
        return MEDIA.computeIfAbsent(path, p -> {
            String name = p.substring(p.indexOf('/') + 1, p.lastIndexOf('.'));
            return p.startsWith("audio/") ? tone(Integer.parseInt(name)) : image(name, p.substring(p.length() - 3));
        });
    }

    /** 1 s sine tone, 8 kHz mono 16-bit PCM in a WAV container. */
    static byte[] tone(int hz) {
        int rate = 8000, n = rate, dataLen = n * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataLen).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLen).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLen);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000));
        return b.array();
    }

    /** 64x64 image of one colour, as png or gif. */
    static byte[] image(String hex, String format) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        var g = img.createGraphics();
        g.setColor(new Color(Integer.parseInt(hex, 16)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
