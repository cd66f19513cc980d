// Stand-in for the app's backend: family interconnection and friend (chat contact) endpoints.
package stubserver;

import com.google.gson.JsonObject;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

class SocialApi {

    static void register(Map<String, StubServer.Api> r) {
        r.put("connection/addConnection", SocialApi::addConnection);
        r.put("connection/getaddConnectionList", SocialApi::getAddConnectionList);
        r.put("connection/doAddConnection", SocialApi::doAddConnection);
        r.put("connection/delAddConnection", SocialApi::delAddConnection);
        r.put("connection/getConnectionList", SocialApi::getConnectionList);
        r.put("connection/getConnectionInfo", SocialApi::getConnectionInfo);
        r.put("connection/delConnection", SocialApi::delConnection);
        r.put("connection/getConnectionSettings", SocialApi::getConnectionSettings);
        r.put("connection/seeBloodsugar", q -> ok("获取成功", HealthApi.bloodDay(seen(q), date(q.p("date")), q.p("id").isEmpty())));
        r.put("connection/seeTemperature", q -> ok("获取成功", HealthApi.temperatureDay(seen(q), date(q.p("date")))));
        r.put("connection/seeStep", q -> ok("获取成功", HealthApi.stepsDay(seen(q), date(q.p("date")))));
        r.put("connection/seeBreathing", q -> ok("获取成功", HealthApi.breathDay(seen(q), date(q.p("date")))));
        r.put("connection/seeEcg", q -> ok("获取成功", HealthApi.ecgDay(seen(q), date(q.p("date")), q.base)));
        r.put("connection/seeSleep", SocialApi::seeSleep);
        r.put("chat/getFriendsList", SocialApi::getFriendsList);
        r.put("chat/getAddFriendList", SocialApi::getAddFriendList);
        r.put("chat/searchUsers", SocialApi::searchUsers);
        r.put("chat/addFriend", SocialApi::addFriend);
        r.put("chat/doAddFriend", SocialApi::doAddFriend);
        r.put("chat/delAddFriend", SocialApi::delAddFriend);
        r.put("chat/delFriend", SocialApi::delFriend);
        r.put("chat/saveFriendRemark", SocialApi::saveFriendRemark);
        r.put("chat/setUserMomentPowerd", SocialApi::setUserMomentPower);
    }

    private static <T> List<T> newestFirstPage(List<T> all, Req r) {
        List<T> l = new ArrayList<>(all);
        Collections.reverse(l);
        int page = (int) Math.max(1, r.id("page"));
        int from = (page - 1) * HealthApi.PAGE_SIZE;
        if (from >= l.size()) {
            return new ArrayList<>();
        }
        return l.subList(from, Math.min(l.size(), from + HealthApi.PAGE_SIZE));
    }

    /** A user by phone or by id. */
    private static JsonObject findUser(String key) {
        JsonObject u = AccountApi.userByTel(key);
        if (u == null && key.matches("\\d{1,10}")) {
            u = AccountApi.userById(Long.parseLong(key));
        }
        return u;
    }

    // ---------------------------------------------------------------- interconnections

    private static JsonObject between(long a, long b) {
        for (JsonObject c : store.where("connections", "from_id", String.valueOf(a))) {
            if (l(c, "to_id") == b && !"2".equals(s(c, "status"))) return c;
        }
        for (JsonObject c : store.where("connections", "from_id", String.valueOf(b))) {
            if (l(c, "to_id") == a && !"2".equals(s(c, "status"))) return c;
        }
        return null;
    }

    static JsonObject addConnection(Req r) {
        JsonObject me = r.user();
        JsonObject target = findUser(r.need("tel", "请输入互联家人ID或手机号码"));
        if (target == null) {
            throw new ApiError(1, "未找到该用户");
        }
        if (id(target) == id(me)) {
            throw new ApiError(1, "不能与自己互联");
        }
        JsonObject c = between(id(me), id(target));
        if (c != null) {
            throw new ApiError(1, "1".equals(s(c, "status")) ? "你们已经是互联家人" : "已发送互联请求，请等待对方同意");
        }
        store.insert("connections", obj("from_id", id(me), "to_id", id(target),
                "nickname", r.p("nickname"), "remark", r.p("remark"), "status", "0", "created_at", now()));
        notice(me, target, "add_connection");
        return ok("互联请求已发送");
    }

    static JsonObject getAddConnectionList(Req r) {
        JsonObject me = r.user();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : store.where("connections", "to_id", String.valueOf(id(me)))) {
            if (!(c.has("request_hidden") && c.get("request_hidden").getAsBoolean())) {
                mine.add(c);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : newestFirstPage(mine, r)) {
            JsonObject from = AccountApi.userById(l(c, "from_id"));
            out.add(obj("id", String.valueOf(id(c)), "nickname", from == null ? "" : AccountApi.nickname(from),
                    "remark", s(c, "remark"), "headimgurl_small", from == null ? r.base + "/img/head.png" : AccountApi.headUrl(from, r.base),
                    "status", s(c, "status"), "state", s(c, "status")));
        }
        return ok("获取成功", arr(out));
    }

    private static JsonObject connection(Req r) {
        JsonObject c = store.get("connections", r.id("id"));
        if (c == null) {
            throw new ApiError(1, "互联请求不存在");
        }
        return c;
    }

    /** type 1 accepts a pending request, any other type rejects it. */
    static JsonObject doAddConnection(Req r) {
        JsonObject c = connection(r);
        if (!"0".equals(s(c, "status"))) {
            throw new ApiError(1, "该请求已处理");
        }
        boolean accept = "1".equals(r.p("type"));
        c.addProperty("status", accept ? "1" : "2");
        c.addProperty("answered_at", now());
        return ok(accept ? "已同意" : "已拒绝");
    }

    /** Removes a request from the list; a pending one is thereby refused, an accepted connection stays. */
    static JsonObject delAddConnection(Req r) {
        JsonObject c = connection(r);
        if ("1".equals(s(c, "status"))) {
            c.addProperty("request_hidden", true);
        } else {
            store.remove("connections", id(c));
        }
        return ok("删除成功");
    }

    private static JsonObject other(JsonObject c, JsonObject me) {
        long o = l(c, "from_id") == id(me) ? l(c, "to_id") : l(c, "from_id");
        JsonObject u = AccountApi.userById(o);
        if (u == null) {
            throw new ApiError(1, "该用户不存在");
        }
        return u;
    }

    /** The name the user sees for the other side: the nickname given in the request, or the other's own. */
    private static String shownName(JsonObject c, JsonObject me, JsonObject other) {
        if (l(c, "from_id") == id(me) && !s(c, "nickname").isEmpty()) {
            return s(c, "nickname");
        }
        return AccountApi.nickname(other);
    }

    /** The other side of an accepted connection of the caller; without id the caller (the centre tab's own day). */
    static JsonObject connected(Req r) {
        JsonObject me = r.user();
        if (r.p("id").isEmpty()) {
            return me;
        }
        JsonObject c = store.get("connections", r.id("id"));
        if (c == null || !"1".equals(s(c, "status")) || (l(c, "from_id") != id(me) && l(c, "to_id") != id(me))) {
            throw new ApiError(1, "互联关系不存在");
        }
        return other(c, me);
    }

    /** Whose day a see* endpoint shows: the connected user for an id, the caller without one. */
    static JsonObject seen(Req r) {
        return r.p("id").isEmpty() ? r.user() : connected(r);
    }

    static JsonObject getConnectionList(Req r) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.list("connections")) {
            if ("1".equals(s(c, "status")) && (l(c, "from_id") == id(me) || l(c, "to_id") == id(me))) {
                JsonObject o = AccountApi.userById(l(c, "from_id") == id(me) ? l(c, "to_id") : l(c, "from_id"));
                if (o == null) {
                    continue;
                }
                out.add(obj("id", String.valueOf(id(c)), "nickname", shownName(c, me, o),
                        "headurlimg", AccountApi.headUrl(o, r.base), "isediter", false));
            }
        }
        return ok("获取成功", arr(out));
    }

    static JsonObject getConnectionInfo(Req r) {
        JsonObject me = r.user();
        JsonObject o = connected(r);
        JsonObject c = store.get("connections", r.id("id"));
        return ok("获取成功", obj("nickname", shownName(c, me, o), "tel", s(o, "tel"), "gender", s(o, "gender"),
                "birthday", s(o, "birthday"), "weight", s(o, "weight"), "height", s(o, "height"),
                "labour", s(o, "labour")));
    }

    static JsonObject delConnection(Req r) {
        JsonObject c = connection(r);
        if (!"1".equals(s(c, "status"))) {
            throw new ApiError(1, "互联关系不存在");
        }
        store.remove("connections", id(c));
        return ok("已解除互联");
    }

    static JsonObject getConnectionSettings(Req r) {
        JsonObject me = r.user();
        JsonObject o = connected(r);
        JsonObject c = store.get("connections", r.id("id"));
        JsonObject data = AccountApi.settings(o);
        data.addProperty("id", String.valueOf(id(o)));
        data.addProperty("nickname", shownName(c, me, o));
        data.addProperty("headimgurl", AccountApi.headUrl(o, r.base));
        return ok("获取成功", data);
    }

    static JsonObject seeSleep(Req r) {
        JsonObject day = HealthApi.sleepDay(seen(r), date(r.p("date")));
        if (day == null) {
            throw new ApiError(1, "当日暂无睡眠数据");
        }
        return ok("获取成功", day);
    }

    // ---------------------------------------------------------------- friends

    /** Public handle that stands for the user in search results (echoed back by addFriend). */
    private static String handle(JsonObject u) {
        if (s(u, "handle").isEmpty()) {
            u.addProperty("handle", randomHex(8));
        }
        return s(u, "handle");
    }

    private static JsonObject friendRow(long owner, long friend) {
        for (JsonObject f : store.where("friends", "user_id", String.valueOf(owner))) {
            if (l(f, "friend_id") == friend) return f;
        }
        return null;
    }

    static JsonObject getFriendsList(Req r) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : store.where("friends", "user_id", String.valueOf(id(me)))) {
            JsonObject o = AccountApi.userById(l(f, "friend_id"));
            if (o == null) {
                continue;
            }
            String name = s(f, "remark").isEmpty() ? AccountApi.nickname(o) : s(f, "remark");
            out.add(obj("id", String.valueOf(id(f)), "nickname", name, "headurlimg", AccountApi.headUrl(o, r.base),
                    "ry_userid", String.valueOf(id(o))));
        }
        return ok("获取成功", arr(out));
    }

    static JsonObject getAddFriendList(Req r) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : newestFirstPage(store.where("friend_requests", "to_id", String.valueOf(id(me))), r)) {
            JsonObject from = AccountApi.userById(l(q, "from_id"));
            out.add(obj("id", String.valueOf(id(q)), "nickname", from == null ? "" : AccountApi.nickname(from),
                    "remark", s(q, "remark"), "headimgurl_small", from == null ? r.base + "/img/head.png" : AccountApi.headUrl(from, r.base),
                    "status", s(q, "state"), "state", s(q, "state")));
        }
        return ok("获取成功", arr(out));
    }

    /** By phone or id, else by another user's nickname (exact, then partial). */
    static JsonObject searchUsers(Req r) {
        String key = r.need("keyword", "请输入手机号或昵称");
        JsonObject me = r.user();
        JsonObject found = findUser(key);
        for (int pass = 0; found == null && pass < 2; pass++) {
            for (JsonObject u : store.list("users")) {
                String n = s(u, "nickname");
                if (id(u) != id(me) && !n.isEmpty() && (pass == 0 ? n.equals(key) : n.contains(key))) {
                    found = u;
                    break;
                }
            }
        }
        if (found == null) {
            throw new ApiError(1, "没有找到该用户");
        }
        return ok("获取成功", obj("headimgurl_small", AccountApi.headUrl(found, r.base),
                "nickname", AccountApi.nickname(found), "user_token", handle(found)));
    }

    static JsonObject addFriend(Req r) {
        JsonObject me = AccountApi.userOfToken(r.p("from_user_token"));
        if (me == null) {
            throw new ApiError(1002, "登录已失效，请重新登录");
        }
        String to = r.need("to_user_token", "用户不存在");
        JsonObject target = store.first("users", "handle", to);
        if (target == null) {
            target = AccountApi.userOfToken(to);
        }
        if (target == null) {
            throw new ApiError(1, "用户不存在");
        }
        if (id(target) == id(me)) {
            throw new ApiError(1, "不能添加自己为好友");
        }
        if (friendRow(id(me), id(target)) != null) {
            throw new ApiError(1, "对方已经是您的好友");
        }
        for (JsonObject q : store.where("friend_requests", "from_id", String.valueOf(id(me)))) {
            if (l(q, "to_id") == id(target) && "0".equals(s(q, "state"))) {
                throw new ApiError(1, "已发送好友申请，请等待对方验证");
            }
        }
        store.insert("friend_requests", obj("from_id", id(me), "to_id", id(target), "remark", r.p("remark"),
                "state", "0", "created_at", now()));
        notice(me, target, "add_friend");
        return ok("好友申请已发送");
    }

    /** The receiver is told through the chat cloud, by a system notice from the requester. */
    private static void notice(JsonObject me, JsonObject target, final String objectName) {
        String from = String.valueOf(id(me));
        RongIMClient.deliverMessage(String.valueOf(id(target)), Conversation.ConversationType.SYSTEM, from, from,
                new MessageContent() {
                    @Override
                    public String getObjectName() {
                        return objectName;
                    }
                });
    }

    private static JsonObject request(Req r) {
        JsonObject q = store.get("friend_requests", r.id("id"));
        if (q == null) {
            throw new ApiError(1, "好友申请不存在");
        }
        return q;
    }

    /** type 1 accepts (both become friends), any other type refuses. */
    static JsonObject doAddFriend(Req r) {
        JsonObject q = request(r);
        if (!"0".equals(s(q, "state"))) {
            throw new ApiError(1, "该申请已处理");
        }
        boolean accept = "1".equals(r.p("type"));
        q.addProperty("state", accept ? "1" : "2");
        if (accept) {
            long a = l(q, "from_id"), b = l(q, "to_id");
            if (friendRow(a, b) == null) {
                store.insert("friends", obj("user_id", a, "friend_id", b, "remark", "", "created_at", now()));
            }
            if (friendRow(b, a) == null) {
                store.insert("friends", obj("user_id", b, "friend_id", a, "remark", "", "created_at", now()));
            }
        }
        return ok(accept ? "已添加好友" : "已拒绝");
    }

    static JsonObject delAddFriend(Req r) {
        store.remove("friend_requests", id(request(r)));
        return ok("删除成功");
    }

    private static JsonObject myFriend(Req r, JsonObject me) {
        JsonObject f = friendRow(id(me), r.id("ry_userid"));
        if (f == null) {
            throw new ApiError(1, "对方不是您的好友");
        }
        return f;
    }

    static JsonObject delFriend(Req r) {
        JsonObject me = r.user();
        JsonObject f = myFriend(r, me);
        store.remove("friends", id(f));
        JsonObject back = friendRow(l(f, "friend_id"), id(me));
        if (back != null) {
            store.remove("friends", id(back));
        }
        return ok("已删除好友");
    }

    static JsonObject saveFriendRemark(Req r) {
        JsonObject me = r.user();
        String remark = r.need("remark", "好友备注不能为空");
        myFriend(r, me).addProperty("remark", remark);
        return ok("备注已保存");
    }

    static JsonObject setUserMomentPower(Req r) {
        JsonObject me = r.user();
        myFriend(r, me).addProperty("moment_power", r.p("moment_power"));
        return ok("设置成功");
    }
}
