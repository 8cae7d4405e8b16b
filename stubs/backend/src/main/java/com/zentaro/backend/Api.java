/*
 * Backend replacement (stands in for the app's backend, not available): each endpoint's work over
 * the catalogue (catalogue.json beside this class) and in-memory stores of users, collects,
 * follows, host VIP memberships, pay orders and feedback. Answers are {code, message, data} with
 * code 0 = success; field names are those the app's beans read. Payment never succeeds here: a
 * membership changes only through buyHostVip, the call the app makes once a payment is confirmed.
 */
package com.zentaro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Api {
    static final int BAD_PARAM = 10001, NO_USER = 10002, DATA_ERROR = 10003, NO_NEXT = 10004, NEED_VIP = 10005, NOT_FOUND = 10006;
    private static final int HOME_AUDIOS = 6;

    private final JsonObject cat;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final List<JsonObject> collects = new ArrayList<>(), follows = new ArrayList<>(), vips = new ArrayList<>(),
            orders = new ArrayList<>(), feedback = new ArrayList<>();
    private int nextUid = 10001, nextOrder = 1;

    Api() {
        try (Reader r = new InputStreamReader(Api.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            cat = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        int wavSize = BackendServer.tone(440).length;
        for (JsonObject a : all("audios")) {
            a.addProperty("categoryTitle", s(need("categories", "categoryId", i(a, "categoryId")), "categoryTitle"));
            a.addProperty("audioTime", 1);
            a.addProperty("audioSize", wavSize);
        }
        for (JsonObject w : all("whiteNoises")) {
            addAll(w, "audioTime", 1, "audioSize", wavSize, "status", 0, "completeSize", 0, "insertDate", 0, "audioVolume", 100);
        }
        for (JsonObject e : all("endAudios")) {
            addAll(e, "audioId", s(e, "audioId"), "endAudioTime", 1, "endAudioSize", wavSize, "status", 0, "completeSize", 0, "insertDate", 0);
        }
    }

    /** The envelope for an endpoint, or null when there is no such endpoint. */
    JsonObject call(String path, Map<String, String> p) {
        try {
            JsonElement data = switch (path) {
                case "home" -> home();
                case "homeActivityAudioList" -> page(audios(ids(need("activities", "activityId", num(p, "activityId")), "audios")), p);
                case "relaxAudioList" -> page(audios(ids(cat, "relax")), p);
                case "homeSpecialAudioList" -> array(audios(ids(need("specials", "specialId", num(p, "specialId")), "audios")));
                case "searchHost" -> searchHost(p.getOrDefault("searchKey", "").trim().toLowerCase(Locale.ROOT));
                case "category" -> cat.get("categories");
                case "categoryCommonAudioList" -> filter("audios", a -> i(a, "categoryId") == num(p, "categoryId"));
                case "whiteNoiseCategory" -> cat.get("whiteNoiseCategories");
                case "whiteNoiseAudioList" -> filter("whiteNoises", w -> num(p, "categoryId") == 0 || i(w, "categoryId") == num(p, "categoryId"));
                case "whiteNoiseUpdate" -> array(all("whiteNoises").stream()
                        .map(w -> obj("audioId", w.get("audioId"), "audioUrl", w.get("audioUrl"), "createDate", w.get("createDate"))).toList());
                case "audioInfo" -> playable(audio(num(p, "audioId")), optUser(p));
                case "nextRadioAudioInfo" -> nextRadio(audio(num(p, "audioId")), num(p, "sortType", 1), optUser(p));
                case "endAudioInfo" -> need("endAudios", "audioId", num(p, "audioId"));
                case "recordPlayNum" -> recordPlayNum(str(p, "audioId"), num(p, "audioType"));
                case "audioCollectStatus" -> new JsonPrimitive(collects.stream().anyMatch(sameCollect(user(p), p)));
                case "collectAudio" -> collect(p);
                case "unCollectAudio" -> {
                    collects.removeIf(sameCollect(user(p), p));
                    yield JsonNull.INSTANCE;
                }
                case "collectList" -> page(mine(collects, user(p)).stream().map(c -> without(c, "uid")).toList(), p);
                case "login" -> login(p);
                case "userInfo" -> userResult(user(p));
                case "accountCancel" -> accountCancel(user(p));
                case "feedback" -> {
                    feedback.add(obj("content", str(p, "content"), "contact", p.get("contact"), "time", System.currentTimeMillis()));
                    yield JsonNull.INSTANCE;
                }
                case "updateAppVersion" -> cat.get("appVersion");
                case "hostDetails" -> hostDetails(host(num(p, "hostId")), optUser(p));
                case "hostAudioList" -> {
                    int hostId = i(host(num(p, "hostId")), "hostId");
                    List<JsonObject> list = sorted(filter(a -> i(a, "hostId") == hostId), num(p, "sortType", 1));
                    yield obj("list", array(list), "total", list.size());
                }
                case "focusHost" -> focus(user(p), host(num(p, "hostId")));
                case "cancelFocusHost" -> {
                    String uid = s(user(p), "uid");
                    int hostId = num(p, "hostId");
                    follows.removeIf(f -> s(f, "uid").equals(uid) && i(f, "hostId") == hostId);
                    yield JsonNull.INSTANCE;
                }
                case "userVipStatusByHostId" -> new JsonPrimitive(vip(optUser(p), num(p, "hostId")) != null);
                case "focusHostList" -> page(mine(follows, user(p)).stream().map(f -> hostOut(host(i(f, "hostId")))).toList(), p);
                case "hostDetailsVipList" -> {
                    int hostId = i(host(num(p, "hostId")), "hostId");
                    yield filter("vipPlans", v -> i(v, "hostId") == hostId);
                }
                case "buyHostVip" -> buyHostVip(user(p), need("vipPlans", "vipId", num(p, "vipId")), num(p, "hostId"));
                case "hostVipList" -> page(mine(vips, user(p)).stream().map(this::hostVipOut).toList(), p);
                case "appWxPay" -> wxPay(order(p, "wx"));
                case "appAliPay" -> aliPay(order(p, "ali"));
                default -> throw new NoSuchElementException(path);
            };
            return obj("code", 0, "message", "ok", "data", data);
        } catch (Fail f) {
            return obj("code", f.code, "message", f.getMessage(), "data", JsonNull.INSTANCE);
        } catch (NoSuchElementException e) {
            return null;
        }
    }

    // ---- home, lists, hosts

    private JsonObject home() {
        JsonArray list = new JsonArray();
        for (JsonObject act : all("activities")) {
            List<JsonObject> audios = audios(ids(act, "audios"));
            if (act.get("isShowMore").getAsBoolean() && audios.size() > HOME_AUDIOS) audios = audios.subList(0, HOME_AUDIOS);
            list.add(obj("activityId", act.get("activityId"), "activityTitle", act.get("activityTitle"),
                    "activityType", act.get("activityType"), "isShowMore", act.get("isShowMore"), "audioList", array(audios),
                    "hostList", array(ids(act, "hosts").stream().map(id -> hostOut(host(id))).toList()),
                    "specialList", array(ids(act, "specials").stream().map(id -> need("specials", "specialId", id)).toList()),
                    "gifList", array(ids(act, "gifs").stream().map(id -> need("gifs", "gifId", id)).toList())));
        }
        return obj("homeList", list);
    }

    private JsonArray searchHost(String key) {
        return array(all("hosts").stream().filter(h -> s(h, "nickname").toLowerCase(Locale.ROOT).contains(key)).map(this::hostOut).toList());
    }

    /** A host with its fans counted: the catalogue's base plus the follows stored here. */
    private JsonObject hostOut(JsonObject h) {
        JsonObject o = h.deepCopy();
        o.addProperty("fans", i(h, "fans") + follows.stream().filter(f -> i(f, "hostId") == i(h, "hostId")).count());
        return o;
    }

    private JsonObject hostDetails(JsonObject h, JsonObject user) {
        JsonObject o = hostOut(h);
        o.addProperty("isFocus", user != null && mine(follows, user).stream().anyMatch(f -> i(f, "hostId") == i(h, "hostId")));
        o.addProperty("isVip", vip(user, i(h, "hostId")) != null);
        return o;
    }

    private JsonElement focus(JsonObject user, JsonObject h) {
        if (mine(follows, user).stream().noneMatch(f -> i(f, "hostId") == i(h, "hostId"))) {
            follows.add(0, obj("uid", s(user, "uid"), "hostId", i(h, "hostId")));
        }
        return JsonNull.INSTANCE;
    }

    /** Sort type 1 lists oldest first (episode order), any other newest first. */
    private static List<JsonObject> sorted(List<JsonObject> list, int sortType) {
        Comparator<JsonObject> c = Comparator.comparing((JsonObject a) -> s(a, "releaseDate")).thenComparing(a -> i(a, "audioId"));
        return list.stream().sorted(sortType == 1 ? c : c.reversed()).toList();
    }

    private static JsonObject page(List<? extends JsonElement> all, Map<String, String> p) {
        int page = Math.max(1, num(p, "page", 1)), size = Math.max(1, num(p, "size", 10));
        JsonArray list = new JsonArray();
        for (long i = (long) (page - 1) * size; i < Math.min(all.size(), (long) page * size); i++) list.add(all.get((int) i));
        return obj("page", page, "size", size, "total", all.size(), "list", list);
    }

    // ---- audio, play, collect

    private JsonObject audio(int id) {
        JsonObject a = find("audios", "audioId", id);
        if (a == null) throw new Fail(DATA_ERROR, "数据异常");
        return a;
    }

    private JsonObject playable(JsonObject audio, JsonObject user) {
        if (i(audio, "audioFreeStatus") != 1 && vip(user, i(audio, "hostId")) == null) {
            throw new Fail(NEED_VIP, "该音频需开通主播VIP后收听");
        }
        return audio;
    }

    /** The host's next audio of the same type after the current one, in the sort type's order. */
    private JsonObject nextRadio(JsonObject current, int sortType, JsonObject user) {
        List<JsonObject> list = sorted(filter(a -> i(a, "hostId") == i(current, "hostId")
                && i(a, "audioType") == i(current, "audioType")), sortType);
        int at = list.indexOf(current);
        if (at + 1 >= list.size()) throw new Fail(NO_NEXT, "已经是最后一期了");
        return playable(list.get(at + 1), user);
    }

    /** Counts a play; white noise (type 1) may name several ids joined by "-". */
    private JsonElement recordPlayNum(String audioIds, int audioType) {
        for (String id : audioIds.split("-")) {
            JsonObject a;
            try {
                a = find(audioType == 1 ? "whiteNoises" : "audios", "audioId", Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                a = null;
            }
            if (a == null) throw new Fail(DATA_ERROR, "数据异常");
            a.addProperty("audioPlayNum", (a.has("audioPlayNum") ? i(a, "audioPlayNum") : 0) + 1);
        }
        return JsonNull.INSTANCE;
    }

    private Predicate<JsonObject> sameCollect(JsonObject user, Map<String, String> p) {
        String uid = s(user, "uid"), audioId = str(p, "audioId");
        int type = num(p, "audioType");
        return c -> s(c, "uid").equals(uid) && s(c, "audioId").equals(audioId) && i(c, "audioType") == type;
    }

    private JsonElement collect(Map<String, String> p) {
        JsonObject user = user(p);
        collects.removeIf(sameCollect(user, p));
        collects.add(0, obj("uid", s(user, "uid"), "audioId", str(p, "audioId"), "audioType", num(p, "audioType"),
                "audioTitle", p.getOrDefault("audioTitle", ""), "audioImage", p.get("audioImage"),
                "audioUrl", p.get("audioUrl"), "categoryTitle", p.get("categoryTitle")));
        return JsonNull.INSTANCE;
    }

    // ---- users

    private JsonElement login(Map<String, String> p) {
        String type = str(p, "type"), openid = p.get("openid"), uuid = p.get("uuid");
        if (blank(openid) && blank(uuid)) throw new Fail(BAD_PARAM, "缺少参数: openid/uuid");
        JsonObject u = users.values().stream().filter(x -> s(x, "type").equals(type)
                && (!blank(openid) && openid.equals(opt(x, "openid")) || !blank(uuid) && uuid.equals(opt(x, "uuid"))))
                .findFirst().orElse(null);
        if (u == null) {
            String uid = String.valueOf(nextUid++);
            u = obj("uid", uid, "type", type, "openid", openid, "uuid", uuid,
                    "username", "睡眠用户" + uid, "image", "/img/9e9e9e.png", "sex", "2");
            users.put(uid, u);
        }
        for (String[] k : new String[][]{{"name", "username"}, {"image", "image"}, {"sex", "sex"}}) {
            if (!blank(p.get(k[0]))) u.addProperty(k[1], p.get(k[0]));
        }
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return userResult(u);
    }

    private JsonObject userResult(JsonObject u) {
        return obj("uid", u.get("uid"), "token", u.get("token"), "username", u.get("username"), "image", u.get("image"),
                "collectNum", mine(collects, u).size(), "focusNum", mine(follows, u).size(),
                "vipNum", mine(vips, u).stream().filter(this::active).count());
    }

    private JsonElement accountCancel(JsonObject u) {
        String uid = s(u, "uid");
        users.remove(uid);
        for (List<JsonObject> store : List.of(collects, follows, vips, orders)) store.removeIf(x -> s(x, "uid").equals(uid));
        return JsonNull.INSTANCE;
    }

    /** The user named by uid or userId; code 10002 when absent or unknown. */
    private JsonObject user(Map<String, String> p) {
        JsonObject u = optUser(p);
        if (u == null) throw new Fail(NO_USER, "用户不存在，请重新登录");
        return u;
    }

    private JsonObject optUser(Map<String, String> p) {
        String id = p.getOrDefault("uid", p.get("userId"));
        return id == null ? null : users.get(id);
    }

    // ---- VIP and pay

    private JsonObject vip(JsonObject user, int hostId) {
        if (user == null) return null;
        return mine(vips, user).stream().filter(v -> i(v, "hostId") == hostId && active(v)).findFirst().orElse(null);
    }

    private boolean active(JsonObject v) {
        return v.get("expire").getAsLong() > System.currentTimeMillis();
    }

    /** Grants or extends the membership: expiry = max(now, current expiry) + the plan's months. */
    private JsonObject buyHostVip(JsonObject user, JsonObject plan, int hostId) {
        if (i(plan, "hostId") != hostId) throw new Fail(BAD_PARAM, "VIP类型与主播不符");
        String uid = s(user, "uid");
        JsonObject v = mine(vips, user).stream().filter(x -> i(x, "hostId") == hostId).findFirst().orElse(null);
        long now = System.currentTimeMillis(), from = v == null ? now : Math.max(now, v.get("expire").getAsLong());
        if (v == null) {
            v = obj("uid", uid, "hostId", hostId);
        } else {
            vips.remove(v);
        }
        vips.add(0, v);
        addAll(v, "vipId", i(plan, "vipId"), "vipMonth", i(plan, "vipMonth"), "expire",
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(from), ZoneId.systemDefault()).plusMonths(i(plan, "vipMonth")).toInstant().toEpochMilli());
        for (JsonObject o : mine(orders, user)) {
            if (i(o, "vipId") == i(plan, "vipId") && s(o, "status").equals("pending")) o.addProperty("status", "done");
        }
        return hostVipOut(v);
    }

    private JsonObject hostVipOut(JsonObject v) {
        JsonObject h = host(i(v, "hostId"));
        String expire = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault())
                .format(Instant.ofEpochMilli(v.get("expire").getAsLong()));
        return obj("hostId", v.get("hostId"), "vipId", v.get("vipId"), "vipMonth", v.get("vipMonth"),
                "nickname", h.get("nickname"), "userImage", h.get("userImage"), "expireDate", expire);
    }

    /** A pending order for the plan named by hostVipId; only buyHostVip ever completes it. */
    private JsonObject order(Map<String, String> p, String channel) {
        JsonObject user = user(p), plan = need("vipPlans", "vipId", num(p, "hostVipId"));
        JsonObject o = obj("orderNo", String.format("ZS%08d", nextOrder++), "uid", s(user, "uid"), "vipId", i(plan, "vipId"),
                "hostId", i(plan, "hostId"), "price", s(plan, "vipPrice"), "channel", channel, "status", "pending");
        orders.add(o);
        return o;
    }

    private JsonObject wxPay(JsonObject o) {
        long ts = System.currentTimeMillis() / 1000;
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // The appid and partnerid are fixed here, and sign is only the upper-case hex of a Java
        // String hashCode over order number, nonce and timestamp. WeChat Pay instead checks a
        // signature made with the merchant's key, so the WeChat app would not take these
        // parameters for a real payment.
        return obj("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + s(o, "orderNo"),
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts,
                "sign", Integer.toHexString((s(o, "orderNo") + nonce + ts).hashCode()).toUpperCase(Locale.ROOT));
    }

    private JsonPrimitive aliPay(JsonObject o) {
        // The order string has a fixed app_id and no sign or sign_type field. An order string that
        // Alipay's SDK accepts carries the server's signature, so this one cannot start a real
        // payment.
        return new JsonPrimitive("app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + s(o, "orderNo")
                + "&total_amount=" + s(o, "price") + "&subject=hostVip" + s(o, "vipId"));
    }

    // ---- catalogue and JSON helpers

    private List<JsonObject> all(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray(list)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String list, String key, int id) {
        return all(list).stream().filter(o -> i(o, key) == id).findFirst().orElse(null);
    }

    private JsonObject need(String list, String key, int id) {
        JsonObject o = find(list, key, id);
        if (o == null) throw new Fail(NOT_FOUND, "数据不存在: " + key + "=" + id);
        return o;
    }

    private JsonObject host(int id) {
        return need("hosts", "hostId", id);
    }

    private List<JsonObject> audios(List<Integer> ids) {
        return ids.stream().map(this::audio).toList();
    }

    private List<JsonObject> filter(Predicate<JsonObject> test) {
        return all("audios").stream().filter(test).toList();
    }

    private JsonArray filter(String list, Predicate<JsonObject> test) {
        return array(all(list).stream().filter(test).toList());
    }

    private static List<Integer> ids(JsonObject o, String key) {
        List<Integer> ids = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) ids.add(e.getAsInt());
        return ids;
    }

    private static List<JsonObject> mine(List<JsonObject> store, JsonObject user) {
        return store.stream().filter(x -> s(x, "uid").equals(s(user, "uid"))).collect(Collectors.toList());
    }

    private static JsonArray array(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static JsonObject without(JsonObject o, String key) {
        JsonObject c = o.deepCopy();
        c.remove(key);
        return c;
    }

    static JsonObject obj(Object... kv) {
        return addAll(new JsonObject(), kv);
    }

    private static JsonObject addAll(JsonObject o, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e
                    : v instanceof Number n ? new JsonPrimitive(n) : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static String s(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    private static String opt(JsonObject o, String k) {
        return o.get(k) == null || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
    }

    private static int i(JsonObject o, String k) {
        return o.get(k).getAsInt();
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static String str(Map<String, String> p, String k) {
        String v = p.get(k);
        if (blank(v)) throw new Fail(BAD_PARAM, "缺少参数: " + k);
        return v;
    }

    private static int num(Map<String, String> p, String k) {
        try {
            return Integer.parseInt(str(p, k).trim());
        } catch (NumberFormatException e) {
            throw new Fail(BAD_PARAM, "参数错误: " + k);
        }
    }

    private static int num(Map<String, String> p, String k, int def) {
        return blank(p.get(k)) ? def : num(p, k);
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
