/*
 * LotteryServer: a small working stand-in for the app's backend, NOT the real server.
 * JDK only. It answers the endpoints the app calls from data.txt beside it and keeps
 * the shops it registers, their signed-in state and the feedback in memory.
 * Run from the project root:  java stubs/server/lotteryserver/LotteryServer.java [port]
 * Settings: port (first argument or -Dlottery.port, default 8765), host 127.0.0.1,
 * -Dlottery.key (default "lotterymanagementsystem-key", the app's MainActivity.tokenKey),
 * -Dlottery.data (default stubs/server/lotteryserver/data.txt).
 * Tests: LotteryServer s = LotteryServer.start(0); s.port(); s.stop();
 */
package lotteryserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LotteryServer {
    static final String DEFAULT_KEY = "lotterymanagementsystem-key";
    static final String DEFAULT_DATA = "stubs/server/lotteryserver/data.txt";

    static class Shop {
        int suid, state, township;
        String phone, name, created, leave, type;
        boolean signedIn;
    }

    private final HttpServer http;
    private final String key;
    private final List<String[]> states = new ArrayList<>(), towns = new ArrayList<>(), volumes = new ArrayList<>(),
            results = new ArrayList<>(), faqs = new ArrayList<>();
    private final List<Shop> shops = new ArrayList<>();
    private final List<String[]> feedback = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("lottery.port", "8765"));
        LotteryServer s = start(port);
        System.out.println("LotteryServer (stand-in) on http://127.0.0.1:" + s.port() + "/");
    }

    /** Starts on the port (0 = a free port) with the key and data file from the settings. */
    public static LotteryServer start(int port) throws IOException {
        return start(port, System.getProperty("lottery.key", DEFAULT_KEY), System.getProperty("lottery.data", DEFAULT_DATA));
    }

    public static LotteryServer start(int port, String key, String dataFile) throws IOException {
        LotteryServer s = new LotteryServer(port, key, dataFile);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    LotteryServer(int port, String key, String dataFile) throws IOException {
        this.key = key;
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            String[] rest = java.util.Arrays.copyOfRange(f, 1, f.length);
            switch (f[0]) {
                case "state": states.add(rest); break;
                case "town": towns.add(rest); break;
                case "volume": volumes.add(rest); break;
                case "result": results.add(rest); break;
                case "faq": faqs.add(rest); break;
                case "shop": addShop(rest[0], rest[1], Integer.parseInt(rest[2]), Integer.parseInt(rest[3]), rest[4], rest[5], rest[6]); break;
                default: throw new IOException("data.txt: unknown line kind: " + line);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    private Shop addShop(String phone, String name, int state, int township, String created, String leave, String type) {
        Shop s = new Shop();
        s.suid = shops.size() + 1;
        s.phone = phone; s.name = name; s.state = state; s.township = township;
        s.created = created; s.leave = leave; s.type = type;
        shops.add(s);
        return s;
    }

    /** The Login phone is bare, the signed-in account's carries "+959": both name one shop. */
    static String bare(String phone) {
        return phone.startsWith("+959") ? phone.substring(4) : phone;
    }

    private Shop shopByPhone(String phone) {
        for (Shop s : shops) if (bare(s.phone).equals(bare(phone))) return s;
        return null;
    }

    /** SHA-256 hex of the text + key, all 64 hex digits (BigInteger.toString(16) left-padded with '0'). */
    String token(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((text + key).getBytes(StandardCharsets.UTF_8));
            String h = new BigInteger(1, d).toString(16);
            while (h.length() < 64) h = "0" + h;
            return h;
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String path = ex.getRequestURI().getPath().replaceAll("[/?]+$", "");
            String name = path.substring(1);
            String reply = route(name, p);
            if (reply == null) {
                send(ex, 404, "text/plain", "not found");
            } else if (name.equals("management/policy")) {
                send(ex, 200, "text/html; charset=utf-8", reply);
            } else {
                send(ex, 200, reply.startsWith("[") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8", reply);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private String route(String name, Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        boolean phoneOk = token(phone).equals(p.get("token"));
        Shop shop = shopByPhone(phone);
        switch (name) {
            case "management/checkphonenumber/indexforcheckinglogin.php": {
                String status = !phoneOk ? "error" : shop == null ? "false" : shop.signedIn ? "logined" : "true";
                return arr(obj("status", status, "token", token(status)));
            }
            case "management/getuserinfo/indexforofflineuser.php": {
                String status = !phoneOk ? "error" : shop == null ? "false" : "true";
                String json = "";
                if (status.equals("true")) {
                    shop.signedIn = true;
                    json = shopJson(shop);
                }
                return arr(obj("status", status, "json", json, "token", token(status)));
            }
            case "management/registerforofflineuser": {
                String shopName = p.getOrDefault("name", "");
                String status;
                if (!token(shopName + phone).equals(p.get("token"))) status = "error";
                else if (shop != null || phone.isEmpty() || shopName.isEmpty()) status = "false";
                else {
                    String today = LocalDate.now().toString();
                    addShop(phone, shopName, Integer.parseInt(p.getOrDefault("state", "0")),
                            Integer.parseInt(p.getOrDefault("township", "0")), today, today, p.getOrDefault("type", "0"));
                    status = "true";
                }
                return arr(obj("status", status, "token", token(status)));
            }
            case "management/logoutofflineuser": {
                String suid = p.getOrDefault("suid", "");
                String status = "false";
                if (!token(suid).equals(p.get("token"))) status = "error";
                else for (Shop s : shops) if ((s.suid + "").equals(suid)) { s.signedIn = false; status = "true"; }
                return arr(obj("status", status, "suid", suid, "token", token(status + suid)));
            }
            case "management/checkexpiredate":
                // The app's expiry check: it always refuses, whatever the shop, key or date.
                return arr(obj("cansell", "false", "remain", "0", "expdate", phoneOk && shop != null ? shop.leave : ""));
            case "management/state": {
                List<String> out = new ArrayList<>();
                for (String[] s : states) out.add(obj("pid", s[0], "pnamemyann", s[1]));
                return arr(out.toArray(new String[0]));
            }
            case "management/town": {
                List<String> out = new ArrayList<>();
                for (String[] t : towns) if (t[1].equals(p.get("stateid"))) out.add(obj("cid", t[0], "cname", t[2]));
                return arr(out.toArray(new String[0]));
            }
            case "management/getvolume":
            case "management/getresultcancheckvolume": {
                List<String> out = new ArrayList<>();
                for (int i = 1; i <= volumes.size(); i++) {
                    boolean hasResults = false;
                    for (String[] r : results) hasResults |= r[0].equals(i + "");
                    if (name.endsWith("getvolume") || hasResults) out.add(obj("volume_id", i + "", "name", volumes.get(i - 1)[0]));
                }
                return arr(out.toArray(new String[0]));
            }
            case "management/getallresultbyvolume": {
                List<String> out = new ArrayList<>();
                for (String[] r : results)
                    if (r[0].equals(p.get("volume"))) out.add(obj("name", r[2], "number", r[3], "prize_group", r[1], "volume", r[0]));
                return arr(out.toArray(new String[0]));
            }
            case "management/faqforoffline": {
                List<String> out = new ArrayList<>();
                for (String[] f : faqs) out.add(obj("fquestion", f[0], "fanswer", f[1]));
                return arr(out.toArray(new String[0]));
            }
            case "insertorupdate/insertfeedback": {
                String des = p.getOrDefault("des", "");
                if (des.isEmpty()) return "error";
                feedback.add(new String[] {p.getOrDefault("name", ""), des});
                System.out.println("feedback from " + p.get("name") + ": " + des);
                return "success";
            }
            case "management/policy":
                return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Policy</title></head><body>\n"
                        + "<h1>Terms and privacy policy</h1>\n<p>The shop's name, phone, state and township are kept to run "
                        + "its account. Sales stay on the device.</p>\n<p>(Served by the local stand-in server.)</p>\n</body></html>\n";
            default:
                return null;
        }
    }

    private String shopJson(Shop s) {
        String stateName = "", townName = "";
        for (String[] st : states) if (st[0].equals(s.state + "")) stateName = st[1];
        for (String[] t : towns) if (t[0].equals(s.township + "")) townName = t[2];
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", s.name); m.put("phone", s.phone); m.put("suid", s.suid); m.put("state", s.state);
        m.put("township", s.township); m.put("created", s.created); m.put("leave", s.leave);
        m.put("townshipname", townName); m.put("statename", stateName); m.put("type", s.type);
        StringBuilder b = new StringBuilder("{");
        for (Map.Entry<String, Object> e : m.entrySet()) {
            if (b.length() > 1) b.append(',');
            Object v = e.getValue();
            b.append(quote(e.getKey())).append(':').append(v instanceof Integer ? v.toString() : quote((String) v));
        }
        return b.append('}').toString();
    }

    /** A JSON object of string values from key, value pairs. */
    static String obj(String... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) b.append(i > 0 ? "," : "").append(quote(kv[i])).append(':').append(quote(kv[i + 1]));
        return b.append('}').toString();
    }

    static String arr(String... objs) {
        return "[" + String.join(",", objs) + "]";
    }

    /** A JSON string literal; everything outside printable ASCII is written as a \\u escape. */
    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
    }
}
