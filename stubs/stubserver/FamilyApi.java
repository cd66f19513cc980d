// Stand-in for the app's backend: family member and SOS contact endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

class FamilyApi {

    static void register(Map<String, StubServer.Api> r) {
        r.put("user/getMyFamily", FamilyApi::getMyFamily);
        r.put("user/addFamily", FamilyApi::addFamily);
        r.put("user/editFamilyData", FamilyApi::editFamilyData);
        r.put("user/editFamily", FamilyApi::editFamily);
        r.put("user/doSwitchFamily", FamilyApi::doSwitchFamily);
        r.put("user/getSwitchFamily", FamilyApi::getSwitchFamily);
        r.put("user/getNowFamily", FamilyApi::getNowFamily);
        r.put("user/getDiseaseHistory", FamilyApi::getDiseaseHistory);
        r.put("user/getSos", FamilyApi::getSos);
        r.put("user/addSos", FamilyApi::addSos);
        r.put("user/editSos", FamilyApi::editSos);
        r.put("user/delSos", FamilyApi::delSos);
        r.put("connection/sendSos", FamilyApi::sendSos);
    }

    // ---------------------------------------------------------------- family members

    static JsonObject getMyFamily(Req r) {
        JsonObject u = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.where("family", "user_id", String.valueOf(id(u)))) {
            out.add(obj("id", String.valueOf(id(m)),
                    "name", s(m, "name"),
                    "gender", (int) l(m, "gender"),
                    "birthday", s(m, "birthday"),
                    "age", AccountApi.age(s(m, "birthday")),
                    "weight", s(m, "weight"),
                    "height", s(m, "height"),
                    "tel", s(m, "tel"),
                    "with_me", s(m, "with_me"),
                    "labour", s(m, "labour"),
                    "status", (int) l(m, "status"),
                    "disease_history", m.has("disease_history") ? m.get("disease_history") : new JsonArray(),
                    "age_img", AccountApi.ageImg(s(m, "gender"), r.base),
                    "isediter", false));
        }
        return ok("获取成功", arr(out));
    }

    /** Copies the form of add/edit onto the member record. */
    private static void fillMember(Req r, JsonObject m) {
        m.addProperty("name", r.need("name", "请输入姓名"));
        String g = r.p("gender");
        if (!"1".equals(g) && !"2".equals(g)) {
            throw new ApiError(1, "请选择性别");
        }
        m.addProperty("gender", Integer.parseInt(g));
        m.addProperty("birthday", normDate(r.p("birthday")));
        m.addProperty("weight", r.p("weight"));
        m.addProperty("height", r.p("height"));
        m.addProperty("tel", r.p("tel"));
        m.addProperty("with_me", r.p("with_me"));
        m.addProperty("labour", r.p("labour"));
        m.addProperty("status", "1".equals(r.p("status")) ? 1 : 0);
        JsonArray diseases = new JsonArray();
        if (!r.p("disease_history").isEmpty()) {
            try {
                for (JsonElement e : new JsonParser().parse(r.p("disease_history")).getAsJsonArray()) {
                    diseases.add(e.getAsString());
                }
            } catch (RuntimeException e) {
                throw new ApiError(1, "疾病史格式不正确");
            }
        }
        m.add("disease_history", diseases);
    }

    private static JsonObject member(Req r, JsonObject u, long memberId) {
        JsonObject m = store.get("family", memberId);
        if (m == null || l(m, "user_id") != id(u)) {
            throw new ApiError(1, "该家庭成员不存在");
        }
        return m;
    }

    static JsonObject addFamily(Req r) {
        JsonObject u = r.user();
        JsonObject m = obj("user_id", id(u), "created_at", now());
        fillMember(r, m);
        store.insert("family", m);
        return ok("添加成功");
    }

    static JsonObject editFamilyData(Req r) {
        JsonObject u = r.user();
        JsonObject m = member(r, u, r.id("id"));
        fillMember(r, m);
        return ok("修改成功");
    }

    /** status 2 deletes the member, 0/1 switch its monitoring on/off. */
    static JsonObject editFamily(Req r) {
        JsonObject u = r.user();
        JsonObject m = member(r, u, r.id("family_id"));
        String status = r.p("status");
        if ("2".equals(status)) {
            store.remove("family", id(m));
            if (s(u, "family_id").equals(String.valueOf(id(m)))) {
                u.addProperty("family_id", "");
            }
            return ok("删除成功");
        }
        if (!"0".equals(status) && !"1".equals(status)) {
            throw new ApiError(1, "状态不正确");
        }
        m.addProperty("status", Integer.parseInt(status));
        return ok("修改成功");
    }

    /** family_id "0" switches back to the user; the health records then follow the chosen member. */
    static JsonObject doSwitchFamily(Req r) {
        JsonObject u = r.user();
        if ("0".equals(r.p("family_id"))) {
            u.addProperty("family_id", "");
            return ok("切换成功");
        }
        JsonObject m = member(r, u, r.id("family_id"));
        u.addProperty("family_id", String.valueOf(id(m)));
        return ok("切换成功");
    }

    /** The user ("0") and the members, as {id, name, age_img}. */
    static JsonObject getSwitchFamily(Req r) {
        JsonObject u = r.user();
        List<JsonObject> out = new ArrayList<>();
        out.add(self(r, u));
        for (JsonObject m : store.where("family", "user_id", String.valueOf(id(u)))) {
            out.add(obj("id", String.valueOf(id(m)), "name", s(m, "name"), "age_img", AccountApi.ageImg(s(m, "gender"), r.base)));
        }
        return ok("获取成功", arr(out));
    }

    /** The member the user has switched to, or the user ("0"). */
    static JsonObject getNowFamily(Req r) {
        JsonObject u = r.user();
        JsonObject m = s(u, "family_id").isEmpty() ? null : store.get("family", l(u, "family_id"));
        if (m == null) {
            return ok("获取成功", self(r, u));
        }
        return ok("获取成功", obj("id", String.valueOf(id(m)), "name", s(m, "name"), "age_img", AccountApi.ageImg(s(m, "gender"), r.base)));
    }

    private static JsonObject self(Req r, JsonObject u) {
        return obj("id", "0", "name", AccountApi.nickname(u), "age_img", AccountApi.ageImg(s(u, "gender"), r.base));
    }

    static JsonObject getDiseaseHistory(Req r) {
        r.apiToken(r.p("api_token"));
        List<JsonObject> out = new ArrayList<>();
        JsonElement list = store.object("content").get("disease");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                out.add(obj("name", e.getAsString(), "ischoce", false));
            }
        }
        return ok("获取成功", arr(out));
    }

    // ---------------------------------------------------------------- SOS contacts

    static JsonObject getSos(Req r) {
        JsonObject u = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("sos", "user_id", String.valueOf(id(u)))) {
            out.add(obj("id", String.valueOf(id(c)), "nickname", s(c, "nickname"), "tel", s(c, "tel"), "choice", false));
        }
        return ok("获取成功", arr(out));
    }

    static JsonObject addSos(Req r) {
        JsonObject u = r.user();
        String nickname = r.need("nickname", "请输入联系人姓名");
        String tel = r.need("tel", "请输入联系人手机号");
        for (JsonObject c : store.where("sos", "user_id", String.valueOf(id(u)))) {
            if (s(c, "tel").equals(tel)) {
                throw new ApiError(1, "该紧急联系人已存在");
            }
        }
        store.insert("sos", obj("user_id", id(u), "nickname", nickname, "tel", tel, "created_at", now()));
        return ok("添加成功");
    }

    private static JsonObject contact(Req r) {
        JsonObject c = store.get("sos", r.id("id"));
        if (c == null) {
            throw new ApiError(1, "该紧急联系人不存在");
        }
        return c;
    }

    static JsonObject editSos(Req r) {
        JsonObject c = contact(r);
        c.addProperty("nickname", r.need("nickname", "请输入联系人姓名"));
        c.addProperty("tel", r.need("tel", "请输入联系人手机号"));
        return ok("修改成功");
    }

    static JsonObject delSos(Req r) {
        store.remove("sos", id(contact(r)));
        return ok("删除成功");
    }

    /** No SMS can go out: the alert is kept in table sos_alerts and printed. */
    static JsonObject sendSos(Req r) {
        JsonObject u = r.user();
        JsonArray tels;
        try {
            tels = new JsonParser().parse(r.p("tels").isEmpty() ? "[]" : r.p("tels")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(1, "联系人格式不正确");
        }
        if (tels.size() == 0) {
            throw new ApiError(1, "请选择紧急联系人");
        }
        store.insert("sos_alerts", obj("user_id", id(u), "tels", tels, "time", now()));
        System.out.println("[stubserver] SOS from " + s(u, "tel") + " (" + AccountApi.nickname(u) + ") to " + tels);
        return ok("求助信息已发送");
    }
}
