/*
 * Backend replacement for tests and local runs: a stand-in for the app's server, not part of the app.
 * Power users and bills: 0201 archive, 0202 subscriptions, 0310 switch subscription, 0205 outages,
 * 0206 new user number, 0300 arrears, 0304 bill list, 0305 bill detail, 0318 fee analysis, 0306 tariff simulation.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.*;

final class BillApi {
    private static final String[] ARCHIVE = {"YHBH", "YHZT", "SSQY", "YHMC", "YDDZ", "DBH", "DJLB", "YDLB", "JLFS", "BZRL", "DYDJ",
            "BYQTS", "DZH", "JFFS", "YHZH", "KHYH", "KHMC", "FPLX", "YDXZ", "KHZT", "LXRJLH", "LXR", "LXRZJH", "LXRZJLX", "GDDH",
            "SJH", "LXYX", "PDDZ", "YZBM", "FSQK"};
    private static final String[] DETAIL = {"JFSD", "DJ_1", "DL_1", "DF_1", "DJ_2", "DL_2", "DF_2",
            "DJ_3", "DL_3", "DF_3", "JNQX", "ZDF"};
    private final Data d;

    BillApi(BackendServer s) {
        this.d = s.data;
        s.onCode("0201", this::archive);
        s.onCode("0202", this::subscriptions);
        s.onCode("0310", this::subscribe);
        s.onCode("0205", this::outages);
        s.onCode("0206", this::newNumber);
        s.onCode("0300", this::arrears);
        s.onCode("0304", this::billList);
        s.onCode("0305", this::billDetail);
        s.onCode("0318", this::analysis);
        s.onCode("0306", this::simulate);
    }

    private static String str(JSONObject o, String k) { String v = o.getString(k); return v == null ? "" : v; }

    private JSONObject archive(Req r) {
        JSONObject u = d.user(r.s("YHBH"));
        if (u == null) return items(ok(r.s("YHBH").isEmpty() ? "" : "未找到该用户档案"), new ArrayList<>(), true);
        JSONObject a = new JSONObject(true);
        for (String k : ARCHIVE) a.put(k, str(u, k));
        List<JSONObject> bills = d.bills(u);
        JSONObject last = bills.stream().max(Comparator.comparing(b -> b.getString("DFYF"))).orElse(null);
        a.put("DFYF", last == null ? "" : last.getString("DFYF"));
        a.put("DQDL", last == null ? "" : last.getString("DL"));
        a.put("DQDF", last == null ? "" : last.getString("ZDF"));
        a.put("QFBZ", bills.stream().anyMatch(b -> !"S".equals(b.getString("JFBZ"))) ? "1" : "0");
        return items(ok(), List.of(a), true);
    }

    private JSONObject subscriptions(Req r) {
        JSONObject u = d.user(r.s("YHBH"));
        List<JSONObject> contacts = new ArrayList<>();
        if (u != null) for (JSONObject c : Data.list(u.getJSONArray("contacts"))) {
            List<JSONObject> methods = new ArrayList<>();
            for (JSONObject m : Data.list(c.getJSONArray("methods"))) {
                List<JSONObject> subs = new ArrayList<>();
                for (JSONObject sub : Data.list(m.getJSONArray("subs")))
                    subs.add(o("LXFSID", m.getString("LXFSID"), "DYLX", sub.getString("DYLX"), "KTBZ", sub.getString("KTBZ")));
                if (!subs.isEmpty()) methods.add(items(o("LXFSID", m.getString("LXFSID"), "LXFS", m.getString("LXFS"),
                        "LXNR", m.getString("LXNR")), subs, false));
            }
            JSONObject row = o("LXRID", c.getString("LXRID"), "LXRXM", c.getString("LXRXM"), "YHBH", u.getString("YHBH"),
                    "YHMC", u.getString("YHMC"), "YDDZ", u.getString("YDDZ"));
            contacts.add(items(row, methods, true));
        }
        return items(ok(), contacts, true);
    }

    private JSONObject subscribe(Req r) {
        JSONObject u = d.user(r.s("YHBH"));
        if (u == null) return err("0001", "用户编号不存在");
        JSONObject method = null;
        for (JSONObject c : Data.list(u.getJSONArray("contacts"))) {
            JSONObject m = Data.find(c.getJSONArray("methods"), "LXFSID", r.s("LXFSID"));
            if (m != null) method = m;
        }
        if (method == null) return err("0002", "联系方式不存在");
        Object il = r.n1.get("ITEMLIST");
        if (il instanceof JSONArray && !((JSONArray) il).isEmpty()) il = ((JSONArray) il).get(0);
        JSONArray list = il instanceof JSONObject ? ((JSONObject) il).getJSONArray("ITEM") : null;
        if (list == null || list.isEmpty()) return err("0003", "缺少订阅内容");
        for (JSONObject it : Data.list(list)) {
            String dylx = str(it, "DYLX"), ktbz = "1".equals(str(it, "KTBZ")) ? "1" : "0";
            if (!dylx.matches("[123]")) return err("0004", "订阅类型不正确");
            JSONObject sub = Data.find(method.getJSONArray("subs"), "DYLX", dylx);
            if (sub == null) method.getJSONArray("subs").add(o("DYLX", dylx, "KTBZ", ktbz));
            else sub.put("KTBZ", ktbz);
        }
        return ok("订阅设置成功");
    }

    private JSONObject outages(Req r) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject u : d.activeUsers(r.s("DLZH")))
            for (JSONObject o : Data.list(d.outages))
                if (u.getString("YHBH").equals(o.getString("YHBH")))
                    items.add(o("YHBH", u.getString("YHBH"), "YHMC", u.getString("YHMC"), "YDDZ", u.getString("YDDZ"),
                            "TDLX", str(o, "TDLX"), "TDLXMC", str(o, "TDLXMC"), "SSQY", u.getString("SSQY"), "TDKSSJ", str(o, "TDKSSJ"),
                            "YJFDSJ", str(o, "YJFDSJ"), "TDYY", str(o, "TDYY"), "TDFW", str(o, "TDFW")));
        return items(ok(), items, true);
    }

    private JSONObject newNumber(Req r) {
        String old = r.s("YHBH_OLD");
        JSONObject u = Data.find(d.users, "YHBH_OLD", old);
        if (u == null) u = d.user(old);
        if (u == null) return o("REPLYCODE", "0001", "ERRMSG", "未查询到该用户编号", "YHBH_OLD", old, "YHBH_NEW", "", "YHMC", "");
        JSONObject rep = ok();
        rep.put("YHBH_OLD", old);
        rep.put("YHBH_NEW", u.getString("YHBH"));
        rep.put("YHMC", u.getString("YHMC"));
        return rep;
    }

    /** Unpaid bills as OweEntity rows, oldest month first. */
    private JSONObject arrears(Req r) {
        List<JSONObject> users = new ArrayList<>();
        if (!r.s("YHBH").isEmpty()) {
            JSONObject u = d.user(r.s("YHBH"));
            if (u == null) return err("0001", "用户编号不存在，请核对后重新输入");
            users.add(u);
        } else if (!r.s("DLZH").isEmpty()) {
            if (d.account(r.s("DLZH")) == null) return err("0002", "账号不存在");
            users.addAll(d.activeUsers(r.s("DLZH")));
        } else return err("0003", "请输入用户编号");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject u : users)
            for (JSONObject b : d.bills(u))
                if (!"S".equals(b.getString("JFBZ")))
                    items.add(o("YHBH", u.getString("YHBH"), "DFYF", b.getString("DFYF"), "CBCS", "1", "DF", b.getString("DF"),
                            "ZNJ", b.getString("ZNJ"), "ZDF", b.getString("ZDF"), "DYDL", b.getString("DL"), "YHM", u.getString("YHMC"),
                            "YDDZ", u.getString("YDDZ"), "JFFS", str(u, "JFFS"), "YHZH", str(u, "YHZH"), "KHYH", str(u, "KHYH"),
                            "FHZT", "2".equals(u.getString("JFFS")) ? "1" : "0"));
        items.sort(Comparator.comparing((JSONObject o) -> o.getString("DFYF")).thenComparing(o -> o.getString("YHBH")));
        return items(ok(), items, false);
    }

    private JSONObject billList(Req r) {
        JSONObject u = d.user(r.s("YHBH"));
        if (u == null) return err("0001", "用户编号不存在");
        String from = r.s("KSYF"), to = r.s("JZYF");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject b : d.bills(u)) {
            String m = b.getString("DFYF");
            if ((!from.isEmpty() && m.compareTo(from) < 0) || (!to.isEmpty() && m.compareTo(to) > 0)) continue;
            items.add(o("YHBH", u.getString("YHBH"), "DFYF", m, "CBCS", "1", "DF", b.getString("DF"), "ZNJ", b.getString("ZNJ"),
                    "ZDF", b.getString("ZDF"), "SYDD", "", "JFBZ", "S".equals(b.getString("JFBZ")) ? "S" : "T",
                    "JYFS", str(b, "JYFS"), "JFSJ", str(b, "JFSJ"), "JLD", "0001"));
        }
        items.sort(Comparator.comparing((JSONObject o) -> o.getString("DFYF")).reversed());
        return items(ok(), items, false);
    }

    private JSONObject billDetail(Req r) {
        JSONObject u = d.user(r.s("YHBH"));
        if (u == null) return err("0001", "用户编号不存在");
        JSONObject b = d.bill(u, r.s("DFYF"));
        if (b == null) return err("0002", "未找到" + r.s("DFYF") + "的电费账单");
        JSONObject rep = ok();
        rep.put("YHBH", u.getString("YHBH"));
        rep.put("DFYF", b.getString("DFYF"));
        rep.put("BQDFHJ", b.getString("DF"));
        rep.put("BQDS_Z", b.getString("BQDS"));
        rep.put("SQDS_Z", b.getString("SQDS"));
        rep.put("CJZSDL_Z", b.getString("DL"));
        rep.put("HBDL_Z", Data.qty(Data.num(b.getString("HBDL"))));
        rep.put("JJDL_Z", b.getString("DL"));
        rep.put("ZJFDL_Z", b.getString("DL"));
        for (String k : new String[]{"BSDL_Z", "ZBDL_Z", "DTDL", "SBDL", "TDDL", "FTDL", "JMDL_HJ"}) rep.put(k, "0");
        rep.put("JJDF", "0.00");
        rep.put("DFWYJ", b.getString("ZNJ"));
        rep.put("HBTDDL", Data.qty(Data.num(b.getString("HBDL"))));
        rep.put("HBDF", b.getString("HBDF"));
        rep.put("FSBZ", "0");
        rep.put("HBDJ", d.tariff.getString("HBDJ"));
        for (String k : DETAIL) rep.put(k, str(b, k));
        rep.put("DF_HJ", b.getString("ZDF"));
        return rep;
    }

    private JSONObject analysis(Req r) {
        JSONObject u = d.user(r.s("YHBH"));
        if (u == null) return err("0001", "用户编号不存在");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject b : d.bills(u)) items.add(o("DL", b.getString("DL"), "DF", b.getString("ZDF"), "DFYF", b.getString("DFYF")));
        items.sort(Comparator.comparing(o -> o.getString("DFYF")));
        JSONObject rep = o("REPLYCODE", "0000", "ERRMSG", "", "YHBH", u.getString("YHBH"), "YHMC", u.getString("YHMC"),
                "YDDZ", u.getString("YDDZ"));
        return items(rep, items, false);
    }

    /** Months KSYF..ZZYF as yyyyMM. 合表: HBDL x HBDJ; 非分时: CJDL over the tiers + 合表; 分时: 峰/平/谷 + 合表. */
    private JSONObject simulate(Req r) {
        String ym = "\\d{4}(0[1-9]|1[0-2])";
        if (!r.s("KSYF").matches(ym) || !r.s("ZZYF").matches(ym) || r.s("KSYF").compareTo(r.s("ZZYF")) > 0)
            return err("0007", "计费月份不正确");
        BigDecimal hb, cj, f, p, g;
        try {
            hb = Data.num(r.s("HBDL")); cj = Data.num(r.s("CJDL"));
            f = Data.num(r.s("DL_F")); p = Data.num(r.s("DL_P")); g = Data.num(r.s("DL_G"));
        } catch (NumberFormatException e) {
            return err("0001", "电量格式不正确");
        }
        for (BigDecimal v : new BigDecimal[]{hb, cj, f, p, g}) if (v.signum() < 0) return err("0002", "电量不能为负数");
        String hbbz = r.s("HBBZ"), mnhx = r.s("MNHX");
        JSONObject rep = ok();
        BigDecimal hbdf = hb.multiply(Data.num(d.tariff.getString("HBDJ"))).setScale(2, RoundingMode.HALF_UP);
        rep.put("HBDL", Data.qty(hb));
        rep.put("HBDJ", d.tariff.getString("HBDJ"));
        rep.put("HBDF", Data.money(hbdf));
        BigDecimal total = hbdf;
        if ("1".equals(hbbz)) {
            if (r.s("HBDL").isEmpty()) return err("0003", "请输入合表电量");
        } else if ("2".equals(mnhx)) {
            if (r.s("DL_F").isEmpty() || r.s("DL_P").isEmpty() || r.s("DL_G").isEmpty()) return err("0004", "请输入峰、平、谷电量");
            JSONObject tou = d.tariff.getJSONObject("tou");
            String[][] parts = {{"F", Data.qty(f)}, {"P", Data.qty(p)}, {"G", Data.qty(g)}};
            BigDecimal[] q = {f, p, g};
            for (int i = 0; i < 3; i++) {
                String k = parts[i][0];
                BigDecimal df = q[i].multiply(Data.num(tou.getString("DJ_" + k))).setScale(2, RoundingMode.HALF_UP);
                rep.put("DL_" + k, parts[i][1]);
                rep.put("DJ_" + k, tou.getString("DJ_" + k));
                rep.put("DF_" + k, Data.money(df));
                rep.put("DJ_FS" + (i + 1), tou.getString("DJ_" + k));
                total = total.add(df);
            }
        } else if ("1".equals(mnhx)) {
            if (r.s("CJDL").isEmpty()) return err("0005", "请输入抄见电量");
            total = total.add(d.tiers(cj, rep));
        } else return err("0006", "模拟方式不正确");
        rep.put("DF_HJ", Data.money(total));
        return rep;
    }
}
