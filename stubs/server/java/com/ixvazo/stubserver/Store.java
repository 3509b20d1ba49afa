// Stands in for the app's backend: the in-memory store behind StubServer (accounts, codes, content, orders, coins).
package com.ixvazo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * State and rules of the backend stand-in. Content comes from the data file; accounts, codes,
 * orders, coins, collections and subscriptions live in memory. Every reply is computed here.
 */
public class Store {

    /** A rule failure, answered as {"state":state,"msg":msg}. */
    public static class Fail extends RuntimeException {
        final int state;

        Fail(int state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    /** A reply: state 1 (or 2 for "already done"), message and data. */
    public static class Reply {
        final int state;
        final String msg;
        final JsonElement data;

        Reply(int state, String msg, JsonElement data) {
            this.state = state;
            this.msg = msg;
            this.data = data;
        }
    }

    static class User {
        int id, gender = -1, age = -1, provinceCode, cityCode, coins, signDays, noticesSeen;
        String mobile, password, token, ryToken, nickName, headImg, myCode, invitationCode, provinceName, cityName,
                clientId, lastSign, lastShare;
        final Map<Integer, String> thirds = new TreeMap<>();
        final List<JsonObject> bills = new ArrayList<>();
        final Map<String, String> collections = new LinkedHashMap<>();
        final Map<Integer, String> subscriptions = new LinkedHashMap<>();
        final Set<String> classes = new LinkedHashSet<>();
    }

    static class Order {
        String no, time, name, signUpId;
        User user;
        int type, productId, count, payType, state = 1, usedCoins;
        double amount, receivable;
        JsonObject product;
    }

    static class SignUp {
        String id;
        User user;
        int type, targetId;
        JsonObject form;
    }

    private static final Set<String> LIST_HIDDEN = new LinkedHashSet<>(java.util.Arrays.asList("detail", "chapterList", "days"));
    private final JsonObject data;
    private final Map<Integer, JsonObject> contents = new LinkedHashMap<>(), columns = new LinkedHashMap<>(),
            subjects = new LinkedHashMap<>();
    private final Map<String, JsonObject> classes = new LinkedHashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<SignUp> signUps = new ArrayList<>();
    private final List<JsonObject> notices = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final String base;
    private final Random random = new Random();
    private final Clock clock = Clock.systemDefaultZone();
    private int seq;

    /** Builds the store from the data file's text; "${base}" in it becomes the server's URL. */
    public Store(String json, String base) {
        this.base = base;
        data = new JsonParser().parse(json.replace("${base}", base)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("contents")) contents.put(num(e.getAsJsonObject(), "contentId", 0), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("columns")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("contentType", 4);
            c.add("contentId", c.get("zhuanlanId"));
            columns.put(num(c, "zhuanlanId", 0), c);
        }
        for (JsonElement e : data.getAsJsonArray("subjects")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("contentType", 5);
            c.add("contentId", c.get("subjectId"));
            subjects.put(num(c, "subjectId", 0), c);
        }
        for (JsonElement e : data.getAsJsonArray("classes")) classes.put(str(e.getAsJsonObject(), "ryClassId"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            notice(null, str(n, "title"), str(n, "content"), today().plusDays(num(n, "days", 0)) + " 09:00");
        }
    }

    // ---- for tests -------------------------------------------------------------------------

    /** The last verification code "sent" to this mobile, or null. */
    public synchronized String lastCode(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    /** The bytes of an uploaded image by its path under the server's URL (e.g. "img/head/1-2.jpg"), or null. */
    public synchronized byte[] image(String path) {
        return images.get(path);
    }

    /** Marks an unpaid order as paid (what the payment provider's callback would do). */
    public synchronized boolean markPaid(String orderNo) {
        for (Order o : orders) {
            if (o.no.equals(orderNo) && o.state == 1) {
                paid(o);
                return true;
            }
        }
        return false;
    }

    /** Gives coins to the account of this mobile, with a bill line. */
    public synchronized boolean grantCoins(String mobile, int coins, String why) {
        User u = byMobile(mobile);
        if (u != null) addCoins(u, coins, why);
        return u != null;
    }

    /** Adds a notice for the user of this mobile, as the backend's own events do. */
    public synchronized void addNotice(String mobile, String title, String content) {
        notice(byMobile(mobile), title, content, now("yyyy-MM-dd HH:mm"));
    }

    /** The feedback texts received so far. */
    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---- accounts ---------------------------------------------------------------------------

    public synchronized Reply veriCode(JsonObject r) {
        String mobile = mobile(r);
        int type = num(r, "type", 0);
        User u = byMobile(mobile);
        if (type < 1 || type > 3) throw fail("验证码类型错误");
        if (type == 1 && u != null) throw fail("该手机号已注册");
        if (type == 2 && u == null) throw fail("该手机号未注册");
        if (type == 3 && u != null) throw fail("该手机号已绑定其他账号");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[]{code, String.valueOf(type), String.valueOf(clock.millis())});
        // No SMS leaves the process here: the code is only printed to standard output and kept for
        // lastCode and checkCode, while the reply still says it was sent.
        System.out.println("[stubserver] SMS to " + mobile + ": verification code " + code + " (type " + type + ")");
        return ok("验证码已发送", null);
    }

    public synchronized Reply register(JsonObject r) {
        String mobile = mobile(r), pwd = password(r), inv = str(r, "invitationCode");
        if (byMobile(mobile) != null) throw fail("该手机号已注册");
        User inviter = empty(inv) ? null : byCode(inv);
        if (!empty(inv) && inviter == null) throw fail("邀请码不存在");
        checkCode(mobile, r, 1);
        User u = newUser();
        u.mobile = mobile;
        u.password = pwd;
        u.nickName = "用户" + mobile.substring(7);
        if (inviter != null) invite(u, inviter);
        return ok("注册成功", null);
    }

    public synchronized Reply login(JsonObject r) {
        User u = byMobile(str(r, "mobile"));
        if (u == null || u.password == null || !u.password.equals(str(r, "password"))) throw fail("手机号或密码错误");
        return ok("登录成功", userJson(signIn(u)));
    }

    public synchronized Reply thirdLogin(JsonObject r) {
        int type = num(r, "type", 0);
        String openId = str(r, "openId");
        if (type < 1 || type > 3) throw fail("不支持的登录方式");
        if (empty(openId)) throw fail("授权信息不完整");
        User u = byThird(type, openId);
        if (u == null) {
            u = newUser();
            u.thirds.put(type, openId);
            u.nickName = str(r, "nickName");
            if (!empty(str(r, "headImg"))) u.headImg = str(r, "headImg");
        }
        return ok("登录成功", userJson(signIn(u)));
    }

    public synchronized Reply bindMobile(String token, JsonObject r) {
        User u = auth(token);
        String mobile = mobile(r);
        User other = byMobile(mobile);
        if (other != null && other != u) throw fail("该手机号已绑定其他账号");
        checkCode(mobile, r, 3);
        u.mobile = mobile;
        return ok("绑定成功", new JsonPrimitive(userJson(u).toString()));
    }

    public synchronized Reply resetPassword(JsonObject r) {
        String mobile = mobile(r), pwd = password(r);
        User u = byMobile(mobile);
        if (u == null) throw fail("该手机号未注册");
        checkCode(mobile, r, 2);
        u.password = pwd;
        u.token = null;
        return ok("密码重置成功", null);
    }

    public synchronized Reply logout(String token) {
        auth(token).token = null;
        return ok("已退出登录", null);
    }

    public synchronized Reply accountInfo(String token) {
        return ok("查询成功", new JsonPrimitive(userJson(auth(token)).toString()));
    }

    public synchronized Reply updateInfo(String token, JsonObject r) {
        User u = auth(token);
        String nick = str(r, "nickName");
        int gender = num(r, "gender", u.gender), age = num(r, "age", u.age);
        if (nick != null && (nick.length() < 2 || nick.length() > 20)) throw fail("昵称长度应为2-20位");
        if (gender < -1 || gender > 1) throw fail("性别有误");
        if (age < -1 || age > 99) throw fail("年龄有误");
        if (nick != null) u.nickName = nick;
        u.gender = gender;
        u.age = age;
        if (r.has("provinceName")) {
            u.provinceCode = num(r, "provinceCode", 0);
            u.provinceName = str(r, "provinceName");
        }
        if (r.has("cityName")) {
            u.cityCode = num(r, "cityCode", 0);
            u.cityName = str(r, "cityName");
        }
        return ok("保存成功", new JsonPrimitive(userJson(u).toString()));
    }

    public synchronized Reply updateHeadImg(String token, JsonObject r) {
        User u = auth(token);
        byte[] img;
        try {
            img = Base64.getDecoder().decode(String.valueOf(str(r, "headImg")));
        } catch (IllegalArgumentException e) {
            throw fail("图片格式有误");
        }
        if (img.length == 0) throw fail("图片不能为空");
        String path = "img/head/" + u.id + "-" + (++seq) + ".jpg";
        images.put(path, img);
        u.headImg = base + path;
        return ok("头像已更新", new JsonPrimitive(u.headImg));
    }

    public synchronized Reply bindThird(String token, JsonObject r) {
        User u = auth(token);
        int type = num(r, "type", 0);
        String openId = str(r, "openId");
        if (type < 1 || type > 3 || empty(openId)) throw fail("授权信息不完整");
        User other = byThird(type, openId);
        if (other != null && other != u) throw fail("该账号已绑定其他用户");
        u.thirds.put(type, openId);
        return ok("绑定成功", null);
    }

    /** Bound kinds as a comma list: 1 mobile, 2 WeChat, 3 QQ, 4 Weibo (third-party type + 1). */
    public synchronized Reply bindInfo(String token) {
        User u = auth(token);
        List<String> ids = new ArrayList<>();
        if (!empty(u.mobile)) ids.add("1");
        for (int t : u.thirds.keySet()) ids.add(String.valueOf(t + 1));
        return ok("查询成功", new JsonPrimitive(String.join(",", ids)));
    }

    public synchronized Reply bindUser(String token, JsonObject r) {
        User u = auth(token);
        String code = str(r, "invitationCode");
        if (code == null || code.length() != 5) throw fail("请输入5位数邀请码");
        if (!empty(u.invitationCode)) return new Reply(2, "已绑定邀请人", new JsonPrimitive(u.invitationCode));
        User inviter = byCode(code);
        if (inviter == null) throw fail("邀请码不存在");
        if (inviter == u) throw fail("邀请人不能是本人");
        invite(u, inviter);
        return ok("绑定成功", new JsonPrimitive(code));
    }

    public synchronized Reply updateClientId(String token, JsonObject r) {
        User u = auth(token);
        String id = str(r, "clientId");
        if (empty(id)) throw fail("clientId不能为空");
        u.clientId = id;
        return ok("更新成功", null);
    }

    public synchronized Reply opinion(String token, JsonObject r) {
        String text = str(r, "opinion");
        if (empty(text) || text.trim().isEmpty()) throw fail("请输入您要反馈的内容");
        User u = who(token);
        feedback.add((u == null ? "" : u.mobile + ": ") + text);
        return ok("感谢您的反馈", null);
    }

    public synchronized Reply appUpdateInfo(JsonObject r) {
        JsonObject up = data.getAsJsonObject("appUpdate"), o = new JsonObject();
        int current = num(r, "versionNum", num(r, "versionCode", 0)), latest = num(up, "versionNum", 0);
        for (Map.Entry<String, JsonElement> e : up.entrySet()) o.add(e.getKey(), e.getValue());
        int state = current >= latest ? 0 : current > 0 && current < num(up, "minVersionNum", 0) ? 2 : 1;
        o.addProperty("updateState", state);
        return ok(state == 0 ? "已是最新版本" : "发现新版本", o);
    }

    // ---- coins, sign, share -----------------------------------------------------------------

    public synchronized Reply balance(String token) {
        return ok("查询成功", new JsonPrimitive(auth(token).coins));
    }

    public synchronized Reply bills(String token, JsonObject r) {
        return ok("查询成功", page(auth(token).bills, r));
    }

    /** Date of the last sign as yyyyMMdd, "" if never signed. */
    public synchronized Reply signState(String token) {
        User u = auth(token);
        return ok("查询成功", new JsonPrimitive(u.lastSign == null ? "" : u.lastSign));
    }

    /** Signs today; answers the sign card HTML the sign screen shows and shares. */
    public synchronized Reply sign(String token) {
        User u = auth(token);
        String today = day(today()), yesterday = day(today().minusDays(1));
        if (today.equals(u.lastSign)) throw fail("今日已签到");
        u.signDays = yesterday.equals(u.lastSign) ? u.signDays + 1 : 1;
        u.lastSign = today;
        int coins = reward("sign");
        addCoins(u, coins, "签到奖励");
        String html = str(data, "signCard").replace("{date}", today().toString()).replace("{days}", String.valueOf(u.signDays))
                .replace("{coins}", String.valueOf(coins)).replace("{balance}", String.valueOf(u.coins))
                .replace("{coinName}", str(data, "coinName"));
        return ok("签到成功", new JsonPrimitive(html));
    }

    /** type 1 = shared today's sign card: a reward once a day after signing; other shares earn nothing. */
    public synchronized Reply sharedReward(String token, JsonObject r) {
        User u = auth(token);
        if (num(r, "type", -1) != 1) return ok("分享成功", null);
        String today = day(today());
        if (!today.equals(u.lastSign)) throw fail("请先签到");
        if (today.equals(u.lastShare)) throw fail("今日已领取分享奖励");
        u.lastShare = today;
        addCoins(u, reward("share"), "分享签到奖励");
        return ok("分享成功，获得" + reward("share") + str(data, "coinName"), null);
    }

    // ---- content ----------------------------------------------------------------------------

    public synchronized Reply banners(JsonObject r) {
        int type = num(r, "type", 0);
        JsonArray a = new JsonArray();
        list(data.getAsJsonArray("banners")).stream().filter(b -> num(b, "type", 0) == type)
                .sorted(Comparator.comparingInt(b -> num(b, "sort", 0))).forEach(a::add);
        return ok("查询成功", a);
    }

    public synchronized Reply types(JsonObject r) {
        int parent = num(r, "parentId", 0);
        JsonArray a = new JsonArray();
        list(data.getAsJsonArray("types")).stream().filter(t -> num(t, "parentId", -1) == parent).forEach(a::add);
        return ok("查询成功", a);
    }

    public synchronized Reply cities(JsonObject r) {
        return ok("查询成功", page(list(data.getAsJsonArray("cities")), r));
    }

    /** Home sections: [custom, upcoming offline courses, latest articles, columns]. */
    public synchronized Reply index(String token) {
        User u = who(token);
        JsonArray a = new JsonArray();
        a.add(toArray(list(data.getAsJsonArray("homeCustom"))));
        a.add(toArray(items(upcoming(), u, 3)));
        a.add(toArray(items(newest(c -> type(c) == 2), u, 3)));
        a.add(toArray(items(newestColumns(), u, 3)));
        return ok("查询成功", a);
    }

    public synchronized Reply indexPage(String token, JsonObject r) {
        List<JsonObject> all = newest(c -> type(c) >= 1 && type(c) <= 3);
        all.addAll(newestColumns());
        all.sort(BY_DATE_DESC);
        return ok("查询成功", page(items(all, who(token), 0), r));
    }

    /** Offline study sections: [student voices, upcoming offline courses]. */
    public synchronized Reply subjectIndex(String token) {
        User u = who(token);
        JsonArray a = new JsonArray();
        a.add(toArray(items(newest(c -> type(c) == 6), u, 3)));
        a.add(toArray(items(upcoming(), u, 3)));
        return ok("查询成功", a);
    }

    public synchronized Reply subjectIndexPage(String token, JsonObject r) {
        return ok("查询成功", page(items(newest(c -> type(c) == 6 || type(c) == 7), who(token), 0), r));
    }

    /** Items of a type (or its sub-types), optionally within a time span of today and in given cities. */
    public synchronized Reply contentList(String token, JsonObject r) {
        int typeId = num(r, "typeId", 0), times = num(r, "subjectTimes", 0);
        int[] spans = {Integer.MAX_VALUE, 14, 30, 91, 183, 366};
        int span = spans[Math.max(0, Math.min(times, 5))];
        String cities = str(r, "cityCode");
        Set<String> citySet = empty(cities) ? null : new LinkedHashSet<>(java.util.Arrays.asList(cities.split(",")));
        List<JsonObject> all = newest(c -> {
            int t = num(c, "typeId", -1);
            if (t != typeId && parentOf(t) != typeId) return false;
            LocalDate d = date(c);
            if (times > 0 && (d == null || Math.abs(d.toEpochDay() - today().toEpochDay()) > span)) return false;
            return citySet == null || citySet.contains(str(c, "cityCode"));
        });
        return ok("查询成功", page(items(all, who(token), 0), r));
    }

    public synchronized Reply contentDetail(String token, JsonObject r) {
        JsonObject c = contents.get(num(r, "contentId", 0));
        if (c == null) throw fail("内容不存在");
        return ok("查询成功", detail(c, who(token)));
    }

    public synchronized Reply columnList(String token, JsonObject r) {
        return ok("查询成功", page(items(newestColumns(), who(token), 0), r));
    }

    public synchronized Reply columnDetail(String token, JsonObject r) {
        return ok("查询成功", detail(column(r), who(token)));
    }

    public synchronized Reply columnContents(String token, JsonObject r) {
        int id = num(column(r), "zhuanlanId", 0);
        return ok("查询成功", page(items(newest(c -> num(c, "zhuanlanId", 0) == id), who(token), 0), r));
    }

    public synchronized Reply subjectList(String token, JsonObject r) {
        return ok("查询成功", page(items(new ArrayList<>(subjects.values()), who(token), 0), r));
    }

    public synchronized Reply subjectDetail(String token, JsonObject r) {
        JsonObject s = subjects.get(num(r, "subjectId", 0));
        if (s == null) throw fail("课程不存在");
        return ok("查询成功", detail(s, who(token)));
    }

    // ---- collections, subscriptions, classes, notices ---------------------------------------

    public synchronized Reply collection(String token, JsonObject r) {
        User u = auth(token);
        int type = num(r, "contentType", 0), id = num(r, "contentId", 0), op = num(r, "operation", 0);
        if (find(type, id) == null) throw fail("内容不存在");
        String key = type + ":" + id;
        if (op == 1) {
            if (u.collections.containsKey(key)) throw fail("已收藏");
            u.collections.put(key, now("yyyy-MM-dd HH:mm"));
            return ok("收藏成功", null);
        }
        if (op != 2) throw fail("操作类型有误");
        if (u.collections.remove(key) == null) throw fail("未收藏");
        return ok("取消收藏成功", null);
    }

    /** type 1: courses (offline 1, online 5); type 2: articles and the rest. Newest first. */
    public synchronized Reply myCollection(String token, JsonObject r) {
        User u = auth(token);
        boolean courses = num(r, "type", 1) == 1;
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, String> e : u.collections.entrySet()) {
            String[] k = e.getKey().split(":");
            int type = Integer.parseInt(k[0]);
            if ((type == 1 || type == 5) != courses) continue;
            JsonObject o = item(find(type, Integer.parseInt(k[1])), u);
            o.addProperty("contentType", type);
            o.addProperty("collectionTime", e.getValue());
            all.add(0, o);
        }
        return ok("查询成功", page(all, r));
    }

    public synchronized Reply subscribe(String token, JsonObject r) {
        User u = auth(token);
        int id = num(r, "contentId", 0), op = num(r, "operation", 0);
        if (!columns.containsKey(id)) throw fail("专栏不存在");
        if (op == 1) {
            if (u.subscriptions.containsKey(id)) return new Reply(2, "已订阅", null);
            u.subscriptions.put(id, now("yyyy-MM-dd HH:mm"));
            return ok("订阅成功", null);
        }
        if (op != 2) throw fail("操作类型有误");
        if (u.subscriptions.remove(id) == null) throw fail("未订阅该专栏");
        return ok("取消订阅成功", null);
    }

    /** One row per subscribed column (newest subscription first) with its latest piece. */
    public synchronized Reply mySubscribe(String token, JsonObject r) {
        User u = auth(token);
        List<JsonObject> all = new ArrayList<>();
        for (int id : u.subscriptions.keySet()) {
            JsonObject col = columns.get(id), o = item(col, u);
            List<JsonObject> latest = newest(c -> num(c, "zhuanlanId", 0) == id);
            JsonObject last = latest.isEmpty() ? col : latest.get(0);
            o.add("zhuanlanTitle", col.get("title"));
            o.add("zhuanlanImg", col.get("squareImg"));
            o.add("contentTitle", last.get("title"));
            o.add("descriptions", last.get("descriptions"));
            o.add("listImg", last.get("listImg"));
            all.add(0, o);
        }
        return ok("查询成功", page(all, r));
    }

    /** The groups of the courses and events this user bought. */
    public synchronized Reply classList(String token) {
        User u = auth(token);
        Set<String> ids = new LinkedHashSet<>();
        for (Order o : orders) if (o.user == u && o.state == 2 && classes.containsKey(str(o.product, "ryClassId"))) ids.add(str(o.product, "ryClassId"));
        JsonArray a = new JsonArray();
        for (String id : ids) a.add(classes.get(id));
        return ok("查询成功", a);
    }

    /** Joining a class needs a paid order for a product that names it. */
    public synchronized Reply joinClass(String token, JsonObject r) {
        User u = auth(token);
        String id = str(r, "ryClassId");
        if (empty(id) || !classes.containsKey(id)) throw fail("班级不存在");
        if (u.classes.contains(id)) return new Reply(2, "您已在该班级中", null);
        boolean member = orders.stream().anyMatch(o -> o.user == u && o.state == 2 && id.equals(str(o.product, "ryClassId")));
        if (!member) throw fail("参加该课程后才能加入班级");
        u.classes.add(id);
        return ok("加入班级成功", null);
    }

    /** Notices for everyone and for this user, newest first, minus those ignored by resetMsg. */
    public synchronized Reply msgList(String token, JsonObject r) {
        User u = who(token);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject n : notices) {
            int owner = num(n, "userId", 0);
            if ((owner == 0 || u != null && owner == u.id) && (u == null || num(n, "noticeId", 0) > u.noticesSeen)) all.add(0, n);
        }
        return ok("查询成功", page(all, r));
    }

    public synchronized Reply resetMsg(String token) {
        auth(token).noticesSeen = notices.size();
        return ok("已忽略全部消息", null);
    }

    // ---- sign-ups, orders, payment ----------------------------------------------------------

    public synchronized Reply signUp(String token, JsonObject r) {
        User u = auth(token);
        int type = num(r, "targetType", 0), id = num(r, "targetId", 0);
        JsonObject c = contents.get(id);
        if (c == null || type(c) != type || (type != 1 && type != 3)) throw fail("报名项目不存在");
        String mobile = str(r, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw fail("请填写正确手机号");
        if (empty(str(r, "userName"))) throw fail("请填写联系人信息");
        SignUp s = signUpOf(u, type, id);
        if (s != null) return new Reply(2, "您已报名", new JsonPrimitive(s.id));
        int state = contentState(c);
        if (state == 2) throw fail("报名已结束");
        if (state == 3) throw fail("名额已满");
        s = new SignUp();
        s.id = "S" + (++seq);
        s.user = u;
        s.type = type;
        s.targetId = id;
        s.form = r;
        signUps.add(s);
        return ok("报名成功", new JsonPrimitive(s.id));
    }

    /**
     * Places an order. payType 0/5 free; 1 cash; 2 coins only; 3 cash, coins may cover part (up to
     * the product's currency per unit); 4 priced in coins, the part not covered by coins is paid in
     * cash. Coins are taken at once; an order with nothing left to pay is paid at once.
     */
    public synchronized Reply addOrder(String token, JsonObject r) {
        User u = auth(token);
        int type = num(r, "productType", 0), id = num(r, "productId", 0), n = num(r, "productCount", 1);
        boolean useCoins = num(r, "isUseCurrency", 0) == 1;
        JsonObject p = type == 1 || type == 3 || type == 5 ? find(type, id) : null;
        if (p == null || type(p) != type) throw fail("商品不存在");
        if (n < 1) throw fail("购买数量有误");
        Order last = lastOrder(u, type, id);
        if (last != null && last.state == 2) throw fail("已经购买");
        if (last != null && last.state == 1) throw fail("已有待支付订单");
        String signUpId = str(r, "signUpId");
        if (type != 5) {
            SignUp s = signUpOf(u, type, id);
            if (s == null) throw fail("请先报名");
            if (!empty(signUpId) && !signUpId.equals(s.id)) throw fail("报名信息不匹配");
            signUpId = s.id;
        }
        int payType = num(p, "payType", 0), currency = num(p, "currency", 0) * n;
        double rate = num(data, "coinsPerYuan", 10), price = dbl(p, "price") * n, amount, receivable;
        int used = 0;
        switch (payType) {
            case 1:
                amount = receivable = price;
                break;
            case 2:
                if (u.coins < currency) throw fail(str(data, "coinName") + "余额不足");
                used = currency;
                amount = currency / rate;
                receivable = 0;
                break;
            case 3:
                amount = price;
                used = useCoins ? (int) Math.min(Math.min(u.coins, currency), Math.floor(price * rate)) : 0;
                receivable = price - used / rate;
                break;
            case 4:
                amount = currency / rate;
                used = useCoins ? Math.min(u.coins, currency) : 0;
                receivable = (currency - used) / rate;
                break;
            default:
                amount = receivable = 0;
        }
        Order o = new Order();
        o.no = day(today()) + String.format("%04d", ++seq);
        o.time = now("yyyy-MM-dd HH:mm:ss");
        o.user = u;
        o.type = type;
        o.productId = id;
        o.count = n;
        o.payType = payType;
        o.product = p;
        o.name = str(p, "title");
        o.signUpId = signUpId;
        o.amount = Math.round(amount * 100) / 100.0;
        o.receivable = Math.round(receivable * 100) / 100.0;
        o.usedCoins = used;
        orders.add(o);
        if (used > 0) addCoins(u, -used, "购买《" + o.name + "》");
        if (o.receivable <= 0) paid(o);
        return ok("下单成功", orderJson(o));
    }

    public synchronized Reply orderInfo(String token, JsonObject r) {
        return ok("查询成功", orderJson(order(auth(token), r)));
    }

    /** An unpaid order is deleted (coins returned); a paid one stays. */
    public synchronized Reply cancelOrder(String token, JsonObject r) {
        Order o = order(auth(token), r);
        if (o.state == 2) throw fail("付款课程不能删除");
        if (o.usedCoins > 0) addCoins(o.user, o.usedCoins, "取消订单退回");
        orders.remove(o);
        return ok("订单已删除", null);
    }

    /** The user's latest order for a product: {orderState (0 none), order}. */
    public synchronized Reply productState(String token, JsonObject r) {
        Order o = lastOrder(auth(token), num(r, "productType", 0), num(r, "productId", 0));
        JsonObject s = new JsonObject();
        s.addProperty("orderState", o == null ? 0 : o.state);
        s.add("order", o == null ? null : orderJson(o));
        return ok("查询成功", s);
    }

    /** type "1": online course orders, "2": offline course orders. */
    public synchronized Reply mySubject(String token, JsonObject r) {
        return ok("查询成功", page(orderItems(auth(token), num(r, "type", 1) == 1 ? 5 : 1), r));
    }

    public synchronized Reply myActivity(String token, JsonObject r) {
        return ok("查询成功", page(orderItems(auth(token), num(r, "typeId", 3)), r));
    }

    /** WeChat prepay data for an unpaid order, signed like WeChat's HMAC-SHA256 sign. */
    public synchronized Reply wechatPrepay(String token, JsonObject r) {
        Order o = order(auth(token), r);
        if (o.state != 1) throw fail("订单状态有误");
        JsonObject wx = data.getAsJsonObject("wechat");
        Map<String, String> f = new TreeMap<>();
        f.put("appid", str(wx, "appid"));
        f.put("partnerid", str(wx, "partnerid"));
        // The prepay id is made up here from the current time and the order number; in WeChat Pay
        // it comes back from WeChat's unified-order call, so WeChat has no record of this one.
        f.put("prepayid", "wx" + now("yyyyMMddHHmmss") + o.no);
        f.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        f.put("timestamp", String.valueOf(clock.millis() / 1000));
        f.put("package", "Sign=WXPay");
        String plain = f.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        JsonObject p = new JsonObject();
        for (Map.Entry<String, String> e : f.entrySet()) p.addProperty(e.getKey(), e.getValue());
        p.addProperty("packageValue", f.get("package"));
        StringBuilder hex = new StringBuilder();
        for (byte b : hmac(str(wx, "key"), plain + "&key=" + str(wx, "key"))) hex.append(String.format("%02X", b));
        p.addProperty("sign", hex.toString());
        return ok("下单成功", p);
    }

    /** Signs the Alipay order string of one of the user's unpaid orders (its number must be in it). */
    public synchronized Reply alipaySign(String token, JsonObject r) {
        User u = auth(token);
        String params = str(r, "params");
        if (empty(params)) throw fail("签名参数为空");
        boolean known = orders.stream().anyMatch(o -> o.user == u && o.state == 1 && params.contains(o.no));
        if (!known) throw fail("订单不存在或已支付");
        // This signature is an HMAC-SHA256 with the configured key, Base64-encoded; Alipay order
        // strings are signed with RSA or RSA2 (SHA256withRSA) and a private key, so Alipay would
        // not accept this value.
        return ok("签名成功", new JsonPrimitive(Base64.getEncoder().encodeToString(hmac(str(data.getAsJsonObject("alipay"), "key"), params))));
    }

    /** Alipay's notice of a trade: a successful one for an unpaid order's whole amount marks it paid. */
    public synchronized Reply alipayNotify(JsonObject r) {
        Order o = orders.stream().filter(x -> x.no.equals(str(r, "out_trade_no"))).findFirst().orElse(null);
        if (o == null) throw fail("订单不存在");
        if (!"TRADE_SUCCESS".equals(str(r, "trade_status"))) throw fail("交易未成功");
        if (o.state == 1) {
            if (dbl(r, "total_amount") != o.receivable) throw fail("金额不符");
            paid(o);
        }
        return ok("success", null);
    }

    // ---- helpers ----------------------------------------------------------------------------

    static Reply ok(String msg, JsonElement data) {
        return new Reply(1, msg, data);
    }

    static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k, int def) {
        try {
            return o.get(k).getAsNumber().intValue();
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double dbl(JsonObject o, String k) {
        try {
            return o.get(k).getAsNumber().doubleValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int type(JsonObject c) {
        return num(c, "contentType", 0);
    }

    private static byte[] hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private LocalDate today() {
        return LocalDate.now(clock);
    }

    private String now(String pattern) {
        return LocalDateTime.now(clock).format(DateTimeFormatter.ofPattern(pattern));
    }

    private static String day(LocalDate d) {
        return d.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    private int reward(String what) {
        return num(data.getAsJsonObject("rewards"), what, 0);
    }

    private User auth(String token) {
        User u = who(token);
        if (u == null) throw new Fail(-2, "登录已失效，请重新登录");
        return u;
    }

    private User who(String token) {
        if (empty(token)) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    private User byMobile(String mobile) {
        for (User u : users) if (u.mobile != null && u.mobile.equals(mobile)) return u;
        return null;
    }

    private User byCode(String code) {
        for (User u : users) if (u.myCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    private User byThird(int type, String openId) {
        for (User u : users) if (openId.equals(u.thirds.get(type))) return u;
        return null;
    }

    private String mobile(JsonObject r) {
        String m = str(r, "mobile");
        if (m == null || !m.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return m;
    }

    private static String password(JsonObject r) {
        String p = str(r, "password");
        if (p == null || p.length() < 6 || p.length() > 32) throw fail("密码长度应为6-32位");
        return p;
    }

    private void checkCode(String mobile, JsonObject r, int type) {
        String code = str(r, "veriCode");
        String[] c = codes.get(mobile);
        if (empty(code)) throw fail("验证码不能为空");
        if (c == null || !c[0].equals(code) || !c[1].equals(String.valueOf(type))) throw fail("验证码错误");
        codes.remove(mobile);
        if (clock.millis() - Long.parseLong(c[2]) > num(data, "codeMinutes", 10) * 60000L) throw fail("验证码已过期");
    }

    private User newUser() {
        User u = new User();
        u.id = users.size() + 1;
        u.headImg = str(data, "defaultHeadImg");
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 5; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
            u.myCode = sb.toString();
        } while (byCode(u.myCode) != null);
        users.add(u);
        return u;
    }

    private User signIn(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        if (u.ryToken == null) u.ryToken = "ry" + u.id + "-" + UUID.randomUUID().toString().substring(0, 8);
        return u;
    }

    private void invite(User u, User inviter) {
        u.invitationCode = inviter.myCode;
        addCoins(inviter, reward("invite"), "邀请好友奖励");
        addCoins(u, reward("invited"), "填写邀请码奖励");
    }

    private void addCoins(User u, int coins, String msg) {
        u.coins += coins;
        JsonObject b = new JsonObject();
        b.addProperty("amount", coins);
        b.addProperty("msg", msg);
        b.addProperty("date", now("yyyy-MM-dd HH:mm"));
        u.bills.add(0, b);
    }

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("mobile", u.mobile);
        o.addProperty("token", u.token);
        o.addProperty("ryToken", u.ryToken);
        o.addProperty("nickName", u.nickName);
        o.addProperty("headImg", u.headImg);
        o.addProperty("myCode", u.myCode);
        o.addProperty("invitationCode", u.invitationCode);
        o.addProperty("gender", u.gender);
        o.addProperty("age", u.age);
        o.addProperty("provinceCode", u.provinceCode);
        o.addProperty("provinceName", u.provinceName);
        o.addProperty("cityCode", u.cityCode);
        o.addProperty("cityName", u.cityName);
        return o;
    }

    private void notice(User u, String title, String content, String time) {
        JsonObject n = new JsonObject();
        n.addProperty("noticeId", notices.size() + 1);
        n.addProperty("userId", u == null ? 0 : u.id);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("createTime", time);
        notices.add(n);
    }

    private void paid(Order o) {
        o.state = 2;
        notice(o.user, "支付成功", "您已成功购买《" + o.name + "》，订单号" + o.no, now("yyyy-MM-dd HH:mm"));
    }

    private Order order(User u, JsonObject r) {
        String no = str(r, "orderNo");
        for (Order o : orders) if (o.user == u && o.no.equals(no)) return o;
        throw fail("订单不存在");
    }

    private Order lastOrder(User u, int type, int id) {
        Order last = null;
        for (Order o : orders) if (o.user == u && o.type == type && o.productId == id) last = o;
        return last;
    }

    private SignUp signUpOf(User u, int type, int id) {
        for (SignUp s : signUps) if (s.user == u && s.type == type && s.targetId == id) return s;
        return null;
    }

    private JsonObject orderJson(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("orderNo", o.no);
        j.addProperty("orderState", o.state);
        j.addProperty("orderAmount", o.amount);
        j.addProperty("receivableAmount", o.receivable);
        j.addProperty("usedCurrency", o.usedCoins);
        j.addProperty("orderTime", o.time);
        j.addProperty("productType", o.type);
        j.addProperty("productCount", o.count);
        j.addProperty("productId", o.productId);
        j.addProperty("productName", o.name);
        j.addProperty("priceInfo", priceInfo(o.product));
        j.addProperty("payType", o.payType);
        j.addProperty("price", dbl(o.product, "price"));
        j.addProperty("currency", num(o.product, "currency", 0));
        j.addProperty("signUpId", o.signUpId);
        return j;
    }

    private List<JsonObject> orderItems(User u, int type) {
        List<JsonObject> all = new ArrayList<>();
        for (Order o : orders) {
            if (o.user != u || o.type != type) continue;
            JsonObject j = item(o.product, u);
            j.addProperty("orderNo", o.no);
            j.addProperty("orderState", o.state);
            all.add(0, j);
        }
        return all;
    }

    private JsonObject find(int type, int id) {
        return type == 4 ? columns.get(id) : type == 5 ? subjects.get(id) : contents.get(id);
    }

    private JsonObject column(JsonObject r) {
        JsonObject c = columns.get(num(r, "zhuanlanId", 0));
        if (c == null) throw fail("专栏不存在");
        return c;
    }

    private int parentOf(int typeId) {
        for (JsonObject t : list(data.getAsJsonArray("types"))) if (num(t, "typeId", 0) == typeId) return num(t, "parentId", -1);
        return -1;
    }

    /** A dated item's day: today + "days"; a column's: its latest piece's day. */
    private LocalDate date(JsonObject c) {
        if (c.has("days")) return today().plusDays(num(c, "days", 0));
        if (type(c) != 4) return null;
        int id = num(c, "zhuanlanId", 0);
        return contents.values().stream().filter(x -> num(x, "zhuanlanId", 0) == id).map(this::date)
                .max(Comparator.naturalOrder()).orElse(null);
    }

    private final Comparator<JsonObject> BY_DATE_DESC = (a, b) -> {
        LocalDate x = date(a), y = date(b);
        return x == null ? (y == null ? 0 : 1) : y == null ? -1 : y.compareTo(x);
    };

    private List<JsonObject> newest(Predicate<JsonObject> filter) {
        List<JsonObject> all = contents.values().stream().filter(filter).collect(Collectors.toList());
        all.sort(BY_DATE_DESC);
        return all;
    }

    private List<JsonObject> newestColumns() {
        List<JsonObject> all = new ArrayList<>(columns.values());
        all.sort(BY_DATE_DESC);
        return all;
    }

    private List<JsonObject> upcoming() {
        List<JsonObject> all = newest(c -> type(c) == 1 && contentState(c) != 2);
        Collections.reverse(all);
        return all;
    }

    /** 1 open, 2 closed (started or marked closed), 3 full. */
    private int contentState(JsonObject c) {
        LocalDate d = date(c);
        if (c.has("closed") || d != null && d.isBefore(today())) return 2;
        int cap = num(c, "capacity", 0);
        return cap > 0 && signUpCount(c) >= cap ? 3 : 1;
    }

    private int signUpCount(JsonObject c) {
        int id = num(c, "contentId", 0), n = 0;
        for (SignUp s : signUps) if (s.targetId == id) n++;
        return n;
    }

    private String priceInfo(JsonObject c) {
        int payType = num(c, "payType", 0);
        String coin = num(c, "currency", 0) + str(data, "coinName");
        return payType == 1 || payType == 3 ? String.format("￥%.2f", dbl(c, "price")) : payType == 2 || payType == 4 ? coin : "免费";
    }

    private String priceMsg(JsonObject c) {
        int payType = num(c, "payType", 0);
        String coin = str(data, "coinName");
        return payType == 2 ? "仅支持" + coin + "支付" : payType == 3 ? "可用" + num(c, "currency", 0) + coin + "抵扣"
                : payType == 4 ? coin + "不足时可用现金支付" : "";
    }

    private JsonObject item(JsonObject c, User u) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : c.entrySet()) if (!LIST_HIDDEN.contains(e.getKey())) o.add(e.getKey(), e.getValue());
        LocalDate d = date(c);
        if (d != null) o.addProperty("times", d.toString());
        int type = type(c);
        if (type == 1 || type == 3) o.addProperty("contentState", contentState(c));
        if (c.has("payType")) {
            o.addProperty("priceInfo", priceInfo(c));
            o.addProperty("priceMsg", priceMsg(c));
        }
        if (type == 4) o.addProperty("isSubscribe", u != null && u.subscriptions.containsKey(num(c, "zhuanlanId", 0)) ? 1 : 0);
        return o;
    }

    private List<JsonObject> items(List<JsonObject> all, User u, int limit) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all) if (limit == 0 || out.size() < limit) out.add(item(c, u));
        return out;
    }

    private JsonObject detail(JsonObject c, User u) {
        JsonObject o = item(c, u);
        int type = type(c), id = num(c, "contentId", 0);
        Order last = u == null ? null : lastOrder(u, type, id);
        boolean bought = last != null && last.state == 2;
        if (c.has("detail")) o.add("detail", c.get("detail"));
        o.addProperty("isBuy", bought ? 1 : 0);
        o.addProperty("isCollectioned", u != null && u.collections.keySet().stream().anyMatch(k -> {
            String[] t = k.split(":");
            return find(Integer.parseInt(t[0]), Integer.parseInt(t[1])) == c;
        }) ? 1 : 0);
        if (!o.has("shareUrl")) o.add("shareUrl", c.get("contentUrl"));
        if (type == 1 || type == 3) {
            o.addProperty("isSignUp", u != null && signUpOf(u, type, id) != null ? 1 : 0);
            o.addProperty("surplusCount", Math.max(0, num(c, "capacity", 0) - signUpCount(c)));
            o.addProperty("isPayable", contentState(c) == 1 ? 1 : 0);
        }
        JsonObject cls = classes.get(str(c, "ryClassId"));
        if (cls != null) o.add("className", cls.get("className"));
        if (type == 5) {
            JsonArray chapters = new JsonArray();
            for (JsonObject ch : list(c.getAsJsonArray("chapterList"))) {
                JsonObject chapter = new JsonObject();
                JsonArray videos = new JsonArray();
                for (Map.Entry<String, JsonElement> e : ch.entrySet()) if (!e.getKey().equals("videoList")) chapter.add(e.getKey(), e.getValue());
                for (JsonObject v : list(ch.getAsJsonArray("videoList"))) {
                    JsonObject video = new JsonObject();
                    for (Map.Entry<String, JsonElement> e : v.entrySet()) video.add(e.getKey(), e.getValue());
                    int open = bought || num(v, "free", 0) == 1 ? 1 : 0;
                    video.addProperty("isWatchable", open);
                    video.addProperty("isDownload", open);
                    video.addProperty("duration", 0);
                    videos.add(video);
                }
                chapter.add("videoList", videos);
                chapters.add(chapter);
            }
            o.add("chapterList", chapters);
        }
        return o;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray toArray(List<JsonObject> all) {
        JsonArray a = new JsonArray();
        for (JsonObject o : all) a.add(o);
        return a;
    }

    private JsonObject page(List<? extends JsonElement> all, JsonObject r) {
        int p = Math.max(1, num(r, "pageNo", 1)), size = Math.max(1, num(r, "pageSize", 20));
        long from = (long) (p - 1) * size;
        JsonArray list = new JsonArray();
        for (long i = from; i < all.size() && i < from + size; i++) list.add(all.get((int) i));
        JsonObject o = new JsonObject();
        o.addProperty("page", p);
        o.addProperty("size", size);
        o.addProperty("count", all.size());
        o.addProperty("pageCount", (int) ((all.size() + (long) size - 1) / size));
        o.add("list", list);
        return o;
    }
}
