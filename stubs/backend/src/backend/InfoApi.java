/*
 * Backend replacement for tests and local runs: a stand-in for the app's server, not part of the app.
 * Halls and bookings: 0001 halls, 0501 slots, 0503 book, 0502 my booking, 0505 resend SMS, 0504 cancel.
 * Information: kaMobileJson.html subjects and articles, kaChannelArticleMobile.html article page.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.*;

/**
 * Registers the hall, booking and information handlers on the server by code or by method name,
 * then works on the shared Data. slots and book count a hall's bookings per date and slot, using
 * only those with YXBZ "1". book takes a YYSDID of the form hall_yyyyMMdd_n, with n from 1 to 5.
 * It accepts dates from tomorrow to 14 days ahead, checks the phone number, the hall's ZDYYS limit
 * and any repeat by the same phone, then adds the booking and sends an SMS. cancel sets YXBZ to
 * "0", which hides the booking from lookup, resend and the slot counts. articlePage is static and
 * builds an HTML page for one article.
 */
final class InfoApi {
    private static final String[] HALL = {"JLH", "QYBM", "QJJC", "YYTMC", "YYTLX", "YYTDZ", "JD", "WD", "JTXX", "GXJQ", "YYSJ-ZC", "YYSJ-ZM"};
    private static final DateTimeFormatter D8 = DateTimeFormatter.BASIC_ISO_DATE;
    private final BackendServer s;
    private final Data d;

    InfoApi(BackendServer s) {
        this.s = s;
        this.d = s.data;
        s.onCode("0001", this::halls);
        s.onCode("0501", this::slots);
        s.onCode("0503", this::book);
        s.onCode("0502", this::myBookings);
        s.onCode("0505", this::resend);
        s.onCode("0504", this::cancel);
        s.onMethod("kaMobileJson.html", "subjects", this::subjects);
        s.onMethod("kaMobileJson.html", "getEchannelArticles", this::articles);
    }

    private JSONObject halls(Req r) {
        String zone = r.s("CXBH"), type = r.s("YYTLX");
        if (!"ZONE".equalsIgnoreCase(r.s("CXLX"))) return err("0001", "查询类型不正确");
        if (zone.isEmpty()) return err("0002", "请选择区域");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject h : Data.list(d.halls)) {
            if (!"01".equals(zone) && !zone.equals(h.getString("QYBM"))) continue;
            if (!type.isEmpty() && !type.equals(h.getString("YYTLX"))) continue;
            JSONObject o = new JSONObject(true);
            for (String k : HALL) o.put(k, h.getString(k));
            items.add(o);
        }
        return items(ok(), items, false);
    }

    private List<JSONObject> valid(String jlh, String rq, String sd) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject b : Data.list(d.bookings))
            if ("1".equals(b.getString("YXBZ")) && b.getString("JLH").equals(jlh) && b.getString("RQ").equals(rq) && b.getString("SD").equals(sd))
                l.add(b);
        return l;
    }

    private JSONObject slots(Req r) {
        JSONObject h = Data.find(d.halls, "JLH", r.s("CXBH"));
        if (h == null) return err("0001", "营业厅不存在");
        List<JSONObject> items = new ArrayList<>();
        LocalDate today = LocalDate.now();
        int max = h.getIntValue("ZDYYS");
        for (int day = 1; day <= Data.BOOK_DAYS; day++) {
            LocalDate date = today.plusDays(day);
            for (int i = 0; i < Data.SLOTS.length; i++) {
                int n = valid(h.getString("JLH"), date.format(Data.DAY), Data.SLOTS[i]).size();
                items.add(o("YYSDID", h.getString("JLH") + "_" + date.format(D8) + "_" + (i + 1), "YYTMC", h.getString("YYTMC"),
                        "RQ", date.format(Data.DAY), "SD", Data.SLOTS[i], "ZDYYS", String.valueOf(max), "DZYYS", String.valueOf(n),
                        "MYBZ", n >= max ? "Y" : "N"));
            }
        }
        return items(ok(), items, false);
    }

    private JSONObject book(Req r) {
        String[] id = r.s("YYSDID").split("_");
        JSONObject h = id.length == 3 ? Data.find(d.halls, "JLH", id[0]) : null;
        if (h == null || !id[2].matches("[1-5]")) return err("0001", "预约时段不存在");
        LocalDate date;
        try { date = LocalDate.parse(id[1], D8); } catch (Exception e) { return err("0001", "预约时段不存在"); }
        LocalDate today = LocalDate.now();
        if (!date.isAfter(today) || date.isAfter(today.plusDays(Data.BOOK_DAYS))) return err("0002", "该日期不可预约");
        String phone = r.s("YYRSJ");
        if (!AccountApi.mobile(phone)) return err("0003", "请输入正确的手机号码");
        String rq = date.format(Data.DAY), sd = Data.SLOTS[Integer.parseInt(id[2]) - 1];
        List<JSONObject> taken = valid(h.getString("JLH"), rq, sd);
        if (taken.size() >= h.getIntValue("ZDYYS")) return err("0004", "该时段预约已满，请选择其他时段");
        for (JSONObject b : taken) if (phone.equals(b.getString("LXSJ"))) return err("0005", "您已预约该时段");
        String no = "YY" + today.format(D8) + d.next();
        JSONObject b = o("YYJLID", no, "JLH", h.getString("JLH"), "RQ", rq, "SD", sd, "DLZH", r.s("DLZH"), "LXSJ", phone,
                "YYLXR", r.s("YYLXR"), "YWLX", r.s("YWLX"), "YYSJ", LocalDateTime.now().withNano(0).format(Data.TIME), "YXBZ", "1");
        d.bookings.add(b);
        s.sms(phone, bookingText(b), null);
        JSONObject rep = ok("预约成功");
        rep.put("YYJLID", no);
        return rep;
    }

    private String bookingText(JSONObject b) {
        JSONObject h = Data.find(d.halls, "JLH", b.getString("JLH"));
        return "尊敬的用户，您已预约" + b.getString("RQ") + " " + b.getString("SD") + "在" + h.getString("YYTMC") + "（"
                + h.getString("YYTDZ") + "）办理业务，预约号" + b.getString("YYJLID") + "，请准时前往。";
    }

    private JSONObject myBookings(Req r) {
        String key = r.s("CXBH"), today = LocalDate.now().format(Data.DAY);
        List<JSONObject> items = new ArrayList<>();
        if (!key.isEmpty()) for (JSONObject b : Data.list(d.bookings)) {
            boolean mine = "SJ".equals(r.s("CXLX")) ? key.equals(b.getString("LXSJ")) : key.equals(b.getString("DLZH"));
            if (!mine || !"1".equals(b.getString("YXBZ")) || b.getString("RQ").compareTo(today) < 0) continue;
            JSONObject h = Data.find(d.halls, "JLH", b.getString("JLH"));
            items.add(o("YYJLID", b.getString("YYJLID"), "YYTMC", h.getString("YYTMC"), "YYRQ", b.getString("RQ"), "YYSD", b.getString("SD"),
                    "YHBH", "", "LXSJ", b.getString("LXSJ"), "YYSJ", b.getString("YYSJ"), "YXBZ", "1"));
        }
        if (items.isEmpty()) return err("0001", "没有预约记录");
        items.sort(Comparator.comparing(o -> o.getString("YYSJ")));
        return items(ok(), items, false);
    }

    private JSONObject booking(Req r) {
        JSONObject b = Data.find(d.bookings, "YYJLID", r.s("YYJLID"));
        return b != null && "1".equals(b.getString("YXBZ")) ? b : null;
    }

    private JSONObject resend(Req r) {
        JSONObject b = booking(r);
        if (b == null) return err("0001", "预约记录不存在或已取消");
        if (!r.s("SJH").isEmpty() && !r.s("SJH").equals(b.getString("LXSJ"))) return err("0002", "手机号码与预约记录不符");
        s.sms(b.getString("LXSJ"), bookingText(b), null);
        return ok("预约短信已重发");
    }

    private JSONObject cancel(Req r) {
        JSONObject b = booking(r);
        if (b == null) return err("0001", "预约记录不存在或已取消");
        if (!r.s("SJH").isEmpty() && !r.s("SJH").equals(b.getString("LXSJ"))) return err("0002", "手机号码与预约记录不符");
        b.put("YXBZ", "0");
        s.sms(b.getString("LXSJ"), "您" + b.getString("RQ") + " " + b.getString("SD") + "的预约（预约号" + b.getString("YYJLID") + "）已取消。", null);
        return ok("取消预约成功");
    }

    private Object subjects(Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject sub : Data.list(d.subjects))
            l.add(o("SUBJECT_ID", sub.getString("SUBJECT_ID"), "SUBJECT", sub.getString("SUBJECT"),
                    "SUBJECT_INFO", sub.getString("SUBJECT_INFO"), "IMAGE_URL", sub.getString("IMAGE_URL")));
        return o("ReplyCode", "0000", "Errmsg", "", "RecordCount", l.size(), "subjectList", l);
    }

    private Object articles(Req r) {
        String id = r.f("SUBJECTID");
        if (Data.find(d.subjects, "SUBJECT_ID", id) == null)
            return o("ReplyCode", "0001", "Errmsg", "栏目不存在：" + id, "RecordCount", "0");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : Data.list(d.articles))
            if (id.equals(a.getString("SUBJECT_ID")))
                l.add(o("INFO_ID", a.getString("INFO_ID"), "INFO_TITLE", a.getString("INFO_TITLE"), "REMARK", a.getString("REMARK"),
                        "PUBLISH_DATE", a.getString("PUBLISH_DATE"), "LARGE_IMAGE_URL", a.getString("LARGE_IMAGE_URL"),
                        "SMALL_IMAGE_URL", a.getString("SMALL_IMAGE_URL")));
        l.sort(Comparator.comparing((JSONObject o) -> o.getString("PUBLISH_DATE")).reversed());
        return o("ReplyCode", "0000", "Errmsg", "", "RecordCount", String.valueOf(l.size()), "articleList", l);
    }

    static String articlePage(Data d, String infoId) {
        JSONObject a = Data.find(d.articles, "INFO_ID", infoId);
        String title = a == null ? "资讯不存在" : esc(a.getString("INFO_TITLE"));
        String body = a == null ? "<p>未找到编号为" + esc(infoId) + "的资讯。</p>"
                : "<p class=\"date\">" + esc(a.getString("PUBLISH_DATE")) + "</p>" + a.getString("CONTENT");
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
