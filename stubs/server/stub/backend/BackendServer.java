package stub.backend;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.response.ResultCode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in backend (a test source root, not part of the app): one HTTP server on 127.0.0.1,
 * on a free port, playing every outside host the app calls over plain http: the RPC API (POST
 * /v1/..., JSON request object in and out) and the LeanCloud-style REST API (/1.1/...) on
 * api.app-host.example, the password-reset host, the SMS gateway, the photo upload and image
 * hosts, the AMap web service. Its state is a {@link Store}: the seed catalogue plus what the app
 * creates. The app reaches it through the JVM's proxy setting ({@link #setProxyProperties()}), so
 * no URL changes; the Host header tells the hosts apart.
 * <pre>
 *   BackendServer server = new BackendServer().start(); // loads the seed, registers every Area
 *   server.setProxyProperties();
 *   ... server.store.lastSms("13800000001"), server.store.files.get(key) ...
 *   server.stop();
 * </pre>
 * One class per area: each class of this package that implements {@link Area} is registered by
 * {@link #start()}, so a new area is a new file. Routes are method + host + path; a path ending
 * in "/*" takes everything below it ({@link Exchange#rest}), the longest match wins, the rest is
 * 404. {@link #rpc}: a body that is not the request type answers REQUEST_PARAM_ERROR. Lists are
 * paged as the app pages them: pageIndex counts the items to skip ({@link #page}).
 */
public class BackendServer {
    public static final String API_HOST = "api.app-host.example";
    public static final String BACKEND_HOST = "www.backend-host.example";
    public static final String SMS_HOST = "106.ihuyi.cn";
    public static final String UPLOAD_HOST = "upload.images.example";
    public static final String IMAGES_HOST = "images.example";
    public static final String AVATAR_HOST = "avatar-cdn.example";
    public static final String AMAP_HOST = "restapi.amap.com";

    /** Configured like the app's RetrofitGsonSpiceServiceImpl. */
    public static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL);

    /** A group of endpoints. */
    public interface Area {
        void register(BackendServer server);
    }

    public interface Handler {
        void handle(Exchange ex) throws IOException;
    }

    /** Answers one RPC request object. */
    public interface Rpc<Q> {
        ResponseBase answer(Q request) throws IOException;
    }

    /** A response that carries only its result code. */
    public static class Result extends ResponseBase {
    }

    public final Store store;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private HttpServer http;

    /** A server over the seed. */
    public BackendServer() throws IOException {
        this(Store.load());
    }

    public BackendServer(Store store) {
        this.store = store;
    }

    public BackendServer start() throws IOException {
        try {
            String[] names = new File(BackendServer.class.getResource("").toURI()).list();
            Arrays.sort(names);
            for (String name : names) {
                if (!name.endsWith(".class") || name.contains("$")) continue;
                Class<?> c = Class.forName("stub.backend." + name.substring(0, name.length() - 6),
                        true, BackendServer.class.getClassLoader());
                if (Area.class.isAssignableFrom(c) && !c.isInterface() && !Modifier.isAbstract(c.getModifiers())) {
                    ((Area) c.getDeclaredConstructor().newInstance()).register(this);
                }
            }
        } catch (Exception e) {
            throw new IOException("cannot register the areas", e);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", h -> dispatch(new Exchange(h)));
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Sends the JVM's plain-http traffic (OkHttp, Retrofit) to this server. */
    public void setProxyProperties() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    /** Routes method + host (without port) + path, or every path below a prefix ending in "/*". */
    public void on(String method, String host, String path, Handler handler) {
        routes.put(method + " " + host + path, handler);
    }

    /** An RPC endpoint: POST path on the API host, the JSON body read as a Q. */
    public <Q> void rpc(String path, Class<Q> type, Rpc<Q> rpc) {
        on("POST", API_HOST, path, ex -> {
            Q request = null;
            try {
                request = ex.json(type);
            } catch (JsonProcessingException e) {
                // a wrong parameter
            }
            ex.json(200, request == null ? result(ResultCode.REQUEST_PARAM_ERROR) : rpc.answer(request));
        });
    }

    public static ResponseBase result(int code) {
        Result r = new Result();
        r.resultCode = code;
        return r;
    }

    /** The items after the first pageIndex ones, at most pageSize (default 20). */
    public static <T> List<T> page(List<T> list, Integer pageIndex, Integer pageSize) {
        int from = Math.min(list.size(), pageIndex == null ? 0 : pageIndex);
        return list.subList(from, Math.min(list.size(), from + (pageSize == null ? 20 : pageSize)));
    }

    /** A number sent as a string, or null. */
    public static Double number(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    public static int metres(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a))));
    }

    private void dispatch(Exchange ex) throws IOException {
        try {
            String key = ex.method + " " + ex.host + ex.path;
            Handler handler = routes.get(key);
            for (int i = key.length() - 1; handler == null && i >= key.length() - ex.path.length(); i--) {
                if (key.charAt(i) != '/') continue;
                handler = routes.get(key.substring(0, i + 1) + "*");
                ex.rest = key.substring(i + 1);
            }
            if (handler == null) {
                ex.send(404, "text/plain", ("no endpoint " + key).getBytes(StandardCharsets.UTF_8));
            } else {
                handler.handle(ex);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            if (!ex.sent) ex.send(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.http.close();
        }
    }

    /** One request and its answer. */
    public static final class Exchange {
        public final HttpExchange http;
        public final String method;
        /** The Host header without its port. */
        public final String host;
        /** The decoded path. */
        public final String path;
        /** What a "/*" route matched, without a leading '/'. */
        public String rest;
        private final Map<String, String> query = new HashMap<>();
        private byte[] body;
        private boolean sent;

        Exchange(HttpExchange http) throws IOException {
            this.http = http;
            method = http.getRequestMethod();
            String h = http.getRequestHeaders().getFirst("Host");
            host = String.valueOf(h != null ? h : http.getRequestURI().getHost()).replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            path = http.getRequestURI().getPath();
            String raw = http.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] nv = pair.split("=", 2);
                query.putIfAbsent(URLDecoder.decode(nv[0], "UTF-8"), nv.length < 2 ? "" : URLDecoder.decode(nv[1], "UTF-8"));
            }
        }

        /** A query parameter, decoded, or null. */
        public String query(String name) {
            return query.get(name);
        }

        public String header(String name) {
            return http.getRequestHeaders().getFirst(name);
        }

        public byte[] body() throws IOException {
            if (body == null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                InputStream in = http.getRequestBody();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                body = out.toByteArray();
            }
            return body;
        }

        /** The body read as JSON (null for "null"); Jackson's exception if it is not a T. */
        public <T> T json(Class<T> type) throws IOException {
            return MAPPER.readValue(body(), type);
        }

        public void json(int status, Object value) throws IOException {
            send(status, "application/json; charset=utf-8", MAPPER.writeValueAsBytes(value));
        }

        public void send(int status, String contentType, byte[] data) throws IOException {
            sent = true;
            http.getResponseHeaders().set("Content-Type", contentType);
            http.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            http.getResponseBody().write(data);
        }
    }
}
