package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's JSON API server, which can't be had: a small working replacement on the JDK's
 * com.sun.net.httpserver, keeping its data in memory, seeded from seed.json (stubs/src/main/resources).
 * Requests are form posts (url-encoded or multipart); every answer is the envelope
 * {"ret":1,"errorcode":"0","msg":"","data":...}, or ret 0 with an error code and a Chinese message.
 * Each area adds its endpoints in its own class XxxApi, created by one field line below.
 * Alone: {@code mvn -q compile exec:java -Dexec.args=8080}; in tests: {@code ApiServer.start(0)}.
 */
public class ApiServer {

    /** An endpoint: returns the answer's data (any object fastjson writes, or null). Refuse with {@link Refused}. */
    public interface Handler {
        Object handle(Request request);
    }

    public static final int PAGE_SIZE = 10;

    private final Map<String, Handler> routes = new HashMap<>();
    /** Handlers that answer for themselves (pages, not JSON), by path prefix. */
    private final Map<String, HttpHandler> pages = new HashMap<>();
    private final Set<String> signedPaths = new HashSet<>();
    private final Map<Integer, Upload> files = new HashMap<>();
    private HttpServer http;
    private int lastId = 1000;
    private int lastAccountId = 10000;

    /** seed.json: each area reads its own top-level key. */
    public final JSONObject seed = loadSeed();
    /** All accounts by id (the team account 10000 from the seed). */
    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    /** Cross-area records, oldest first: see {@link #notice} and {@link #todo}. */
    public final List<JSONObject> notices = new ArrayList<>();
    public final List<JSONObject> todos = new ArrayList<>();

    // Areas: each registers its endpoints in its constructor and keeps its own data. One line per area.
    public final AccountApi account = new AccountApi(this);
    public final UserApi user = new UserApi(this);
    public final ImApi im = new ImApi(this);
    public final AppApi app = new AppApi(this);
    public final FeedApi feed = new FeedApi(this);
    public final ImpressionApi impression = new ImpressionApi(this);
    public final CommonApi common = new CommonApi(this);
    public final ArticleApi article = new ArticleApi(this);
    public final GameApi game = new GameApi(this);
    public final FriendApi friend = new FriendApi(this);
    public final TopicApi topic = new TopicApi(this);
    public final AskApi ask = new AskApi(this);

    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in server on " + server.url());
        Thread.currentThread().join();
    }

    /** Registers a handler that answers every path under the prefix itself. */
    public void html(String prefix, HttpHandler handler) {
        pages.put(prefix, handler);
    }

    /** Starts a server on the port (0 = a free one). */
    public static ApiServer start(int port) {
        ApiServer server = new ApiServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.http.createContext("/", server::serve);
        // requests are answered side by side, as a real server does (the handlers share the data under one lock)
        server.http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        }));
        server.http.start();
        return server;
    }

    /** http://127.0.0.1:port */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The last SMS code made for a mobile number (null if none is pending). */
    public synchronized String smsCode(String mobile) {
        return account.codes.get(mobile);
    }

    // ---- registration ----

    /** Registers a signed endpoint: taid, timestamp and sign are checked first, request.me is the caller. */
    public void post(String path, Handler handler) {
        routes.put(path, handler);
        signedPaths.add(path);
    }

    /** Registers an endpoint that anyone may call (no sign). */
    public void open(String path, Handler handler) {
        routes.put(path, handler);
    }

    /**
     * The signed-call check: taid names the account, sign = MD5 of the sorted key=value pairs (all but
     * sign, no separators) followed by the account's access token.
     */
    public Account signed(Request request) {
        String taid = request.str("taid");
        request.str("timestamp");
        String sign = request.str("sign");
        Account caller = taid.matches("\\d{1,9}") ? accounts.get(Integer.parseInt(taid)) : null;
        if (caller == null || caller.token == null) {
            throw new Refused(Refused.NO_ACCOUNT, "账号不存在，请重新登录");
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(request.params).entrySet()) {
            if (!entry.getKey().equals("sign")) {
                text.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        if (!md5(text.append(caller.token).toString()).equalsIgnoreCase(sign)) {
            throw new Refused(Refused.BAD_SIGN, "签名错误，请重新登录");
        }
        return caller;
    }

    /** The account with this id, or refused. */
    public Account accountById(int id) {
        Account found = accounts.get(id);
        if (found == null) {
            throw new Refused("用户不存在");
        }
        return found;
    }

    public synchronized Account newAccount() {
        while (accounts.containsKey(++lastAccountId)) {
        }
        Account created = new Account(lastAccountId);
        accounts.put(created.id, created);
        return created;
    }

    /** A new id for any record (ids of one server never repeat). */
    public synchronized int nextId() {
        return ++lastId;
    }

    // ---- helpers for answers ----

    /** One page of a list, newest first as given: {"has_next","next_cursor","data_list"}; the cursor is an offset. */
    public static JSONObject page(List<?> items, Request request) {
        return page(items, request, PAGE_SIZE);
    }

    public static JSONObject page(List<?> items, Request request, int size) {
        int from = Math.min(Math.max(request.cursor(), 0), items.size());
        int to = Math.min(from + size, items.size());
        JSONObject page = new JSONObject(true);
        page.put("has_next", to < items.size());
        page.put("next_cursor", to);
        page.put("data_list", new JSONArray(new ArrayList<Object>(items.subList(from, to))));
        return page;
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前", else the date. */
    public static String prettyTime(long millis) {
        long minutes = (System.currentTimeMillis() - millis) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /**
     * Keeps an uploaded file and gives its URL under this server. The file is served for any variant of
     * that URL too (a size suffix such as "_b" or "!m", another extension, a query): the first number
     * after /files/ names it.
     */
    public synchronized String store(Upload upload) {
        int id = nextId();
        files.put(id, upload);
        String name = upload.filename == null ? "" : upload.filename;
        int dot = name.lastIndexOf('.');
        return url() + "/files/" + id + (dot >= 0 ? name.substring(dot).toLowerCase() : "");
    }

    // ---- cross-area records ----

    /**
     * A notification for account uid from account from (comments, likes, impressions...): type as the
     * app reads it (5 = impression), topic 0 when none. Stored with id, uid, from, type, content, topic_id,
     * topic_content, unread, dateline; the listing endpoint turns from into the user.
     */
    public synchronized JSONObject notice(int uid, int from, int type, String content, int topicId, String topicContent) {
        JSONObject record = record(uid, from, type, content);
        record.put("topic_id", topicId);
        record.put("topic_content", topicContent);
        notices.add(record);
        return record;
    }

    /** A to-do for account uid raised by account from (type 1 tag me, 2 upload photos, 3 complete profile). */
    public synchronized JSONObject todo(int uid, int from, int type, String content) {
        JSONObject record = record(uid, from, type, content);
        todos.add(record);
        return record;
    }

    private JSONObject record(int uid, int from, int type, String content) {
        JSONObject record = new JSONObject(true);
        record.put("id", nextId());
        record.put("uid", uid);
        record.put("from", from);
        record.put("type", type);
        record.put("content", content);
        record.put("unread", true);
        record.put("dateline", System.currentTimeMillis());
        return record;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            serveFile(exchange, path);
            return;
        }
        for (Map.Entry<String, HttpHandler> page : pages.entrySet()) {
            if (path.startsWith(page.getKey())) {
                page.getValue().handle(exchange);
                return;
            }
        }
        int status = 200;
        JSONObject answer = new JSONObject(true);
        try {
            Request request = read(exchange);
            Handler handler = routes.get(path);
            if (handler == null) {
                status = 404;
                throw new Refused("404", "接口不存在：" + path);
            }
            synchronized (this) {
                if (signedPaths.contains(path)) {
                    request.me = signed(request);
                }
                Object data = handler.handle(request);
                answer.put("ret", 1);
                answer.put("errorcode", "0");
                answer.put("msg", "");
                answer.put("data", data);
            }
        } catch (Refused refused) {
            answer.put("ret", 0);
            answer.put("errorcode", refused.code);
            answer.put("msg", refused.getMessage());
            answer.put("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer.put("ret", 0);
            answer.put("errorcode", "500");
            answer.put("msg", "服务器错误");
            answer.put("data", null);
        }
        byte[] body = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        Matcher number = Pattern.compile("\\d+").matcher(path.substring("/files/".length()));
        Upload upload;
        synchronized (this) {
            upload = number.find() ? files.get(Integer.parseInt(number.group())) : null;
        }
        if (upload == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = upload.contentType;
        if (type == null || type.startsWith("application/octet-stream")) {
            type = java.net.URLConnection.guessContentTypeFromName(upload.filename == null ? "" : upload.filename);
        }
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, upload.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(upload.bytes);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        Map<String, List<Upload>> uploads = new HashMap<>();
        readForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/") && boundary.find()) {
            readMultipart(body, boundary.group(1), params, uploads);
        } else {
            readForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return new Request(params, uploads);
    }

    private static void readForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void readMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, List<Upload>> uploads) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, blank, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + blank.length, next - 2);
            String name = header(headers, ";\\s*name=\"([^\"]*)\"");
            String filename = header(headers, ";\\s*filename=\"([^\"]*)\"");
            if (name != null && filename == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else if (name != null) {
                uploads.computeIfAbsent(name, key -> new ArrayList<>())
                        .add(new Upload(filename, header(headers, "(?i)Content-Type:\\s*([^\r\n]+)"), content));
            }
            at = next;
        }
    }

    private static String header(String headers, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(headers);
        return matcher.find() ? matcher.group(1).trim() : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject loadSeed() {
        try (InputStream in = open("seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return JSON.parseObject(out.toString(StandardCharsets.UTF_8.name()), com.alibaba.fastjson.parser.Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    private static InputStream open(String name) throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/" + name);
        return in != null ? in : new FileInputStream(new File("stubs/src/main/resources", name));
    }
}
