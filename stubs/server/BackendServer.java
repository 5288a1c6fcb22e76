/*
 * Stand-in for the app's backend (the "jkezapp" HTTP service), for tests and local runs.
 * It keeps all its data (users with their settings and measurements, SMS codes, SMS quotas) in memory only;
 * nothing is persisted.
 *
 * Protocol: every request is an HTTP POST of a form body "k=v&k=v" to /jkezapp/<name>; the reply
 * (HTTP 200, text/xml) is what the app's XmlResponseParser reads:
 *   <?xml version="1.0" encoding="UTF-8"?><response><success>CODE</success><node><field>text</field>...</node></response>
 * Health articles: the server starts with a few plain articles of its own (type 1); publishArticle adds more,
 * standing in for the editors. GET /jkezapp/images/<id>.png serves an article's list picture (a generated PNG).
 * Unknown paths get HTTP 404. Exception: GET or POST /jkezapp/download/clez<version>.apk serves the published
 * package (a generated stand-in body); the published version and its notes come from the system properties
 * backend.latestVersion (default 2.5) and backend.latestNotes, read on every request.
 *
 * Run:   java stubs/server/BackendServer.java [port]    (listens on 127.0.0.1, port 80 by default)
 * Tests: BackendServer.start(port) starts it once inside the test JVM; BackendServer.lastSmsCode(mo)
 *        stands in for the phone that receives the SMS.
 * Adding an endpoint: write a method "Reply name(Map<String, String> p)" and register it in the constructor.
 */
package server;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    static final String PREFIX = "/jkezapp/";
    static final String GLUCOSE_UPLOAD = "/glucoseapp/uploadbdsdata"; // the older glucose screens' path
    static final String SCALE_UPLOAD = "/healthinterface/uploadEsData"; // the older cloud scale posts its readings here
    static final int OK = 200, FAIL = 600;
    static final int ORG_SMS_QUOTA = 1000, MAX_SENDS_PER_MOBILE = 3;
    static final long RESEND_INTERVAL_MS = 60_000, CODE_VALID_MS = 10 * 60_000;
    static final String DOWNLOAD = PREFIX + "download/", DOWNLOAD_URL = "http://test.server.example:80" + DOWNLOAD;
    static final String IMAGES = PREFIX + "images/", IMAGES_URL = "http://test.server.example:80" + IMAGES;
    static final String DEFAULT_NOTES = "\u65b0\u7248\u672c#\u4fee\u6b63\u5df2\u77e5\u95ee\u9898"; // "new version#fixed known issues"
    static final int BP = 1; // measurement type of blood pressure records
    static final int UA = 5; // measurement type of uric acid records
    static final int BS = 2; // measurement type of blood sugar records
    static final int ETG = 8, BLOOD_OXYGEN = 12; // types of temperature and blood oxygen records
    static final int CHOL = 6; // measurement type of blood lipid records (values in 1/100 mmol/L)
    static final int ECG = 11; // measurement type of ECG records
    static final String ECG_IMAGES = PREFIX + "ecgimg/";
    static final int WEIGHT = 3, FAT = 4; // measurement types of weight and body composition records
    static final List<String> DEVICE_FIELDS = List.of("msgType", "voiceType", "facilityType", "factory",
            "facilityModel", "btname", "btaddr");
    /** The settings saveHealthSet stores, named as WarningSetManager sends them. */
    static final List<String> HEALTH_SET_FIELDS = List.of("bpuploadsw", "messagesw", "sossw", "positionsw",
            "sguploadsw", "intervaltime", "sgtel1", "sgtel2", "sgtel3", "doctortel", "familytel", "friendtel",
            "maxpcp", "minpcp", "maxpdp", "minpdp", "morningMaxBds", "morningMinBds", "acMaxBds", "acMinBds",
            "pbgMaxBds", "pbgMinBds", "qnMaxBds", "qnMinBds", "maxWeight", "minWeight", "fatMax", "fatMin",
            "vFatMax", "vFatMin", "moiMax", "moiMin", "maxbmp", "minbmp", "maxUa", "minUa", "maxTc", "minTc",
            "maxHdl", "minHdl", "maxLdl", "minLdl", "maxTg", "minTg", "etgw", "etg", "maxBloodoxygen",
            "minBloodoxygen", "maxPulserate", "minPulserate", "bmiMax", "bmiMin", "bmrVal", "skeVal", "muscleVal", "muscleGap");
    /** The limits findHealthSet answers where the user saved none: the older app's starting ranges (AppState), 0 for the body. */
    static final Map<String, String> HEALTH_SET_DEFAULTS = new LinkedHashMap<>();
    static {
        String[] ranges = { "maxpcp", "139", "minpcp", "90", "maxpdp", "89", "minpdp", "60", "morningMaxBds", "6.1",
                "morningMinBds", "3.9", "acMaxBds", "6.1", "acMinBds", "4.4", "pbgMaxBds", "8.0", "pbgMinBds", "4.4",
                "qnMaxBds", "8.0", "qnMinBds", "4.4" };
        for (int i = 0; i < ranges.length; i += 2) HEALTH_SET_DEFAULTS.put(ranges[i], ranges[i + 1]);
        for (String k : List.of("maxWeight", "minWeight", "fatMax", "fatMin", "moiMax", "moiMin", "vFatMax", "vFatMin",
                "muscleVal", "muscleGap", "bmiMax", "bmiMin", "bmrVal", "skeVal")) HEALTH_SET_DEFAULTS.put(k, "0");
    }
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** "y-M-d[ H:m[:s[.fraction]]]", fields not necessarily zero-padded. */
    static final Pattern DATE_TIME = Pattern.compile(
            "(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[ T](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2})(?:\\.(\\d{1,9}))?)?)?");

    private static BackendServer instance;
    private static final Map<String, String> lastSms = new ConcurrentHashMap<>(); // mobile -> last code sent
    private final Map<String, Map<String, String>> phones = new ConcurrentHashMap<>(); // imei -> phone info reported at start
    private static final List<Article> articles = Collections.synchronizedList(new ArrayList<>()); // publishing order
    private static final AtomicInteger nextArticleId = new AtomicInteger(1);

    static {
        publishArticle(1, LocalDateTime.of(2026, 11, 2, 9, 0), "Walk after meals",
                "A short walk after eating helps keep blood sugar steady.",
                "<p>A walk of ten to fifteen minutes after each meal lowers the rise of blood sugar.</p><p>Start slowly and keep a steady pace.</p>");
        publishArticle(1, LocalDateTime.of(2026, 11, 9, 9, 0), "Measure blood pressure at the same time each day",
                "Readings taken at the same hour are easier to compare.",
                "<p>Sit quietly for five minutes, keep the cuff at heart level and measure twice.</p><p>Write down the lower reading.</p>");
        publishArticle(1, LocalDateTime.of(2026, 11, 16, 9, 0), "Less salt, lower pressure",
                "Cutting salt is one of the simplest ways to lower blood pressure.",
                "<p>Most salt comes from bread, sauces and ready meals.</p><p>Taste before adding salt, and use herbs instead.</p>");
    }

    private final HttpServer http;
    private final Map<String, Function<Map<String, String>, Reply>> endpoints = new HashMap<>();
    private final Map<String, User> users = new ConcurrentHashMap<>();        // by mobile
    private final Map<String, Integer> smsQuota = new ConcurrentHashMap<>();  // by organisation (cmid|csid)
    private final Map<String, Sms> sms = new ConcurrentHashMap<>();           // by purpose:mobile
    private final Map<String, byte[]> ecgImages = new ConcurrentHashMap<>();  // ECG report images by record id
    private final AtomicInteger nextUserId = new AtomicInteger(1001), nextRecordId = new AtomicInteger(1);
    private final SecureRandom random = new SecureRandom();

    /** One account, holding every profile field the app reads (names as in the XML). */
    static final class User {
        final String id, mo;
        String psd, name = "", mailbox = "", tel = "", sex = "1", height = "165", age, headNewImg = "",
                blood = "O", birthday = "1994-01-01", address = "", liveaddress = "", idCard = "", headImgURL = "";
        final Map<String, String> healthSet = new LinkedHashMap<>(); // warning thresholds and guardian phones
        final List<Feedback> feedback = new ArrayList<>();
        final Map<Integer, List<Measurement>> measurements = new HashMap<>(); // by type, each list oldest first
        long lastOnline; // epoch ms of the last appOnLine, 0 = never

        User(int id, String mo, String psdHash) {
            this.id = String.valueOf(id);
            this.mo = mo;
            this.psd = psdHash;
            this.age = String.valueOf(Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
        }

        /** The fields in the order the app's userinfo node lists them. */
        Map<String, String> fields() {
            Map<String, String> f = new LinkedHashMap<>();
            f.put("id", id); f.put("mo", mo); f.put("psd", psd); f.put("name", name);
            f.put("mailbox", mailbox); f.put("tel", tel); f.put("sex", sex); f.put("height", height);
            f.put("age", age); f.put("headNewImg", headNewImg); f.put("blood", blood);
            f.put("birthday", birthday); f.put("address", address); f.put("liveaddress", liveaddress);
            f.put("idCard", idCard); f.put("headImgURL", headImgURL);
            return f;
        }

        /** Stores the editable profile fields present in p (psd as its upper-hex hash; a blank psd is ignored). */
        void update(Map<String, String> p) {
            p.forEach((k, v) -> {
                switch (k) {
                    case "psd" -> { if (!v.isEmpty()) psd = v.toUpperCase(); }
                    case "name" -> name = v;
                    case "sex" -> sex = v;
                    case "height" -> height = v;
                    case "age" -> age = v;
                    case "blood" -> blood = v;
                    case "birthday" -> birthday = v;
                    case "address" -> address = v;
                    case "liveaddress" -> liveaddress = v;
                    case "mailbox" -> mailbox = v;
                    case "tel" -> tel = v;
                    case "idCard" -> idCard = v;
                    default -> { } // id, lac, cid, ...
                }
            });
        }

        List<Measurement> measurements(int type) { return measurements.getOrDefault(type, List.of()); }

        /** Adds m to the list of its type, keeping it oldest first (equal times in upload order). */
        void add(int type, Measurement m) {
            List<Measurement> list = measurements.computeIfAbsent(type, k -> new ArrayList<>());
            int i = list.size();
            while (i > 0 && list.get(i - 1).time().isAfter(m.time())) i--;
            list.add(i, m);
        }
    }

    record Feedback(long time, String text) { }

    /** One health article; hits counts the times its content was read. */
    static final class Article {
        final String id, title, summary, html;
        final int type;
        final LocalDateTime time;
        int hits;

        Article(String id, int type, LocalDateTime time, String title, String summary, String html) {
            this.id = id; this.type = type; this.time = time; this.title = title; this.summary = summary; this.html = html;
        }

        /** The list item the app reads: imgUrl is an HTML img tag whose src is the article's picture. */
        Map<String, String> item() {
            Map<String, String> f = new LinkedHashMap<>();
            f.put("id", id); f.put("ktitle", title); f.put("ndate", time.format(TIME)); f.put("knhit", String.valueOf(hits));
            f.put("imgUrl", "<img src=\"" + IMAGES_URL + id + ".png\"/>"); f.put("csummary", summary);
            return f;
        }
    }

    /** One measurement: its values by XML name (in item order), the uploading device's fields, its time. */
    record Measurement(String id, LocalDateTime time, Map<String, String> values, Map<String, String> device) {
        /** The item node the list endpoints return: id, the values, createTime. */
        Map<String, String> item() {
            Map<String, String> f = new LinkedHashMap<>();
            f.put("id", id);
            f.putAll(values);
            f.put("createTime", time.format(TIME));
            return f;
        }
    }

    /** The SMS codes sent to one mobile for one purpose ("register" or "reset"). */
    static final class Sms {
        int sent;
        long lastSentAt, expiresAt;
        String code; // null once used
    }

    /** An app-level reply: the result code plus zero or more items. */
    static final class Reply {
        final int code;
        final StringBuilder items = new StringBuilder();
        boolean codeInItems; // the code is given inside an item (the image upload's "data"), not at the top

        Reply(int code) { this.code = code; }

        /** Fields at the top level, not in an item node. */
        Reply fields(Map<String, String> fields) {
            fields.forEach((k, v) -> items.append('<').append(k).append('>').append(escape(v)).append("</").append(k).append('>'));
            return this;
        }

        Reply item(String node, Map<String, String> fields) {
            items.append('<').append(node).append('>');
            fields.forEach((k, v) -> items.append('<').append(k).append('>')
                    .append(v == null ? "" : escape(v)).append("</").append(k).append('>'));
            items.append("</").append(node).append('>');
            return this;
        }

        String xml() {
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>"
                    + (codeInItems ? "" : "<success>" + code + "</success>") + items + "</response>";
        }
    }

    private BackendServer(int port) throws IOException {
        endpoints.put("getManagerMsgCount", this::getManagerMsgCount);
        endpoints.put("verifyCode", p -> sendCode(p, "register", false));
        endpoints.put("register", this::register);
        endpoints.put("login", this::login);
        endpoints.put("resetPassCode", p -> sendCode(p, "reset", true));
        endpoints.put("resetPass", this::resetPass);
        endpoints.put("findHealthSet", this::findHealthSet);
        endpoints.put("upuserinfo", this::upuserinfo);
        endpoints.put("uploadfeedback", this::uploadfeedback);
        endpoints.put("vsUpd", this::vsUpd);
        endpoints.put("uploadPhoneInfo", this::uploadPhoneInfo);
        endpoints.put("appOnLine", this::appOnLine);
        endpoints.put("uploadbpdate", this::uploadbpdate);
        endpoints.put("findPageList", this::findPageList);
        endpoints.put("findMonthList", this::findMonthList);
        endpoints.put("saveHealthSet", this::saveHealthSet);
        endpoints.put("uploadUaData", this::uploadUaData);
        endpoints.put("uploadbdsdata", this::uploadbdsdata);
        endpoints.put("uploadTcData", p -> upload(p, CHOL, "tcData", "tc", "tg", "hdl", "ldl", "apoplexy"));
        endpoints.put("uploadEtgData", p -> upload(p, ETG, "etgData", "etg"));
        endpoints.put("uploadBloodoxygenData", p -> upload(p, BLOOD_OXYGEN, "bloodoxygenData", "bloodOxygen", "pulseRate", "pi", "testingTime"));
        endpoints.put("findMsgListV2", this::findMsgListV2);
        endpoints.put("findMsgContentV2", this::findMsgContentV2);
        endpoints.put("findMsgList", p -> oldItems(findMsgListV2(p)));
        endpoints.put("findMsgContent", this::findMsgContent);
        endpoints.put("saveCollect", this::saveCollect);
        endpoints.put("delCollect", this::delCollect);
        endpoints.put("findCollectList", this::findCollectList);
        endpoints.put("uploadEcgData", this::uploadEcgData);
        endpoints.put("uploadelsdata", this::uploadelsdata);
        endpoints.put("findReport", this::findReport);
        // the older version's monitoring plans and reminder times (userCenter)
        endpoints.put("findHealthMonitor", this::findHealthMonitor);
        endpoints.put("saveHealthMonitor", this::saveHealthMonitor);
        endpoints.put("findReminderTime", this::findReminderTime);
        endpoints.put("saveReminderTime", this::saveReminderTime);
        endpoints.put("saveMedication", this::saveMedication);
        endpoints.put("findMedicationList", this::findMedicationList);
        endpoints.put("saveMonitorMedication", this::saveMonitorMedication);
        endpoints.put("findMedicationMonitor", this::findMedicationMonitor);
        endpoints.put("findAdvice", p -> plan(advice, p.get("advice.userId")));
        endpoints.put("findDiet", p -> plan(diets, p.get("diet.userId")));
        endpoints.put("findSport", p -> plan(sports, p.get("sport.userId")));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        // Start from a daemon thread so that the dispatcher thread is a daemon too: an in-process
        // server must not keep a test JVM alive (main() blocks by itself).
        Thread starter = new Thread(http::start, "backend-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the server once in this JVM (port 0 = any free port) and returns the running instance. */
    public static synchronized BackendServer start(int port) {
        if (instance == null) {
            try {
                instance = new BackendServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException("cannot listen on 127.0.0.1:" + port, e);
            }
        }
        return instance;
    }

    /** The last SMS code sent to this mobile (any purpose), or null if none. */
    public static String lastSmsCode(String mobile) {
        return mobile == null ? null : lastSms.get(mobile);
    }

    /** Publishes an article of the type at the given time and returns its id (stands in for the editors). */
    public static String publishArticle(int type, LocalDateTime time, String title, String summary, String html) {
        String id = String.valueOf(nextArticleId.getAndIncrement());
        articles.add(new Article(id, type, time.truncatedTo(ChronoUnit.SECONDS), title, summary, html));
        return id;
    }

    public int port() { return http.getAddress().getPort(); }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.port() + PREFIX);
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(IMAGES)) {
                image(ex, path.substring(IMAGES.length()));
                return;
            }
            if (path.startsWith(DOWNLOAD)) {
                download(ex, path.substring(DOWNLOAD.length()));
                return;
            }
            if (path.startsWith(ECG_IMAGES)) {
                ecgImage(ex, path.substring(ECG_IMAGES.length()));
                return;
            }
            var endpoint = path.startsWith(PREFIX) ? endpoints.get(path.substring(PREFIX.length()))
                    : path.equals(GLUCOSE_UPLOAD) ? endpoints.get("uploadbdsdata")
                    : path.equals(SCALE_UPLOAD) ? endpoints.get("uploadelsdata") : null;
            if (endpoint == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type"), query = ex.getRequestURI().getRawQuery();
            Map<String, String> params;
            if (type != null && type.startsWith("multipart/")) { // a file upload: the query's fields, the file as "file" (bytes as ISO-8859-1)
                params = parseForm(query == null ? "" : query);
                Map<String, byte[]> parts = multipart(raw, type);
                byte[] file = parts.containsKey("file") ? parts.get("file") : parts.get("uploadImage"); // the older head picture's part name
                if (file != null) params.put("file", new String(file, ISO_8859_1));
            } else {
                params = parseForm(new String(raw, UTF_8));
            }
            Reply reply;
            synchronized (this) { // endpoints check then update; one request at a time keeps that atomic
                reply = endpoint.apply(params);
            }
            byte[] body = reply.xml().getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    // ---- endpoints ----

    Reply getManagerMsgCount(Map<String, String> p) {
        if (blank(p.get("cmid")) || blank(p.get("csid"))) return new Reply(FAIL);
        return new Reply(OK).item("managerMsgInfo", Map.of("count", String.valueOf(quotaLeft(p))));
    }

    /** verifyCode (purpose "register", mobile must be new) and resetPassCode ("reset", mobile must exist). */
    Reply sendCode(Map<String, String> p, String purpose, boolean mustExist) {
        String mo = p.get("mo"), t = p.get("t"), sig = p.get("p");
        if (sig == null || !sig.matches("[0-9a-fA-F]{32}")) return new Reply(610); // salt unknown: form only
        if (t == null || !t.matches("\\d+")) return new Reply(611);
        if ((user(mo) != null) != mustExist) return new Reply(601);
        long now = System.currentTimeMillis();
        Sms s = sms.computeIfAbsent(purpose + ":" + mo, k -> new Sms());
        if (now - s.lastSentAt < RESEND_INTERVAL_MS) return new Reply(604);
        if (s.sent >= MAX_SENDS_PER_MOBILE) return new Reply(602);
        if (blank(mo) || "null".equals(mo) || quotaLeft(p) <= 0) return new Reply(603);
        s.sent++;
        s.lastSentAt = now;
        s.expiresAt = now + CODE_VALID_MS;
        s.code = String.format("%06d", random.nextInt(1_000_000));
        smsQuota.put(org(p), quotaLeft(p) - 1);
        lastSms.put(mo, s.code);
        System.out.println("SMS to " + mo + ": " + s.code);
        return new Reply(OK);
    }

    Reply register(Map<String, String> p) {
        String mo = p.get("mo"), psd = p.get("psd");
        int check = checkCode("register", mo, p.get("code"));
        if (check != OK) return new Reply(check);
        if (user(mo) != null || blank(psd)) return new Reply(FAIL);
        users.put(mo, new User(nextUserId.getAndIncrement(), mo, psd.toUpperCase()));
        sms.get("register:" + mo).code = null;
        return new Reply(OK);
    }

    Reply login(Map<String, String> p) {
        User u = user(p.get("mo"));
        if (u == null) return new Reply(601);
        String psd = p.getOrDefault("psd", "");
        if (!psd.equalsIgnoreCase(u.psd) && !md5(psd).equalsIgnoreCase(u.psd)) return new Reply(602);
        return new Reply(OK).item("userinfo", u.fields());
    }

    Reply resetPass(Map<String, String> p) {
        String mo = p.get("mo");
        int check = checkCode("reset", mo, p.get("code"));
        if (check != OK) return new Reply(check);
        User u = user(mo);
        if (u == null) return new Reply(FAIL);
        u.psd = md5("123456");
        sms.get("reset:" + mo).code = null;
        return new Reply(OK);
    }

    /** The user's warning settings as stored, each limit never set at its default (phones and switches never set left out). */
    Reply findHealthSet(Map<String, String> p) {
        User u = userById(p.get("userid"));
        if (u == null) return new Reply(FAIL);
        Map<String, String> set = new LinkedHashMap<>(HEALTH_SET_DEFAULTS);
        set.putAll(u.healthSet);
        return new Reply(OK).item("bpset", set);
    }

    Reply upuserinfo(Map<String, String> p) {
        User u = userById(p.get("id"));
        if (u == null) return new Reply(FAIL);
        u.update(p);
        if (!blank(p.get("file"))) { // the older head picture, served with the ECG pictures
            ecgImages.put("head" + u.id, p.get("file").getBytes(ISO_8859_1));
            u.headImgURL = "http://test.server.example:80" + ECG_IMAGES + "head" + u.id + ".png";
        }
        return new Reply(OK);
    }

    Reply uploadfeedback(Map<String, String> p) {
        User u = userById(p.get("userid"));
        String text = p.get("text");
        if (u == null || text == null || text.isBlank()) return new Reply(FAIL);
        u.feedback.add(new Feedback(System.currentTimeMillis(), text));
        System.out.println("feedback from " + u.mo + ": " + text);
        return new Reply(OK);
    }

    /** 200 with the published version if it is newer than the client's (vs = "..._<version>"), else 600. */
    Reply vsUpd(Map<String, String> p) {
        String vs = p.getOrDefault("vs", ""), latest = published();
        if (compareVersions(latest, vs.substring(vs.lastIndexOf('_') + 1)) <= 0) return new Reply(FAIL);
        Map<String, String> f = new LinkedHashMap<>();
        f.put("vsNum", latest);
        f.put("url", DOWNLOAD_URL + apkName(latest));
        f.put("desc", System.getProperty("backend.latestNotes", DEFAULT_NOTES));
        return new Reply(OK).item("upVs", f);
    }

    /** Keeps the phone info (imei, imsi, client version, cell) a client reports when it starts; 600 without imei. */
    Reply uploadPhoneInfo(Map<String, String> p) {
        if (blank(p.get("imei"))) return new Reply(FAIL);
        phones.put(p.get("imei"), new LinkedHashMap<>(p));
        return new Reply(OK);
    }

    Reply appOnLine(Map<String, String> p) {
        User u = userById(p.get("userid"));
        if (u == null) return new Reply(FAIL);
        u.lastOnline = System.currentTimeMillis();
        System.out.println("online: " + u.mo);
        return new Reply(OK);
    }

    /** Stores a BP reading taken at createtime (manual entry) or now (device upload); 600 if user or values are bad. */
    Reply uploadbpdate(Map<String, String> p) {
        User u = userById(p.get("userid"));
        Integer pcp = integer(p.get("pcp")), pdp = integer(p.get("pdp")), pm = integer(p.get("pm"));
        String at = p.get("createtime");
        LocalDateTime time = blank(at) ? LocalDateTime.now() : parseTime(at);
        if (u == null || pcp == null || pdp == null || pm == null || time == null) return new Reply(FAIL);
        Map<String, String> values = new LinkedHashMap<>();
        values.put("pm", pm.toString());
        values.put("pcp", pcp.toString());
        values.put("pdp", pdp.toString());
        return store(p, u, BP, time, values, "bpData");
    }

    /** Stores a uric acid reading (ua = mmol/L x 100) with the user's sex, taken at createtime or now; 600 if user or value are bad. */
    Reply uploadUaData(Map<String, String> p) {
        User u = userById(p.get("userid"));
        Integer ua = integer(p.get("ua"));
        String at = p.get("createtime");
        LocalDateTime time = blank(at) ? LocalDateTime.now() : parseTime(at);
        if (u == null || ua == null || time == null) return new Reply(FAIL);
        Map<String, String> values = new LinkedHashMap<>();
        values.put("ua", ua.toString());
        values.put("sex", u.sex);
        return store(p, u, UA, time, values, "uaData");
    }

    /**
     * Stores a reading of the given type with the given value fields (all required, kept as sent), taken at
     * createtime (manual entry) or now; replies node{createTime, id}, or 600 if the user or a value is missing.
     */
    Reply upload(Map<String, String> p, int type, String node, String... fields) {
        User u = userById(p.get("userid"));
        String at = p.get("createtime");
        LocalDateTime time = blank(at) ? LocalDateTime.now() : parseTime(at);
        Map<String, String> values = new LinkedHashMap<>();
        for (String k : fields) values.put(k, p.get(k));
        if (u == null || time == null || values.values().stream().anyMatch(BackendServer::blank)) return new Reply(FAIL);
        return store(p, u, type, time, values, node);
    }

    /** Stores values as a record of the type taken at time (to the second), with the sender's device fields; replies node{createTime, id}. */
    private Reply store(Map<String, String> p, User u, int type, LocalDateTime time, Map<String, String> values, String node) {
        Map<String, String> device = new LinkedHashMap<>(), f = new LinkedHashMap<>();
        DEVICE_FIELDS.forEach(k -> { if (p.containsKey(k)) device.put(k, p.get(k)); });
        Measurement m = new Measurement(String.valueOf(nextRecordId.getAndIncrement()), time.truncatedTo(ChronoUnit.SECONDS), values, device);
        u.add(type, m);
        f.put("createTime", m.time().format(TIME));
        f.put("id", m.id());
        return new Reply(OK).item(node, f);
    }

    /**
     * Stores a scale reading (id = the user's id) taken at createTime (manual entry) or now: type 1 a
     * weight record (findPageList type 3, weight kept as sent, in 1/100 kg, height in cm), type 2 a
     * body composition record (type 4), whose 1/100 values (weight, skeleton, fat, muscle, moisture,
     * protein) it keeps in kg and percent, as its lists give them.
     */
    Reply uploadelsdata(Map<String, String> p) {
        User u = userById(p.get("id"));
        Integer kind = integer(p.get("type")), weight = integer(p.get("weight"));
        String at = p.get("createTime");
        LocalDateTime time = blank(at) ? LocalDateTime.now() : parseTime(at);
        if (u == null || kind == null || kind < 1 || kind > 2 || weight == null || time == null) return new Reply(FAIL);
        Map<String, String> values = new LinkedHashMap<>();
        if (kind == 1) {
            values.put("weight", weight.toString());
            values.put("height", p.getOrDefault("height", ""));
        } else {
            for (String k : List.of("weight", "skeleton", "fat", "muscle", "moisture", "protein")) {
                Integer v = integer(p.get(k));
                values.put(k, v == null ? "0" : String.valueOf(v / 100.0));
            }
            for (String k : List.of("visceralFat", "bmr", "height", "healthScore", "physicalAge", "age", "sex")) {
                values.put(k, p.getOrDefault(k, "0"));
            }
        }
        return store(p, u, kind == 1 ? WEIGHT : FAT, time, values, "esData");
    }

    /** Page "page" (0-based, "size" each) of the user's "type" records, newest first, not newer than createTime if given. */
    Reply findPageList(Map<String, String> p) {
        User u = userById(p.get("userId"));
        Integer type = integer(p.get("type"));
        String anchor = p.get("createTime");
        LocalDateTime before = blank(anchor) ? LocalDateTime.MAX : parseTime(anchor);
        if (u == null || type == null || before == null) return new Reply(FAIL);
        List<Measurement> older = new ArrayList<>(u.measurements(type));
        older.removeIf(m -> m.time().isAfter(before));
        Collections.reverse(older);
        return page(p, older.stream(), Measurement::item);
    }

    /** The user's records of "type" from minCreateTime (inclusive) to createTime (exclusive), oldest first (either order of the two). */
    Reply findMonthList(Map<String, String> p) {
        User u = userById(p.get("userId"));
        Integer type = integer(p.get("type"));
        LocalDateTime from = parseTime(p.get("minCreateTime")), to = parseTime(p.get("createTime"));
        if (u == null || type == null || from == null || to == null) return new Reply(FAIL);
        if (from.isAfter(to)) { // the older version sends the two bounds the other way round
            LocalDateTime t = from; from = to; to = t;
        }
        LocalDateTime start = from, end = to;
        return items(u.measurements(type).stream()
                .filter(m -> !m.time().isBefore(start) && m.time().isBefore(end)).toList(), Measurement::item);
    }

    /** Stores each warning setting given into the user's healthSet (returned by findHealthSet). */
    Reply saveHealthSet(Map<String, String> p) {
        User u = userById(p.get("userid"));
        if (u == null) return new Reply(FAIL);
        HEALTH_SET_FIELDS.forEach(k -> { if (p.containsKey(k)) u.healthSet.put(k, p.get(k)); });
        return new Reply(OK);
    }

    /**
     * Stores a blood sugar reading (bds in mmol/L, kept in tenths as the lists give it back, mensType
     * the meal slot) taken at createtime or now; with bdsId instead, sets that record's mensType.
     */
    Reply uploadbdsdata(Map<String, String> p) {
        Integer mensType = integer(p.get("mensType"));
        if (p.containsKey("bdsId")) {
            Measurement m = measurement(BS, p.get("bdsId"));
            if (m == null || mensType == null) return new Reply(FAIL);
            m.values().put("mensType", mensType.toString());
            return new Reply(OK);
        }
        User u = userById(p.get("userid"));
        Long tenths;
        try {
            tenths = Math.round(Double.parseDouble(p.get("bds")) * 10);
        } catch (RuntimeException e) {
            tenths = null;
        }
        String at = p.get("createtime");
        LocalDateTime time = blank(at) ? LocalDateTime.now() : parseTime(at);
        if (u == null || tenths == null || mensType == null || time == null) return new Reply(FAIL);
        Map<String, String> values = new LinkedHashMap<>();
        values.put("bds", tenths.toString());
        values.put("mensType", mensType.toString());
        return store(p, u, BS, time, values, "bdsData");
    }

    /** The older version's meal slots of a glucose reading (mensType 1-4) and their warning settings. */
    static final String[] BS_SLOTS = { "", "morning", "ac", "pbg", "qn" };

    /**
     * Assessment report of the user's records of "type" (1 BP, 2 blood sugar, 3 weight) over the last
     * 7, 30 and 90 days: count, readings outside the user's warning settings (BP 90-139/60-89, sugar
     * 3.9-6.1 fasting and before meals, 4.4-7.8 after meals and at bedtime where unset; weight only
     * if set), averages and extremes.
     */
    Reply findReport(Map<String, String> p) {
        User u = userById(p.get("userId"));
        Integer type = integer(p.get("type"));
        if (u == null || type == null || type < 1 || type > 3) return new Reply(FAIL);
        Reply r = new Reply(OK);
        String[] nodes = { "sevenDay", "aMonth", "threeMonth" };
        int[] days = { 7, 30, 90 };
        for (int i = 0; i < 3; i++) {
            LocalDateTime from = LocalDateTime.now().minusDays(days[i]);
            List<Measurement> ms = u.measurements(type == 3 ? WEIGHT : type).stream()
                    .filter(m -> m.time().isAfter(from)).toList();
            Map<String, String> f = new LinkedHashMap<>();
            f.put("totalCount", String.valueOf(ms.size()));
            f.put("overproof", String.valueOf(ms.stream().filter(m -> over(u, type, m)).count()));
            if (type == 1) {
                f.put("avgPm", stat(ms, "pm", 0, 1, "avg"));
                for (String k : List.of("Pcp", "Pdp")) {
                    for (String s : List.of("max", "min", "avg")) f.put(s + k, stat(ms, k.toLowerCase(), 0, 1, s));
                }
            } else if (type == 2) {
                f.put("avgBds", stat(ms, "bds", 0, 10, "avg"));
                f.put("maxBds", stat(ms, "bds", 0, 10, "max"));
                f.put("minBds", stat(ms, "bds", 0, 10, "min"));
                for (int slot = 1; slot <= 4; slot++) f.put(BS_SLOTS[slot] + "Avg", stat(ms, "bds", slot, 10, "avg"));
            } else {
                for (String s : List.of("avg", "max", "min")) f.put(s + "Weight", stat(ms, "weight", 0, 100, s));
            }
            r.item(nodes[i], f);
        }
        return r;
    }

    /** avg/max/min of a value (divided by scale; glucose of one meal slot if slot > 0), "" if there is none. */
    private static String stat(List<Measurement> ms, String key, int slot, int scale, String which) {
        var st = ms.stream().filter(m -> slot == 0 || String.valueOf(slot).equals(m.values().get("mensType")))
                .mapToDouble(m -> Double.parseDouble(m.values().get(key)) / scale).summaryStatistics();
        if (st.getCount() == 0) return "";
        double v = which.equals("avg") ? st.getAverage() : which.equals("max") ? st.getMax() : st.getMin();
        return scale == 1 ? String.valueOf(Math.round(v)) : String.format(java.util.Locale.ROOT, "%.1f", v);
    }

    /** Whether a reading lies outside the user's warning settings (defaults where unset). */
    private static boolean over(User u, int type, Measurement m) {
        Map<String, String> v = m.values(), set = u.healthSet;
        java.util.function.BiFunction<String, Double, Double> limit = (k, d) -> {
            try {
                return Double.parseDouble(set.get(k));
            } catch (RuntimeException e) {
                return d;
            }
        };
        if (type == 1) {
            double pcp = Double.parseDouble(v.get("pcp")), pdp = Double.parseDouble(v.get("pdp"));
            return pcp > limit.apply("maxpcp", 139.0) || pcp < limit.apply("minpcp", 90.0)
                    || pdp > limit.apply("maxpdp", 89.0) || pdp < limit.apply("minpdp", 60.0);
        }
        if (type == 2) {
            Integer slot = integer(v.get("mensType"));
            if (slot == null || slot < 1 || slot > 4) return false;
            double bds = Double.parseDouble(v.get("bds")) / 10;
            String k = BS_SLOTS[slot];
            return bds > limit.apply(k + "MaxBds", slot <= 2 ? 6.1 : 7.8) || bds < limit.apply(k + "MinBds", slot <= 2 ? 3.9 : 4.4);
        }
        double kg = Double.parseDouble(v.get("weight")) / 100;
        return kg > limit.apply("maxWeight", Double.MAX_VALUE) || kg < limit.apply("minWeight", 0.0);
    }

    /** Page "page" (0-based, "size" each) of the articles of "type", newest first, not newer than createTime if given; 600 if empty. */
    Reply findMsgListV2(Map<String, String> p) {
        Integer type = integer(p.get("type"));
        String anchor = p.get("createTime");
        LocalDateTime before = blank(anchor) ? LocalDateTime.MAX : parseTime(anchor);
        if (type == null || before == null) return new Reply(FAIL);
        synchronized (articles) {
            return page(p, articles.stream().filter(a -> a.type == type && !a.time.isAfter(before))
                    .sorted((a, b) -> b.time.compareTo(a.time) != 0 ? b.time.compareTo(a.time)
                            : Integer.compare(Integer.parseInt(b.id), Integer.parseInt(a.id))), Article::item);
        }
    }

    /** One article's content as top-level fields (no item node); counts the read. 600 if there is no such article. */
    Reply findMsgContentV2(Map<String, String> p) {
        Article a = article(p.get("id"));
        if (a == null) return new Reply(FAIL);
        a.hits++;
        Map<String, String> f = new LinkedHashMap<>();
        f.put("id", a.id); f.put("knhit", String.valueOf(a.hits)); f.put("ktitle", a.title); f.put("kcontent", a.html);
        f.put("kpath", ""); f.put("ndate", a.time.format(TIME)); f.put("source", "Health desk"); f.put("author", "Editor");
        return new Reply(OK).fields(f);
    }

    /** The older version's article: its parser takes the text between the tags as it stands, so kcontent comes as CDATA. */
    Reply findMsgContent(Map<String, String> p) {
        Reply r = findMsgContentV2(p);
        if (r.code == OK) r.items.replace(r.items.indexOf("<kcontent>") + 10, r.items.indexOf("</kcontent>"),
                "<![CDATA[" + article(p.get("id")).html + "]]>");
        return r;
    }

    /** The older version's lists: imgUrl is the picture's plain URL, not an img tag. */
    private static Reply oldItems(Reply r) {
        String xml = r.items.toString().replaceAll("<imgUrl>&lt;img src=\"([^\"]*)\"/&gt;</imgUrl>", "<imgUrl>$1</imgUrl>");
        r.items.setLength(0);
        r.items.append(xml);
        return r;
    }

    // The older version's daily tasks: the doctor's advice and the diet and sport plans a doctor set for a user
    // (the doctors' side is not in the app: tests set them with the methods below). Each is kept by user id.
    private static final Map<String, Reply> advice = new ConcurrentHashMap<>(), diets = new ConcurrentHashMap<>(),
            sports = new ConcurrentHashMap<>();

    /** The doctor's advice to the user, replacing any before (findAdvice: content, userName = the doctor). */
    public static void giveAdvice(String userId, String doctor, String content) {
        advice.put(userId, new Reply(OK).fields(Map.of("content", content, "userName", doctor)));
    }

    /** The user's current diet plan: what suits and what does not (findDiet). */
    public static void setDietPlan(String userId, String planName, String fit, String notFit) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("id", String.valueOf(nextPlanId.getAndIncrement())); f.put("planName", planName);
        f.put("fit", fit); f.put("notFit", notFit); f.put("curFlag", "1"); f.put("planType", "1");
        diets.put(userId, new Reply(OK).fields(f));
    }

    /** The user's current sport plan (findSport: the plan as "item", then each sport {name, minutes, when} as "info"). */
    public static void setSportPlan(String userId, String planName, String[]... sportList) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("id", String.valueOf(nextPlanId.getAndIncrement())); f.put("planName", planName);
        f.put("state", "1"); f.put("curFlag", "1"); f.put("planType", "1");
        Reply r = new Reply(OK).item("item", f);
        for (String[] s : sportList) r.item("info", Map.of("sportName", s[0], "sportTime", s[1], "sportTimming", s[2]));
        sports.put(userId, r);
    }

    /** The user's stored advice or plan; 600 if there is none. */
    private static Reply plan(Map<String, Reply> plans, String userId) {
        return userId == null ? new Reply(FAIL) : plans.getOrDefault(userId, new Reply(FAIL));
    }

    /** One favourite of the older version: its own id, the user's, the article's and the list type. */
    record Collect(String id, String userId, String articleId, int type) {}
    private static final List<Collect> collects = Collections.synchronizedList(new ArrayList<>());
    private static final AtomicInteger nextCollectId = new AtomicInteger(1);

    /** Adds article "id" to the favourites of userId under "type" (once); 600 for an unknown article or no user. */
    Reply saveCollect(Map<String, String> p) {
        Article a = article(p.get("id"));
        Integer type = integer(p.get("type"));
        String userId = p.get("userId");
        if (a == null || type == null || blank(userId)) return new Reply(FAIL);
        synchronized (collects) {
            Collect c = collects.stream().filter(x -> x.userId.equals(userId) && x.articleId.equals(a.id)).findFirst().orElse(null);
            if (c == null) collects.add(c = new Collect(String.valueOf(nextCollectId.getAndIncrement()), userId, a.id, type));
            return new Reply(OK).fields(Map.of("id", c.id));
        }
    }

    /** Deletes favourite "id"; 600 if there is none. */
    Reply delCollect(Map<String, String> p) {
        return collects.removeIf(c -> c.id.equals(p.get("id"))) ? new Reply(OK) : new Reply(FAIL);
    }

    /** Page "page" ("size" each) of userId's favourites of "type", newest article first, with kid = the article's id; 600 if empty. */
    Reply findCollectList(Map<String, String> p) {
        Integer type = integer(p.get("type"));
        String userId = p.get("userId");
        if (type == null) return new Reply(FAIL);
        synchronized (collects) {
            return page(p, collects.stream().filter(c -> c.userId.equals(userId) && c.type == type)
                    .sorted((x, y) -> article(y.articleId).time.compareTo(article(x.articleId).time)), c -> {
                Article a = article(c.articleId);
                Map<String, String> f = new LinkedHashMap<>();
                f.put("id", c.id); f.put("ktitle", a.title); f.put("ndate", a.time.format(TIME)); f.put("kid", a.id);
                f.put("knhit", String.valueOf(a.hits)); f.put("imgUrl", IMAGES_URL + a.id + ".png");
                return f;
            });
        }
    }

    // ---- the older version's drug library and medication plans (userCenter) ----

    /** One drug of a user's library: usage 0 other, 1 oral, 2 external, 3 injection; userType 1 = added by the user. */
    record Drug(String id, String userId, String userType, String drugName, String usage, String state, String memo, String createTime) {}
    /** One medication plan and its drugs, each with its name, dose, unit, times a day, 8 meal-slot bits and usage. */
    static final class MedPlan {
        final String id, userId;
        final LocalDateTime created = LocalDateTime.now();
        String planName, memo, weeks, flag, curFlag = "0", planType = "2";
        List<Map<String, String>> drugs = new ArrayList<>();
        MedPlan(String id, String userId) { this.id = id; this.userId = userId; }
    }
    private static final List<Drug> library = Collections.synchronizedList(new ArrayList<>());
    private static final List<MedPlan> medPlans = Collections.synchronizedList(new ArrayList<>());
    private static final AtomicInteger nextDrugId = new AtomicInteger(1);
    static final List<String> PLAN_DRUG_FIELDS = List.of("drugName", "dose", "doseUnit", "times", "warnTimeDesc", "usage");

    /** Adds a drug to drug.userId's library (or changes drug drug.id of it); 600 without a user or name. */
    Reply saveMedication(Map<String, String> p) {
        String userId = p.get("drug.userId"), name = p.get("drug.drugName"), id = p.get("drug.id");
        if (blank(userId) || blank(name)) return new Reply(FAIL);
        Drug old = library.stream().filter(d -> d.id.equals(id) && d.userId.equals(userId)).findFirst().orElse(null);
        Drug d = new Drug(old != null ? old.id : String.valueOf(nextDrugId.getAndIncrement()), userId, "1", name,
                p.getOrDefault("drug.usage", "0"), p.getOrDefault("drug.state", "1"), "", LocalDate.now().toString());
        if (old != null) library.set(library.indexOf(old), d); else library.add(d);
        return new Reply(OK).fields(Map.of("id", d.id));
    }

    /** drug.userId's library, oldest first; 600 if it is empty. */
    Reply findMedicationList(Map<String, String> p) {
        List<Drug> list;
        synchronized (library) { list = library.stream().filter(d -> d.userId.equals(p.get("drug.userId"))).toList(); }
        if (list.isEmpty()) return new Reply(FAIL);
        Reply r = new Reply(OK);
        for (Drug d : list) {
            Map<String, String> f = new LinkedHashMap<>();
            f.put("id", d.id); f.put("userId", d.userId); f.put("userType", d.userType); f.put("drugName", d.drugName);
            f.put("usage", d.usage); f.put("state", d.state); f.put("memo", d.memo); f.put("createTime", d.createTime);
            r.item("item", f);
        }
        return r;
    }

    /**
     * Saves a medication plan of mp.userId: its drugs come comma-joined (mp.mpi.*, one entry per drug), um.weeks
     * its length in weeks, um.flag its reminder switch. mp.modify 1 is the user's own plan (type 2), which replaces
     * the one the user had; 0 changes plan mp.id. The plan saved becomes the user's current one (curFlag 1).
     */
    Reply saveMonitorMedication(Map<String, String> p) {
        String userId = p.get("mp.userId");
        if (blank(userId)) return new Reply(FAIL);
        List<String[]> columns = new ArrayList<>();
        for (String k : List.of("drugName", "dose", "doseUnit", "times", "bbFlag", "usage")) columns.add(p.getOrDefault("mp.mpi." + k, "").split(",", -1));
        int n = columns.get(0).length;
        if (columns.stream().anyMatch(c -> c.length != n)) return new Reply(FAIL);
        MedPlan plan;
        synchronized (medPlans) {
            if ("1".equals(p.get("mp.modify"))) {
                medPlans.removeIf(m -> m.userId.equals(userId) && m.planType.equals("2"));
                medPlans.add(plan = new MedPlan(String.valueOf(nextPlanId.getAndIncrement()), userId));
            } else {
                plan = medPlans.stream().filter(m -> m.id.equals(p.get("mp.id")) && m.userId.equals(userId)).findFirst().orElse(null);
                if (plan == null) return new Reply(FAIL);
            }
            plan.planName = p.get("mp.planName"); plan.memo = p.get("mp.memo");
            plan.weeks = p.get("um.weeks"); plan.flag = p.get("um.flag");
            plan.drugs = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                Map<String, String> d = new LinkedHashMap<>();
                for (int c = 0; c < PLAN_DRUG_FIELDS.size(); c++) d.put(PLAN_DRUG_FIELDS.get(c), columns.get(c)[i]);
                plan.drugs.add(d);
            }
            for (MedPlan m : medPlans) if (m.userId.equals(userId)) m.curFlag = m == plan ? "1" : "0";
        }
        return new Reply(OK).fields(Map.of("id", plan.id));
    }

    /**
     * mp.userId's plans, each an item with its fields (nowWeeks = the week of the plan it is in now) followed by
     * one info per drug; fields without a value are left out. 600 if the user has none.
     */
    Reply findMedicationMonitor(Map<String, String> p) {
        Reply r = new Reply(OK);
        synchronized (medPlans) {
            for (MedPlan m : medPlans) {
                if (!m.userId.equals(p.get("mp.userId"))) continue;
                Map<String, String> f = new LinkedHashMap<>();
                f.put("id", m.id); f.put("planName", m.planName); f.put("userType", "1"); f.put("userId", m.userId);
                f.put("state", "1"); f.put("memo", m.memo); f.put("flag", m.flag); f.put("curFlag", m.curFlag);
                f.put("planType", m.planType); f.put("weeks", m.weeks);
                f.put("nowWeeks", String.valueOf(ChronoUnit.WEEKS.between(m.created, LocalDateTime.now()) + 1));
                f.values().removeIf(BackendServer::blank);
                r.items.append("<item>");
                r.fields(f);
                for (Map<String, String> d : m.drugs) {
                    Map<String, String> info = new LinkedHashMap<>(d);
                    info.values().removeIf(BackendServer::blank);
                    r.item("info", info);
                }
                r.items.append("</item>");
            }
        }
        return r.items.length() == 0 ? new Reply(FAIL) : r;
    }

    /** Serves "<id>.png", a small picture in a colour of its own for each article; 404 for unknown ones. */
    private void image(HttpExchange ex, String file) throws IOException {
        Article a = file.endsWith(".png") ? article(file.substring(0, file.length() - 4)) : null;
        if (a == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(150, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(a.id) * 0x3A5F17 & 0xFFFFFF;
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, out.size());
        ex.getResponseBody().write(out.toByteArray());
    }

    /**
     * An ECG record (userid, the analysis as JSON in "ecg", device fields), or with dtid its report
     * image (multipart "file"), which is then served at pngfileURL.
     */
    Reply uploadEcgData(Map<String, String> p) {
        String dtid = p.get("dtid");
        if (dtid != null) {
            Measurement m = measurement(ECG, dtid);
            String file = p.get("file");
            if (m == null || blank(file)) {
                Reply r = new Reply(FAIL).item("data", Map.of("success", String.valueOf(FAIL)));
                r.codeInItems = true;
                return r;
            }
            ecgImages.put(dtid, file.getBytes(ISO_8859_1));
            m.values().put("pngfile", "ecgimg/" + dtid + ".png");
            m.values().put("pngfileURL", "http://test.server.example:80" + ECG_IMAGES + dtid + ".png");
            Map<String, String> f = new LinkedHashMap<>();
            f.put("createTime", m.time().format(TIME));
            f.put("id", dtid);
            f.put("pngFile", m.values().get("pngfile"));
            f.put("pngfileURL", m.values().get("pngfileURL"));
            Reply r = new Reply(OK).item("data", Map.of("success", String.valueOf(OK))).item("ecgData", f);
            r.codeInItems = true;
            return r;
        }
        User u = userById(p.get("userid"));
        String json = p.get("ecg");
        if (u == null || blank(json)) return new Reply(FAIL);
        Map<String, String> values = new LinkedHashMap<>();
        values.put("ecg", jsonField(json, "NormalECG"));
        values.put("ecgdsr", jsonField(json, "DGSResult"));
        values.put("pngfile", "");
        values.put("pngfileURL", "");
        return store(p, u, ECG, LocalDateTime.now(), values, "ecgData");
    }

    private void ecgImage(HttpExchange ex, String file) throws IOException {
        byte[] image = ecgImages.get(file.replace(".png", ""));
        if (image == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, image.length);
        ex.getResponseBody().write(image);
    }

    /** A string field of a flat JSON object ("" if absent). */
    static String jsonField(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    /** Serves the published package (generated bytes); 404 for any other file, 405 for methods other than GET/POST. */
    private void download(HttpExchange ex, String file) throws IOException {
        String method = ex.getRequestMethod(), latest = published();
        if (!method.equals("GET") && !method.equals("POST")) {
            ex.sendResponseHeaders(405, -1);
            return;
        }
        if (!file.equals(apkName(latest))) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String line = "stand-in package " + latest + "\n";
        byte[] body = line.repeat(Math.max(1, 4096 / line.getBytes(UTF_8).length)).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    // ---- helpers ----

    /** 200 with one item node per record, or 600 if there are none. */
    private static <T> Reply items(List<T> records, Function<T, Map<String, String>> item) {
        if (records.isEmpty()) return new Reply(FAIL);
        Reply r = new Reply(OK);
        records.forEach(x -> r.item("item", item.apply(x)));
        return r;
    }

    /** Page "page" (0-based, "size" each) of the records, an item each; 600 if the page is empty or page/size are bad. */
    private static <T> Reply page(Map<String, String> p, java.util.stream.Stream<T> records, Function<T, Map<String, String>> item) {
        Integer page = integer(p.get("page")), size = integer(p.get("size"));
        if (page == null || size == null || page < 0 || size < 1) return new Reply(FAIL);
        return items(records.skip((long) page * size).limit(size).toList(), item);
    }

    /** Parses a DATE_TIME string (missing time fields are 0); null if absent or not a valid date. */
    static LocalDateTime parseTime(String s) {
        Matcher m = DATE_TIME.matcher(s == null ? "" : s.trim());
        if (!m.matches()) return null;
        int[] n = new int[7];
        for (int g = 1; g <= 6; g++) n[g] = m.group(g) == null ? 0 : Integer.parseInt(m.group(g));
        String fraction = m.group(7) == null ? "0" : m.group(7);
        try {
            return LocalDateTime.of(n[1], n[2], n[3], n[4], n[5], n[6],
                    Integer.parseInt((fraction + "00000000").substring(0, 9)));
        } catch (DateTimeException e) {
            return null;
        }
    }

    /** The value as an int, or null if it is not one. */
    private static Integer integer(String s) {
        try {
            return s == null ? null : Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String published() {
        String v = System.getProperty("backend.latestVersion", "").trim();
        return v.isEmpty() ? "2.5" : v;
    }

    private static String apkName(String version) { return "clez" + version + ".apk"; }

    /** Compares dot-separated versions numerically segment by segment (missing or non-numeric segments count as 0). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String s = number(i < x.length ? x[i] : ""), t = number(i < y.length ? y[i] : "");
            int c = s.length() != t.length() ? Integer.compare(s.length(), t.length()) : s.compareTo(t);
            if (c != 0) return c;
        }
        return 0;
    }

    /** The segment's digits without leading zeros (so that length, then text, orders them numerically). */
    private static String number(String segment) { return segment.replaceAll("\\D", "").replaceFirst("^0+", ""); }


    /** 200 if code is the unused code last sent to mo for purpose, 601 if wrong/none, 602 if expired. */
    private int checkCode(String purpose, String mo, String code) {
        Sms s = sms.get(purpose + ":" + mo);
        if (s == null || s.code == null || !s.code.equals(code)) return 601;
        return System.currentTimeMillis() > s.expiresAt ? 602 : OK;
    }

    private static Article article(String id) {
        synchronized (articles) {
            return articles.stream().filter(a -> a.id.equals(id)).findFirst().orElse(null);
        }
    }

    private User user(String mo) { return mo == null ? null : users.get(mo); }

    private User userById(String id) {
        return users.values().stream().filter(u -> u.id.equals(id)).findFirst().orElse(null);
    }

    /** The record of the type with this id, whoever's it is; null if none. */
    private Measurement measurement(int type, String id) {
        return users.values().stream().flatMap(u -> u.measurements(type).stream()).filter(m -> m.id().equals(id)).findFirst().orElse(null);
    }

    private static String org(Map<String, String> p) { return p.get("cmid") + "|" + p.get("csid"); }

    private int quotaLeft(Map<String, String> p) { return smsQuota.getOrDefault(org(p), ORG_SMS_QUOTA); }

    private static boolean blank(String s) { return s == null || s.isEmpty(); }

    static String md5(String s) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Parses "k=v&k=v"; values are decoded as URL-encoded UTF-8 when that works, else kept raw. */
    static Map<String, String> parseForm(String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            p.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return p;
    }

    /** The parts of a multipart/form-data body by name (a file part under its field name). */
    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] delimiter = ("--" + contentType.substring(b + 9).trim()).getBytes(UTF_8);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2; // past the boundary and its CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start >= body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(UTF_8), start);
            String header = new String(body, start, headerEnd - start, UTF_8);
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(header);
            if (m.find()) parts.put(m.group(1), java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    // ---- The older version's monitoring plans (userCenter) and the blood sugar reminder times ----

    /** The plans every user starts with, per health type (1 blood pressure, 2 blood sugar): name, weeks and the
     * 56 time slots (7 days from Monday, 8 slots a day: breakfast, lunch, dinner before/after, bedtime, rising). */
    static final String[][] PRESET_PLANS = {
            {"1", "\u8840\u538b\u65e9\u665a\u76d1\u6d4b", "4", "10000010".repeat(7)},     // BP morning and evening
            {"1", "\u8840\u538b\u8c03\u836f\u671f\u76d1\u6d4b", "2", "10101010".repeat(7)}, // BP while the dose changes
            {"2", "\u8840\u7cd6\u76d1\u6d4b5\u70b9\u6cd5", "4", "11010110".repeat(7)},   // blood sugar 5 points
            {"2", "\u8840\u7cd6\u76d1\u6d4b7\u70b9\u6cd5", "2", "11111110".repeat(7)}};  // blood sugar 7 points
    static final List<String> REMINDER_FIELDS = List.of("breakfastB", "breakfastA", "lunchB", "lunchA", "dinnerB", "dinnerA", "sleepB", "sleepA");
    private static final AtomicInteger nextPlanId = new AtomicInteger(1);

    /** One of a user's plans; planType 1 = a preset, 2 = the user's own; the current one counts its weeks from started. */
    static final class Plan {
        final String id, healthType, planType;
        String name, weeks, times, flag = "1";
        boolean current;
        LocalDate started = LocalDate.now();

        Plan(String healthType, String planType, String name, String weeks, String times) {
            this.id = String.valueOf(nextPlanId.getAndIncrement());
            this.healthType = healthType; this.planType = planType; this.name = name; this.weeks = weeks; this.times = times;
        }
    }

    private final Map<String, List<Plan>> plans = new ConcurrentHashMap<>();                  // by user id
    private final Map<String, Map<String, String>> reminderTimes = new ConcurrentHashMap<>(); // by user id

    /** The user's plans (the presets on first use, the first of each type current). */
    private List<Plan> plansOf(User u) {
        return plans.computeIfAbsent(u.id, k -> {
            List<Plan> list = Collections.synchronizedList(new ArrayList<>());
            for (String[] pre : PRESET_PLANS) {
                Plan plan = new Plan(pre[0], "1", pre[1], pre[2], pre[3]);
                plan.current = list.stream().noneMatch(x -> x.healthType.equals(pre[0]));
                list.add(plan);
            }
            return list;
        });
    }

    /** hp.userId's plans of hp.healthType, with curFlag 1 on the current one and nowWeeks its week; 600 if none. */
    Reply findHealthMonitor(Map<String, String> p) {
        User u = userById(p.get("hp.userId"));
        if (u == null) return new Reply(FAIL);
        Reply r = new Reply(OK);
        synchronized (plansOf(u)) {
            for (Plan plan : plansOf(u)) {
                if (!plan.healthType.equals(p.get("hp.healthType"))) continue;
                Map<String, String> f = new LinkedHashMap<>();
                f.put("id", plan.id); f.put("userType", plan.planType.equals("2") ? "1" : "0"); f.put("healthType", plan.healthType);
                f.put("planName", plan.name); f.put("curFlag", plan.current ? "1" : "0"); f.put("weeks", plan.weeks);
                f.put("nowWeeks", String.valueOf(ChronoUnit.DAYS.between(plan.started, LocalDate.now()) / 7 + 1));
                f.put("planType", plan.planType); f.put("flag", plan.flag); f.put("times", plan.times);
                r.item("item", f);
            }
        }
        return r.items.length() == 0 ? new Reply(FAIL) : r;
    }

    /** Saves plan hp.id (without it: a new plan of the user's own) with its name, slots, weeks and reminder flag, and makes
     * it the current one of its type (its weeks counted from today when it was not current); answers data/id. */
    Reply saveHealthMonitor(Map<String, String> p) {
        User u = userById(p.get("hp.userId"));
        String type = p.get("hp.healthType"), times = p.get("hp.weekTimes"), weeks = p.get("um.weeks");
        if (u == null || times == null || !times.matches("[01]{56}") || integer(weeks) == null) return new Reply(FAIL);
        List<Plan> list = plansOf(u);
        synchronized (list) {
            Plan plan = blank(p.get("hp.id")) ? null : list.stream().filter(x -> x.id.equals(p.get("hp.id")) && x.healthType.equals(type)).findFirst().orElse(null);
            if (plan == null) {
                if (!blank(p.get("hp.id"))) return new Reply(FAIL);
                // without an id: the user's own plan of this type (one a user), made the first time
                plan = list.stream().filter(x -> x.healthType.equals(type) && x.planType.equals("2")).findFirst().orElse(null);
                if (plan == null) list.add(plan = new Plan(type, "2", p.get("hp.planName"), weeks, times));
            }
            if (!plan.current) plan.started = LocalDate.now();
            for (Plan x : list) if (x.healthType.equals(type)) x.current = x == plan;
            plan.weeks = weeks; plan.times = times;
            if (!blank(p.get("um.flag"))) plan.flag = p.get("um.flag");
            return new Reply(OK).item("data", Map.of("id", plan.id));
        }
    }

    /** reminderTime.userId's saved reminder times as monitorTime; 600 if none saved. */
    Reply findReminderTime(Map<String, String> p) {
        User u = userById(p.get("reminderTime.userId"));
        Map<String, String> saved = u == null ? null : reminderTimes.get(u.id);
        return saved == null ? new Reply(FAIL) : new Reply(OK).item("monitorTime", saved);
    }

    /** Saves the user's eight reminder times (one record a user, its id kept); answers data/id. */
    Reply saveReminderTime(Map<String, String> p) {
        User u = userById(p.get("reminderTime.userId"));
        if (u == null || REMINDER_FIELDS.stream().anyMatch(k -> !String.valueOf(p.get("reminderTime." + k)).matches("\\d{2}:\\d{2}"))) return new Reply(FAIL);
        Map<String, String> saved = reminderTimes.computeIfAbsent(u.id, k -> new LinkedHashMap<>(Map.of("id", String.valueOf(nextPlanId.getAndIncrement()))));
        Map<String, String> f = new LinkedHashMap<>();
        f.put("id", saved.get("id")); f.put("userId", u.id);
        for (String k : REMINDER_FIELDS) f.put(k, p.get("reminderTime." + k));
        reminderTimes.put(u.id, f);
        return new Reply(OK).item("data", Map.of("id", f.get("id")));
    }

}
