package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's backend, standing in for all its hosts (stubs/data/hosts) inside the test JVM: HTTPS on
 * 127.0.0.1:443 with the build's key store (-Djavax.net.ssl.keyStore). Answers are computed from the store
 * (stubs/data/seed.json, loaded afresh at each start). On the gateway hosts (api.*) every request but the
 * salt exchange must carry a valid sign header (else HTTP 200 with data.code "511"), endpoints marked
 * LOGIN need a live token header (else HTTP 401), and those marked VISITOR answer a request without a token
 * as a visitor's (no patient) and one with a token as LOGIN ones do.
 */
public final class Backend {
    public static final int OPEN = 0;
    public static final int LOGIN = 1;
    public static final int VISITOR = 2;

    /** An endpoint: its answer from the request and the store. */
    public interface Handler {
        MockResponse handle(Received in, Store store) throws Exception;
    }

    /** One request as received. */
    public static final class Received {
        public final String method;
        public final String host;
        public final String path;
        /** The request URL with the host the client used. */
        public final HttpUrl url;
        public final Headers headers;
        public final byte[] bodyBytes;
        public final String body;
        final Map<String, String> vars = new HashMap<>();
        /** The logged-in patient of an endpoint marked LOGIN (or VISITOR, null for a visitor). */
        JsonObject patient;

        Received(RecordedRequest r) {
            method = r.getMethod();
            headers = r.getHeaders();
            String authority = headers.get(":authority") != null ? headers.get(":authority") : headers.get("Host");
            host = authority == null ? "localhost" : authority.replaceFirst(":\\d+$", "");
            url = r.getRequestUrl().newBuilder().host(host).build();
            path = url.encodedPath();
            bodyBytes = r.getBody().readByteArray();
            body = new String(bodyBytes, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return headers.get(name);
        }

        public String query(String name) {
            return url.queryParameter(name);
        }

        /** A {name} part of the route's path. */
        public String var(String name) {
            return vars.get(name);
        }

        public JsonObject json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        @Override
        public String toString() {
            return method + " https://" + host + url.encodedPath() + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery());
        }
    }

    private static final class Route {
        final String method;
        final String hosts;
        final Pattern path;
        final List<String> names = new ArrayList<>();
        final int access;
        final Handler handler;

        Route(String method, String hosts, String template, int access, Handler handler) {
            this.method = method;
            this.hosts = hosts == null ? null : " " + hosts + " ";
            this.access = access;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)(\\*?)}").matcher(template);
            int at = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(at, m.start()))).append(m.group(2).isEmpty() ? "([^/]+)" : "(.+)");
                names.add(m.group(1));
                at = m.end();
            }
            path = Pattern.compile(regex.append(Pattern.quote(template.substring(at))).toString());
        }

        boolean matches(Received in) {
            Matcher m = path.matcher(in.path);
            if (!method.equals(in.method) || !m.matches()
                    || (hosts == null ? !isGateway(in.host) : !hosts.contains(" " + in.host + " "))) {
                return false;
            }
            for (int i = 0; i < names.size(); i++) {
                in.vars.put(names.get(i), URI.create("/" + m.group(i + 1)).getPath().substring(1));
            }
            return true;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private volatile Store store;

    private Backend(Store store) {
        this.store = store;
        Gateway.register(this);
        AppConfig.register(this);
        Oss.register(this);
        Live.register(this);
        Mine.register(this);
        Home.register(this);
        Shell.register(this);
        Cart.register(this);
        Messages.register(this);
    }

    /** Loads the seed afresh and serves on 127.0.0.1:443. */
    public static Backend start() throws IOException {
        Backend backend = new Backend(Store.load(dataDir()));
        try {
            backend.server.useHttps(SSLContext.getDefault().getSocketFactory(), false);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return backend.dispatch(request);
            }
        });
        backend.server.start(InetAddress.getByName("127.0.0.1"), 443);
        return backend;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** Every request received since start, oldest first. */
    public List<Received> requests() {
        return Collections.unmodifiableList(received);
    }

    /** The last request received for this path, or null. */
    public Received last(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path.equals(path)) {
                return received.get(i);
            }
        }
        return null;
    }

    public Store store() {
        return store;
    }

    /** Back to the seed: the store loaded afresh, the received requests forgotten. */
    public void reset() throws IOException {
        Store fresh = Store.load(dataDir());
        synchronized (store) {
            store = fresh;
            received.clear();
        }
    }

    /** An endpoint on the gateway hosts (api.*). */
    void api(String method, String path, int access, Handler handler) {
        routes.add(new Route(method, null, path, access, handler));
    }

    /** An endpoint on the named hosts (space separated); a {name*} part of the path may hold slashes. */
    void on(String method, String hosts, String path, Handler handler) {
        routes.add(new Route(method, hosts, path, OPEN, handler));
    }

    static boolean isGateway(String host) {
        return host.startsWith("api.");
    }

    private MockResponse dispatch(RecordedRequest request) {
        Store store = this.store;
        Received in = new Received(request);
        received.add(in);
        synchronized (store) {
            try {
                if (isGateway(in.host) && !Gateway.SALT_PATH.equals(in.path) && !Gateway.signValid(in, store)) {
                    JsonObject data = new JsonObject();
                    data.addProperty("code", "511");
                    return json(200, envelope(511, false, "签名无效", data));
                }
                for (Route route : routes) {
                    if (route.matches(in)) {
                        String token = in.header("token");
                        if (route.access == LOGIN || route.access == VISITOR && token != null && !token.isEmpty()) {
                            if (Gateway.replaced(token, store)) {
                                return json(406, envelope(406, false, "您的账号已在其他设备登录", null));
                            }
                            in.patient = store.patientByToken(token);
                            if (in.patient == null) {
                                return json(401, envelope(401, false, "登录已失效，请重新登录", null));
                            }
                        }
                        return route.handler.handle(in, store);
                    }
                }
                return json(404, envelope(404, false, "no such endpoint: " + in, null));
            } catch (Exception e) {
                return json(500, envelope(500, false, e.toString(), null));
            }
        }
    }

    static Path dataDir() {
        return Paths.get(System.getProperty("basedir", System.getProperty("user.dir")), "stubs", "data");
    }

    /** The answer shape the app's beans read: code, status, result, msg/message, data. */
    static JsonObject envelope(int code, boolean result, String msg, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("status", String.valueOf(code));
        body.addProperty("result", result);
        body.addProperty("msg", msg);
        body.addProperty("message", msg);
        body.add("data", data);
        return body;
    }

    static MockResponse ok(JsonElement data) {
        return json(200, envelope(200, true, "success", data));
    }

    /** A business error: HTTP 200 with the code in the body. */
    static MockResponse fail(int code, String msg) {
        return json(200, envelope(code, false, msg, null));
    }

    static MockResponse json(int status, JsonObject body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(body.toString());
    }
}
