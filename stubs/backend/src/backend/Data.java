/*
 * Backend replacement for tests and local runs: a stand-in for the app's server, not part of the app.
 * In-memory data, seeded from backend-data.json (class path), or the file named by -Dbackend.data.
 * Bill months, outage days and booking days in the file are relative to today ("ago" months, "day" offsets).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the in-memory data shared by the API classes, which read it and change it in place. load
 * takes the file named by the backend.data property, else the /backend-data.json class-path
 * resource, else stubs/backend/data/backend-data.json, and parses it with field order kept. The
 * constructor then turns the relative seeds into dates from today. Outage times get the date of
 * today plus "day", and each booking gets RQ from its "day" offset and YYSJ set to one day before
 * now. Each user's bills, sorted by "ago", get their month and amounts, and their readings step
 * back from DS. next hands out increasing numbers from 1001 for booking and trade ids.
 */
final class Data {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter YM = DateTimeFormatter.ofPattern("yyyyMM");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] SLOTS = {"8:30-9:30", "9:30-10:30", "10:30-11:30", "14:30-15:30", "15:30-16:30"};
    static final int BOOK_DAYS = 14;

    final JSONObject root, app, tariff, zones, appTypes;
    final JSONArray accounts, users, outages, halls, bookings, subjects, articles, applications, steps;
    final JSONArray messages = new JSONArray(), trades = new JSONArray();
    private int seq = 1000;

    private Data(JSONObject root) {
        this.root = root;
        app = root.getJSONObject("app");
        tariff = root.getJSONObject("tariff");
        zones = root.getJSONObject("zones");
        appTypes = root.getJSONObject("appTypes");
        accounts = root.getJSONArray("accounts");
        users = root.getJSONArray("users");
        outages = root.getJSONArray("outages");
        halls = root.getJSONArray("halls");
        bookings = root.getJSONArray("bookings");
        subjects = root.getJSONArray("subjects");
        articles = root.getJSONArray("articles");
        applications = root.getJSONArray("applications");
        steps = root.getJSONArray("steps");
        LocalDate today = LocalDate.now();
        for (JSONObject u : list(users)) prepareBills(u, today);
        for (JSONObject o : list(outages)) {
            LocalDate d = today.plusDays(o.getIntValue("day"));
            o.put("TDKSSJ", d.format(DAY) + " " + o.getString("TDKSSJ"));
            o.put("YJFDSJ", d.format(DAY) + " " + o.getString("YJFDSJ"));
        }
        for (JSONObject b : list(bookings)) {
            b.put("RQ", today.plusDays(b.getIntValue("day")).format(DAY));
            b.put("YYSJ", LocalDateTime.now().minusDays(1).withNano(0).format(TIME));
        }
    }

    static Data load() throws IOException {
        String text;
        String file = System.getProperty("backend.data");
        if (file != null) text = Files.readString(Paths.get(file));
        else try (InputStream in = Data.class.getResourceAsStream("/backend-data.json")) {
            if (in == null) text = Files.readString(Paths.get("stubs/backend/data/backend-data.json"));
            else text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return new Data(JSON.parseObject(text, Feature.OrderedField));
    }

    // ---- lookups ----

    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.size(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    static JSONObject find(JSONArray a, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JSONObject o : list(a)) if (value.equals(o.getString(key))) return o;
        return null;
    }

    JSONObject account(String dlzh) { return find(accounts, "DLZH", dlzh); }
    JSONObject user(String yhbh) { return find(users, "YHBH", yhbh); }

    /** The account's bindings (YHBH, ZTBZ). */
    static JSONArray bound(JSONObject acc) {
        JSONArray b = acc.getJSONArray("bound");
        if (b == null) acc.put("bound", b = new JSONArray());
        return b;
    }

    /** Users bound to the account with status "0" (正常). */
    List<JSONObject> activeUsers(String dlzh) {
        List<JSONObject> l = new ArrayList<>();
        JSONObject acc = account(dlzh);
        if (acc != null) for (JSONObject b : list(bound(acc))) {
            JSONObject u = user(b.getString("YHBH"));
            if (u != null && "0".equals(b.getString("ZTBZ"))) l.add(u);
        }
        return l;
    }

    String next() { return String.valueOf(++seq); }

    String zoneName(String code) {
        String n = code == null ? null : zones.getString(code);
        return n == null ? (code == null ? "" : code) : n;
    }

    // ---- money and tariffs ----

    static BigDecimal num(String s) {
        if (s == null || s.trim().isEmpty()) return BigDecimal.ZERO;
        return new BigDecimal(s.trim());
    }
    static String money(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }
    static String qty(BigDecimal b) { return b.signum() == 0 ? "0" : b.stripTrailingZeros().toPlainString(); }

    /** Splits a quantity over the tiers: puts DLFW_n, DL_n, DJ_n, DF_n into out; returns the sum. */
    BigDecimal tiers(BigDecimal dl, JSONObject out) {
        BigDecimal sum = BigDecimal.ZERO;
        JSONArray t = tariff.getJSONArray("tiers");
        for (int i = 0; i < t.size(); i++) {
            JSONObject tier = t.getJSONObject(i);
            BigDecimal from = tier.getBigDecimal("from"), to = tier.getBigDecimal("to");
            BigDecimal q = dl.subtract(from).max(BigDecimal.ZERO);
            if (to != null) q = q.min(to.subtract(from));
            BigDecimal df = q.multiply(num(tier.getString("DJ"))).setScale(2, RoundingMode.HALF_UP);
            out.put("DLFW_" + (i + 1), tier.getString("DLFW"));
            out.put("DL_" + (i + 1), qty(q));
            out.put("DJ_" + (i + 1), tier.getString("DJ"));
            out.put("DF_" + (i + 1), money(df));
            sum = sum.add(df);
        }
        return sum;
    }

    /** Turns each seeded bill {ago, DL, HBDL, ZNJ, JFBZ, JYFS} into a full bill with month, readings and amounts. */
    private void prepareBills(JSONObject u, LocalDate today) {
        List<JSONObject> bills = list(u.getJSONArray("bills"));
        bills.sort(Comparator.comparingInt(b -> b.getIntValue("ago")));
        BigDecimal reading = num(u.getString("DS"));
        for (JSONObject b : bills) {
            YearMonth ym = YearMonth.from(today).minusMonths(b.getIntValue("ago"));
            BigDecimal dl = num(b.getString("DL")), hb = num(b.getString("HBDL"));
            BigDecimal hbdf = hb.multiply(num(tariff.getString("HBDJ"))).setScale(2, RoundingMode.HALF_UP);
            JSONObject t = new JSONObject(true);
            BigDecimal df = tiers(dl.subtract(hb), t).add(hbdf);
            BigDecimal znj = num(b.getString("ZNJ"));
            b.put("DFYF", ym.format(YM));
            b.put("BQDS", qty(reading));
            b.put("SQDS", qty(reading.subtract(dl)));
            reading = reading.subtract(dl);
            b.put("HBDF", money(hbdf));
            b.put("DF", money(df));
            b.put("ZNJ", money(znj));
            b.put("ZDF", money(df.add(znj)));
            b.put("JFSD", ym.atDay(1).format(DAY) + "至" + ym.atEndOfMonth().format(DAY));
            b.put("JNQX", ym.plusMonths(1).atEndOfMonth().format(DAY));
            b.putAll(t);
            if ("S".equals(b.getString("JFBZ")) && b.getString("JFSJ") == null)
                b.put("JFSJ", ym.plusMonths(1).atDay(12).format(DAY) + " 10:24:36");
        }
    }

    List<JSONObject> bills(JSONObject u) { return list(u.getJSONArray("bills")); }

    JSONObject bill(JSONObject u, String dfyf) { return find(u.getJSONArray("bills"), "DFYF", dfyf); }
}
