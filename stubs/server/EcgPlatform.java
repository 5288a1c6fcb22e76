// Stand-in for the remote ECG platform that the app reaches over HTTPS at its placeholder host names
// (api.registry.example: user registration, jkezt.net.RegisterApi; api.ecg-analysis.example: ECG
// analysis, ecglib.utils.EcgUploader). It listens on 127.0.0.1:443 with the self-signed certificate
// stubs/ecg-platform.p12 (the test JVM trusts stubs/ecg-trust.p12). It registers users (checking the
// request's vCode against its vKey) and analyses an uploaded .ecg file of a registered user: it reads
// the file header and samples as ecglib's EcgFileWriter lays them out, finds the R waves and answers
// the heart rate and a rhythm judged from it.
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class EcgPlatform {
    static final int HEADER = 36; // bytes before the samples in an .ecg file (EcgFileWriter's field order)
    private static EcgPlatform instance;
    private final Map<String, String> users = new ConcurrentHashMap<>(); // loginName -> UserID
    private final AtomicInteger nextId = new AtomicInteger(5001);
    private final HttpsServer https;

    private EcgPlatform(int port) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/ecg-platform.p12")) {
            keys.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "standin".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/api/PublicApi/", this::serve);
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ecg-platform-stand-in");
            t.setDaemon(true);
            return t;
        }));
        https.start();
    }

    /** Starts the platform once in this JVM and returns it. */
    public static synchronized EcgPlatform start(int port) {
        if (instance == null) {
            try {
                instance = new EcgPlatform(port);
            } catch (Exception e) {
                throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
            }
        }
        return instance;
    }

    /** The platform's user id for this login name, or null if not registered. */
    public String userId(String loginName) {
        return users.get(loginName);
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 443);
        System.out.println("ECG platform stand-in listening on https://127.0.0.1:443/api/PublicApi/");
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath(), json;
            if (path.endsWith("/Register")) {
                json = register(BackendServer.parseForm(new String(body, UTF_8)));
            } else if (path.endsWith("/EcgAnalyze")) {
                json = analyze(BackendServer.multipart(body, ex.getRequestHeaders().getFirst("Content-Type")));
            } else {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] reply = json.getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Registers loginName (again: same id); the activation code must be hash(vKey) as the app builds it. */
    String register(Map<String, String> p) throws IOException {
        String name = p.get("loginName"), vKey = p.getOrDefault("vKey", "");
        String hash = sha256(vKey);
        if (name == null || name.isEmpty() || !(hash.substring(0, 10) + hash.substring(20, 30)).equals(p.get("vCode"))) {
            return "{\"UserID\":null,\"Message\":\"bad request\"}";
        }
        return "{\"UserID\":\"" + users.computeIfAbsent(name, k -> String.valueOf(nextId.getAndIncrement())) + "\"}";
    }

    /** Analyses the "ecgData" file of a registered user: heart rate from the R waves of the first lead. */
    String analyze(Map<String, byte[]> parts) {
        byte[] file = parts.get("ecgData");
        String user = parts.containsKey("UserID") ? new String(parts.get("UserID"), UTF_8) : null;
        if (user == null || !users.containsValue(user)) return "{\"ResultCode\":\"2\",\"HeartRate\":\"0\"}";
        if (file == null || file.length <= HEADER || (file[0] & 0xFF) != 0xEC) return "{\"ResultCode\":\"1\",\"HeartRate\":\"0\"}";
        ByteBuffer in = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        int leads = Math.max(1, file[2]), rate = in.getInt(7);
        int n = (file.length - HEADER) / 2 / leads;
        short[] lead = new short[n];
        int max = 0;
        for (int i = 0; i < n; i++) {
            lead[i] = in.getShort(HEADER + 2 * i * leads);
            max = Math.max(max, lead[i]);
        }
        int rate60 = heartRate(lead, rate, max / 2);
        String rhythm = rate60 == 0 ? "未检出心搏" : rate60 < 60 ? "窦性心动过缓" : rate60 > 100 ? "窦性心动过速" : "窦性心律";
        String normal = rate60 >= 60 && rate60 <= 100 ? "1" : "2";
        return "{\"ResultCode\":\"0\",\"HeartRate\":\"" + rate60 + "\",\"DGSResult\":\"" + rhythm + "\",\"NormalECG\":\"" + normal + "\"}";
    }

    /** Beats per minute: rising crossings of the threshold at least 0.2 s apart, averaged over first to last beat. */
    static int heartRate(short[] samples, int rate, int threshold) {
        int beats = 0, first = -1, last = -1;
        for (int i = 1; i < samples.length; i++) {
            if (threshold > 0 && samples[i - 1] < threshold && samples[i] >= threshold && (last < 0 || i - last >= rate / 5)) {
                if (first < 0) first = i;
                last = i;
                beats++;
            }
        }
        return beats < 2 ? 0 : Math.round(60f * rate * (beats - 1) / (last - first));
    }

    private static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
