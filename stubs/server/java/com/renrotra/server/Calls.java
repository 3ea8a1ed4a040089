// Replaces the app's server (which can't be had): the 37 calls, worked out on the state it keeps in memory.
package com.renrotra.server;

import com.renrotra.server.ApiServer.Fail;
import com.renrotra.server.ApiServer.Req;
import com.renrotra.server.ApiServer.Upload;
import com.renrotra.server.Data.City;
import com.renrotra.server.Data.Code;
import com.renrotra.server.Data.Feedback;
import com.renrotra.server.Data.IdCheck;
import com.renrotra.server.Data.Item;
import com.renrotra.server.Data.Level;
import com.renrotra.server.Data.Message;
import com.renrotra.server.Data.Order;
import com.renrotra.server.Data.Photo;
import com.renrotra.server.Data.Product;
import com.renrotra.server.Data.Province;
import com.renrotra.server.Data.Report;
import com.renrotra.server.Data.Session;
import com.renrotra.server.Data.User;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Answers the app's named API calls from state held in memory. The constructor loads the seed
 * users and messages from Data, turning their stored offsets into times counted back from now, and
 * registers one handler per call name. call() finds the handler and resolves the caller from the
 * id and sign parameters, except for the three open calls. It then wraps the handler's result, or
 * the code and message of a thrown Fail, in ApiServer's reply envelope. A code from getPhoneCode
 * must be spent by LoginByPhone, which issues the sign that every later call checks. Orders made
 * by getPayInfo or getWxPayInfo stay unpaid until markPaid credits diamonds or VIP days, and
 * systemMessage posts notices from outside the call path.
 */
class Calls {
    interface Call {
        Object run(User me, Req r);
    }

    private static final List<String> OPEN = Arrays.asList("getPhoneCode", "LoginByPhone", "getConfigInfo");
    private final Map<String, Call> calls = new HashMap<>();
    private final Data data;
    private final String base;
    private final byte[] placeholder;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    String lastPrepayId;
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Session> sessions = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUser = 10001, nextPhoto = 1, nextMessage = 1, nextOrder = 1;

    Calls(Data data, String base, byte[] placeholder) {
        this.data = data;
        this.base = base;
        this.placeholder = placeholder;
        long now = now();
        for (Message m : data.systemMessages) {
            m.time = now - m.time;
            nextMessage = Math.max(nextMessage, m.id + 1);
        }
        for (User u : data.users) {
            users.put(u.id, u);
            nextUser = Math.max(nextUser, u.id + 1);
            u.createTime = time(now);
            u.rcToken = "rc-" + u.id + "-" + token(8);
            if (u.vipDays > 0) u.vipUntil = now + u.vipDays * 86400L;
            u.visitors.replaceAll((id, ago) -> now - ago);
            for (Message m : u.messages) {
                m.time = now - m.time;
                nextMessage = Math.max(nextMessage, m.id + 1);
            }
            u.messages.addAll(data.systemMessages);
            for (Photo p : u.album) nextPhoto = Math.max(nextPhoto, p.id + 1);
        }
        calls.put("getPhoneCode", this::getPhoneCode);
        calls.put("LoginByPhone", this::login);
        calls.put("getConfigInfo", (me, r) -> configs());
        calls.put("initHomeMine", this::init);
        calls.put("getHomeCityList", (me, r) -> cityGroups());
        calls.put("getChooseCityList", (me, r) -> data.provinces);
        calls.put("getJobConfigDate", this::configList);
        calls.put("getFeelingsConfigDate", this::configList);
        calls.put("getObjectConfigDate", this::configList);
        calls.put("getReportList", this::configList);
        calls.put("upPhotoImages", this::upPhotos);
        calls.put("removeAlbumBean", this::removePhotos);
        calls.put("changeUserInfo", this::changeUserInfo);
        calls.put("getUserInfoByUserId", this::usersById);
        calls.put("getHomeUserList", (me, r) -> page(me, r, (int) r.num("type", 0), (int) r.num("page", 0)));
        calls.put("getOtherUserInfo", this::otherUser);
        calls.put("changeFocusState", this::follow);
        calls.put("getUserOtherInfo", (me, r) -> mine(me));
        calls.put("CommitReportInfo", this::report);
        calls.put("upFeekBackInfo", this::feedback);
        calls.put("getPhoneCancellationCode", (me, r) -> sms("cancel:", me.phone));
        calls.put("CancellAationUser", this::cancel);
        calls.put("exitApp", this::logout);
        calls.put("upLocation", this::locate);
        calls.put("getChangeMasonryList", (me, r) -> data.diamonds);
        calls.put("getPayInfo", this::aliOrder);
        calls.put("getWxPayInfo", this::wxOrder);
        calls.put("checkorder", this::checkOrder);
        calls.put("getEquityInfo", (me, r) -> vip(me, false));
        calls.put("getVipInfo", (me, r) -> vip(me, true));
        calls.put("getChargeHistory", this::chargeHistory);
        calls.put("unlockchat", this::unlockChat);
        calls.put("getIdCheckoutInfo", this::idCheck);
        calls.put("verifyToken", this::verifyToken);
        calls.put("getSystemMessageList", this::systemMessages);
        calls.put("rTcFee", this::callFee);
        calls.put("sendSessionId", this::session);
    }

    /** The reply envelope of a call, or null for an unknown name. Every call but OPEN needs id and sign. */
    Map<String, Object> call(String name, Req r) {
        Call call = calls.get(name);
        if (call == null) return null;
        try {
            User me = OPEN.contains(name) ? null : signed(r);
            return ApiServer.reply(ApiServer.OK, "", call.run(me, r));
        } catch (Fail f) {
            return ApiServer.reply(f.code, f.getMessage(), null);
        }
    }

    private User signed(Req r) {
        User u = users.get(r.num("id", -1));
        if (u == null || u.sign == null || !u.sign.equals(r.str("sign"))) {
            throw new Fail(ApiServer.SIGN, "登录已失效，请重新登录");
        }
        if (u.banned) throw new Fail(ApiServer.BANNED, "账号已被封禁");
        return u;
    }

    private static Fail fail(String msg) {
        return new Fail(ApiServer.FAIL, msg);
    }

    // ---- login and account

    private Object getPhoneCode(User none, Req r) {
        String phone = r.str("openId");
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        sms("login:", phone);
        return m("openId", phone);
    }

    /** Makes a code for a purpose and "sends" it: the SMS is this line on stdout. */
    private Object sms(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + phone, new Code(code, now() + 300));
        lastSms.put(phone, code);
        System.out.println("SMS to " + phone + ": your code is " + code);
        return null;
    }

    private void useCode(String purpose, String phone, String given) {
        Code c = codes.get(purpose + phone);
        if (c == null || c.expires < now() || !c.code.equals(given)) throw fail("验证码错误或已过期");
        codes.remove(purpose + phone);
    }

    /** Logs in with a texted code; the first login makes the account. Each login issues a new sign. */
    private Object login(User none, Req r) {
        String phone = r.str("openId");
        useCode("login:", phone, r.str("passwd"));
        User u = null;
        for (User x : users.values()) if (phone.equals(x.phone) && !x.cancelled) u = x;
        if (u == null) {
            u = new User();
            u.id = nextUser++;
            u.phone = phone;
            u.createTime = time(now());
            u.rcToken = "rc-" + u.id + "-" + token(8);
            u.messages.addAll(data.systemMessages);
            users.put(u.id, u);
        }
        if (u.banned) throw new Fail(ApiServer.BANNED, "账号已被封禁");
        u.sign = token(16);
        return m("id", u.id, "nick", u.nick, "gender", u.gender, "sign", u.sign, "url", base, "amount", u.balance);
    }

    /** The home screen's start: sets the gender once (1 woman, 2 man); init stays false until it is set. */
    private Object init(User me, Req r) {
        int gender = (int) r.num("gender", 0);
        if (me.gender == 0 && (gender == 1 || gender == 2)) me.gender = gender;
        Map<String, Object> first = page(me, new Req(), 0, 0);
        return m("init", me.gender != 0, "user", userBean(me), "rc", m("rcToken", me.rcToken, "appKey", data.rcAppKey),
                "page", first.get("page"), "users", first.get("users"));
    }

    private Object logout(User me, Req r) {
        me.sign = null;
        return null;
    }

    private Object cancel(User me, Req r) {
        useCode("cancel:", me.phone, r.str("passwd"));
        me.cancelled = true;
        me.sign = null;
        return null;
    }

    // ---- lists from the seed

    private Object configs() {
        List<Object> list = new ArrayList<>();
        for (Data.Page p : data.pages) list.add(m("id", p.id, "url", base + "web/" + p.id, "version", 1));
        return list;
    }

    /** Jobs, feelings, objects or report reasons, by the type the app sends with each. */
    private Object configList(User me, Req r) {
        return data.lists.get(r.str("type"));
    }

    private Item item(String type, long id) {
        for (Item i : data.lists.get(type)) if (i.id == id) return i;
        return null;
    }

    private Object cityGroups() {
        Map<String, List<Object>> groups = new TreeMap<>();
        for (Province p : data.provinces) {
            for (City c : p.cities) groups.computeIfAbsent(c.key, k -> new ArrayList<>()).add(m("id", c.id, "name", c.name));
        }
        List<Object> list = new ArrayList<>(), top = new ArrayList<>();
        groups.forEach((key, cities) -> list.add(m("key", key, "list", cities)));
        for (int id : data.topCities) top.add(m("id", id, "name", city(id).name, "isChoose", false));
        return m("list", list, "top", top);
    }

    private City city(int id) {
        for (Province p : data.provinces) for (City c : p.cities) if (c.id == id) return c;
        return null;
    }

    private Province province(int cityId) {
        for (Province p : data.provinces) for (City c : p.cities) if (c.id == cityId) return p;
        return null;
    }

    // ---- profile and photos

    private Object changeUserInfo(User me, Req r) {
        String nick = r.has("nick") ? r.str("nick").trim() : me.nick;
        if (nick.isEmpty() && r.has("nick") || nick.length() > 8) throw fail("昵称需为1-8个字");
        int city = (int) r.num("city", me.city);
        if (r.has("city") && city(city) == null) throw fail("请选择所在城市");
        String birth = r.has("birth") ? r.str("birth") : me.birth;
        if (r.has("birth") && age(birth) < 0) throw fail("生日不正确");
        Item job = item("4", r.num("occupation", -1)), feeling = item("2", r.num("emotion", -1));
        if (r.has("occupation") && job == null || r.has("emotion") && feeling == null) throw fail("资料选项不存在");
        List<String> expectation = new ArrayList<>();
        for (long id : r.ids("expectation")) {
            Item o = item("3", id);
            if (o == null) throw fail("资料选项不存在");
            expectation.add(o.name);
        }
        List<Upload> head = r.files("head");
        me.nick = nick;
        me.city = city;
        me.birth = birth;
        me.height = (int) r.num("height", me.height);
        me.weight = (int) r.num("weight", me.weight);
        if (job != null) me.occupation = job.name;
        if (feeling != null) me.emotion = feeling.name;
        if (r.has("expectation")) me.expectation = expectation;
        if (r.has("brief")) me.brief = r.str("brief");
        if (!head.isEmpty()) {
            me.head = store(me, head.get(0));
            me.headStatus = isImage(head.get(0).bytes) ? 1 : 2;
            me.headWidth = (int) r.num("headWidth", 0);
            me.headHeight = (int) r.num("headHeight", 0);
        }
        return userBean(me);
    }

    /** Adds photos to the album (at most 9); a photo that is no image is marked refused (status 2). */
    private Object upPhotos(User me, Req r) {
        List<Upload> photos = r.files("album");
        if (me.album.size() + photos.size() > 9) throw fail("最多只能上传9张");
        for (Upload up : photos) {
            Photo p = new Photo();
            p.id = nextPhoto++;
            p.url = store(me, up);
            p.status = isImage(up.bytes) ? 1 : 2;
            me.album.add(p);
        }
        return album(me, true);
    }

    private Object removePhotos(User me, Req r) {
        List<Long> ids = r.ids("ids");
        me.album.removeIf(p -> ids.contains(p.id));
        return album(me, true);
    }

    private String store(User me, Upload up) {
        String name = "u" + me.id + "-" + (files.size() + 1) + (up.filename.contains(".") ? up.filename.substring(up.filename.lastIndexOf('.')) : "");
        files.put(name, up.bytes);
        return "file/" + name;
    }

    /** An uploaded file; seed pictures ("seed-*") are one placeholder image. */
    byte[] file(String name) {
        return files.containsKey(name) ? files.get(name) : name.startsWith("seed-") ? placeholder : null;
    }

    byte[] page(String id) {
        for (Data.Page p : data.pages) {
            if (String.valueOf(p.id).equals(id)) {
                return ("<html><body><h3>" + p.title + "</h3><p>" + p.text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static boolean isImage(byte[] b) {
        String magic = new String(b, 0, Math.min(4, b.length), StandardCharsets.ISO_8859_1);
        return magic.startsWith("\u0089PNG") || magic.startsWith("\u00ff\u00d8") || magic.startsWith("GIF8") || magic.startsWith("RIFF");
    }

    private Object locate(User me, Req r) {
        me.longitude = r.dbl("longitude", 0);
        me.latitude = r.dbl("latitude", 0);
        me.located = true;
        return null;
    }

    // ---- users

    private User user(Req r) {
        User u = users.get(r.num("userId", -1));
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private Object usersById(User me, Req r) {
        List<Object> list = new ArrayList<>();
        for (long id : r.ids("ids")) {
            User u = users.get(id);
            if (u != null) list.add(m("id", u.id, "nick", nick(u), "head", head(u)));
        }
        return list;
    }

    /** Viewing a profile records the visit and tells its owner. */
    private Object otherUser(User me, Req r) {
        User u = user(r);
        if (u != me) {
            u.visitors.put(me.id, now());
            message(u, "1", "新的访客", nick(me) + "看过了你的主页");
        }
        Map<String, Object> info = card(me, u);
        info.putAll(m("gender", u.gender, "birth", u.birth, "height", u.height, "weight", u.weight, "city", u.city,
                "province", province(u.city) == null ? -1 : province(u.city).id, "emotion", u.emotion, "expectation", u.expectation,
                "init", u.gender != 0, "headValid", u.headStatus == 1, "album", album(u, u == me), "images", u.album.size(),
                "fav", u.follows.size(), "fans", fans(u)));
        return info;
    }

    /** Follows, or unfollows when already following; relation 0 none, 1 following, 2 both ways. */
    private Object follow(User me, Req r) {
        User u = user(r);
        if (u == me) throw fail("不能关注自己");
        if (!me.follows.remove(u.id)) {
            me.follows.add(u.id);
            message(u, "2", "新的关注", nick(me) + "关注了你");
        }
        return m("relation", relation(me, u));
    }

    /**
     * A page of users: 0 recommended (age1/age2/city/ignoreChat filters), 1 same city, 4 nearby
     * (longitude/latitude, nearest first), 2 follows, 3 fans, 5 visitors (latest first). The filters
     * apply only to users whose privilege has them. "page" answers the number of pages.
     */
    private Map<String, Object> page(User me, Req r, int type, int page) {
        if (type == 4) locate(me, r);
        boolean filters = filters(me);
        List<User> found = new ArrayList<>();
        for (User u : users.values()) {
            if (u == me) continue;
            boolean listed = type == 2 ? me.follows.contains(u.id) : type == 3 ? u.follows.contains(me.id)
                    : type == 5 ? me.visitors.containsKey(u.id)
                    : (type == 0 || type == 1 || type == 4) && valid(u) && (me.gender == 0 || u.gender != me.gender);
            int age = age(u.birth);
            if (listed && (type == 0 || type == 1 || type == 4) && filters) {
                listed = (!r.has("age1") || age >= r.num("age1", 0)) && (!r.has("age2") || age <= r.dbl("age2", 0))
                        && (!r.has("city") || u.city == r.num("city", 0)) && !(r.has("ignoreChat") && me.unlocked.contains(u.id));
            }
            if (type == 1) listed &= me.city == -1 || u.city == me.city;
            if (type == 4) listed &= u.located;
            if (listed) found.add(u);
        }
        if (type == 4) found.sort(Comparator.comparingDouble(u -> distance(me, u)));
        if (type == 5) found.sort(Comparator.comparingLong(u -> -me.visitors.get(u.id)));
        List<Object> cards = new ArrayList<>();
        int size = data.pageSize;
        for (User u : found.subList(Math.min(found.size(), page * size), Math.min(found.size(), page * size + size))) {
            Map<String, Object> card = card(me, u);
            if (me.located && u.located) card.put("distance", (int) distance(me, u));
            if (type == 5) card.put("visitTime", me.visitors.get(u.id));
            cards.add(card);
        }
        return m("page", Math.max(1, (found.size() + size - 1) / size), "users", cards);
    }

    private Map<String, Object> card(User me, User u) {
        Province p = province(u.city);
        return m("id", u.id, "nick", nick(u), "head", head(u), "headWidth", u.headWidth, "headHeight", u.headHeight, "viewHeight", 0,
                "age", age(u.birth), "constellation", constellation(u.birth), "occupation", u.occupation, "brief", u.brief,
                "cityName", city(u.city) == null ? "" : city(u.city).name, "provinceName", p == null ? "" : p.name,
                "verified", u.verified, "vipExpire", vipHours(u), "voice", u.voice, "video", u.video,
                "relation", relation(me, u), "unlock", me.unlocked.contains(u.id), "valid", valid(u));
    }

    /** The user's own full profile (InitResponse.userBean, EditorUserResponse). */
    private Map<String, Object> userBean(User u) {
        Map<String, Object> bean = card(u, u);
        bean.putAll(m("nick", u.nick, "defaultNick", "用户" + u.id, "head", url(u.head), "defaultHead", url(data.defaultHead),
                "headStatus", u.headStatus, "headValid", u.headStatus == 1, "phone", u.phone, "gender", u.gender, "init", u.gender != 0,
                "birth", u.birth, "height", u.height, "weight", u.weight, "city", u.city,
                "province", province(u.city) == null ? -1 : province(u.city).id, "emotion", u.emotion, "expectation", u.expectation,
                "album", album(u, true), "balance", u.balance, "privilege", privilege(u), "fans", fans(u), "fav", u.follows.size(),
                "visitor", u.visitors.size(), "createTime", u.createTime));
        return bean;
    }

    private Object mine(User me) {
        return m("album", album(me, true), "balance", me.balance, "fans", fans(me), "fav", me.follows.size(), "head", url(me.head),
                "headStatus", me.headStatus, "images", me.album.size(), "privilege", privilege(me), "verified", me.verified,
                "vipExpire", vipHours(me), "visitor", me.visitors.size());
    }

    /** Own album in full; others see the accepted photos only. */
    private List<Object> album(User u, boolean own) {
        List<Object> list = new ArrayList<>();
        for (Photo p : u.album) if (own || p.status == 1) list.add(m("id", p.id, "url", url(p.url), "status", p.status));
        return list;
    }

    private int relation(User me, User u) {
        return !me.follows.contains(u.id) ? 0 : u.follows.contains(me.id) ? 2 : 1;
    }

    private int fans(User u) {
        int n = 0;
        for (User x : users.values()) if (!x.cancelled && x.follows.contains(u.id)) n++;
        return n;
    }

    /** A live account with a complete profile (nick, head, birth, city, occupation). */
    private boolean valid(User u) {
        return !u.cancelled && !u.banned && !u.nick.isEmpty() && (u.headStatus == 0 || u.headStatus == 1)
                && !u.birth.isEmpty() && u.city != -1 && !u.occupation.isEmpty();
    }

    private String nick(User u) {
        return u.nick.isEmpty() ? "用户" + u.id : u.nick;
    }

    private String head(User u) {
        return url(u.head.isEmpty() ? data.defaultHead : u.head);
    }

    private String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    /** Years since a "y-m-d" birth, -1 when unset or not a past date. */
    private static int age(String birth) {
        try {
            String[] d = birth.split("-");
            LocalDate day = LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
            return day.isAfter(LocalDate.now()) ? -1 : Period.between(day, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String constellation(String birth) {
        if (age(birth) < 0) return "";
        String[] d = birth.split("-");
        int month = Integer.parseInt(d[1]), day = Integer.parseInt(d[2]);
        String[] signs = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] firstDay = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return signs[day < firstDay[month - 1] ? month - 1 : month];
    }

    /** Metres between two located users. */
    private static double distance(User a, User b) {
        double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(b.longitude - a.longitude) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- reports, feedback, identity, messages

    private Object report(User me, Req r) {
        Report rep = new Report();
        rep.userId = user(r).id;
        rep.reasons = new ArrayList<>();
        for (long id : r.ids("reason")) if (item("5", id) != null) rep.reasons.add((int) id);
        if (rep.reasons.isEmpty()) throw fail("请选择举报原因");
        rep.reporter = me.id;
        rep.desc = r.str("desc");
        rep.photos = new ArrayList<>();
        for (Upload up : r.files("photo")) rep.photos.add(store(me, up));
        rep.time = now();
        reports.add(rep);
        return null;
    }

    private Object feedback(User me, Req r) {
        if (r.str("desc").trim().isEmpty()) throw fail("反馈内容不能为空");
        Feedback f = new Feedback();
        f.userId = me.id;
        f.desc = r.str("desc");
        f.time = now();
        feedback.add(f);
        return null;
    }

    /** Real-name data: a name in Chinese, an 18-digit ID number with a valid check digit, a photo. */
    private Object idCheck(User me, Req r) {
        IdCheck c = me.idCheck;
        if (r.has("name")) {
            c.name = r.str("name").trim();
            c.nameStatus = c.name.matches("[\\u4e00-\\u9fa5·]{2,15}") ? 2 : 3;
            c.idno = r.str("idno").trim().toUpperCase();
            c.idnoStatus = idnoValid(c.idno) ? 2 : 3;
            List<Upload> image = r.files("image");
            if (!image.isEmpty()) {
                c.url = store(me, image.get(0));
                c.urlStatus = isImage(image.get(0).bytes) ? 2 : 3;
            }
        }
        String msg = !r.has("name") ? "" : c.nameStatus != 2 ? "姓名格式不正确" : c.idnoStatus != 2 ? "身份证号码有误"
                : c.urlStatus != 2 ? "请上传清晰的手持身份证照片" : "";
        return m("name", c.name, "nameStatus", c.nameStatus, "idno", c.idno, "idnoStatus", c.idnoStatus,
                "url", url(c.url), "urlStatus", c.urlStatus, "msg", msg);
    }

    private static boolean idnoValid(String idno) {
        if (!idno.matches("\\d{17}[\\dX]")) return false;
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (idno.charAt(i) - '0') * weight[i];
        return "10X98765432".charAt(sum % 11) == idno.charAt(17);
    }

    /** The liveness check's token; it verifies the user once the real-name data has passed. */
    private Object verifyToken(User me, Req r) {
        IdCheck c = me.idCheck;
        if (r.str("token").isEmpty()) throw fail("认证失败，请重新检测");
        if (c.nameStatus != 2 || c.idnoStatus != 2 || c.urlStatus != 2) throw fail("请先提交实名信息");
        me.verified = true;
        return null;
    }

    private void message(User to, String type, String title, String content) {
        Message m = new Message();
        m.id = nextMessage++;
        m.time = now();
        m.type = type;
        m.title = title;
        m.content = content;
        to.messages.add(m);
    }

    /** A notice the server sends to a user: kept in the user's list of system messages. */
    void systemMessage(String userId, String text) {
        User u = users.get(id(userId));
        if (u != null) message(u, "0", "系统消息", text);
    }

    private Object systemMessages(User me, Req r) {
        List<Message> list = new ArrayList<>(me.messages);
        list.sort(Comparator.comparingLong((Message m) -> m.time).thenComparingLong(m -> m.id).reversed());
        return list;
    }

    // ---- diamonds, chat unlocks, calls

    private Level level(User u) {
        if (vipHours(u) > 0) for (Level l : data.levels) if (l.level == u.vipLevel) return l;
        return data.basePrivilege;
    }

    private int vipHours(User u) {
        long left = u.vipUntil - now();
        return left > 0 ? (int) ((left + 3599) / 3600) : 0;
    }

    /** Free unlocks left today, -1 for unlimited. */
    private int chatCount(User u) {
        String today = LocalDate.now().toString();
        if (!today.equals(u.chatDay)) {
            u.chatDay = today;
            u.chatsUsed = 0;
        }
        int perDay = level(u).chatCount;
        return perDay < 0 ? -1 : Math.max(0, perDay - u.chatsUsed);
    }

    private Map<String, Object> privilege(User u) {
        boolean filters = filters(u);
        return m("vipLevel", vipHours(u) > 0 ? u.vipLevel : 0, "cityFilter", filters, "ageFilter", filters, "chatFilter", filters,
                "chatCount", chatCount(u), "unlockDiamond", level(u).unlockDiamond);
    }

    /** The list filters come with a VIP level, or with the real-name check for women. */
    private boolean filters(User u) {
        return level(u).filters || u.gender == 1 && u.verified;
    }

    /** Opens chat with a user: a free chance first, else the unlock price in diamonds, else refused. */
    private Object unlockChat(User me, Req r) {
        User u = user(r);
        if (u == me) throw fail("不能与自己聊天");
        if (!me.unlocked.contains(u.id)) {
            int free = chatCount(me), price = level(me).unlockDiamond;
            if (free > 0) me.chatsUsed++;
            else if (free == 0 && me.balance < price) throw fail("钻石余额不足，请先充值");
            else if (free == 0) me.balance -= price;
            me.unlocked.add(u.id);
        }
        return m("vipExpire", vipHours(me), "chatCount", chatCount(me), "balance", me.balance);
    }

    /** Reported by the called side when a call connects. */
    private Object session(User me, Req r) {
        if (r.str("sessionId").isEmpty()) throw fail("缺少通话标识");
        Session s = new Session();
        s.reporter = me.id;
        s.type = (int) r.num("type", 0);
        s.sessionId = r.str("sessionId");
        s.userId = r.str("userId");
        s.callId = r.str("callId");
        s.time = now();
        sessions.add(s);
        return null;
    }

    /**
     * One minute of a call (type 1 voice, 0 video) at the other side's price. "userId" names that
     * user, or a session or call id that the other side reported.
     */
    private Object callFee(User me, Req r) {
        String target = r.str("userId");
        User peer = users.get(id(target));
        for (Session s : sessions) {
            if (peer == null && (target.equals(s.sessionId) || target.equals(s.callId))) {
                peer = users.get(s.reporter != me.id ? s.reporter : id(s.userId));
            }
        }
        if (peer == null || peer == me) throw fail("通话不存在");
        int price = r.num("type", 0) == 1 ? peer.voice : peer.video;
        if (me.balance < price) throw fail("钻石余额不足，请先充值");
        me.balance -= price;
        return m("balance", me.balance);
    }

    // ---- orders (a billing stand-in: orders stay unpaid until markPaid)

    private Order order(User me, Req r, int type) {
        Product product = null;
        for (Product p : data.diamonds) if (p.pid == r.num("pid", -1)) product = p;
        for (Product p : data.vipProducts) if (p.pid == r.num("pid", -1)) product = p;
        if (product == null) throw fail("商品不存在");
        Order o = new Order();
        o.outTradeNo = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", nextOrder++);
        o.userId = me.id;
        o.type = type;
        o.product = product;
        o.amount = product.price;
        o.time = now();
        orders.add(o);
        return o;
    }

    private Object aliOrder(User me, Req r) {
        Order o = order(me, r, 0);
        // The body is a bare query of order number, subject and yuan amount with no app_id, method
        // or sign. A real Alipay app-payment order string also carries app_id, method,
        // biz_content, sign_type and an RSA sign.
        String body = "out_trade_no=" + o.outTradeNo + "&subject=" + o.product.name + "&total_amount=" + String.format("%.2f", o.amount / 100.0);
        return m("body", body, "out_trade_no", o.outTradeNo);
    }

    private Object wxOrder(User me, Req r) {
        Order o = order(me, r, 1);
        lastPrepayId = "wx" + token(12);
        Map<String, Object> pay = new TreeMap<>(m("appid", data.wxAppId, "partnerid", data.wxPartnerId, "prepayid", lastPrepayId,
                "package", "Sign=WXPay", "noncestr", token(8), "timestamp", String.valueOf(now())));
        StringBuilder signed = new StringBuilder();
        pay.forEach((k, v) -> signed.append(signed.length() == 0 ? "" : "&").append(k).append('=').append(v));
        // The sign is the uppercase MD5 of the sorted pairs alone. WeChat Pay's MD5 signing
        // appends "&key=" and the merchant API key to that string before hashing.
        pay.put("sign", md5(signed.toString()));
        pay.put("out_trade_no", o.outTradeNo);
        return pay;
    }

    private Object checkOrder(User me, Req r) {
        for (Order o : orders) {
            if (o.outTradeNo.equals(r.str("out_trade_no")) && o.userId == me.id) {
                return m("status", o.paid, "balance", me.balance, "vipExpire", vipHours(me), "privilege", privilege(me));
            }
        }
        throw fail("订单不存在");
    }

    boolean markPaid(String outTradeNo) {
        for (Order o : orders) {
            if (!o.outTradeNo.equals(outTradeNo) || o.paid) continue;
            User u = users.get(o.userId);
            o.paid = true;
            o.time = now();
            if (o.product.diamonds > 0) {
                u.balance += o.product.diamonds;
            } else {
                if (vipHours(u) == 0 || u.vipLevel != o.product.level) u.vipUntil = now();
                u.vipLevel = o.product.level;
                u.vipUntil += o.product.days * 86400L;
            }
            return true;
        }
        return false;
    }

    private Object chargeHistory(User me, Req r) {
        List<Object> records = new ArrayList<>();
        for (Order o : orders) {
            if (o.paid && o.userId == me.id) {
                records.add(0, m("id", Long.parseLong(o.outTradeNo), "name", o.product.name, "amount", o.amount, "time", o.time, "type", o.type));
            }
        }
        int size = data.pageSize, page = (int) r.num("page", 0);
        return m("page", Math.max(1, (records.size() + size - 1) / size),
                "records", records.subList(Math.min(records.size(), page * size), Math.min(records.size(), page * size + size)));
    }

    private Object vip(User me, boolean withProducts) {
        List<Object> levels = new ArrayList<>();
        for (Level l : data.levels) {
            List<Object> equities = new ArrayList<>();
            for (Data.Equity e : l.list) equities.add(m("name", e.name, "url", url(e.url), "desc", e.desc, "type", e.type));
            levels.add(m("level", l.level, "list", equities));
        }
        Map<String, Object> info = m("vipExpire", vipHours(me), "maxLevel", data.levels.size(),
                "level", vipHours(me) > 0 ? me.vipLevel : 0, "list", levels);
        if (withProducts) info.put("products", data.vipProducts);
        return info;
    }

    // ---- helpers

    private static long id(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
