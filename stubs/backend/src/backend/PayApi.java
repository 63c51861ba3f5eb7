/*
 * Backend replacement for tests and local runs: a stand-in for the app's server, not part of the app.
 * Payments on /epower/commonActionHanderNM.html (bare JSON arrays): getTradeSnYL makes a trade,
 * tradeComfirmYL settles it (orderFail "" = paid, "1" = failed), qianFeiChaXun lists arrears in fen.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import static backend.BackendServer.*;

/**
 * Registers three payment methods whose replies are JSON arrays. tradeNo records a "new" trade
 * only for an unpaid bill whose feeTotal equals its ZDF. confirm moves a new trade to "failed", or
 * to "paid", which marks the bill settled. arrears lists the unpaid bills, with amounts converted
 * from yuan to fen.
 */
final class PayApi {
    private static final String PATH = "commonActionHanderNM.html";
    private final Data d;

    PayApi(BackendServer s) {
        this.d = s.data;
        s.onMethod(PATH, "getTradeSnYL", this::tradeNo);
        s.onMethod(PATH, "tradeComfirmYL", this::confirm);
        s.onMethod(PATH, "qianFeiChaXun", this::arrears);
    }

    private static JSONArray one(JSONObject o) { JSONArray a = new JSONArray(); a.add(o); return a; }

    private static JSONArray fail(String msg) { return one(o("returnflag", "failure", "result", msg, "tn", "", "id", "")); }

    private Object tradeNo(Req r) {
        JSONObject u = d.user(r.f("loginCode"));
        if (u == null) return fail("用户编号不存在");
        JSONObject b = d.bill(u, r.f("feeMonth"));
        if (b == null) return fail("未找到" + r.f("feeMonth") + "的电费");
        if ("S".equals(b.getString("JFBZ"))) return fail(r.f("feeMonth") + "的电费已缴清");
        BigDecimal fee;
        try { fee = Data.num(r.f("feeTotal")); } catch (NumberFormatException e) { return fail("缴费金额不正确"); }
        if (fee.compareTo(Data.num(b.getString("ZDF"))) != 0) return fail("缴费金额与欠费金额不一致");
        LocalDateTime now = LocalDateTime.now();
        String seq = d.next();
        String id = "MD" + now.format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd")) + "0000" + seq;
        String tn = now.format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + "000" + seq;
        d.trades.add(o("id", id, "tn", tn, "YHBH", u.getString("YHBH"), "DFYF", b.getString("DFYF"), "ZDF", b.getString("ZDF"),
                "status", "new", "created", now.withNano(0).format(Data.TIME)));
        return one(o("returnflag", "success", "result", "获取交易流水号成功", "tn", tn, "id", id));
    }

    private Object confirm(Req r) {
        JSONObject t = Data.find(d.trades, "id", r.f("orderNo"));
        if (t == null) return one(o("result", "订单不存在：" + r.f("orderNo")));
        if (!"new".equals(t.getString("status"))) return one(o("result", "该订单已处理"));
        if (!r.f("orderFail").isEmpty()) {
            t.put("status", "failed");
            return one(o("result", "支付未成功，电费未销账"));
        }
        t.put("status", "paid");
        JSONObject b = d.bill(d.user(t.getString("YHBH")), t.getString("DFYF"));
        b.put("JFBZ", "S");
        b.put("JYFS", "银联在线支付");
        b.put("JFSJ", LocalDateTime.now().withNano(0).format(Data.TIME));
        return one(o("result", "缴费成功，" + t.getString("DFYF") + "电费" + t.getString("ZDF") + "元已销账"));
    }

    private Object arrears(Req r) {
        JSONObject u = d.user(r.f("loginCode"));
        JSONArray a = new JSONArray();
        if (u == null) return a;
        for (JSONObject b : d.bills(u))
            if (!"S".equals(b.getString("JFBZ")))
                a.add(o("loginCode", u.getString("YHBH"), "userName", u.getString("YHMC"), "feeMonth", b.getString("DFYF"),
                        "chaoBiaoCount", "1", "dianLian", b.getString("DL"), "feeMoney", fen(b.getString("DF")),
                        "zhiNaJin", fen(b.getString("ZNJ")), "feeTotal", fen(b.getString("ZDF")), "jFeiStatusType", "0",
                        "jiaoFeiType", "", "jiaoFeiTime", "", "bankName", u.getString("KHYH"), "bankAccount", u.getString("YHZH"),
                        "qianFeiQueryType", r.f("queryType")));
        return a;
    }

    private static String fen(String yuan) { return Data.num(yuan).movePointRight(2).setScale(0, java.math.RoundingMode.HALF_UP).toPlainString(); }
}
