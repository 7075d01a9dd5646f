package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend server: a small working replacement on the JDK's HTTP server with
 * its data in memory. It listens on 127.0.0.1:80 (http) and :443 (https, with the key in the file
 * named by -Dbackend.keystore) for every host the app names (stubs/hosts points them here). Each
 * area of the API is one Handler, registered in the handlers list; requests under /api reach them
 * without that prefix (after the session check), and uploaded files are served back under
 * /uploads.
 */
public final class Backend {

    /**
     * One area of the API: answers the calls that are its own and returns false for the others.
     */
    public interface Handler {
        boolean handle(Call call) throws IOException, JSONException;
    }

    private static final String SERVERS = "backend.servers";
    /** The API calls that need no session token; all others answer 401 without a valid one. */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("POST /users", "POST /sessions", "POST /passwords"));
    private static Backend instance;

    public final Map<Long, JSONObject> users = new LinkedHashMap<>();
    public final Map<Long, Set<Long>> friends = new HashMap<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    /**
     * Facebook access tokens issued by the Graph part, with the profile each belongs to:
     * {"id", "first_name", "last_name", "name", "email", "gender"}.
     */
    public final Map<String, JSONObject> facebookTokens = new HashMap<>();
    /** Every request received, oldest first. */
    public final List<Call> received = Collections.synchronizedList(new ArrayList<>());
    /** Events and what happens around them, shared by the areas that show or change them. */
    public final Events events = new Events(this);
    /** The areas of the API, each in its own file. */
    private final List<Handler> handlers = Arrays.asList(
            new AccountHandler(this),
            new CreateHandler(this),
            new NotificationHandler(this),
            new InvitationHandler(this),
            new PeopleHandler(this),
            new FeedHandler(this),
            new PhotoHandler(this),
            new EventHandler(this),
            new GraphHandler(this));
    private final HttpHandler entry = this::dispatch;
    private long lastId;

    /**
     * Starts the stand-in once per JVM and returns it. Test sandboxes with their own copy of this
     * class take the running servers over.
     */
    public static Backend start() throws Exception {
        synchronized (System.getProperties()) {
            if (instance == null) {
                instance = new Backend();
            }
            HttpServer[] servers = (HttpServer[]) System.getProperties().get(SERVERS);
            if (servers == null) {
                servers = new HttpServer[] {HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50), https()};
                for (HttpServer server : servers) {
                    server.setExecutor(Executors.newCachedThreadPool());
                    server.start();
                }
                System.getProperties().put(SERVERS, servers);
            }
            for (HttpServer server : servers) {
                try {
                    server.removeContext("/");
                } catch (IllegalArgumentException none) {
                    // first start
                }
                server.createContext("/", instance.entry);
            }
            return instance;
        }
    }

    private static HttpsServer https() throws Exception {
        char[] password = "backend".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(factory.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        return server;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            received.add(call);
            synchronized (this) {
                if (call.path.startsWith("/uploads/") && uploads.containsKey(call.path)) {
                    call.reply(200, guessType(call.path), uploads.get(call.path));
                    return;
                }
                if (call.api && !PUBLIC.contains(call.method + " " + call.path)) {
                    call.user = call.tokenUser();
                    if (call.user == null) {
                        call.reply(401, new JSONObject().put("message", "You need to sign in before continuing."));
                        return;
                    }
                }
                for (Handler handler : handlers) {
                    if (handler.handle(call)) {
                        return;
                    }
                }
                call.reply(404, new JSONObject().put("message", "Not found"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static String guessType(String path) {
        String type = java.net.URLConnection.guessContentTypeFromName(path);
        return type != null ? type : "application/octet-stream";
    }

    public synchronized long nextId() {
        return ++lastId;
    }

    /**
     * The latest request with this method and path (without /api), or null.
     */
    public Call last(String method, String path) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                Call call = received.get(i);
                if (call.method.equals(method) && call.path.equals(path)) {
                    return call;
                }
            }
        }
        return null;
    }

    /**
     * Keeps an uploaded file and returns its image sizes as the app reads them:
     * {"original": {"url", "width", "height"}, "thumb": {...}}, the thumb being the same file.
     */
    public JSONObject saveUpload(Part file) throws JSONException {
        String url = "/uploads/" + nextId() + "/" + file.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(url, file.bytes);
        int width = 0;
        int height = 0;
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.bytes));
            if (image != null) {
                width = image.getWidth();
                height = image.getHeight();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        JSONObject size = new JSONObject().put("url", url).put("width", width).put("height", height);
        return new JSONObject().put("original", size).put("thumb", new JSONObject(size.toString()));
    }

    public void befriend(long first, long second) {
        friends.computeIfAbsent(first, id -> new HashSet<>()).add(second);
        friends.computeIfAbsent(second, id -> new HashSet<>()).add(first);
    }

    /**
     * The user's friends: those stored (contact sync) and whoever shares an event with the user.
     */
    public Set<Long> friendsOf(long id) {
        Set<Long> all = new LinkedHashSet<>(friends.getOrDefault(id, Collections.emptySet()));
        for (Events.Event event : events.events.values()) {
            if (event.isMember(id)) {
                all.addAll(event.members());
            }
        }
        all.remove(id);
        return all;
    }

    /**
     * A user as others see it: no password, token or verification code; with the counts of the
     * user's friends and events.
     */
    public JSONObject userJson(JSONObject user) throws JSONException {
        JSONObject json = new JSONObject(user.toString());
        json.remove("password");
        json.remove("auth_token");
        json.remove("mobile_verification_code");
        json.put("friends_count", friendsOf(user.getLong("id")).size());
        int eventsCount = 0;
        for (Events.Event event : events.events.values()) {
            eventsCount += event.isMember(user.getLong("id")) ? 1 : 0;
        }
        json.put("events_count", eventsCount);
        return json;
    }

    /**
     * The user as its own requests see it, with the verification code it was sent.
     */
    public JSONObject selfJson(JSONObject user) throws JSONException {
        return userJson(user).put("mobile_verification_code", user.opt("mobile_verification_code"));
    }

    /**
     * A multipart body part.
     */
    public static final class Part {
        public final String name;
        public final String filename;
        public final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /**
     * One request as received, and its reply.
     */
    public final class Call {
        public final String method;
        public final String host;
        /** Whether the path was under /api; path is then without that prefix. */
        public final boolean api;
        public final String path;
        /** The user whose session token came with an API call that needs one. */
        public JSONObject user;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Headers headers;
        public final byte[] body;
        private final HttpExchange exchange;
        private Map<String, Part> parts;
        /** Every part in body order, repeated field names included. */
        private final List<Part> allParts = new ArrayList<>();

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            headers = exchange.getRequestHeaders();
            host = String.valueOf(headers.getFirst("Host")).replaceAll(":\\d+$", "");
            String rawPath = exchange.getRequestURI().getRawPath();
            api = rawPath.startsWith("/api/");
            path = api ? rawPath.substring(4) : rawPath;
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            body = exchange.getRequestBody().readAllBytes();
        }

        public boolean is(String method, String path) {
            return this.method.equals(method) && this.path.equals(path);
        }

        /**
         * The JSON body, empty when there is none.
         */
        public JSONObject json() throws JSONException {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JSONObject() : new JSONObject(text);
        }

        /**
         * The parts of a multipart body by field name, split at the boundary its Content-type
         * names.
         */
        public Map<String, Part> parts() {
            if (parts == null) {
                parts = new LinkedHashMap<>();
                Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(headers.getFirst("Content-type")));
                if (boundary.find()) {
                    String all = new String(body, StandardCharsets.ISO_8859_1);
                    for (String chunk : all.split("--" + Pattern.quote(boundary.group(1)))) {
                        int split = chunk.indexOf("\r\n\r\n");
                        if (split < 0) {
                            continue;
                        }
                        String head = chunk.substring(0, split);
                        Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
                        Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                        String content = chunk.substring(split + 4, Math.max(split + 4, chunk.length() - 2));
                        if (name.find()) {
                            parts.put(name.group(1), new Part(name.group(1), filename.find() ? filename.group(1) : null,
                                    content.getBytes(StandardCharsets.ISO_8859_1)));
                            allParts.add(parts.get(name.group(1)));
                        }
                    }
                }
            }
            return parts;
        }

        /**
         * A text field of the multipart body, or null.
         */
        public String field(String name) {
            Part part = parts().get(name);
            return part == null ? null : part.text();
        }

        /**
         * Every value of a text field that the body repeats, such as "ids[]", in body order.
         */
        public List<String> fields(String name) {
            parts();
            List<String> values = new ArrayList<>();
            for (Part part : allParts) {
                if (part.name.equals(name)) {
                    values.add(part.text());
                }
            }
            return values;
        }

        /**
         * The user whose token came with the request (Authorization header, else auth_token), or
         * null.
         */
        JSONObject tokenUser() {
            String token = query.get("auth_token");
            Matcher header = Pattern.compile("token=\"([^\"]*)\"").matcher(String.valueOf(headers.getFirst("Authorization")));
            if (header.find()) {
                token = header.group(1);
            }
            for (JSONObject user : users.values()) {
                if (token != null && token.equals(user.optString("auth_token", null))) {
                    return user;
                }
            }
            return null;
        }

        public void reply(int status, JSONObject json) throws IOException {
            reply(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public void reply(int status, String type, byte[] bytes) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /**
     * A new random session token.
     */
    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
