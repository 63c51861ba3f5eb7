/*
 * Backend replacement for tests and local runs: a stand-in for the app's server, not part of the app.
 * Accounts: 0100 login, 0101 register, 0102 name check, 0103 SMS code, 0112 verify, 0108 change password,
 * 0109 reset password by SMS, 0105 bind/unbind, 0111 bound users.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.*;

final class AccountApi {
    private static final long CODE_MS = 10 * 60 * 1000L;
    private final BackendServer s;
    private final Data d;
    private final SecureRandom rnd = new SecureRandom();
    /** YZID -> {phone, code, expires}. */
    private final Map<String, String[]> codes = new HashMap<>();
    /** phone -> time until which a verified code allows a password reset. */
    private final Map<String, Long> verified = new HashMap<>();

    AccountApi(BackendServer s) {
        this.s = s;
        this.d = s.data;
        s.onCode("0100", this::login);
        s.onCode("0101", this::register);
        s.onCode("0102", this::nameCheck);
        s.onCode("0103", this::sendCode);
        s.onCode("0112", this::verify);
        s.onCode("0108", this::changePassword);
        s.onCode("0109", this::resetPassword);
        s.onCode("0105", this::bind);
        s.onCode("0111", this::boundList);
    }

    static boolean mobile(String p) { return p != null && p.matches("1\\d{10}"); }

    private JSONObject login(Req r) {
        JSONObject acc = d.account(r.s("DLZH"));
        if (r.s("DLZH").isEmpty() || r.s("DLMM").isEmpty()) return err("0001", "账号或密码为空");
        if (acc == null) return err("0002", "账号不存在");
        if (!acc.getString("DLMM").equals(r.s("DLMM"))) return err("0003", "密码错误");
        List<JSONObject> items = new ArrayList<>();
        int xh = 1;
        for (JSONObject u : d.activeUsers(acc.getString("DLZH")))
            items.add(o("YHMC", u.getString("YHMC"), "SSQY", u.getString("SSQY"), "YHLX", u.getString("YHLX"),
                    "XH", String.valueOf(xh++), "YHBH", u.getString("YHBH"), "YDDZ", u.getString("YDDZ")));
        JSONObject rep = items(ok("登录成功"), items, false);
        rep.put("SCDLSJ", acc.getString("SCDLSJ") == null ? "" : acc.getString("SCDLSJ"));
        acc.put("SCDLSJ", java.time.LocalDateTime.now().withNano(0).format(Data.TIME));
        String ver = d.app.getString("version");
        rep.put("APP_VER", ver);
        if (older(r.s("APP_VER_THIS"), ver)) {
            String host = r.host == null ? "127.0.0.1:" + s.getPort() : r.host;
            rep.put("UpdateFlag", d.app.getString("updateFlag"));
            rep.put("URL", "http://" + host + "/epower/" + d.app.getString("file"));
        } else {
            rep.put("UpdateFlag", "");
            rep.put("URL", "");
        }
        return rep;
    }

    /** True when version a is older than b (dotted numbers); a blank a is never older. */
    static boolean older(String a, String b) {
        if (a == null || a.isEmpty() || b == null) return false;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int c;
            try { c = Integer.compare(Integer.parseInt(p.trim()), Integer.parseInt(q.trim())); }
            catch (NumberFormatException e) { c = p.compareTo(q); }
            if (c != 0) return c < 0;
        }
        return false;
    }

    private JSONObject nameCheck(Req r) {
        String name = r.s("DLMC");
        if (name.isEmpty()) return err("0001", "登录名称为空");
        if (d.account(name) != null) return err("0002", "该手机号码已注册");
        return ok("该登录名称可以使用");
    }

    private JSONObject register(Req r) {
        String name = r.s("DLMC"), pwd = r.s("DLMM");
        if (name.isEmpty() || pwd.isEmpty()) return err("0001", "登录名称或密码为空");
        if (d.account(name) != null) return err("0002", "该手机号码已注册");
        String phone = r.s("LXSJ").isEmpty() ? name : r.s("LXSJ");
        JSONArray bound = new JSONArray();
        JSONObject u = d.user(r.s("YDKHBH"));
        if (u != null) bound.add(o("YHBH", u.getString("YHBH"), "ZTBZ", phone.equals(u.getString("SJH")) ? "0" : "2"));
        d.accounts.add(o("DLZH", name, "DLMM", pwd, "LXSJ", phone, "YX", r.s("YX"), "YDKHBH", r.s("YDKHBH"), "bound", bound));
        return ok("注册成功");
    }

    private JSONObject sendCode(Req r) {
        String phone = r.s("SJH_YX");
        if (!mobile(phone)) return err("0001", "手机号码格式不正确");
        String code = String.format("%06d", rnd.nextInt(1000000));
        String yzid = "YZ" + d.next();
        int minutes = 10;
        try { minutes = Integer.parseInt(r.s("YXQ")); } catch (NumberFormatException ignored) { }
        codes.put(yzid, new String[]{phone, code, String.valueOf(System.currentTimeMillis() + minutes * 60000L)});
        s.sms(phone, "您的验证码为" + code + "，" + minutes + "分钟内有效，请勿泄露。", code);
        JSONObject rep = ok("验证码已发送");
        rep.put("YZID", yzid);
        return rep;
    }

    private JSONObject verify(Req r) {
        String[] c = codes.get(r.s("YZID"));
        if (c == null) return err("0001", "请先获取验证码");
        if (!c[0].equals(r.s("SJH"))) return err("0002", "手机号码与验证码不符");
        if (System.currentTimeMillis() > Long.parseLong(c[2])) return err("0003", "验证码已过期");
        if (!c[1].equals(r.s("YZM"))) return err("0004", "验证码错误");
        verified.put(c[0], System.currentTimeMillis() + CODE_MS);
        return ok("手机验证成功");
    }

    private JSONObject changePassword(Req r) {
        JSONObject acc = d.account(r.s("DLZH"));
        if (acc == null) return err("0001", "账号不存在");
        if (!acc.getString("DLMM").equals(r.s("DLMM"))) return err("0002", "原密码错误");
        if (r.s("XMM").isEmpty()) return err("0003", "新密码不能为空");
        acc.put("DLMM", r.s("XMM"));
        return ok("密码修改成功");
    }

    private JSONObject resetPassword(Req r) {
        String phone = r.s("DLZH");
        JSONObject acc = d.account(phone);
        if (acc == null) return err("0001", "该手机号码未注册");
        Long until = verified.get(phone);
        if (until == null || until < System.currentTimeMillis()) return err("0002", "请先完成手机验证");
        verified.remove(phone);
        String letters = "abcdefghjkmnpqrstuvwxyz";
        String pwd = "" + letters.charAt(rnd.nextInt(letters.length())) + letters.charAt(rnd.nextInt(letters.length()))
                + String.format("%04d", rnd.nextInt(10000));
        acc.put("DLMM", pwd);
        s.sms(phone, "您的登录密码已重置为" + pwd + "，请登录后及时修改。", pwd);
        return ok("密码已重置，并发送到指定的手机上");
    }

    private JSONObject bind(Req r) {
        JSONObject acc = d.account(r.s("BDZH"));
        if (acc == null) return err("0001", "请先登录");
        String yhbh = r.s("YHBH");
        if (yhbh.isEmpty()) return err("0002", "用户编号不能为空");
        JSONArray bound = Data.bound(acc);
        JSONObject b = Data.find(bound, "YHBH", yhbh);
        if ("C".equals(r.s("BDBZ"))) {
            if (b == null) return err("0003", "该用户未绑定");
            bound.remove(b);
            return ok("解除绑定成功");
        }
        if (!"B".equals(r.s("BDBZ"))) return err("0004", "绑定标志不正确");
        JSONObject u = d.user(yhbh);
        if (u == null) return err("0005", "用户编号不存在");
        if (b != null) return err("0006", "该用户已绑定");
        if (!r.s("SJHM").equals(u.getString("SJH"))) return err("0007", "手机号码与用户档案登记的号码不一致");
        bound.add(o("YHBH", yhbh, "ZTBZ", "0"));
        return ok("绑定用户成功");
    }

    private JSONObject boundList(Req r) {
        JSONObject acc = d.account(r.s("DLZH"));
        if (acc == null) return err("0001", "账号不存在");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject b : Data.list(Data.bound(acc))) {
            JSONObject u = d.user(b.getString("YHBH"));
            if (u != null) items.add(o("YHMC", u.getString("YHMC"), "BTGYH", "", "ZTBZ", b.getString("ZTBZ"),
                    "YHBH", u.getString("YHBH"), "YDDZ", u.getString("YDDZ")));
        }
        return items(ok(), items, true);
    }
}
