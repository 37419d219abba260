// Stand-in for the company's app server and the company lookup host: a small HTTP server on 127.0.0.1
// that answers every Controller/Action from a seed file, with its own rules only for the company lookup,
// login/logout, registrations and password changes, captcha and SMS codes, uploads and downloads.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubServer {
    /** One request as the app sent it: query and body merged, repeated keys joined with ",", a file part as its stored path. */
    public record Received(String method, String action, Map<String, String> params) {}

    private static final String COOKIE = "SID";
    /** Home actions the app calls before it has a session. */
    private static final Set<String> OPEN_HOME = Set.of("home/getxfappinfo", "home/getappupgrade", "home/gettvappupgrade", "home/welcomead");
    private static final Set<String> SESSION_CONTROLLERS = Set.of("home", "attendance", "callcenter");

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final List<JsonObject> companies = new ArrayList<>();
    private final List<JsonObject> brokers = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> actions = new HashMap<>();
    private final Set<String> open = ConcurrentHashMap.newKeySet();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final Path files;

    private static final class Session {
        final String id = UUID.randomUUID().toString().replace("-", "");
        volatile JsonObject broker;
        volatile String captcha;
    }

    private StubServer(JsonObject seed, int port) throws IOException {
        this.seed = seed;
        for (JsonElement e : array("companies")) companies.add(e.getAsJsonObject());
        for (JsonElement e : array("brokers")) brokers.add(e.getAsJsonObject());
        for (JsonElement e : array("open")) open.add(e.getAsString().toLowerCase(Locale.ROOT));
        if (seed.has("actions"))
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("actions").entrySet())
                actions.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().getAsJsonObject());
        files = Files.createTempDirectory("stubserver");
        // files the seed holds (path -> text content), served like stored uploads
        if (seed.has("files"))
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
                Path f = files.resolve(e.getKey().replaceFirst("^/", "")).normalize();
                Files.createDirectories(f.getParent());
                Files.write(f, e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static StubServer start(Path seedFile, int port) throws IOException {
        JsonObject seed;
        try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        StubServer s = new StubServer(seed, port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Stops the server and deletes the stored uploads. */
    public void stop() {
        http.stop(0);
        try (java.util.stream.Stream<Path> walk = Files.walk(files)) {
            walk.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    public List<Received> received() {
        return received;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(Path.of(args.length > 0 ? args[0] : "stubs/server/seed.json"),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("[stub] listening on http://127.0.0.1:" + s.port() + "/");
    }

    private JsonArray array(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    private static void log(String line) {
        System.out.println("[stub] " + line);
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("(%20|\\s)+$", "");
            if (path.startsWith("/")) path = path.substring(1);
            if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            if (method.equals("GET") && path.toLowerCase(Locale.ROOT).startsWith("files/")) {
                download(ex, path);
                return;
            }
            Map<String, List<String>> params = new LinkedHashMap<>();
            Forms.parseUrlEncoded(ex.getRequestURI().getRawQuery(), params);
            List<Forms.Part> parts = List.of();
            byte[] body = Forms.readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (body.length > 0) {
                if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) parts = Forms.parseMultipart(body, type, params);
                else Forms.parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
            }
            List<String> paths = new ArrayList<>();
            for (Forms.Part p : parts) {
                String stored = store(p);
                paths.add(stored);
                params.computeIfAbsent(p.name(), x -> new ArrayList<>()).add(stored);
            }
            Map<String, String> flat = new LinkedHashMap<>();
            params.forEach((k, v) -> flat.put(k, String.join(",", v)));
            received.add(new Received(method, path, Collections.unmodifiableMap(flat)));

            String sid = cookie(ex);
            Session session = sid == null ? null : sessions.get(sid);
            Call c = new Call(ex, path, path.toLowerCase(Locale.ROOT), method, flat, session, paths);
            synchronized (this) {
                route(c);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    private static String cookie(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String h : headers)
            for (String p : h.split(";")) {
                p = p.trim();
                if (p.startsWith(COOKIE + "=")) return p.substring(COOKIE.length() + 1);
            }
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes, String setCookie) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (setCookie != null) ex.getResponseHeaders().set("Set-Cookie", COOKIE + "=" + setCookie);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private final class Call {
        final HttpExchange ex;
        final String action, key, method;
        final Map<String, String> p;
        final List<String> uploads;
        Session session;
        String setCookie;

        Call(HttpExchange ex, String action, String key, String method, Map<String, String> p, Session session, List<String> uploads) {
            this.ex = ex;
            this.action = action;
            this.key = key;
            this.method = method;
            this.p = p;
            this.session = session;
            this.uploads = uploads;
        }

        String get(String name) {
            String v = p.get(name);
            if (v == null)
                for (Map.Entry<String, String> e : p.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            return v == null ? "" : v;
        }

        Session newSession() {
            session = new Session();
            sessions.put(session.id, session);
            setCookie = session.id;
            return session;
        }

        /** The seed's entry for this action, narrowed by its "by" param when it has "cases". */
        JsonObject entry() {
            JsonObject e = actions.get(key);
            if (e == null) return new JsonObject();
            if (e.has("by") && e.has("cases")) {
                JsonObject cases = e.getAsJsonObject("cases");
                String v = get(e.get("by").getAsString());
                if (cases.has(v)) return cases.getAsJsonObject(v);
            }
            return e;
        }

        void reply(int status, String title, String extend) throws IOException {
            JsonObject env = new JsonObject();
            env.addProperty("StatusCode", status);
            if (title != null) env.addProperty("Title", title);
            env.addProperty("Extend", extend);
            write(env);
        }

        private void write(JsonObject env) throws IOException {
            for (String k : new String[]{"DictUpdateTime", "AreaUpdateTime"})
                if (seed.has(k)) env.add(k, seed.get(k));
            JsonObject broker = session == null ? null : session.broker;
            if (broker != null && broker.has("BussinessTongJi")) env.add("BussinessTongJi", broker.get("BussinessTongJi"));
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8), setCookie);
        }

        void fail(String title) throws IOException {
            reply(0, title, "");
        }

        /** Answers with the seed's value for this action; extend, when given, replaces the seed's Extend. */
        void seeded(String extend) throws IOException {
            JsonObject e = entry();
            JsonObject env = new JsonObject();
            env.addProperty("StatusCode", e.has("StatusCode") ? e.get("StatusCode").getAsInt() : 1);
            for (String k : new String[]{"Title", "Content"}) if (e.has(k)) env.add(k, e.get(k));
            env.addProperty("Extend", extend != null ? extend : extendOf(e.get("Extend")));
            write(env);
        }
    }

    /** A seed string is the Extend text itself; any other JSON value is sent serialized. */
    private String extendOf(JsonElement v) {
        if (v == null || v.isJsonNull()) return "";
        if (v.isJsonPrimitive()) return v.getAsString();
        return gson.toJson(v);
    }

    // ---------------------------------------------------------------- rules

    private void route(Call c) throws IOException {
        String k = c.key;
        switch (k) {
            case "home/getxfappinfo" -> appInfo(c);
            case "account/login" -> login(c);
            case "account/logout" -> {
                if (c.session != null) c.session.broker = null;
                c.seeded(null);
            }
            case "account/smscodevalidimg" -> captcha(c);
            case "account/getvalphonecode" -> smsCode(c);
            case "account/checkvalphonecode" -> {
                if (smsOk(c.get("phone"), c.get("ValPhoneCode"))) c.seeded(null);
                else c.fail("短信验证码错误");
            }
            case "account/regcompany", "account/jointhecompany" -> register(c);
            case "account/resetpwd" -> resetPassword(c);
            default -> {
                if (needsSession(k) && (c.session == null || c.session.broker == null)) {
                    c.reply(2, "登录已失效，请重新登录", "");
                    return;
                }
                if (isWrite(c)) log("write " + c.action + " " + c.p);
                switch (k) {
                    case "home/editpassword" -> editPassword(c);
                    case "home/editphone" -> editPhone(c);
                    case "home/addemployeejson" -> addEmployee(c);
                    case "home/updateuserinfojson" -> updateEmployee(c);
                    default -> {
                        if (!c.uploads.isEmpty() && k.startsWith("upload/")) upload(c);
                        else c.seeded(null);
                    }
                }
            }
        }
    }

    private boolean needsSession(String k) {
        int slash = k.indexOf('/');
        String controller = slash < 0 ? k : k.substring(0, slash);
        return SESSION_CONTROLLERS.contains(controller) && !OPEN_HOME.contains(k) && !open.contains(k);
    }

    /** A POST is a write unless its action name asks (Get…, SyGet…, Is…, Check…); a GET is a write when it deletes, saves or changes. */
    private static boolean isWrite(Call c) {
        String name = c.key.substring(c.key.lastIndexOf('/') + 1);
        if (c.method.equals("POST")) return !name.matches("(get|syget|is|check).*");
        return name.matches("(delete|save|chagne|change).*");
    }

    private void appInfo(Call c) throws IOException {
        String id = c.get("id"), name = c.get("name");
        JsonObject found = null;
        for (JsonObject co : companies) {
            String cid = str(co, "Id"), cname = str(co, "Name");
            if (!id.isEmpty() ? id.equals(cid) : !name.isEmpty() ? name.equals(cname) : c.get("FlbCompanyName").equals(cname)) {
                found = co.deepCopy();
                break;
            }
        }
        if (found == null) {
            c.fail("未找到该公司，请检查公司编号");
            return;
        }
        String base = "http://127.0.0.1:" + port() + "/";
        for (String u : new String[]{"AppCommonUrl", "AppUrl", "UploadUrl", "DownloadUrl"})
            if (str(found, u).isEmpty()) found.addProperty(u, base);
        c.seeded(gson.toJson(found));
    }

    private void login(Call c) throws IOException {
        JsonObject b = broker("Account", c.get("account"));
        if (b == null || !c.get("password").equalsIgnoreCase(str(b, "password"))) {
            c.fail("用户名或密码错误");
            return;
        }
        (c.session != null ? c.session : c.newSession()).broker = b;
        c.setCookie = c.session.id;
        JsonObject out = b.deepCopy();
        out.remove("password");
        log("login " + str(b, "Account"));
        c.seeded(gson.toJson(out));
    }

    private void captcha(Call c) throws IOException {
        Session s = c.session != null ? c.session : c.newSession();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(random.nextInt(10));
        s.captcha = code.toString();
        log("captcha " + s.captcha);
        send(c.ex, 200, "image/png", png(s.captcha), c.setCookie);
    }

    private void smsCode(Call c) throws IOException {
        String phone = c.get("phone");
        if (c.session == null || c.session.captcha == null || !c.session.captcha.equalsIgnoreCase(c.get("vcode"))) {
            c.fail("图形验证码错误");
            return;
        }
        if (phone.isEmpty()) {
            c.fail("请输入手机号码");
            return;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        log("sms " + phone + " " + code);
        c.seeded(null);
    }

    private boolean smsOk(String phone, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    private void register(Call c) throws IOException {
        log("write " + c.action + " " + c.p);
        String phone = c.get("phone"), account = c.get("account");
        if (account.isEmpty()) account = phone;
        if (c.p.containsKey("smsvalid") && !smsOk(phone, c.get("smsvalid"))) {
            c.fail("短信验证码错误");
            return;
        }
        if (account.isEmpty() || c.get("password").isEmpty()) {
            c.fail("请填写账号和密码");
            return;
        }
        if (broker("Account", account) != null) {
            c.fail("该账号已存在");
            return;
        }
        JsonObject b = newBroker(account, md5(c.get("password")), c.get("name"), phone);
        if (c.get("UserIdent").matches("\\d+")) b.addProperty("UserIdent", Integer.parseInt(c.get("UserIdent")));
        brokers.add(b);
        c.seeded(null);
    }

    private JsonObject newBroker(String account, String md5, String name, String phone) {
        JsonObject b = seed.has("newBroker") ? seed.getAsJsonObject("newBroker").deepCopy() : new JsonObject();
        b.addProperty("BrokerId", UUID.randomUUID().toString());
        b.addProperty("Account", account);
        b.addProperty("password", md5);
        b.addProperty("Name", name);
        b.addProperty("Phone", phone);
        b.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return b;
    }

    private void resetPassword(Call c) throws IOException {
        log("write " + c.action + " " + c.p);
        String phone = c.get("phone");
        if (!smsOk(phone, c.get("ValPhoneCode"))) {
            c.fail("短信验证码错误");
            return;
        }
        JsonObject b = broker("Account", c.get("account"));
        if (b == null || (!str(b, "Phone").isEmpty() && !str(b, "Phone").equals(phone))) {
            c.fail("账号与手机号码不匹配");
            return;
        }
        b.addProperty("password", c.get("password"));
        c.seeded(null);
    }

    private void editPassword(Call c) throws IOException {
        JsonObject b = c.session.broker;
        if (!c.get("OldP").equalsIgnoreCase(str(b, "password"))) {
            c.fail("原密码错误");
            return;
        }
        b.addProperty("password", c.get("NewP"));
        c.seeded(null);
    }

    private void editPhone(Call c) throws IOException {
        JsonObject b = c.session.broker;
        if (!c.get("Pass").equalsIgnoreCase(str(b, "password"))) {
            c.fail("密码错误");
            return;
        }
        b.addProperty("Phone", c.get("Phone"));
        b.addProperty("ShortTel", c.get("ShortTel"));
        c.seeded(null);
    }

    private void addEmployee(Call c) throws IOException {
        String account = c.get("Account");
        if (account.isEmpty() || broker("Account", account) != null) {
            c.fail(account.isEmpty() ? "请填写账号" : "该账号已存在");
            return;
        }
        brokers.add(newBroker(account, md5(c.get("Password")), c.get("Name"), c.get("Tel1")));
        c.seeded(null);
    }

    private void updateEmployee(Call c) throws IOException {
        JsonObject b = broker("BrokerId", c.get("userid"));
        if (b != null) {
            if (!c.get("Password").isEmpty()) b.addProperty("password", md5(c.get("Password")));
            if (!c.get("Name").isEmpty()) b.addProperty("Name", c.get("Name"));
        }
        c.seeded(null);
    }

    private JsonObject broker(String field, String value) {
        if (value.isEmpty()) return null;
        for (JsonObject b : brokers) if (value.equalsIgnoreCase(str(b, field))) return b;
        return null;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- files

    private void upload(Call c) throws IOException {
        String first = c.uploads.get(0);
        String k = c.key;
        if (k.equals("upload/appuploadchatimg") || k.equals("upload/appuploadicon")) {
            JsonObject o = new JsonObject();
            o.addProperty("Pic", first);
            c.seeded(gson.toJson(o));
        } else if (k.equals("upload/appuploadpersoncard")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", first);
            o.addProperty("photoUrl", first);
            o.addProperty("photoUrlS", first.replaceFirst("\\.([^./]+)$", "_s.$1"));
            c.seeded(gson.toJson(o));
        } else if (k.equals("upload/appuploadfilerelated")) {
            JsonArray a = new JsonArray();
            for (String u : c.uploads) {
                JsonObject o = new JsonObject();
                o.addProperty("Id", u);
                o.addProperty("Url", u);
                a.add(o);
            }
            c.seeded(gson.toJson(a));
        } else if (k.equals("upload/appuploadlog")) {
            c.seeded(null);
        } else {
            c.seeded(gson.toJson(c.uploads));
        }
    }

    /** Stores a file part under files/yyyyMM/ and returns its path, "/files/yyyyMM/<id>.<ext>". */
    private String store(Forms.Part p) throws IOException {
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        String path = "files/" + month + "/" + UUID.randomUUID().toString().replace("-", "") + "." + ext(p);
        Path f = files.resolve(path);
        Files.createDirectories(f.getParent());
        Files.write(f, p.data());
        return "/" + path;
    }

    private static String ext(Forms.Part p) {
        byte[] d = p.data();
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') return "png";
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "jpg";
        if (d.length > 3 && d[0] == '%' && d[1] == 'P' && d[2] == 'D' && d[3] == 'F') return "pdf";
        String n = p.fileName();
        int dot = n.lastIndexOf('.');
        String e = dot < 0 ? "" : n.substring(dot + 1).replaceAll("[^A-Za-z0-9]", "");
        return e.isEmpty() ? "bin" : e.toLowerCase(Locale.ROOT);
    }

    private void download(HttpExchange ex, String path) throws IOException {
        Path f = files.resolve(path).normalize();
        if (!Files.isRegularFile(f)) f = files.resolve(path.replaceFirst("(?i)_s\\.([^./]+)$", ".$1")).normalize();
        if (!f.startsWith(files) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", new byte[0], null);
            return;
        }
        String name = f.getFileName().toString().toLowerCase(Locale.ROOT);
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f), null);
    }

    /** The captcha digits drawn as seven-segment figures (no fonts needed). */
    private static byte[] png(String code) throws IOException {
        int[] masks = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        BufferedImage img = new BufferedImage(88, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 88, 32);
        g.setColor(new Color(0x1565C0));
        for (int i = 0; i < code.length(); i++) {
            int m = masks[code.charAt(i) - '0'], x = 8 + i * 20, y = 4, w = 12, h = 12;
            if ((m & 1) != 0) g.fillRect(x, y, w, 2);
            if ((m & 2) != 0) g.fillRect(x + w - 2, y, 2, h);
            if ((m & 4) != 0) g.fillRect(x + w - 2, y + h, 2, h);
            if ((m & 8) != 0) g.fillRect(x, y + 2 * h - 2, w, 2);
            if ((m & 16) != 0) g.fillRect(x, y + h, 2, h);
            if ((m & 32) != 0) g.fillRect(x, y, 2, h);
            if ((m & 64) != 0) g.fillRect(x, y + h - 1, w, 2);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
