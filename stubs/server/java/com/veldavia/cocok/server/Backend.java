/* Stand-in for the app's backend (the COCOK API under /jupiter/api, api.md §5): the in-memory
 * state, seeded from /standin/seed.json on the class path, and one handler per endpoint. The HTTP
 * side (decoding "param", files, VOD) is in StandInServer; every call here runs under one lock. */
package com.veldavia.cocok.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.function.ToLongFunction;

import javax.imageio.ImageIO;

/**
 * Keeps the whole API state in memory. The constructor reads the seed with {base} replaced, turns
 * each days_ago or hours_ago into an absolute time, builds users, articles, comments, PNGs and
 * card pages, then maps each path under API to a handler. call strips API, finds the handler, sets
 * Req.user from a known sid, and wraps the result as status 1, msg ok and data, or as a Fail's
 * status and message; an Envelope adds top-level fields. Paged lists snapshot the time on page 1.
 * An article in status 3 turns to 4 only when status() finds reviewUntil has passed.
 */
final class Backend {

    static final String API = "/jupiter/api";
    static final String VOD_TOKEN_PATH = API + "/web/vod/token";
    private static final long HOUR = 3600_000L;
    private static final long DAY = 24 * HOUR;

    /** A business error, answered as {status, msg, error}. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A handler result that also sets top-level envelope fields (dataVersion, Data). */
    static final class Envelope {
        final Object data;
        final JSONObject extra = new JSONObject(true);

        Envelope(Object data) {
            this.data = data;
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    /** One decoded request: params (caller params + sid + common params), base URL, session user. */
    final class Req {
        final JSONObject p;
        final String base;
        final long now = System.currentTimeMillis();
        User user;

        Req(JSONObject p, String base) {
            this.p = p;
            this.base = base;
        }

        String str(String k) {
            Object v = p.get(k);
            return v == null ? null : String.valueOf(v).trim();
        }

        String opt(String... keys) {
            for (String k : keys) {
                String v = str(k);
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return null;
        }

        String need(String k) {
            String v = str(k);
            if (v == null || v.isEmpty()) {
                throw fail("Missing parameter: " + k);
            }
            return v;
        }

        long lng(String k, long def) {
            String v = str(k);
            if (v == null || v.isEmpty()) {
                return def;
            }
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail("Bad parameter: " + k);
            }
        }

        int num(String k, int def) {
            return (int) lng(k, def);
        }

        User login() {
            if (user == null) {
                throw new Fail(401, "Please log in first");
            }
            return user;
        }
    }

    static final class User {
        String id, mobile, password, nickname, cocokId, avatar, birthday, province, city, profile, inviteCode;
        int gender = 1, official, cocokIdModified;
        long nameChangedAt, createdAt;
        final Map<String, Long> readAt = new HashMap<>();
        final Set<String> notInterested = new HashSet<>();
        final List<JSONObject> bills = new ArrayList<>();
    }

    static final class Article {
        String id, author, title, content, headPic, categoryId, videoId, city, failMessage, address;
        int type, status = 4, reads, shares;
        double lon = Double.NaN, lat = Double.NaN;
        long time, reviewUntil;
        final Map<String, Long> likes = new LinkedHashMap<>();
        final Map<String, Long> stores = new LinkedHashMap<>();
    }

    /** A top-level comment (reviewId null) or a reply (reviewId = its comment, toUid set). */
    static final class Comment {
        String id, articleId, reviewId, fromUid, toUid, content;
        long time;
        final Set<String> likes = new HashSet<>();
        final List<Comment> replies = new ArrayList<>();
    }

    /** A message in someone's box: box 0 = comments (type 1 comment, 2 reply), box 1 = likes &
     *  collections (type 1 liked article, 2 collected article, 3 liked comment). */
    static final class Msg {
        String to, from, articleId, mine, theirs;
        int box, type;
        long time;
    }

    static final class Vod {
        String id, title;
        byte[] video, cover;
    }

    private final SecureRandom random = new SecureRandom();
    private final String base;
    private final JSONObject settings;
    private final JSONObject config;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Object[]> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final JSONArray regions;
    private final List<JSONObject> goodsCategories, goods, skus, articleCategories, banners, alerts;
    private final Map<String, JSONObject> keywords = new LinkedHashMap<>();
    private final List<JSONObject> notices = new ArrayList<>();
    private final Map<String, Article> articles = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final List<Msg> msgs = new ArrayList<>();
    private final Map<String, Vod> vods = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JSONObject> clicks = new ArrayList<>();
    private final Map<String, JSONObject> devices = new HashMap<>();
    private final Map<String, JSONObject> lastParams = new HashMap<>();
    private long seq = 5000;

    Backend(String base) {
        this.base = base;
        System.setProperty("java.awt.headless", "true");
        JSONObject seed = loadSeed(base);
        long now = System.currentTimeMillis();
        settings = seed.getJSONObject("settings");
        config = seed.getJSONObject("config");
        regions = seed.getJSONArray("regions");
        for (Object o : regions) {
            JSONObject province = (JSONObject) o;
            province.put("pid", "0");
            province.put("enabled", 1);
            for (Object c : province.getJSONArray("children")) {
                ((JSONObject) c).put("pid", province.getString("id"));
                ((JSONObject) c).put("enabled", 1);
            }
        }
        goodsCategories = list(seed, "goods_categories");
        articleCategories = list(seed, "article_categories");
        banners = list(seed, "banners");
        alerts = list(seed, "alerts");
        goods = list(seed, "goods");
        skus = list(seed, "skus");
        for (JSONObject g : goods) {
            g.put("gather_time", now - g.getLongValue("days_ago") * DAY);
            g.remove("days_ago");
            files.put("/card/" + g.getString("id") + ".html", cardPage(g.getString("title"),
                g.getString("price_unit") + " " + g.getString("price"), g.getString("icon"), g.getString("detail_url")));
        }
        for (JSONObject s : skus) {
            s.put("issue_time", now - s.getLongValue("days_ago") * DAY);
            s.remove("days_ago");
        }
        for (JSONObject k : list(seed, "keywords")) {
            keywords.put(k.getString("keyword").toLowerCase(Locale.ROOT), obj("id", "k" + (keywords.size() + 1),
                "keyword", k.getString("keyword"), "count", k.getIntValue("count"), "user_count", k.getIntValue("user_count")));
        }
        for (JSONObject n : list(seed, "notices")) {
            notices.add(obj("create_time", now - n.getLongValue("days_ago") * DAY, "content", n.getString("content")));
        }
        for (JSONObject a : alerts) {
            a.put("update_time", now - DAY);
        }
        for (JSONObject s : list(seed, "users")) {
            User u = new User();
            u.id = s.getString("id");
            u.mobile = s.getString("mobile");
            u.password = s.getString("password");
            u.nickname = s.getString("nickname");
            u.cocokId = s.getString("cocokId").isEmpty() ? "cocok" + u.id : s.getString("cocokId");
            u.gender = s.getIntValue("gender");
            u.birthday = s.getString("birthday");
            u.province = s.getString("province");
            u.city = s.getString("city");
            u.profile = s.getString("profile");
            u.avatar = s.getString("avatar");
            u.official = s.getIntValue("is_official");
            u.inviteCode = token(6).toUpperCase(Locale.ROOT);
            u.createdAt = now - 30 * DAY;
            for (JSONObject b : list(s, "bills")) {
                u.bills.add(obj("amount", b.getDouble("amount"), "create_time", now - b.getLongValue("days_ago") * DAY,
                    "msg_title", b.getString("msg_title"), "title", b.getString("title"), "type", b.getIntValue("type")));
            }
            users.put(u.id, u);
        }
        for (JSONObject s : list(seed, "articles")) {
            Article a = new Article();
            a.id = s.getString("article_id");
            a.author = s.getString("author");
            a.type = s.getIntValue("article_type");
            a.categoryId = s.getString("category_id");
            a.title = s.getString("title");
            a.content = s.getString("content");
            a.headPic = s.getString("head_pic");
            a.videoId = s.getString("video_id");
            a.time = now - s.getLongValue("hours_ago") * HOUR;
            a.reads = s.getIntValue("read_count");
            a.city = s.getString("city");
            a.status = s.containsKey("status") ? s.getIntValue("status") : 4;
            a.failMessage = s.getString("fail_message");
            if (s.containsKey("lon")) {
                a.lon = s.getDoubleValue("lon");
                a.lat = s.getDoubleValue("lat");
            }
            if (a.videoId != null) {
                Vod v = new Vod();
                v.id = a.videoId;
                v.title = a.title;
                v.video = seedVideo();
                vods.put(v.id, v);
            }
            articles.put(a.id, a);
        }
        for (JSONObject s : list(seed, "comments")) {
            Comment c = comment(s.getString("id"), s.getString("article_id"), null, s.getString("from_uid"), null,
                s.getString("content"), now - s.getLongValue("hours_ago") * HOUR);
            for (JSONObject rs : list(s, "replies")) {
                c.replies.add(comment(rs.getString("id"), c.articleId, c.id, rs.getString("from_uid"), rs.getString("to_uid"),
                    rs.getString("content"), now - rs.getLongValue("hours_ago") * HOUR));
            }
        }
        for (JSONObject s : list(seed, "likes")) {
            articles.get(s.getString("article_id")).likes.put(s.getString("uid"), now - s.getLongValue("hours_ago") * HOUR);
        }
        for (JSONObject s : list(seed, "stores")) {
            articles.get(s.getString("article_id")).stores.put(s.getString("uid"), now - s.getLongValue("hours_ago") * HOUR);
        }
        JSONObject images = seed.getJSONObject("images");
        for (String path : images.keySet()) {
            JSONArray spec = images.getJSONArray(path);
            files.put(path, png(spec.getIntValue(0), spec.getIntValue(1), spec.getString(2), spec.getString(3)));
        }
        JSONObject pages = seed.getJSONObject("pages");
        for (String path : pages.keySet()) {
            files.put(path, pages.getString(path).getBytes(StandardCharsets.UTF_8));
        }
        registerRoutes();
    }

    private void registerRoutes() {
        routes.put("/message/getCaptcha", this::captcha);
        routes.put("/message/send_vcode", this::sendCode);
        routes.put("/user/login", this::login);
        routes.put("/user/change_pwd", this::changePassword);
        routes.put("/user/logout", this::logout);
        routes.put("/banner/get_banner", this::banners);
        routes.put("/config/get_config", r -> config.getJSONObject("app_config"));
        routes.put("/app/get_latest", this::latestVersion);
        routes.put("/page/save_click_record", this::saveClick);
        routes.put("/device/app/save", this::saveDevice);
        routes.put("/device/all/getLatestBatchTime", this::latestBatchTime);
        routes.put("/goods/get_goods_category", r -> goodsCategories);
        routes.put("/goods/get_goods_list", r -> goodsPage(r, false));
        routes.put("/goods/get_cheap_list", r -> goodsPage(r, true));
        routes.put("/goods/search_sku", this::searchSku);
        routes.put("/goods/get_camparison_detail", this::comparison);
        routes.put("/keyword/top_list", this::topKeywords);
        routes.put("/sns/get_area", this::area);
        routes.put("/sns/get_info", r -> profile(r.login()));
        routes.put("/sns/save_info", this::saveInfo);
        routes.put("/web/alert/get_alert_list", r -> alerts);
        routes.put("/web/oss/token", this::ossToken);
        routes.put("/web/vod/token", this::vodToken);
        routes.put("/web/article/get_article_start_url", r -> config.getJSONObject("start_url"));
        routes.put("/web/article/get_page_info", r -> config.getJSONObject("page_info"));
        routes.put("/web/article/get_config_infos", r -> config.getJSONObject("config_infos"));
        routes.put("/web/article/category", r -> articleCategories);
        routes.put("/web/article/get_all", this::articleList);
        routes.put("/web/article/get", this::articleGet);
        routes.put("/web/article/update", this::articleUpdate);
        routes.put("/web/article/remove", this::articleRemove);
        routes.put("/web/article/trigger", this::articleTrigger);
        routes.put("/web/article/like", r -> likeOrStore(r, true));
        routes.put("/web/article/store", r -> likeOrStore(r, false));
        routes.put("/web/article/cancelRecommended", this::notInterested);
        routes.put("/web/article/get_goods_card_link", this::cardLink);
        routes.put("/web/article/get_publish_store_like_infos", this::myArticles);
        routes.put("/web/article/get_publish_info", this::publishInfo);
        routes.put("/web/article/get_vodie_list", this::videoList);
        routes.put("/web/article/get_red_dot", this::redDot);
        routes.put("/web/article/get_notice", this::noticeList);
        routes.put("/web/article/get_review_infos", r -> messages(r, 0, "review"));
        routes.put("/web/article/get_like_store_message", r -> messages(r, 1, "like"));
        routes.put("/web/article/get_total_amount", this::totalAmount);
        routes.put("/web/article/get_my_bills", this::bills);
        routes.put("/web/article-review/reviews", this::reviewList);
        routes.put("/web/article-review/submit-review", this::submitReview);
        routes.put("/web/article-review/submit-reply", this::submitReply);
        routes.put("/web/article-review/like", this::reviewLike);
        routes.put("/web/article-review/replies", this::replyList);
    }

    /** Runs one API call (path starts with /jupiter/api) and returns the envelope, or null for an
     *  unknown path. */
    synchronized JSONObject call(String path, JSONObject params, String requestBase) {
        Handler h = path.startsWith(API) ? routes.get(path.substring(API.length())) : null;
        if (h == null) {
            return null;
        }
        lastParams.put(path, params);
        Req r = new Req(params, requestBase == null ? base : requestBase);
        String sid = r.str("sid");
        if (sid != null && sessions.containsKey(sid)) {
            r.user = users.get(sessions.get(sid));
        }
        JSONObject env = new JSONObject(true);
        try {
            Object out = h.handle(r);
            env.put("status", 1);
            env.put("msg", "ok");
            if (out instanceof Envelope) {
                env.putAll(((Envelope) out).extra);
                out = ((Envelope) out).data;
            }
            if (out != null) {
                env.put("data", out);
            }
        } catch (Fail f) {
            env.put("status", f.status);
            env.put("msg", f.getMessage());
            env.put("error", f.getMessage());
        }
        return env;
    }

    // ---- account -------------------------------------------------------------------------

    private Object captcha(Req r) {
        if (settings.getIntValue("captcha_required") != 1) {
            return obj("flag", 0, "token", "", "format", "", "content", "");
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        String token = token(16);
        captchas.put(token, code);
        log("captcha " + token + " = " + code);
        return obj("flag", 1, "token", token, "format", "png",
            "content", Base64.getEncoder().encodeToString(png(200, 80, "#f2f2f2", code)));
    }

    private Object sendCode(Req r) {
        String phone = phone(r.opt("mobile", "phone"));
        if (phone == null && r.user != null) {
            phone = r.user.mobile;
        }
        if (phone == null) {
            throw fail("Please enter a valid phone number");
        }
        if (settings.getIntValue("captcha_required") == 1) {
            String code = captchas.remove(String.valueOf(r.str("token")));
            if (code == null || !code.equals(r.str("captcha"))) {
                throw fail("Wrong image code");
            }
        }
        String type = r.opt("type");
        if ("registerCode".equals(type) && byPhone(phone) != null) {
            throw fail("This phone number is already registered");
        }
        if (("forgetPasswordCode".equals(type) || "changePhoneCode".equals(type)) && byPhone(phone) == null) {
            throw fail("This phone number is not registered");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, new Object[] {code, r.now + settings.getLongValue("sms_code_seconds") * 1000});
        lastSms.put(phone, code);
        log("SMS code for " + phone + ": " + code + " (type " + type + ", via " + r.opt("send_type", "sendType") + ")");
        return obj("mobile", phone, "expire_seconds", settings.getIntValue("sms_code_seconds"));
    }

    private void checkCode(String phone, String code, long now) {
        Object[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code)) {
            throw fail("Wrong verification code");
        }
        smsCodes.remove(phone);
        if (now > (Long) sent[1]) {
            throw fail("The verification code has expired");
        }
    }

    private Object login(Req r) {
        String phone = phone(r.opt("mobile", "username"));
        if (phone == null) {
            throw fail("Please enter a valid phone number");
        }
        String code = r.opt("captcha", "smsCode");
        String password = r.opt("password");
        User u = byPhone(phone);
        if (code != null) {
            checkCode(phone, code, r.now);
            if (u == null) {
                u = newUser(phone, password, r.now);
            } else if (password != null) {
                u.password = checkPassword(password);
            }
        } else {
            if (password == null) {
                throw fail("Please enter the password");
            }
            if (u == null) {
                throw fail("This phone number is not registered");
            }
            if (!password.equals(u.password)) {
                throw fail("Wrong phone number or password");
            }
        }
        String sid = token(32);
        sessions.put(sid, u.id);
        log("login " + phone + " -> user " + u.id);
        return obj("mobile", u.mobile, "sid", sid, "id", u.id, "invite_code", u.inviteCode, "nickname", u.nickname);
    }

    private Object changePassword(Req r) {
        String phone = phone(r.opt("mobile"));
        if (phone == null && r.user != null) {
            phone = r.user.mobile;
        }
        if (phone == null) {
            throw fail("Please enter a valid phone number");
        }
        String password = checkPassword(r.need("password"));
        String old = r.opt("old_password");
        User u = byPhone(phone);
        if (old != null) {
            if (u == null) {
                throw fail("This phone number is not registered");
            }
            if (!old.equals(u.password)) {
                throw fail("The old password is wrong");
            }
            u.password = password;
        } else {
            checkCode(phone, r.need("captcha"), r.now);
            if (u == null) {
                u = newUser(phone, password, r.now);
            } else {
                u.password = password;
            }
        }
        return obj("mobile", u.mobile, "id", u.id);
    }

    private Object logout(Req r) {
        String sid = r.str("sid");
        if (sid != null) {
            sessions.remove(sid);
        }
        return null;
    }

    private User newUser(String phone, String password, long now) {
        User u = new User();
        long max = 10000;
        for (String id : users.keySet()) {
            max = Math.max(max, Long.parseLong(id));
        }
        u.id = String.valueOf(max + 1);
        u.mobile = phone;
        u.password = password == null ? null : checkPassword(password);
        u.nickname = "";
        u.cocokId = "cocok" + u.id;
        u.birthday = "";
        u.province = "";
        u.city = "";
        u.profile = "";
        u.avatar = "";
        u.inviteCode = token(6).toUpperCase(Locale.ROOT);
        u.createdAt = now;
        users.put(u.id, u);
        log("registered " + phone + " as user " + u.id);
        return u;
    }

    private static String checkPassword(String password) {
        if (password.length() < 6 || password.length() > 20) {
            throw fail("The password must be 6 to 20 characters");
        }
        return password;
    }

    private static String phone(String raw) {
        if (raw == null) {
            return null;
        }
        String p = raw.replaceAll("[\\s-]", "");
        return p.matches("\\+?\\d{8,15}") ? p : null;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.mobile.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    // ---- profile -------------------------------------------------------------------------

    private JSONObject profile(User u) {
        JSONObject p = obj("id", u.id, "mobile", u.mobile, "nickname", u.nickname, "cocokId", u.cocokId,
            "avatarFileUrl", u.avatar, "birthday", u.birthday, "gender", u.gender, "profile", u.profile,
            "province", u.province, "city", u.city, "provinceName", regionName(u.province, null),
            "cityName", regionName(u.province, u.city), "cocokIdModified", u.cocokIdModified);
        long wait = u.nameChangedAt + settings.getLongValue("name_change_days") * DAY - System.currentTimeMillis();
        p.put("canNameModify", wait > 0 ? 0 : 1);
        p.put("nameNotModidyReason", wait > 0 ? "You can change your nickname again in " + (wait / DAY + 1) + " day(s)" : "");
        Calendar birth = birthday(u.birthday);
        if (birth != null) {
            Calendar today = Calendar.getInstance();
            int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (today.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            p.put("age", Math.max(0, age));
            p.put("constellation", constellation(birth.get(Calendar.MONTH) + 1, birth.get(Calendar.DAY_OF_MONTH)));
        } else {
            p.put("age", 0);
            p.put("constellation", "");
        }
        return p;
    }

    private Object saveInfo(Req r) {
        User u = r.login();
        if (r.p.containsKey("avatarFileUrl")) {
            String url = r.str("avatarFileUrl");
            if (!url.startsWith("http")) {
                throw fail("Bad avatar URL");
            }
            u.avatar = url;
        }
        if (r.p.containsKey("nickname")) {
            String name = r.str("nickname");
            if (!name.matches("[a-zA-Z0-9_.\\s]{1,30}") || !name.matches(".*[a-zA-Z].*")) {
                throw fail("The nickname may use letters, digits, '_' and '.', up to 30 characters");
            }
            if (!name.equals(u.nickname)) {
                if (!u.nickname.isEmpty()) {
                    if (profile(u).getIntValue("canNameModify") != 1) {
                        throw fail(profile(u).getString("nameNotModidyReason"));
                    }
                    u.nameChangedAt = r.now;
                }
                u.nickname = name;
            }
        }
        if (r.p.containsKey("cocokId")) {
            String id = r.str("cocokId");
            if (!id.matches("\\d{8,16}") && !id.matches("[a-zA-Z0-9_.]{8,16}")) {
                throw fail("The COCOK ID must be 8 to 16 letters, digits, '_' or '.'");
            }
            if (!id.equals(u.cocokId)) {
                if (u.cocokIdModified == 1) {
                    throw fail("The COCOK ID can be changed only once");
                }
                for (User o : users.values()) {
                    if (o != u && id.equalsIgnoreCase(o.cocokId)) {
                        throw fail("This COCOK ID is already taken");
                    }
                }
                u.cocokId = id;
                u.cocokIdModified = 1;
            }
        }
        if (r.p.containsKey("gender")) {
            int g = r.num("gender", 0);
            if (g != 1 && g != 2) {
                throw fail("Bad gender");
            }
            u.gender = g;
        }
        if (r.p.containsKey("birthday")) {
            Calendar c = birthday(r.str("birthday"));
            if (c == null || c.getTimeInMillis() > r.now) {
                throw fail("Bad birthday, use yyyy-MM-dd");
            }
            u.birthday = r.str("birthday");
        }
        if (r.p.containsKey("province")) {
            String province = r.str("province");
            if (regionName(province, null).isEmpty()) {
                throw fail("Unknown province");
            }
            u.province = province;
            u.city = "";
        }
        if (r.p.containsKey("city")) {
            String city = r.str("city");
            if (regionName(u.province, city).isEmpty()) {
                throw fail("Unknown city");
            }
            u.city = city;
        }
        if (r.p.containsKey("profile")) {
            String bio = r.str("profile");
            if (bio.length() > 200) {
                throw fail("The bio may have at most 200 characters");
            }
            u.profile = bio;
        }
        return profile(u);
    }

    private String regionName(String provinceId, String cityId) {
        for (Object o : regions) {
            JSONObject p = (JSONObject) o;
            if (p.getString("id").equals(provinceId)) {
                if (cityId == null) {
                    return p.getString("name");
                }
                for (Object c : p.getJSONArray("children")) {
                    if (((JSONObject) c).getString("id").equals(cityId)) {
                        return ((JSONObject) c).getString("name");
                    }
                }
            }
        }
        return "";
    }

    private Object area(Req r) {
        int version = settings.getIntValue("area_version");
        Envelope e = new Envelope(r.lng("version", 0) == version ? null : regions);
        e.extra.put("dataVersion", version);
        return e;
    }

    // ---- startup, goods, search ----------------------------------------------------------

    private Object banners(Req r) {
        String where = r.opt("location");
        List<String> wanted = where == null ? null : java.util.Arrays.asList(where.split("\\s*,\\s*"));
        JSONArray out = new JSONArray();
        for (JSONObject b : banners) {
            if (wanted == null || wanted.contains(b.getString("location"))) {
                out.add(b);
            }
        }
        return out;
    }

    private Object saveClick(Req r) {
        JSONObject click = new JSONObject(true);
        click.putAll(r.p);
        click.remove("sid");
        click.put("time", r.now);
        clicks.add(click);
        return null;
    }

    private Object saveDevice(Req r) {
        JSONObject d = new JSONObject(true);
        d.putAll(r.p);
        d.remove("sid");
        d.put("batch_time", r.now);
        devices.put(r.user == null ? "anonymous" : r.user.id, d);
        return null;
    }

    /** The stored latest version; upgrade_flag 1 when it is newer than the asking app's product_version. */
    private Object latestVersion(Req r) {
        JSONObject latest = (JSONObject) config.getJSONObject("app_latest").clone();
        String[] have = r.opt("product_version") == null ? new String[0] : r.str("product_version").split("\\.");
        String[] next = latest.getString("latest_version").split("\\.");
        int cmp = 0;
        for (int i = 0; cmp == 0 && i < Math.max(have.length, next.length); i++) {
            cmp = Integer.compare(i < next.length ? Integer.parseInt(next[i]) : 0, i < have.length ? Integer.parseInt(have[i]) : 0);
        }
        latest.put("upgrade_flag", cmp > 0 ? 1 : 0);
        return latest;
    }

    private Object latestBatchTime(Req r) {
        JSONObject d = devices.get(r.user == null ? "anonymous" : r.user.id);
        return obj("latestBatchTime", d == null ? 0 : d.getLongValue("batch_time"));
    }

    private Object goodsPage(Req r, boolean cheap) {
        String category = r.opt("category_id");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : goods) {
            if (category == null || category.equals(g.getString("category_id"))) {
                found.add(g);
            }
        }
        if (cheap) {
            found.sort(Comparator.comparingDouble((JSONObject g) -> g.getDoubleValue("discount"))
                .thenComparingDouble(g -> g.getDoubleValue("price")));
        } else {
            found.sort(Comparator.comparingDouble((JSONObject g) -> -g.getDoubleValue("sales_volume")));
        }
        int page = Math.max(1, r.num("currentPage", 1));
        int size = Math.max(1, r.num("pageSize", 10));
        return slice(found, (page - 1) * size, size, g -> g);
    }

    private Object searchSku(Req r) {
        String keyword = r.need("keyword");
        String key = keyword.toLowerCase(Locale.ROOT);
        JSONObject k = keywords.get(key);
        if (k == null) {
            k = obj("id", "k" + (keywords.size() + 1), "keyword", keyword, "count", 0, "user_count", 0);
            keywords.put(key, k);
        }
        k.put("count", k.getIntValue("count") + 1);
        @SuppressWarnings("unchecked")
        Set<String> who = (Set<String>) k.computeIfAbsent("searchers", x -> new HashSet<String>());
        if (who.add(r.user != null ? r.user.id : String.valueOf(r.opt("imei", "mac")))) {
            k.put("user_count", k.getIntValue("user_count") + 1);
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : skus) {
            if (s.getString("title").toLowerCase(Locale.ROOT).contains(key)
                || s.getString("keyword").toLowerCase(Locale.ROOT).contains(key)
                || key.contains(s.getString("keyword").toLowerCase(Locale.ROOT))) {
                found.add(s);
            }
        }
        String field = "sale_price".equals(r.opt("order_by")) ? "min_price" : "sales_volume";
        boolean asc = "asc".equalsIgnoreCase(r.opt("order"));
        found.sort(Comparator.comparingDouble((JSONObject s) -> (asc ? 1 : -1) * s.getDoubleValue(field)));
        return found;
    }

    private Object comparison(Req r) {
        String id = r.opt("id", "item_id", "sku_id");
        for (JSONObject s : skus) {
            if (s.getString("id").equals(id) || s.getString("item_id").equals(id)) {
                JSONArray offers = new JSONArray();
                for (JSONObject g : goods) {
                    if (g.getString("item_id").equals(s.getString("item_id"))
                        || g.getString("title").toLowerCase(Locale.ROOT).contains(s.getString("keyword"))) {
                        offers.add(g);
                    }
                }
                return obj("sku", s, "goods", offers);
            }
        }
        throw fail("No such product");
    }

    private Object topKeywords(Req r) {
        String prefix = r.opt("keyword");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject k : keywords.values()) {
            String word = k.getString("keyword").toLowerCase(Locale.ROOT);
            if (prefix == null || word.contains(prefix.toLowerCase(Locale.ROOT))) {
                found.add(k);
            }
        }
        found.sort(Comparator.comparingInt((JSONObject k) -> -k.getIntValue("count")));
        return slice(found, 0, 10, k -> obj("id", k.getString("id"), "keyword", k.getString("keyword"),
            "count", k.getString("count"), "user_count", k.getString("user_count")));
    }

    // ---- upload credentials --------------------------------------------------------------

    private Object ossToken(Req r) {
        r.login();
        JSONObject p = sts(r.now);
        p.put("StatusCode", 200);
        p.put("Bucket", "cocok");
        p.put("Endpoint", "oss.example");
        return p;
    }

    private Object vodToken(Req r) {
        JSONObject p = sts(r.now);
        p.put("StatusCode", 200);
        p.put("region", "ap-southeast-5");
        p.put("storage_location", "cocok-vod");
        return p;
    }

    private JSONObject sts(long now) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return obj("AccessKeyId", "STS." + token(16), "AccessKeySecret", token(30), "SecurityToken", token(48),
            "Expiration", iso.format(new Date(now + HOUR)));
    }

    // ---- articles ------------------------------------------------------------------------

    private int status(Article a, long now) {
        if (a.status == 3 && now >= a.reviewUntil) {
            a.status = 4;
        }
        return a.status;
    }

    private Article visibleArticle(Req r, String id) {
        Article a = articles.get(id);
        if (a == null) {
            throw fail("The article does not exist or was deleted");
        }
        if (status(a, r.now) != 4 && (r.user == null || !r.user.id.equals(a.author))) {
            throw fail("The article is not public");
        }
        return a;
    }

    private Object articleList(Req r) {
        User viewer = r.user;
        boolean official = r.num("is_official", 0) == 1;
        String title = r.opt("title");
        String category = r.opt("category_id");
        int type = r.num("type", 0);
        List<Article> found = new ArrayList<>();
        for (Article a : byTime()) {
            if (status(a, r.now) != 4
                || official && author(a).official != 1
                || title != null && !(a.title + " " + a.content).toLowerCase(Locale.ROOT).contains(title.toLowerCase(Locale.ROOT))
                || category != null && !category.equals(a.categoryId)
                || type == 1 && viewer != null && viewer.notInterested.contains(a.id)) {
                continue;
            }
            found.add(a);
        }
        if (type == 2) {
            found = nearby(found, r.opt("address"));
        }
        if (official && viewer != null && r.num("page", 1) == 1 && r.num("rows", 10) > 1) {
            viewer.readAt.put("official", r.now);
        }
        return paged(r, found, a -> a.time, a -> brief(a, viewer, r.base));
    }

    /** Articles that carry a place, nearest first: by distance for "lon,lat", by matching city or
     *  district name for "district,city". */
    private List<Article> nearby(List<Article> in, String address) {
        List<Article> out = new ArrayList<>();
        for (Article a : in) {
            if (a.city != null || !Double.isNaN(a.lon)) {
                out.add(a);
            }
        }
        if (address == null) {
            return out;
        }
        String[] parts = address.split(",");
        double[] point = null;
        try {
            point = parts.length == 2 ? new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException ignored) {
            // a place name, not coordinates
        }
        final double[] at = point;
        Map<Article, Double> score = new HashMap<>();
        for (Article a : out) {
            double s;
            if (at != null) {
                s = Double.isNaN(a.lon) ? 1e9 : Math.hypot(a.lon - at[0], a.lat - at[1]);
            } else {
                s = 1;
                for (String part : parts) {
                    if (a.city != null && a.city.equalsIgnoreCase(part.trim())) {
                        s = 0;
                    }
                }
            }
            score.put(a, s);
        }
        out.sort(Comparator.comparingDouble((Article a) -> score.get(a)).thenComparingLong(a -> -a.time));
        return out;
    }

    private Object articleGet(Req r) {
        Article a = visibleArticle(r, r.need("article_id"));
        return detail(a, r.user, r.base);
    }

    private Object articleUpdate(Req r) {
        User u = r.login();
        int kind = r.num("article_type", 0);
        if (kind != 1 && kind != 2) {
            throw fail("Bad article_type");
        }
        String id = r.opt("article_id");
        Article a;
        if (id != null) {
            a = articles.get(id);
            if (a == null || !a.author.equals(u.id)) {
                throw fail("The article does not exist or is not yours");
            }
        } else {
            a = new Article();
            a.id = String.valueOf(++seq);
            a.author = u.id;
        }
        boolean publish = r.num("type", 2) == 2;
        String title = r.opt("title");
        String content = r.str("content");
        if (publish && title == null) {
            throw fail("Please enter a title");
        }
        if (title != null && title.length() > 100) {
            throw fail("The title may have at most 100 characters");
        }
        if (publish && kind == 1 && (content == null || content.isEmpty())) {
            throw fail("Please write some content");
        }
        String category = r.opt("category_id");
        if (category != null && articleCategories.stream().noneMatch(c -> category.equals(c.getString("id")))) {
            throw fail("Unknown category");
        }
        String videoId = r.opt("video_id");
        if (kind == 2) {
            if (videoId == null || !vods.containsKey(videoId)) {
                throw fail(videoId == null ? "Please upload the video first" : "Unknown video_id");
            }
        }
        a.type = kind;
        a.title = title == null ? "" : title;
        a.content = content == null ? "" : content;
        a.categoryId = category;
        a.videoId = kind == 2 ? videoId : null;
        String headPic = r.opt("head_pic");
        if (headPic == null && kind == 2 && vods.get(videoId).cover != null) {
            headPic = r.base + "/vod/" + videoId + ".jpg";
        }
        a.headPic = headPic == null ? "" : headPic;
        a.address = r.opt("address");
        a.lon = Double.NaN;
        if (a.address != null) {
            String[] ll = a.address.split(",");
            try {
                a.lon = Double.parseDouble(ll[0]);
                a.lat = Double.parseDouble(ll[1]);
            } catch (RuntimeException e) {
                a.lon = Double.NaN;
            }
        }
        a.time = r.now;
        a.failMessage = null;
        if (!publish) {
            a.status = 2;
        } else {
            a.status = 3;
            a.reviewUntil = r.now + settings.getLongValue("review_seconds") * 1000;
            for (Object w : settings.getJSONArray("banned_words")) {
                if ((a.title + " " + a.content).toLowerCase(Locale.ROOT).contains(String.valueOf(w))) {
                    a.status = 1;
                    a.failMessage = "The text contains a banned word: " + w;
                }
            }
            status(a, r.now);
        }
        articles.put(a.id, a);
        log("article " + a.id + " saved by " + u.id + " status " + a.status);
        return obj("article_id", a.id, "status", a.status);
    }

    private Object articleRemove(Req r) {
        User u = r.login();
        Article a = articles.get(r.need("article_id"));
        if (a == null || !a.author.equals(u.id)) {
            throw fail("You can only delete your own works");
        }
        articles.remove(a.id);
        comments.values().removeIf(c -> c.articleId.equals(a.id));
        msgs.removeIf(m -> a.id.equals(m.articleId));
        return null;
    }

    private Object articleTrigger(Req r) {
        Article a = articles.get(r.opt("articleId", "article_id"));
        if (a == null) {
            throw fail("The article does not exist or was deleted");
        }
        if ("2".equals(r.str("type"))) {
            a.shares++;
        } else {
            a.reads++;
        }
        return obj("read_count", a.reads, "share_count", a.shares);
    }

    private Object likeOrStore(Req r, boolean like) {
        User u = r.login();
        Article a = visibleArticle(r, r.need("article_id"));
        Map<String, Long> set = like ? a.likes : a.stores;
        if (r.num(like ? "like" : "store", 1) == 1) {
            if (!set.containsKey(u.id)) {
                set.put(u.id, r.now);
                message(a.author, u.id, 1, like ? 1 : 2, a.id, a.title, like ? "liked your work" : "collected your work", r.now);
            }
        } else {
            set.remove(u.id);
        }
        return obj(like ? "like_count" : "store_count", set.size(), like ? "is_like" : "is_store", set.containsKey(u.id) ? 1 : 0);
    }

    private Object notInterested(Req r) {
        User u = r.login();
        Article a = articles.get(r.need("article_id"));
        if (a == null) {
            throw fail("The article does not exist or was deleted");
        }
        u.notInterested.add(a.id);
        return null;
    }

    private Object cardLink(Req r) {
        String link = r.need("url");
        try {
            URL url = new URL(link);
            if (!url.getProtocol().startsWith("http") || url.getHost().isEmpty()) {
                throw new IOException();
            }
            String path = null;
            for (JSONObject g : goods) {
                if (link.equals(g.getString("detail_url"))) {
                    path = "/card/" + g.getString("id") + ".html";
                }
            }
            if (path == null) {
                path = "/card/u" + (++seq) + ".html";
                files.put(path, cardPage(url.getHost(), "", "", link));
            }
            return obj("card_url", r.base + path, "link_url", link);
        } catch (IOException e) {
            throw fail("Please enter a valid product link");
        }
    }

    private Object myArticles(Req r) {
        User u = r.login();
        int type = r.num("type", 3);
        int wanted = r.num("status", 0);
        List<Object[]> found = new ArrayList<>();
        for (Article a : articles.values()) {
            int st = status(a, r.now);
            if (type == 3 && a.author.equals(u.id) && st != 2 && (wanted == 0 || wanted == st)) {
                found.add(new Object[] {a, a.time});
            } else if (type != 3 && (st == 4 || a.author.equals(u.id))) {
                Long at = (type == 1 ? a.stores : a.likes).get(u.id);
                if (at != null) {
                    found.add(new Object[] {a, at});
                }
            }
        }
        found.sort(Comparator.comparingLong((Object[] o) -> -(Long) o[1]));
        return paged(r, found, o -> (Long) o[1], o -> brief((Article) o[0], u, r.base));
    }

    private Object publishInfo(Req r) {
        User u = r.login();
        int published = 0, likes = 0, stores = 0;
        for (Article a : articles.values()) {
            if (a.author.equals(u.id) && status(a, r.now) == 4) {
                published++;
                likes += a.likes.size();
                stores += a.stores.size();
            }
        }
        return obj("publish_count", published, "like_count", likes, "store_count", stores);
    }

    private Object videoList(Req r) {
        User viewer = r.user;
        List<Article> found = new ArrayList<>();
        for (Article a : byTime()) {
            if (a.type == 2 && status(a, r.now) == 4 && (viewer == null || !viewer.notInterested.contains(a.id))) {
                found.add(a);
            }
        }
        int type = r.num("type", 1);
        if (type == 2) {
            found = nearby(found, r.opt("address"));
        }
        Article target = articles.get(String.valueOf(r.opt("target_article_id")));
        if (target != null && found.remove(target)) {
            found.add(0, target);
        }
        JSONObject page = paged(r, found, a -> a.time, a -> videoInfo(a, viewer, r.base));
        int total = 0;
        for (Article a : found) {
            total += a.time <= page.getLongValue("timestamp") ? 1 : 0;
        }
        return obj("type", type, "total", total, "timestamp", page.get("timestamp"), "detail", page.get("detail"));
    }

    private List<Article> byTime() {
        List<Article> all = new ArrayList<>(articles.values());
        all.sort(Comparator.comparingLong((Article a) -> -a.time));
        return all;
    }

    private User author(Article a) {
        User u = users.get(a.author);
        return u != null ? u : new User();
    }

    private String firstPic(Article a) {
        return a.headPic == null ? "" : a.headPic.split(",")[0];
    }

    private String videoHref(Article a, String base) {
        return a.videoId == null ? "" : base + "/vod/" + a.videoId + ".mp4";
    }

    private JSONObject brief(Article a, User viewer, String base) {
        User au = author(a);
        String text = a.content.replaceAll("(image|card)=[^^]*", "").replace('^', ' ').replaceAll("\\s+", " ").trim();
        return obj("article_id", a.id, "article_type", a.type, "title", a.title, "profile",
            text.length() > 100 ? text.substring(0, 100) : text, "head_pic", a.headPic, "video_id", a.videoId == null ? "" : a.videoId,
            "video_href", videoHref(a, base), "like_count", a.likes.size(), "read_count", a.reads,
            "review_count", reviewCount(a), "is_like", viewer != null && a.likes.containsKey(viewer.id) ? 1 : 0,
            "publishTime", a.time, "name", au.nickname, "icon", au.avatar, "is_official", au.official,
            "article_status", a.status, "fail_message", a.failMessage == null ? "" : a.failMessage);
    }

    private JSONObject detail(Article a, User viewer, String base) {
        User au = author(a);
        String category = "";
        for (JSONObject c : articleCategories) {
            if (c.getString("id").equals(a.categoryId)) {
                category = c.getString("name");
            }
        }
        return obj("article_id", a.id, "article_type", String.valueOf(a.type), "title", a.title, "content", a.content,
            "head_pic", a.headPic, "video_id", a.videoId == null ? "" : a.videoId, "video_href", videoHref(a, base),
            "category_id", a.categoryId == null ? "" : a.categoryId, "category_name", category, "publish_time", a.time,
            "isSelf", viewer != null && viewer.id.equals(a.author) ? 1 : 0,
            "is_like", viewer != null && a.likes.containsKey(viewer.id) ? 1 : 0,
            "is_store", viewer != null && a.stores.containsKey(viewer.id) ? 1 : 0, "is_official", au.official,
            "share_url", base + "/share?article_id=" + a.id, "avatar_url", au.avatar, "name", au.nickname,
            "store_count", a.stores.size(), "like_count", a.likes.size(), "read_count", a.reads,
            "article_status", a.status, "review_info", reviewInfo(a, viewer));
    }

    private JSONObject videoInfo(Article a, User viewer, String base) {
        JSONObject d = detail(a, viewer, base);
        return obj("article_id", a.id, "icon", d.get("avatar_url"), "name", d.get("name"), "title", a.title,
            "content", a.content, "like_count", a.likes.size(), "review_count", reviewCount(a), "is_like", d.get("is_like"),
            "store_count", a.stores.size(), "is_store", d.get("is_store"), "is_official", d.get("is_official"),
            "isSelf", d.get("isSelf"), "video_id", d.get("video_id"), "video_href", d.get("video_href"),
            "share_url", d.get("share_url"), "review_info", d.get("review_info"), "head_pic", firstPic(a));
    }

    /** The article's HTML share page (served at /share?article_id=). */
    synchronized byte[] sharePage(String articleId) {
        Article a = articles.get(articleId);
        if (a == null || a.status != 4) {
            return null;
        }
        String text = a.content.replaceAll("image=([^^]*)", "<img src=\"$1\" width=\"100%\">")
            .replaceAll("card=([^ ^]*) ([^^]*)", "<a href=\"$2\">$2</a>").replace("^", "<br>");
        return ("<html><head><meta charset=\"utf-8\"><title>" + esc(a.title) + "</title></head><body><h1>"
            + esc(a.title) + "</h1><p>by " + esc(author(a).nickname) + "</p><p>" + text + "</p></body></html>")
            .getBytes(StandardCharsets.UTF_8);
    }

    // ---- comments ------------------------------------------------------------------------

    private Comment comment(String id, String articleId, String reviewId, String from, String to, String content, long time) {
        Comment c = new Comment();
        c.id = id;
        c.articleId = articleId;
        c.reviewId = reviewId;
        c.fromUid = from;
        c.toUid = to;
        c.content = content;
        c.time = time;
        comments.put(id, c);
        return c;
    }

    private List<Comment> topComments(Article a) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.reviewId == null && c.articleId.equals(a.id)) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingLong((Comment c) -> -c.time));
        return out;
    }

    private int reviewCount(Article a) {
        int n = 0;
        for (Comment c : comments.values()) {
            n += c.articleId.equals(a.id) ? 1 : 0;
        }
        return n;
    }

    private JSONObject reviewInfo(Article a, User viewer) {
        List<Comment> top = topComments(a);
        return obj("review_count", (long) reviewCount(a), "detail", slice(top, 0, 3, c -> {
            User from = users.get(c.fromUid);
            return obj("id", c.id, "like_num", c.likes.size(), "from_username", from.nickname,
                "avatar_file_url", from.avatar, "content", c.content, "review_time", c.time,
                "is_like", viewer != null && c.likes.contains(viewer.id) ? 1 : 0, "from_is_official", from.official);
        }));
    }

    private JSONObject commentJson(Comment c, User viewer) {
        User from = users.get(c.fromUid);
        JSONObject o = obj("id", c.id, "from_uid", c.fromUid, "from_username", from.nickname, "avatar_file_url", from.avatar,
            "from_is_official", from.official, "content", c.content, "review_time", c.time, "like_num", c.likes.size(),
            "is_like", viewer != null && c.likes.contains(viewer.id) ? 1 : 0);
        if (c.reviewId == null) {
            JSONArray replies = new JSONArray();
            for (Comment rep : c.replies) {
                replies.add(commentJson(rep, viewer));
            }
            o.put("replies", replies);
        } else {
            User to = users.get(c.toUid);
            o.put("to_uid", c.toUid);
            o.put("to_username", to == null ? "" : to.nickname);
            o.put("to_is_official", to == null ? 0 : to.official);
        }
        return o;
    }

    private Object reviewList(Req r) {
        Article a = visibleArticle(r, r.need("article_id"));
        List<Comment> top = topComments(a);
        JSONObject page = paged(r, top, c -> c.time, c -> commentJson(c, r.user));
        int rows = rows(r);
        int total = 0;
        for (Comment c : top) {
            total += c.time <= page.getLongValue("timestamp") ? 1 : 0;
        }
        return obj("article_id", a.id, "timestamp", page.get("timestamp"), "new_reviews", new JSONArray(),
            "reviews", obj("currentPage", Math.max(1, r.num("page", 1)), "pageCount", (total + rows - 1) / rows,
                "pageSize", rows, "recordsTotal", total, "data", page.get("detail")));
    }

    private Object replyList(Req r) {
        Comment c = comments.get(r.need("review_id"));
        if (c == null) {
            throw fail("The comment does not exist");
        }
        List<Comment> replies = new ArrayList<>(c.replies);
        Collections.reverse(replies);
        return paged(r, replies, x -> x.time, x -> commentJson(x, r.user));
    }

    private Object submitReview(Req r) {
        User u = r.login();
        Article a = visibleArticle(r, r.need("article_id"));
        String text = r.need("content");
        if (text.length() < 5 || text.length() > 500) {
            throw fail("A comment must have 5 to 500 characters");
        }
        Comment c = comment("c" + (++seq), a.id, null, u.id, null, text, r.now);
        message(a.author, u.id, 0, 1, a.id, a.title, text, r.now);
        return commentJson(c, u);
    }

    private Object submitReply(Req r) {
        User u = r.login();
        Comment c = comments.get(r.need("review_id"));
        if (c == null) {
            throw fail("The comment does not exist");
        }
        if (c.reviewId != null) {
            c = comments.get(c.reviewId);
        }
        String text = r.need("content");
        if (text.length() > 500) {
            throw fail("A reply may have at most 500 characters");
        }
        String to = r.opt("to_uid");
        Comment answered = c.fromUid.equals(to) || to == null ? c : null;
        for (Comment rep : c.replies) {
            if (rep.fromUid.equals(to)) {
                answered = rep;
            }
        }
        if (answered == null) {
            throw fail("The person you reply to is not in this thread");
        }
        Comment rep = comment("r" + (++seq), c.articleId, c.id, u.id, answered.fromUid, text, r.now);
        c.replies.add(rep);
        message(answered.fromUid, u.id, 0, 2, c.articleId, answered.content, text, r.now);
        return commentJson(rep, u);
    }

    private Object reviewLike(Req r) {
        User u = r.login();
        Comment c = comments.get(r.need("target_id"));
        if (c == null) {
            throw fail("The comment does not exist");
        }
        if (r.num("like", 1) == 1) {
            if (c.likes.add(u.id)) {
                message(c.fromUid, u.id, 1, 3, c.articleId, c.content, "liked your comment", r.now);
            }
        } else {
            c.likes.remove(u.id);
        }
        return obj("like_num", c.likes.size(), "is_like", c.likes.contains(u.id) ? 1 : 0);
    }

    // ---- messages, notices, income -------------------------------------------------------

    private void message(String to, String from, int box, int type, String articleId, String mine, String theirs, long now) {
        if (to == null || to.equals(from)) {
            return;
        }
        Msg m = new Msg();
        m.to = to;
        m.from = from;
        m.box = box;
        m.type = type;
        m.articleId = articleId;
        m.mine = mine;
        m.theirs = theirs;
        m.time = now;
        msgs.add(m);
    }

    private Object messages(Req r, int box, String readKey) {
        User u = r.login();
        List<Msg> mine = new ArrayList<>();
        for (Msg m : msgs) {
            if (m.box == box && m.to.equals(u.id)) {
                mine.add(m);
            }
        }
        mine.sort(Comparator.comparingLong((Msg m) -> -m.time));
        if (r.num("page", 1) == 1) {
            u.readAt.put(readKey, r.now);
        }
        return paged(r, mine, m -> m.time, m -> {
            Article a = articles.get(m.articleId);
            User from = users.get(m.from);
            return obj("type", m.type, "head_pic", a == null ? "" : firstPic(a), "name", from.nickname, "icon", from.avatar,
                "create_time", m.time, "my_review_content", m.mine, "my_review_Info", a == null ? "" : a.title,
                "review_me_info", m.theirs, "video_id", a == null || a.videoId == null ? "" : a.videoId,
                "video_href", a == null ? "" : videoHref(a, r.base), "article_id", m.articleId, "article_type", a == null ? 1 : a.type);
        });
    }

    private Object redDot(Req r) {
        User u = r.login();
        int reviews = 0, likesNew = 0, noticesNew = 0, officialNew = 0, likeStoreTotal = 0;
        for (Msg m : msgs) {
            if (m.to.equals(u.id) && m.time > u.readAt.getOrDefault(m.box == 0 ? "review" : "like", 0L)) {
                if (m.box == 0) {
                    reviews++;
                } else {
                    likesNew++;
                }
            }
        }
        for (JSONObject n : notices) {
            noticesNew += n.getLongValue("create_time") > u.readAt.getOrDefault("notice", 0L) ? 1 : 0;
        }
        for (Article a : articles.values()) {
            if (status(a, r.now) == 4 && author(a).official == 1 && a.time > u.readAt.getOrDefault("official", 0L)) {
                officialNew++;
            }
            if (a.author.equals(u.id)) {
                likeStoreTotal += a.likes.size() + a.stores.size();
            }
        }
        return obj("review_count", reviews, "notice_count", noticesNew, "official_count", officialNew,
            "my_message_count", reviews + noticesNew + officialNew + likesNew,
            "like_store_total", likeStoreTotal, "like_store_total_new", likesNew);
    }

    private Object noticeList(Req r) {
        List<JSONObject> sorted = new ArrayList<>(notices);
        sorted.sort(Comparator.comparingLong((JSONObject n) -> -n.getLongValue("create_time")));
        if (r.user != null && r.num("page", 1) == 1 && rows(r) > 1) {
            r.user.readAt.put("notice", r.now);
        }
        return paged(r, sorted, n -> n.getLongValue("create_time"), n -> n);
    }

    private Object totalAmount(Req r) {
        User u = r.login();
        double total = 0;
        for (JSONObject b : u.bills) {
            total += b.getDoubleValue("amount");
        }
        Envelope e = new Envelope(obj("total_amount", total));
        e.extra.put("Data", total);
        return e;
    }

    private Object bills(Req r) {
        User u = r.login();
        List<JSONObject> sorted = new ArrayList<>(u.bills);
        sorted.sort(Comparator.comparingLong((JSONObject b) -> -b.getLongValue("create_time")));
        return paged(r, sorted, b -> b.getLongValue("create_time"), b -> b);
    }

    // ---- files and VOD (used by StandInServer) -------------------------------------------

    synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    synchronized byte[] file(String path) {
        return files.get(path);
    }

    synchronized String vodUpload(String title, byte[] video) {
        Vod v = new Vod();
        v.id = token(32);
        v.title = title;
        v.video = video;
        vods.put(v.id, v);
        log("VOD upload " + v.id + " (" + video.length + " bytes, title " + title + ")");
        return v.id;
    }

    synchronized boolean vodCover(String id, byte[] image) {
        Vod v = vods.get(id);
        if (v == null) {
            return false;
        }
        v.cover = image;
        return true;
    }

    synchronized byte[] vodFile(String id, boolean cover) {
        Vod v = vods.get(id);
        return v == null ? null : cover ? v.cover : v.video;
    }

    /** The media of a seed video: a describing-only 720x1280 MP4 of 15 s, as the recorder stand-in writes. */
    private static byte[] seedVideo() {
        try {
            return standin.sdks.Mp4.bytes(720, 1280, 15000);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- test accessors ------------------------------------------------------------------

    synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    synchronized JSONObject lastParams(String path) {
        return lastParams.get(path);
    }

    synchronized JSONObject user(String phone) {
        User u = byPhone(phone);
        if (u == null) {
            return null;
        }
        JSONObject o = profile(u);
        o.put("password", u.password);
        o.put("sessions", Collections.frequency(sessions.values(), u.id));
        o.put("not_interested", new ArrayList<>(u.notInterested));
        o.put("bills", u.bills.size());
        return o;
    }

    synchronized JSONObject article(String id) {
        Article a = articles.get(id);
        if (a == null) {
            return null;
        }
        JSONObject o = detail(a, null, base);
        o.put("author", a.author);
        o.put("status", status(a, System.currentTimeMillis()));
        o.put("likes", new ArrayList<>(a.likes.keySet()));
        o.put("stores", new ArrayList<>(a.stores.keySet()));
        o.put("share_count", a.shares);
        o.put("review_count", reviewCount(a));
        o.put("address", a.address);
        return o;
    }

    synchronized JSONObject config(String name) {
        return config.getJSONObject(name);
    }

    synchronized int clickCount() {
        return clicks.size();
    }

    synchronized List<JSONObject> alerts() {
        return alerts;
    }

    // ---- helpers -------------------------------------------------------------------------

    private int rows(Req r) {
        int rows = r.num("rows", 10);
        return rows <= 0 ? 10 : Math.min(rows, 100);
    }

    /** api.md §4.1: page (1-based), rows, timestamp (page > 1 only) = the first page's snapshot
     *  time; items newer than the snapshot are left out so pages don't shift. */
    private <T> JSONObject paged(Req r, List<T> items, ToLongFunction<T> time, Function<T, Object> map) {
        int page = Math.max(1, r.num("page", 1));
        int rows = rows(r);
        long ts = r.lng("timestamp", 0);
        long snapshot = page > 1 && ts > 0 ? ts : r.now;
        List<T> in = new ArrayList<>();
        for (T t : items) {
            if (time.applyAsLong(t) <= snapshot) {
                in.add(t);
            }
        }
        return obj("timestamp", snapshot, "detail", slice(in, (page - 1) * rows, rows, map));
    }

    private static <T> JSONArray slice(List<T> items, int from, int count, Function<T, Object> map) {
        JSONArray out = new JSONArray();
        for (int i = from; i < items.size() && i < from + count; i++) {
            out.add(map.apply(items.get(i)));
        }
        return out;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static List<JSONObject> list(JSONObject o, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = o.getJSONArray(key);
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                out.add(a.getJSONObject(i));
            }
        }
        return out;
    }

    static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    private String token(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static Calendar birthday(String text) {
        if (text == null || !text.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        f.setLenient(false);
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(text));
            return c;
        } catch (ParseException e) {
            return null;
        }
    }

    private static String constellation(int month, int day) {
        String[] names = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
            "Libra", "Scorpio", "Sagittarius", "Capricorn"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return names[day < starts[month - 1] ? month - 1 : month];
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] cardPage(String title, String price, String icon, String link) {
        return ("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head>"
            + "<body style=\"margin:0;font-family:sans-serif\"><a href=\"" + esc(link) + "\" style=\"display:flex;"
            + "padding:8px;border:1px solid #ddd;text-decoration:none;color:#333\">"
            + (icon.isEmpty() ? "" : "<img src=\"" + esc(icon) + "\" width=\"64\" height=\"64\">")
            + "<div style=\"padding-left:8px\"><b>" + esc(title) + "</b><br><span style=\"color:#e8553e\">" + esc(price)
            + "</span></div></a></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A plain PNG: one colour with centred text (seed images, banners, captcha). */
    static byte[] png(int w, int h, String color, String text) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        Color bg = Color.decode(color);
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setColor(bg.getRed() + bg.getGreen() + bg.getBlue() > 500 ? Color.DARK_GRAY : Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, Math.min(w / Math.max(4, text.length()), h / 3))));
        FontMetrics fm = g.getFontMetrics();
        g.drawString(text, (w - fm.stringWidth(text)) / 2, (h - fm.getHeight()) / 2 + fm.getAscent());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static JSONObject loadSeed(String base) {
        try (InputStream in = Backend.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/standin/seed.json is not on the class path");
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            return JSON.parseObject(new String(buf.toByteArray(), StandardCharsets.UTF_8).replace("{base}", base));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void log(String line) {
        System.out.println("[stand-in] " + line);
    }
}
