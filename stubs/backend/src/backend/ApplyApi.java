/*
 * Backend replacement for tests and local runs: a stand-in for the app's server, not part of the app.
 * Applications: 0402 new supply (also multipart uploads on channelUpload.html), 0406 changes on a user,
 * 0407 messages and fault reports, 0401 progress list, 0403 progress detail.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.*;

final class ApplyApi {
    private final BackendServer s;
    private final Data d;
    /** BZBH/WJMC -> photo bytes. */
    final Map<String, byte[]> photos = new HashMap<>();

    ApplyApi(BackendServer s) {
        this.s = s;
        this.d = s.data;
        s.onCode("0402", this::apply);
        s.onCode("0406", this::apply);
        s.onCode("0407", this::message);
        s.onCode("0401", this::progress);
        s.onCode("0403", this::detail);
    }

    private static String str(JSONObject o, String k) { String v = o.getString(k); return v == null ? "" : v.trim(); }

    private JSONObject apply(Req r) {
        String code = r.f("GNDM"), ywlx = r.s("YWLX");
        JSONObject u = d.user(r.s("YHBH"));
        if (ywlx.isEmpty()) return err("0001", "业务类型不能为空");
        if ("0406".equals(code) && u == null) return err("0002", "用户编号不存在");
        if (u == null && (r.s("YHMC").isEmpty() || r.s("YDDZ").isEmpty())) return err("0003", "用户名称和用电地址不能为空");
        if (r.s("SJ").isEmpty()) return err("0004", "联系手机不能为空");
        if ("USER.UPDATE.INFO_USER_ETYPE".equals(ywlx) && str(r.n2, "GXLR").isEmpty()) return err("0006", "新用电类别不能为空");
        String bzbh = "BZ" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + d.next();
        String area = r.s("YDQY").isEmpty() ? r.s("SSQY") : r.s("YDQY");
        JSONObject a = o("BZBH", bzbh, "DLZH", r.s("DLZH"), "YWLX", ywlx, "YHBH", r.s("YHBH"),
                "YHMC", r.s("YHMC").isEmpty() && u != null ? u.getString("YHMC") : r.s("YHMC"),
                "YDQY", area.isEmpty() && u != null ? u.getString("SSQY") : area,
                "YDDZ", r.s("YDDZ").isEmpty() && u != null ? u.getString("YDDZ") : r.s("YDDZ"),
                "LXR", r.s("LXR"), "LXSJ", r.s("SJ"), "ZJHM", r.s("LXRZJH"), "ZJLX", r.s("LXRZJLX"),
                "SQRQ", LocalDate.now().format(Data.DAY), "stage", 0);
        JSONObject form = new JSONObject(true);
        form.putAll(r.n1);
        form.remove("ITEMLIST");
        a.put("form", form);
        a.put("detail", r.n2);
        JSONArray files = new JSONArray();
        Object il = r.n1.get("ITEMLIST");
        if (il instanceof JSONArray && !((JSONArray) il).isEmpty()) il = ((JSONArray) il).get(0);
        if (il instanceof JSONObject) for (JSONObject it : Data.list(((JSONObject) il).getJSONArray("ITEM"))) {
            byte[] bytes;
            try { bytes = Base64.getMimeDecoder().decode(str(it, "WJEJZZFC")); }
            catch (IllegalArgumentException e) { return err("0005", "附件" + str(it, "WJMC") + "编码不正确"); }
            files.add(file(bzbh, str(it, "WJMC"), str(it, "YWLX"), str(it, "WJLX"), bytes));
        }
        int n = 0;
        for (BackendServer.Part p : r.files) {
            n++;
            String idx = p.name.startsWith("FILE") ? p.name.substring(4) : "";
            String name = r.f("WJMC" + idx).isEmpty() ? (p.filename.isEmpty() ? "file" + n : p.filename) : r.f("WJMC" + idx);
            String[] parts = name.split("_");
            String y = r.f("YWLX" + idx).isEmpty() ? parts[0] : r.f("YWLX" + idx);
            String w = r.f("WJLX" + idx).isEmpty() ? (parts.length > 1 ? parts[1] : "") : r.f("WJLX" + idx);
            files.add(file(bzbh, name, y, w, p.data));
        }
        a.put("files", files);
        d.applications.add(a);
        s.sms(a.getString("LXSJ"), "您的" + sqlb(ywlx) + "业务已受理，申请编号" + bzbh + "，可在掌上营业厅查询办理进度。", null);
        JSONObject rep = ok("提交成功，申请编号：" + bzbh);
        rep.put("BZBH", bzbh);
        return rep;
    }

    private JSONObject file(String bzbh, String name, String ywlx, String wjlx, byte[] bytes) {
        photos.put(bzbh + "/" + name, bytes);
        return o("WJMC", name, "YWLX", ywlx, "WJLX", wjlx, "SIZE", bytes.length);
    }

    private String sqlb(String ywlx) { String n = d.appTypes.getString(ywlx); return n == null ? ywlx : n; }

    private JSONObject message(Req r) {
        boolean fault = "01".equals(r.s("YWLX"));
        String content = str(r.n2, "LYMS");
        if (content.isEmpty()) return err("0001", fault ? "报障内容不能为空" : "留言内容不能为空");
        String name = fault ? r.s("LXR") : str(r.n2, "LXR"), phone = fault ? r.s("SJ") : str(r.n2, "LXDH");
        if (name.isEmpty() || phone.isEmpty()) return err("0002", "联系人和联系电话不能为空");
        String no = (fault ? "GZ" : "LY") + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + d.next();
        d.messages.add(o("LYBH", no, "LX", fault ? "报障" : "留言", "YWLX", r.s("YWLX"), "DLZH", r.s("DLZH"), "YHBH", r.s("YHBH"),
                "LXR", name, "LXDH", phone, "LYMS", content, "YDQY", r.s("YDQY"), "SJ", LocalDateTime.now().withNano(0).format(Data.TIME),
                "detail", r.n2));
        JSONObject rep = ok(fault ? "报障已受理，受理编号" + no + "，抢修人员将尽快与您联系" : "留言提交成功，留言编号" + no + "，我们将尽快回复");
        rep.put("LYBH", no);
        return rep;
    }

    private JSONObject progress(Req r) {
        String key = r.s("CXBH"), by = "YH".equals(r.s("BHLX")) ? "YHBH" : "DLZH";
        String from = r.s("KSRQ").replace("-", ""), to = r.s("JZRQ").replace("-", "");
        List<JSONObject> items = new ArrayList<>();
        if (!key.isEmpty()) for (JSONObject a : Data.list(d.applications)) {
            String day = a.getString("SQRQ").replace("-", "");
            if (!key.equals(a.getString(by)) || (!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)) continue;
            items.add(0, o("BZBH", a.getString("BZBH"), "SQLB", sqlb(a.getString("YWLX")), "YHBH", str(a, "YHBH"), "YHMC", str(a, "YHMC"),
                    "YDQY", d.zoneName(a.getString("YDQY")), "YDDZ", str(a, "YDDZ"), "SQRQ", a.getString("SQRQ"),
                    "LCBH", "LC" + a.getString("BZBH").substring(2), "DQHJ", d.steps.getString(stage(a))));
        }
        return items(ok(), items, true);
    }

    private int stage(JSONObject a) { return Math.min(a.getIntValue("stage"), d.steps.size() - 1); }

    private JSONObject detail(Req r) {
        JSONObject a = Data.find(d.applications, "BZBH", r.s("SQBH"));
        if (a == null) return err("0001", "未找到申请编号" + r.s("SQBH"));
        JSONObject rep = o("BZBH", a.getString("BZBH"), "SQLX", sqlb(a.getString("YWLX")), "YHBH", str(a, "YHBH"), "YHMC", str(a, "YHMC"),
                "YDDZ", str(a, "YDDZ"), "YDQJ", d.zoneName(a.getString("YDQY")), "LXR", str(a, "LXR"), "LXSJ", str(a, "LXSJ"),
                "ZJHM", str(a, "ZJHM"), "ZJLX", str(a, "ZJLX"), "SQRQ", a.getString("SQRQ"), "SJDW", "", "SGDW", "", "SBGYS", "",
                "SZBZ", "Y", "SZZLSM", "资料齐全", "REPLYCODE", "0000", "ERRMSG", "",
                "FJSL", String.valueOf(a.getJSONArray("files") == null ? 0 : a.getJSONArray("files").size()));
        JSONArray steps = new JSONArray();
        for (int i = 0; i <= stage(a); i++) steps.add(o("HJMC", d.steps.getString(i), "HJBH", String.format("%02d", i + 1)));
        rep.put("ITEMLIST1", o("ITEM", steps));
        return rep;
    }
}
