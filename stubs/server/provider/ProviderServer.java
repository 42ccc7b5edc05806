/*
 * Stand-in for the IPTV provider's REST server, which can't be had. It answers the app's ten
 * Retrofit calls (com.ac.abraiptv.remote.APIService) from one plain data file, catalogue.json beside
 * it, filtered by each request's parameters, and serves the media the catalogue names: a short
 * generated WAV tone for streams and videos, a solid PNG for icons. URLs in the data are relative;
 * the answers make them absolute on this server. Any account name is served.
 *
 * Run: see README.md ("The provider's server stand-in").
 */
package provider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class ProviderServer {
    private static final Gson gson = new Gson();
    private final JsonObject catalogue;
    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    public ProviderServer(int port, Path data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            catalogue = gson.fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/catalogue.json");
        new ProviderServer(port, data).start();
        System.out.println("Provider stand-in on http://localhost:" + port + "/");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The paths and queries asked so far, oldest first. */
    public List<String> requests() {
        return requests;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        Map<String, String> params = parseQuery(query);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        try {
            if (path.startsWith("/media/")) {
                sendMedia(exchange, path.substring("/media/".length()));
                return;
            }
            JsonElement answer = answer(path, params);
            if (answer == null) {
                send(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8",
                        gson.toJson(absolute(answer, base)).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** The JSON answer of an API path, or null for an unknown path or id. */
    JsonElement answer(String path, Map<String, String> params) {
        switch (path) {
            case "/live/categories":
                return list("live_categories", item -> true);
            case "/live/channels":
                return without(list("channels", item -> true), "epg");
            case "/live/epg":
                return field(find("channels", "id", params.get("channel_id")), "epg");
            case "/movies/categories":
                return list("movie_categories", item -> true);
            case "/movies":
                return without(list("movies", is("category_id", params.get("category_id"))), "info");
            case "/movies/info":
                return field(find("movies", "id", params.get("movie_id")), "info");
            case "/series/categories":
                return list("series_categories", item -> true);
            case "/series":
                return without(list("series", is("category_id", params.get("category_id"))), "seasons");
            case "/series/saisons": {
                JsonElement seasons = field(find("series", "id", params.get("series_id")), "seasons");
                return seasons == null ? new JsonArray() : without(seasons.getAsJsonArray(), "episodes");
            }
            case "/series/episodes": {
                JsonElement seasons = field(find("series", "id", params.get("series_id")), "seasons");
                if (seasons == null) return new JsonArray();
                for (JsonElement season : seasons.getAsJsonArray()) {
                    if (is("saison", params.get("saison")).test(season.getAsJsonObject())) {
                        return season.getAsJsonObject().get("episodes");
                    }
                }
                return new JsonArray();
            }
            default:
                return null;
        }
    }

    /** Copies of the catalogue's items that pass the filter; answers are built and changed on these. */
    private JsonArray list(String name, Predicate<JsonObject> filter) {
        JsonArray result = new JsonArray();
        for (JsonElement item : catalogue.getAsJsonArray(name)) {
            if (filter.test(item.getAsJsonObject())) result.add(item.deepCopy());
        }
        return result;
    }

    private JsonObject find(String name, String key, String value) {
        JsonArray found = list(name, is(key, value));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static JsonElement field(JsonObject item, String name) {
        return item == null ? null : item.get(name);
    }

    private static Predicate<JsonObject> is(String key, String value) {
        return item -> item.has(key) && item.get(key).getAsString().equals(value);
    }

    private static JsonArray without(JsonArray items, String name) {
        for (JsonElement item : items) item.getAsJsonObject().remove(name);
        return items;
    }

    /** Makes the relative "url" and "icon" values absolute on this server. */
    private static JsonElement absolute(JsonElement answer, String base) {
        if (answer.isJsonArray()) {
            for (JsonElement item : answer.getAsJsonArray()) absoluteFields(item, base);
        } else {
            absoluteFields(answer, base);
        }
        return answer;
    }

    private static void absoluteFields(JsonElement item, String base) {
        if (!item.isJsonObject()) return;
        for (String key : new String[]{"url", "icon"}) {
            JsonObject object = item.getAsJsonObject();
            if (object.has(key)) object.addProperty(key, base + object.get(key).getAsString());
        }
    }

    private static void sendMedia(HttpExchange exchange, String name) throws IOException {
        if (name.endsWith(".wav")) {
            send(exchange, 200, "audio/wav", tone(name.hashCode()));
        } else if (name.endsWith(".png")) {
            send(exchange, 200, "image/png", tile(name.hashCode()));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** One second of a 16-bit mono PCM sine tone, its pitch taken from the seed. */
    static byte[] tone(int seed) {
        int rate = 8000;
        int samples = rate;
        double frequency = 220 + Math.floorMod(seed, 440);
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * frequency * i / rate) * 8000));
        }
        return wav.array();
    }

    /** A small PNG of one solid colour taken from the seed. */
    static byte[] tile(int seed) throws IOException {
        BufferedImage image = new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(Math.floorMod(seed, 0xFFFFFF));
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
