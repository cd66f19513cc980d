// Stand-in for the app's backend: account endpoints (api token, SMS code, login, password, phone, profile, head image, wearable settings).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.HashMap;
import java.util.Map;

import static stubserver.StubServer.*;

class AccountApi {
    private static final long API_TOKEN_LIFE = 30L * 24 * 3600;
    private static final long CODE_LIFE = 10 * 60;

    /** Last SMS code per phone: {code, type, expires}. */
    private static final Map<String, String[]> CODES = new HashMap<>();

    /** Wearable thresholds every user starts with (wear/getUserSettings needs every key). */
    static final String[][] SETTING_DEFAULTS = {
            {"bloodsugar_low", "3.9"}, {"bloodsugar_high", "11.1"},
            {"bloodsugar_warn_low", "4.4"}, {"bloodsugar_warn_hign", "10.0"},
            {"bloodoxygen_low", "90"}, {"bloodoxygen_high", "100"},
            {"bloodoxygen_warn_low", "94"}, {"bloodoxygen_warn_high", "100"},
            {"heartrate_low", "50"}, {"heartrate_high", "120"},
            {"heartrate_warn_low", "60"}, {"heartrate_warn_high", "100"},
            {"temperature_low", "34.0"}, {"temperature_high", "39.0"},
            {"temperature_warn_low", "35.0"}, {"temperature_warn_high", "38.0"},
            {"breathing_low", "10"}, {"breathing_high", "26"},
            {"breathing_warn_low", "12"}, {"breathing_warn_high", "24"},
            {"is_insulin", "0"}, {"insulin_time", "0"}, {"bloodsugar_check", "0"},
    };

    static void register(Map<String, StubServer.Api> r) {
        r.put("getApiToken", AccountApi::getApiToken);
        r.put("sendYzm", AccountApi::sendYzm);
        r.put("user/login", AccountApi::login);
        r.put("user/changePassword", AccountApi::changePassword);
        r.put("user/changeTel", AccountApi::changeTel);
        r.put("user/logOut", AccountApi::logOut);
        r.put("user/getUserInfo", AccountApi::getUserInfo);
        r.put("user/saveUserInfo", AccountApi::saveUserInfo);
        r.put("user/saveUserHeadImg", AccountApi::saveUserHeadImg);
        r.put("wear/getUserSettings", AccountApi::getUserSettings);
        r.put("wear/doUserSettings", AccountApi::doUserSettings);
        r.put("wear/doBind", AccountApi::doBind);
    }

    // ---------------------------------------------------------------- tokens and codes

    static JsonObject getApiToken(Req r) {
        r.need("secret", "secret不能为空");
        String token = randomHex(16);
        long expires = now() + API_TOKEN_LIFE;
        store.insert("api_tokens", obj("api_token", token, "expires_time", String.valueOf(expires)));
        return ok("获取成功", obj("api_token", token, "expires_time", String.valueOf(expires)));
    }

    static boolean apiTokenValid(String token) {
        if (token == null || token.isEmpty()) {
            return false;
        }
        JsonObject t = store.first("api_tokens", "api_token", token);
        return t != null && l(t, "expires_time") > now();
    }

    static JsonObject userOfToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        JsonObject t = store.first("user_tokens", "token", token);
        return t == null ? null : store.get("users", l(t, "user_id"));
    }

    static JsonObject userById(long id) {
        return store.get("users", id);
    }

    static JsonObject userByTel(String tel) {
        return store.first("users", "tel", tel);
    }

    static String lastCode(String tel) {
        synchronized (CODES) {
            String[] c = CODES.get(tel);
            return c == null ? null : c[0];
        }
    }

    static void clearCodes() {
        synchronized (CODES) {
            CODES.clear();
        }
    }

    static JsonObject sendYzm(Req r) {
        String tel = r.need("tel", "请输入手机号");
        String type = r.need("type", "验证码类型不能为空");
        if (!tel.matches("1\\d{10}")) {
            throw new ApiError(1, "请输入正确的手机号");
        }
        if ("password".equals(type) && userByTel(tel) == null) {
            throw new ApiError(1, "该手机号未注册");
        }
        if ("change_tel".equals(type) && userByTel(tel) != null) {
            throw new ApiError(1, "该手机号已被注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (CODES) {
            CODES.put(tel, new String[]{code, type, String.valueOf(now() + CODE_LIFE)});
        }
        // Unlike a backend that texts the code to the phone, this stub sends no SMS: it only
        // prints the six-digit code on the server console, and lastCode returns the same code.
        System.out.println("[stubserver] SMS code for " + tel + " (" + type + "): " + code);
        return ok("验证码已发送");
    }

    /** Checks and uses up the code issued to the phone for the type. */
    private static void checkCode(String tel, String type, String code) {
        synchronized (CODES) {
            String[] c = CODES.get(tel);
            if (c == null || !c[1].equals(type) || Long.parseLong(c[2]) < now()) {
                throw new ApiError(1, "验证码已失效，请重新获取");
            }
            if (!c[0].equals(code)) {
                throw new ApiError(1, "验证码错误");
            }
            CODES.remove(tel);
        }
    }

    private static String issueToken(JsonObject user) {
        String token = randomHex(16);
        store.insert("user_tokens", obj("token", token, "user_id", id(user), "created_at", now()));
        return token;
    }

    // ---------------------------------------------------------------- login, password, phone

    static JsonObject login(Req r) {
        String tel = r.need("tel", "请输入手机号");
        String type = r.p("type");
        JsonObject user = userByTel(tel);
        if ("0".equals(type)) {
            checkCode(tel, "login", r.need("yzm", "请输入验证码"));
            if (user == null) {
                user = store.insert("users", obj("tel", tel, "password", "", "nickname", "",
                        "gender", "", "birthday", "", "height", "", "weight", "", "labour", "",
                        "headimg", "", "profile_done", false, "handle", randomHex(8),
                        "created_at", now()));
            }
        } else if ("1".equals(type)) {
            String password = r.need("password", "请输入密码");
            if (user == null) {
                throw new ApiError(1, "该手机号未注册");
            }
            if (s(user, "password").isEmpty()) {
                throw new ApiError(1, "该账号未设置密码，请使用验证码登录");
            }
            if (!s(user, "password").equals(password)) {
                throw new ApiError(1, "密码错误");
            }
        } else {
            throw new ApiError(1, "登录类型不正确");
        }
        String token = issueToken(user);
        // A user loaded from a data file without profile_done counts as set up once it has a nickname.
        boolean done = user.has("profile_done") ? user.get("profile_done").getAsBoolean() : !s(user, "nickname").isEmpty();
        int first = done ? 0 : 1;
        return ok("登录成功", obj("user_token", token, "is_first", first));
    }

    static JsonObject changePassword(Req r) {
        String tel = r.need("tel", "请输入手机号");
        String password = r.need("password", "请输入新密码");
        JsonObject user = userByTel(tel);
        if ("0".equals(r.p("type"))) {
            if (user == null) {
                throw new ApiError(1, "该手机号未注册");
            }
            checkCode(tel, "password", r.need("yzm", "请输入验证码"));
        } else if ("1".equals(r.p("type"))) {
            if (user == null) {
                throw new ApiError(1, "该手机号未注册");
            }
            if (s(user, "password").isEmpty() || !s(user, "password").equals(r.p("password_old"))) {
                throw new ApiError(1, "原密码错误");
            }
        } else {
            throw new ApiError(1, "修改类型不正确");
        }
        user.addProperty("password", password);
        return ok("密码修改成功，请重新登录");
    }

    static JsonObject changeTel(Req r) {
        JsonObject user = r.user();
        String tel = r.need("tel", "请输入手机号");
        JsonObject other = userByTel(tel);
        if (other != null && id(other) != id(user)) {
            throw new ApiError(1, "该手机号已被注册");
        }
        checkCode(tel, "change_tel", r.need("yzm", "请输入验证码"));
        user.addProperty("tel", tel);
        return ok("手机号修改成功，请重新登录");
    }

    static JsonObject logOut(Req r) {
        r.user();
        JsonObject t = store.first("user_tokens", "token", r.p("user_token"));
        store.remove("user_tokens", id(t));
        return ok("退出成功");
    }

    // ---------------------------------------------------------------- profile

    static JsonObject getUserInfo(Req r) {
        r.apiToken(r.header("api_token"));
        JsonObject u = r.user();
        String uid = String.valueOf(id(u));
        // ry_token is just the user id as text, not a token issued by the RongCloud server, so it
        // is the same value as ry_userid and my_family_id.
        return ok("获取成功", obj(
                "user_token", r.p("user_token"),
                "ry_token", uid,
                "ry_userid", uid,
                "tel", s(u, "tel"),
                "nickname", nickname(u),
                "gender", s(u, "gender"),
                "age", age(s(u, "birthday")),
                "birthday", s(u, "birthday"),
                "weight", s(u, "weight"),
                "height", s(u, "height"),
                "labour", s(u, "labour"),
                "headimgurl", headUrl(u, r.base),
                "age_img", ageImg(s(u, "gender"), r.base),
                "wear_id", s(u, "wear_id"),
                "wear_code", s(u, "wear_code"),
                "family_id", s(u, "family_id"),
                "my_family_id", uid,
                "state", "1"));
    }

    static JsonObject saveUserInfo(Req r) {
        JsonObject u = r.user();
        String g = r.p("gender");
        u.addProperty("gender", "1".equals(g) ? "男" : "2".equals(g) ? "女" : "");
        if (!r.p("password").isEmpty()) {
            u.addProperty("password", r.p("password"));
        }
        u.addProperty("nickname", r.p("nickname"));
        u.addProperty("birthday", normDate(r.p("birthday")));
        u.addProperty("height", r.p("height"));
        u.addProperty("weight", r.p("weight"));
        u.addProperty("labour", r.p("labour"));
        u.addProperty("profile_done", true);
        return ok("保存成功");
    }

    static JsonObject saveUserHeadImg(Req r) {
        JsonObject u = r.user();
        StubServer.Upload f = r.uploads.get("file");
        if (f == null || f.bytes.length == 0) {
            throw new ApiError(1, "请选择要上传的图片");
        }
        String ext = ".jpg";
        int dot = f.filename == null ? -1 : f.filename.lastIndexOf('.');
        if (dot >= 0 && f.filename.length() - dot <= 5) {
            ext = f.filename.substring(dot).toLowerCase();
        }
        String name = "head_" + id(u) + "_" + randomHex(4) + ext;
        putFile(name, f.bytes);
        u.addProperty("headimg", name);
        return ok("上传成功");
    }

    // ---------------------------------------------------------------- wearable

    static JsonObject settings(JsonObject u) {
        JsonObject out = new JsonObject();
        JsonElement saved = u.get("settings");
        for (String[] kv : SETTING_DEFAULTS) {
            String v = saved != null && saved.isJsonObject() && saved.getAsJsonObject().has(kv[0])
                    ? s(saved.getAsJsonObject(), kv[0]) : kv[1];
            out.addProperty(kv[0], v);
        }
        return out;
    }

    static JsonObject getUserSettings(Req r) {
        return ok("获取成功", settings(r.user()));
    }

    static JsonObject doUserSettings(Req r) {
        JsonObject u = r.user();
        if (!u.has("settings") || !u.get("settings").isJsonObject()) {
            u.add("settings", new JsonObject());
        }
        JsonObject saved = u.getAsJsonObject("settings");
        int changed = 0;
        for (String[] kv : SETTING_DEFAULTS) {
            if (!r.p(kv[0]).isEmpty()) {
                try {
                    Double.parseDouble(r.p(kv[0]));
                } catch (NumberFormatException e) {
                    throw new ApiError(1, "设置值不正确");
                }
                saved.addProperty(kv[0], r.p(kv[0]));
                changed++;
            }
        }
        if (changed == 0) {
            throw new ApiError(1, "没有要保存的设置");
        }
        return ok("设置成功", settings(u));
    }

    static JsonObject doBind(Req r) {
        JsonObject u = r.user();
        String code = r.need("code", "设备编码不能为空");
        u.addProperty("wear_code", code);
        u.addProperty("wear_id", code);
        u.addProperty("bind_time", now());
        return ok("绑定成功");
    }

    // ---------------------------------------------------------------- shared user views

    static String nickname(JsonObject u) {
        String n = s(u, "nickname");
        return n.isEmpty() ? s(u, "tel") : n;
    }

    static String headUrl(JsonObject u, String base) {
        String h = s(u, "headimg");
        return h.isEmpty() ? base + "/img/head.png" : base + "/files/" + h;
    }

    /** Placeholder picture by gender text ("男"/"女") or code ("1"/"2"). */
    static String ageImg(String gender, String base) {
        String g = "男".equals(gender) || "1".equals(gender) ? "m" : "女".equals(gender) || "2".equals(gender) ? "f" : "u";
        return base + "/img/age_" + g + ".png";
    }

    static String age(String birthday) {
        if (birthday == null || birthday.isEmpty()) {
            return "";
        }
        try {
            LocalDate b = date(birthday);
            return String.valueOf(Period.between(b, LocalDate.now(ZONE)).getYears());
        } catch (ApiError e) {
            return "";
        }
    }

    /** Records loaded with "user_tel" and no "user_id" get the id of the user with that phone. */
    static void resolveOwners() {
        for (String t : store.tableNames()) {
            if ("users".equals(t)) {
                continue;
            }
            for (JsonElement e : store.table(t)) {
                JsonObject rec = e.getAsJsonObject();
                if (!rec.has("user_id") && rec.has("user_tel")) {
                    JsonObject u = userByTel(s(rec, "user_tel"));
                    if (u != null) {
                        rec.addProperty("user_id", id(u));
                    }
                }
            }
        }
    }
}
