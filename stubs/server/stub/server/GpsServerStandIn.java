/*
 * Stand-in for the GPS server, written from the app's client code (infra/api, app/gps): a small
 * HTTP server on 127.0.0.1 with its state in memory (users, sessions, devices and positions, areas,
 * frequent places, shares, guests, settings). It checks X-Sn-Authorization the way
 * GPSServerAuthHelper builds it and answers WARN_AUTH when it does not match. EXTEND_GPS cannot
 * verify a store purchase, so it refuses every token. It also serves the tips text file, the
 * uploaded icons, firmware files, and the mail-confirmation queue (the SQS JSON calls of
 * aws-java-sdk-sqs 1.12.797: ReceiveMessage, DeleteMessage). It also plays the tracker's side of
 * Bluetooth for the device stand-ins: POST /device/register (access_key) registers the device set in
 * range, POST /device/firmware (service_id) marks the update as run on the device in range. A new
 * device's licence is inactive until a test's own setLicense sets one.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class GpsServerStandIn {
    private static final String OK = "OK", INPUT = "WARN_INPUT_PARAM", NO_GPS = "WARN_NO_GPS";
    private static final String[] DAYS = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
    private static final long HOUR = 3600_000L;

    private static final class User {
        long id;
        String email, password, name, image, pushToken;
        final String queue = token(), sqsKey = token(), sqsSecret = token(), sqsToken = token();
        final List<Area> areas = new ArrayList<>();
        final List<Place> places = new ArrayList<>();
        final Map<String, String> prefs = new HashMap<>();
        final List<Msg> messages = new ArrayList<>();
    }

    private static final class Device {
        long id;
        String name, icon, firm = "1.0.0", update, updateNote, license = "inactive";
        Date reg = new Date(), expiry = reg, airplaneEnd;
        User owner;
        final Set<User> guests = new LinkedHashSet<>();
        int battery = 100, distance = 600;
        boolean outdoor;
        Map<String, String> sleep = new HashMap<>();
        final List<Object[]> locus = new ArrayList<>();
    }

    private static final class Area {
        long id, radius;
        String name;
        double lat, lon;
        boolean quick;
        Date reg = new Date(), expiry;
    }

    private static final class Place {
        long id, gpsId;
        String name;
        double lat, lon;
    }

    private static final class Msg {
        String id = token(), body, receipt;
        long visibleAt;
    }

    private static final class Fail extends RuntimeException {
        Fail(String code) {
            super(code, null, false, false);
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Gson gson = new Gson();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Object[]> sessions = new HashMap<>();
    private final Map<Long, Device> devices = new LinkedHashMap<>();
    private final Map<String, Object[]> shares = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 1;
    private long inRangeId;
    private String inRangeName;
    private boolean stopped, outdated, queueDown;

    private GpsServerStandIn(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        files.put("/news.html", "<html><body><h1>News</h1><p>No news yet.</p></body></html>".getBytes(UTF_8));
        setTips("24\nTap a device marker to see its track.\nLong-press the map to add an area.\nShare a device from its watcher list.\n");
    }

    public static GpsServerStandIn start(int port) throws IOException {
        GpsServerStandIn server = new GpsServerStandIn(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        GpsServerStandIn server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        synchronized (this) {
            stopped = true;
            notifyAll();
        }
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- for tests and the device stand-ins ----

    public synchronized void addUser(String email, String password, String name) {
        User u = new User();
        u.id = nextId++;
        u.email = email;
        u.password = password;
        u.name = name;
        users.put(email.toLowerCase(Locale.ROOT), u);
    }

    /** Adds a device owned by the user, with positions (lat, lon pairs) ten minutes apart up to now. */
    public synchronized long addDevice(String email, String name, double... latLon) {
        Device d = newDevice(nextId++, name, user(email));
        for (int i = 0; i < latLon.length / 2; i++) {
            d.locus.add(new Object[]{new Date(System.currentTimeMillis() - (latLon.length / 2 - 1 - i) * 600_000L), latLon[2 * i], latLon[2 * i + 1], 10L});
        }
        return d.id;
    }

    public synchronized void addPosition(long gpsId, Date time, double lat, double lon, long accuracy) {
        device(gpsId).locus.add(new Object[]{time, lat, lon, accuracy});
    }

    /** As the device does over Bluetooth: it becomes the device of the user holding the access key. */
    public synchronized boolean registerDevice(String accessKey, long gpsId, String name) {
        Object[] s = sessions.get(accessKey);
        Device d = devices.get(gpsId);
        if (s == null || d != null && d.owner != s[0]) return false;
        if (d == null) newDevice(gpsId, name, (User) s[0]);
        nextId = Math.max(nextId, gpsId + 1);
        return true;
    }

    /** Puts a device within Bluetooth range of the phone: the next registration (POST /device/register) gets it. */
    public synchronized void setDeviceInRange(long gpsId, String name) {
        inRangeId = gpsId;
        inRangeName = name;
    }

    /** As the owner deleting the device from another phone does. */
    public synchronized void removeDevice(long gpsId) {
        devices.remove(gpsId);
    }

    /** As a user opening the device's share link does: they become its guest. */
    public synchronized void addGuest(long gpsId, String email) {
        device(gpsId).guests.add(user(email));
    }

    public synchronized String owner(long gpsId) {
        Device d = devices.get(gpsId);
        return d == null ? null : d.owner.email + " " + d.guests.size();
    }

    /** The PNG the user's icon was last uploaded as, or null. */
    public synchronized byte[] userIcon(String email) {
        return stored(user(email).image);
    }

    /** The PNG the device's icon was last uploaded as, or null. */
    public synchronized byte[] deviceIcon(long gpsId) {
        return stored(device(gpsId).icon);
    }

    private byte[] stored(String url) {
        return url == null ? null : files.get(url.substring(baseUrl().length()));
    }

    /** The user's area names ("" for a quick area), then their frequent places' names after a "|". */
    public synchronized String areaNames(String email) {
        StringBuilder b = new StringBuilder();
        for (Area a : user(email).areas) b.append(a.name).append(',');
        b.append('|');
        for (Place p : user(email).places) b.append(p.name).append(',');
        return b.toString();
    }

    /** From now on the server takes this app's version for too old: every user call answers ERR_REQUIRE_UPDATE. */
    public synchronized void requireUpdate(boolean on) {
        outdated = on;
    }

    /** The queue service goes down (each queue call answers 503; a waiting receive ends empty) or comes back. */
    public synchronized void queueDown(boolean down) {
        queueDown = down;
        notifyAll();
    }

    /** As the link in the confirmation mail does: puts "Confirmed" on the user's queue. */
    public synchronized void confirmMail(String email) {
        Msg m = new Msg();
        m.body = "Confirmed";
        user(email).messages.add(m);
        notifyAll();
    }

    public synchronized long addFrequentPlace(String email, long gpsId, String name, double lat, double lon) {
        Place p = new Place();
        p.id = nextId++;
        p.gpsId = gpsId;
        p.name = name;
        p.lat = lat;
        p.lon = lon;
        user(email).places.add(p);
        return p.id;
    }

    public synchronized void setTips(String text) {
        files.put("/messages/tips.txt", text.getBytes(UTF_8));
    }

    public synchronized void setFirmwareUpdate(long gpsId, String version, String description) {
        device(gpsId).update = version;
        device(gpsId).updateNote = description;
    }

    /** As the firmware updater does when the device runs the update. */
    public synchronized void firmwareUpdated(long gpsId) {
        Device d = device(gpsId);
        if (d.update != null) d.firm = d.update;
        d.update = null;
    }

    public synchronized void setLicense(long gpsId, String status, Date expiration) {
        device(gpsId).license = status;
        device(gpsId).expiry = expiration;
    }

    public synchronized void setBattery(long gpsId, int percent) {
        device(gpsId).battery = percent;
    }

    /** A share key for the device, as GET_GPS_SHARE_LINK makes one. */
    public synchronized String share(long gpsId) {
        String token = token();
        shares.put(token, new Object[]{device(gpsId), new Date(System.currentTimeMillis() + 24 * HOUR)});
        return token;
    }

    /** The user's access keys are no longer known: their next calls get WARN_AUTH. */
    public synchronized void forgetSessions(String email) {
        User u = user(email);
        sessions.values().removeIf(s -> s[0] == u);
    }

    public synchronized boolean isGuest(String email, long gpsId) {
        return device(gpsId).guests.contains(user(email));
    }

    public synchronized String pushToken(String email) {
        return user(email).pushToken;
    }

    public synchronized void forgetPushToken(String email) {
        user(email).pushToken = null;
    }

    private User user(String email) {
        User u = users.get(email.toLowerCase(Locale.ROOT));
        if (u == null) throw new IllegalArgumentException("no user " + email);
        return u;
    }

    private Device device(long gpsId) {
        Device d = devices.get(gpsId);
        if (d == null) throw new IllegalArgumentException("no device " + gpsId);
        return d;
    }

    private Device newDevice(long id, String name, User owner) {
        Device d = new Device();
        d.id = id;
        d.name = name;
        d.owner = owner;
        devices.put(id, d);
        return d;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Headers h = ex.getRequestHeaders();
            if (path.startsWith("/gpsserver/")) {
                LinkedHashMap<String, String> q = new LinkedHashMap<>();
                Map<String, byte[]> parts = new HashMap<>();
                String type = String.valueOf(h.getFirst("Content-Type"));
                if (type.startsWith("multipart/")) multipart(body, type, q, parts);
                else form("GET".equals(ex.getRequestMethod()) ? ex.getRequestURI().getRawQuery() : new String(body, UTF_8), q);
                Map<String, Object> out = api(ex.getRequestMethod(), path.substring(10), q, parts, h);
                if (out == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(UTF_8));
            } else if (h.containsKey("X-Amz-Target")) {
                sqs(ex, path, h, JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject());
            } else if (path.startsWith("/device/")) {
                Map<String, String> q = new HashMap<>();
                form(new String(body, UTF_8), q);
                send(ex, device(path, q), "text/plain", new byte[0]);
            } else if (path.equals("/confirm")) {
                Map<String, String> q = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), q);
                confirmMail(String.valueOf(q.get("email")));
                send(ex, 200, "text/plain", "Confirmed".getBytes(UTF_8));
            } else {
                byte[] file;
                synchronized (this) {
                    file = files.get(path);
                }
                if (file == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, path.endsWith(".txt") ? "text/plain; charset=utf-8" : path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".png") ? "image/png" : "application/octet-stream", file);
            }
        } catch (Exception e) {
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /** The routes the device stand-ins call (the phone's Bluetooth side is played here). */
    private synchronized int device(String path, Map<String, String> q) {
        if (path.equals("/device/register")) {
            return inRangeName == null ? 404 : registerDevice(String.valueOf(q.get("access_key")), inRangeId, inRangeName) ? 200 : 403;
        }
        if (!path.equals("/device/firmware") || !String.valueOf(inRangeId).equals(q.get("service_id"))) return 404;
        firmwareUpdated(inRangeId);
        return 200;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static void form(String raw, Map<String, String> q) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            q.putIfAbsent(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private static void multipart(byte[] body, String type, Map<String, String> q, Map<String, byte[]> parts) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        Pattern name = Pattern.compile("; name=\"([^\"]*)\"");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int i = part.indexOf("\r\n\r\n");
            if (i < 0 || !part.endsWith("\r\n")) continue;
            String head = part.substring(0, i);
            Matcher m = name.matcher(head);
            if (!m.find()) continue;
            byte[] value = part.substring(i + 4, part.length() - 2).getBytes(ISO_8859_1);
            if (head.contains("filename=")) parts.put(m.group(1), value);
            else q.putIfAbsent(m.group(1), new String(value, UTF_8));
        }
    }

    // ---- GPS server API ----

    private synchronized Map<String, Object> api(String verb, String route, LinkedHashMap<String, String> q, Map<String, byte[]> parts, Headers h) throws Exception {
        try {
            if (route.equals("/initapi/signup")) {
                String email = email(need(q, "email")), password = need(q, "password"), name = need(q, "name"), key = need(q, "key");
                if (users.containsKey(email.toLowerCase(Locale.ROOT))) throw new Fail("INFO_EMAIL_CONFLICT");
                addUser(email, password, name);
                User u = user(email);
                u.image = store(parts.get("icon"));
                return res(OK, "api_access_key", session(u, key), "wait_handler", baseUrl() + "/queue/" + u.queue,
                        "sqs_access_key", u.sqsKey, "sqs_secret_key", u.sqsSecret, "sqs_session_token", u.sqsToken);
            }
            if (route.equals("/initapi/login")) {
                User u = users.get(need(q, "email").toLowerCase(Locale.ROOT));
                String password = need(q, "password"), key = need(q, "key");
                if (u == null || !u.password.equals(password)) throw new Fail("INFO_INVALID_EMAIL_OR_PASSWORD");
                return res(OK, "api_access_key", session(u, key));
            }
            if (!route.startsWith("/userapi/")) return null;
            if (outdated) return res("ERR_REQUIRE_UPDATE");
            String accessKey = h.getFirst("X-Sn-Accesskey"), date = h.getFirst("X-Sn-Date");
            Object[] s = accessKey == null ? null : sessions.get(accessKey);
            if (s == null || date == null || !sign((String) s[1], verb + "\n" + route + "\n" + query(q) + "\n" + accessKey + "\n" + date + "\n").equals(h.getFirst("X-Sn-Authorization"))) {
                return res("WARN_AUTH");
            }
            return userApi(route, q, parts, (User) s[0]);
        } catch (Fail f) {
            return res(f.getMessage());
        }
    }

    private Map<String, Object> userApi(String route, Map<String, String> q, Map<String, byte[]> parts, User u) throws Exception {
        Device d;
        Area a;
        switch (route) {
            case "/userapi/pushtoken":
                u.pushToken = need(q, "token");
                return res(OK);
            case "/userapi/userinfo":
                return res(OK, "user_name", u.name, "email", u.email, "image", u.image);
            case "/userapi/userinfo/name":
                u.name = need(q, "name");
                return res(OK);
            case "/userapi/userinfo/email":
                String email = email(need(q, "email"));
                User other = users.get(email.toLowerCase(Locale.ROOT));
                if (other != null && other != u) throw new Fail("INFO_EMAIL_CONFLICT");
                users.remove(u.email.toLowerCase(Locale.ROOT));
                u.email = email;
                users.put(email.toLowerCase(Locale.ROOT), u);
                return res(OK);
            case "/userapi/userinfo/icon":
                u.image = image(parts);
                return res(OK, "image", u.image);
            case "/userapi/gps/list":
                List<Object> list = new ArrayList<>();
                String only = q.get("gps_id"), locus = q.get("get_locus");
                for (Device x : devices.values()) {
                    if (visible(u, x) && (only == null || only.equals(String.valueOf(x.id)))) list.add(entity(u, x, locus != null && !locus.equals("0") && !locus.equals("false")));
                }
                return res(OK, "last_access_token", String.valueOf(System.currentTimeMillis()), "devices", list);
            case "/userapi/gps/name":
                owned(u, q).name = need(q, "name");
                return res(OK);
            case "/userapi/gps/icon":
                d = owned(u, q);
                d.icon = image(parts);
                return res(OK, "image", d.icon);
            case "/userapi/gps/distance":
                d = owned(u, q);
                long distance = num(need(q, "distance"));
                if (distance <= 0) throw new Fail(INPUT);
                d.distance = (int) distance;
                return res(OK);
            case "/userapi/gps/airplane":
                d = owned(u, q);
                String end = need(q, "end_at");
                d.airplaneEnd = end.equals("0") ? null : parseIso(end);
                return res(OK);
            case "/userapi/gps/outdoorimportance/info":
                return res(OK, "outdoor_importance", visible(u, q).outdoor);
            case "/userapi/gps/outdoorimportance/edit":
                owned(u, q).outdoor = bool(need(q, "outdoor_importance"));
                return res(OK);
            case "/userapi/gps/sleepmode/info":
                d = visible(u, q);
                Map<String, Object> sleep = res(OK, "sleep_mode", sleeping(d));
                for (String day : DAYS) {
                    sleep.put(day + "_status", "true".equals(d.sleep.get(day + "_status")));
                    if (d.sleep.containsKey(day + "_start_time")) sleep.put(day + "_start_time", d.sleep.get(day + "_start_time"));
                    if (d.sleep.containsKey(day + "_end_time")) sleep.put(day + "_end_time", d.sleep.get(day + "_end_time"));
                }
                return sleep;
            case "/userapi/gps/sleepmode/edit":
                d = owned(u, q);
                Map<String, String> set = new HashMap<>(q);
                for (String day : DAYS) set.put(day + "_status", String.valueOf(bool(need(q, day + "_status"))));
                d.sleep = set;
                return res(OK);
            case "/userapi/gps/battery/info":
                return res(OK, "battery", Integer.parseInt(u.prefs.getOrDefault("battery:" + visible(u, q).id, "20")));
            case "/userapi/gps/battery/edit":
                d = visible(u, q);
                long battery = num(need(q, "battery"));
                if (battery < 0 || battery > 100) throw new Fail(INPUT);
                u.prefs.put("battery:" + d.id, String.valueOf(battery));
                return res(OK);
            case "/userapi/fastmotion/info":
                return res(OK, "notification", Boolean.parseBoolean(u.prefs.get("fast:" + visible(u, q).id)));
            case "/userapi/fastmotion/edit":
                u.prefs.put("fast:" + visible(u, q).id, String.valueOf(bool(q.getOrDefault("notification", "false"))));
                return res(OK);
            case "/userapi/gps/updateurl":
                d = visible(u, q);
                if (d.update == null) return res(OK);
                byte[] firmware = ("FIRMWARE " + d.id + " " + d.update + "\n").getBytes(UTF_8);
                files.put("/firmware/" + d.id + ".bin", firmware);
                return res(OK, "url", baseUrl() + "/firmware/" + d.id + ".bin", "version", d.update, "description", d.updateNote,
                        "sum", hex(MessageDigest.getInstance("MD5").digest(firmware)), "serviceid", String.valueOf(d.id));
            case "/userapi/gps/share":
                String token = share(owned(u, q).id); // a link on the share host the app opens
                return res(OK, "share_link", "https://links.app.example/share/verify/?key=" + token, "expiration", iso((Date) shares.get(token)[1]));
            case "/userapi/gps/verifyshare":
                Object[] share = shares.get(need(q, "token"));
                if (share == null || ((Date) share[1]).before(new Date()) || !devices.containsValue(share[0])) throw new Fail("INFO_INVALID_TOKEN");
                d = (Device) share[0];
                if (visible(u, d)) throw new Fail("INFO_ALREADY_EXISTS");
                d.guests.add(u);
                return res(OK, "gps_id", String.valueOf(d.id));
            case "/userapi/gps/guest/list":
                d = visible(u, q);
                List<Object> guests = new ArrayList<>();
                for (User g : d.guests) guests.add(res(null, "name", g.name, "user_id", g.id, "image", g.image, "can_remove", d.owner == u || g == u));
                return res(OK, "owner", res(null, "name", d.owner.name, "user_id", d.owner.id, "image", d.owner.image), "guests", guests);
            case "/userapi/gps/guest/delete":
                d = visible(u, q);
                User guest = guest(d, q);
                if (d.owner != u && guest != u) throw new Fail("WARN_NO_PERMISSION");
                d.guests.remove(guest);
                return res(OK);
            case "/userapi/gps/delete":
                d = visible(u, q);
                if (d.owner == u) devices.remove(d.id);
                else d.guests.remove(u);
                return res(OK);
            case "/userapi/gps/owner/change":
                d = owned(u, q);
                User owner = guest(d, q);
                d.guests.remove(owner);
                d.guests.add(u);
                d.owner = owner;
                return res(OK);
            case "/userapi/gps/extend/android":
                visible(u, q);
                need(q, "purchase_token");
                need(q, "package_name");
                need(q, "product_id");
                throw new Fail("INFO_INVALID_TOKEN");
            case "/userapi/area/list":
                u.areas.removeIf(x -> x.expiry != null && x.expiry.before(new Date()));
                List<Object> areas = new ArrayList<>();
                for (Area x : u.areas) areas.add(area(x, null));
                return res(OK, "areas", areas);
            case "/userapi/area/add":
                a = newArea(u, need(q, "name"), q, 100000, null); // radii in the app's unit, a thousandth of a metre
                return res(OK, "area", area(a, null));
            case "/userapi/area/quick/add":
                newArea(u, "", q, 100000, new Date(System.currentTimeMillis() + 24 * HOUR));
                return res(OK);
            case "/userapi/area/edit":
                a = area(u, q);
                double lat = q.containsKey("lat") ? coord(q.get("lat"), 90) : a.lat, lon = q.containsKey("lon") ? coord(q.get("lon"), 180) : a.lon;
                if (q.containsKey("name")) a.name = need(q, "name");
                a.lat = lat;
                a.lon = lon;
                return res(OK, "area", area(a, null));
            case "/userapi/area/delete":
                u.areas.remove(area(u, q));
                return res(OK);
            case "/userapi/area/frequence":
                List<Object> places = new ArrayList<>();
                for (Place p : u.places) places.add(res(null, "name", p.name, "lat", p.lat, "lon", p.lon, "gps_id", p.gpsId, "place_id", p.id));
                return res(OK, "locations", places);
            case "/userapi/area/frequence/delete":
                long placeId = num(need(q, "place_id"));
                if (!u.places.removeIf(p -> p.id == placeId)) throw new Fail("WARN_NO_AREA");
                return res(OK);
            case "/userapi/area/notification/list":
                d = visible(u, q);
                List<Object> notifications = new ArrayList<>();
                for (Area x : u.areas) notifications.add(area(x, Boolean.parseBoolean(u.prefs.get("area:" + d.id + ":" + x.id))));
                return res(OK, "areas", notifications);
            case "/userapi/area/notification/edit":
                d = visible(u, q);
                a = area(u, q);
                u.prefs.put("area:" + d.id + ":" + a.id, String.valueOf(bool(q.getOrDefault("notification", "false"))));
                return res(OK);
            default:
                return null;
        }
    }

    private Map<String, Object> entity(User u, Device d, boolean withLocus) {
        List<Object> locus = new ArrayList<>();
        if (withLocus) for (Object[] p : d.locus) locus.add(res(null, "time", iso((Date) p[0]), "lat", p[1], "lon", p[2], "accuracy", p[3]));
        boolean air = d.airplaneEnd != null && d.airplaneEnd.after(new Date());
        return res(null, "gps_id", d.id, "name", d.name, "registration_date", iso(d.reg), "app_version", "1.0.0", "firm_version", d.firm,
                "has_updater", d.update != null, "in_update_progress", false, "gps_icon", d.icon, "is_owns", d.owner == u,
                "license_status", d.license, "license_expiration", iso(d.expiry), "battery", d.battery, "distance", d.distance,
                "airplane", air, "airplane_state", air ? 1 : 0, "airplane_end_time", air ? iso(d.airplaneEnd) : null,
                "sleepmode", sleeping(d), "is_dummy", false, "locus", locus);
    }

    private static boolean sleeping(Device d) {
        for (String day : DAYS) if ("true".equals(d.sleep.get(day + "_status"))) return true;
        return false;
    }

    private static Map<String, Object> area(Area a, Boolean notification) {
        Map<String, Object> m = res(null, "area_id", a.id, "name", a.name, "registration_date", iso(a.reg), "lat", a.lat, "lon", a.lon,
                "radius", a.radius, "quick", a.quick, "expiration", iso(a.expiry));
        if (notification != null) m.put("notification", notification);
        return m;
    }

    private Area newArea(User u, String name, Map<String, String> q, long radius, Date expiry) {
        Area a = new Area();
        a.lat = coord(q.get("lat"), 90);
        a.lon = coord(q.get("lon"), 180);
        a.id = nextId++;
        a.name = name;
        a.radius = radius;
        a.quick = expiry != null;
        a.expiry = expiry;
        u.areas.add(a);
        return a;
    }

    private static Area area(User u, Map<String, String> q) {
        long id = num(need(q, "area_id"));
        for (Area a : u.areas) if (a.id == id) return a;
        throw new Fail("WARN_NO_AREA");
    }

    private static boolean visible(User u, Device d) {
        return d.owner == u || d.guests.contains(u);
    }

    private Device visible(User u, Map<String, String> q) {
        Device d = devices.get(num(need(q, "gps_id")));
        if (d == null || !visible(u, d)) throw new Fail(NO_GPS);
        return d;
    }

    private Device owned(User u, Map<String, String> q) {
        Device d = visible(u, q);
        if (d.owner != u) throw new Fail("WARN_NO_PERMISSION");
        return d;
    }

    private static User guest(Device d, Map<String, String> q) {
        long id = num(need(q, "user_id"));
        for (User g : d.guests) if (g.id == id) return g;
        throw new Fail("WARN_NO_GUEST");
    }

    private String session(User u, String secretKey) {
        String accessKey = token();
        sessions.put(accessKey, new Object[]{u, secretKey});
        return accessKey;
    }

    private String image(Map<String, byte[]> parts) {
        String url = store(parts.get("image"));
        if (url == null) throw new Fail(INPUT);
        return url;
    }

    private String store(byte[] png) {
        if (png == null || png.length == 0) return null;
        String path = "/images/" + token() + ".png";
        files.put(path, png);
        return baseUrl() + path;
    }

    private static String need(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail(INPUT);
        return v;
    }

    private static String email(String v) {
        if (!v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(INPUT);
        return v;
    }

    private static long num(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(INPUT);
        }
    }

    private static double coord(String v, double max) {
        try {
            double x = Double.parseDouble(String.valueOf(v));
            if (Math.abs(x) <= max) return x;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail(INPUT);
    }

    private static boolean bool(String v) {
        if (v.equals("true") || v.equals("1")) return true;
        if (v.equals("false") || v.equals("0")) return false;
        throw new Fail(INPUT);
    }

    private static Map<String, Object> res(String code, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (code != null) m.put("result_code", code);
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static String iso(Date d) {
        return d == null ? null : isoFormat().format(d);
    }

    private static Date parseIso(String v) {
        try {
            return isoFormat().parse(v);
        } catch (ParseException e) {
            throw new Fail(INPUT);
        }
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 0xff));
        return s.toString();
    }

    // ---- signature, as GPSServerAuthHelper makes it ----

    private static String query(Map<String, String> q) {
        StringJoiner s = new StringJoiner("&");
        q.forEach((k, v) -> s.add(encode(k) + "=" + encode(v)));
        return s.toString();
    }

    private static String encode(String v) {
        StringBuilder s = new StringBuilder();
        for (byte x : v.getBytes(UTF_8)) {
            char c = (char) (x & 0xff);
            if (c < 128 && Character.isLetterOrDigit(c) || "-_.~".indexOf(c) >= 0) s.append(c);
            else s.append(String.format("%%%02X", (int) c));
        }
        return s.toString();
    }

    private static String sign(String secretKey, String signed) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(new SecretKeySpec(secretKey.getBytes(UTF_8), "HmacSHA512"));
        return Base64.getEncoder().encodeToString(mac.doFinal(signed.getBytes(UTF_8)));
    }

    // ---- mail-confirmation queue: SQS JSON protocol ----

    private void sqs(HttpExchange ex, String path, Headers h, JsonObject in) throws Exception {
        String out;
        boolean down;
        synchronized (this) {
            User u = null;
            for (User x : users.values()) if (path.equals("/queue/" + x.queue)) u = x;
            down = queueDown;
            // Only the session token in X-Amz-Security-Token is checked here, and the request's
            // AWS signature in the Authorization header is never verified; SQS refuses a request
            // whose signature does not match.
            if (down || u == null || !u.sqsToken.equals(h.getFirst("X-Amz-Security-Token"))) {
                out = null;
            } else if ("AmazonSQS.ReceiveMessage".equals(h.getFirst("X-Amz-Target"))) {
                // A WaitTimeSeconds above 20 is cut down to 20 here, while SQS rejects any value
                // outside 0 to 20 with an error.
                long deadline = System.currentTimeMillis() + 1000L * Math.min(20, optInt(in, "WaitTimeSeconds", 0));
                Msg m;
                while ((m = visibleMessage(u)) == null && !stopped && !queueDown && System.currentTimeMillis() < deadline) {
                    wait(Math.max(1, deadline - System.currentTimeMillis()));
                }
                JsonObject r = new JsonObject();
                // MaxNumberOfMessages is never read, so one receive returns at most one message,
                // while SQS can return up to ten in a single call.
                if (m != null) {
                    m.receipt = token();
                    m.visibleAt = System.currentTimeMillis() + 1000L * optInt(in, "VisibilityTimeout", 30);
                    JsonObject msg = new JsonObject();
                    msg.addProperty("MessageId", m.id);
                    msg.addProperty("ReceiptHandle", m.receipt);
                    msg.addProperty("MD5OfBody", hex(MessageDigest.getInstance("MD5").digest(m.body.getBytes(UTF_8))));
                    msg.addProperty("Body", m.body);
                    JsonArray list = new JsonArray();
                    list.add(msg);
                    r.add("Messages", list);
                }
                out = r.toString();
            } else if ("AmazonSQS.DeleteMessage".equals(h.getFirst("X-Amz-Target"))) {
                JsonElement receipt = in.get("ReceiptHandle");
                out = receipt != null && u.messages.removeIf(x -> receipt.getAsString().equals(x.receipt)) ? "{}" : null;
            } else {
                out = null;
            }
        }
        if (out != null) send(ex, 200, "application/x-amz-json-1.0", out.getBytes(UTF_8));
        else if (down) send(ex, 503, "application/x-amz-json-1.0", "{\"__type\":\"com.amazonaws.sqs#ServiceUnavailable\",\"message\":\"down\"}".getBytes(UTF_8));
        else send(ex, 400, "application/x-amz-json-1.0", "{\"__type\":\"com.amazonaws.sqs#InvalidParameterValue\",\"message\":\"unknown queue, token, receipt or action\"}".getBytes(UTF_8));
    }

    private static int optInt(JsonObject in, String key, int fallback) {
        return in.has(key) ? in.get(key).getAsInt() : fallback;
    }

    private static Msg visibleMessage(User u) {
        for (Msg m : u.messages) if (m.visibleAt <= System.currentTimeMillis()) return m;
        return null;
    }
}
