// Stand-in for the app's backend server (not served): an in-memory HTTP server (JDK
// com.sun.net.httpserver) that decrypts the RSA-encrypted parameters with the private key matching
// the app's public key (other.RUtil), applies the rules of every path the app posts and answers
// {"code":200,"message":..,"data":..}. It prints each SMS code it issues.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;

public final class BackendServer implements HttpHandler {

    /** Matches the public key in the app's RUtil. */
    private static final String PRIVATE_KEY =
            "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAOWWJtv3bRHsEECW6rl6I6RXgw+b" +
            "Wakr19DYJ5hYogYBuWDu1oa1rG+LR5cnZCVIJzBs9VF7liVO7gZk2HNAZNAfDVFSqKWstUxg9e1S" +
            "gYy9YV/agu1cKc/7iQWDNzjbC3Sk4yVc2qMYpUsnwebKaaJBLGNTWRIbRR7Ggjw5VDmBAgMBAAEC" +
            "gYBmmqFJQx3Kma51vzytoclWBAo9qlb6xO5RlpizfEEE4DZh/LuBPqYOv7dB9UfLZaCmArvsK4hh" +
            "qhG0Z9NYRpoGlHGGkQgvPDFLzzq1m2IPQ8NSssQOtPUvpbhPA0qXrzyeaetc9/9XlXVZ47m12mn+" +
            "kPPofDMs/ggq2IH9cqAMAQJBAPZBFuDiwhm3LYytggGrJ4O17IZ0whthYaLQOPHP7Ui5vT9CZyIz" +
            "Uqe7pikZAc2AbjDuP5hPJBMlTzQYTg/oX2ECQQDurDHAYxfLl2S9YNdvStAfeChF5dzKI/t4oj4D" +
            "ouWSVYNIEc1dTo7rdqtOAmRYK/IkqAbVaWr73mOup92jDK4hAkBpbma4M/28etPSpjrCMiBB4PL6" +
            "giTVCjV+Or4Wsdo6x+NBoVF8sBKUY9/5Oo6uCG2lH2w07rVYSSIHANzzLJ8hAkBz3/H/n5yL4aKt" +
            "NvkhNUc6IBIdbW32TeXnOY22Ij4m/5FPSiVUabGFrAWbSBoDnMJg/ZrjvdyND/mBcEpwwNVBAkEA" +
            "grl/oHbMYB/n8CfeM/x4Ke46iRmE4KjOi3Hc100SUx1Zo/f1oIazKhjkGvhKt+ur1fJ9mdC+VhLi" +
            "kkwgb0u5oQ==";
    /** Handed out in Alipay orders so the app can sign them (RSA-SHA1); belongs to no real account. */
    private static final String ALIPAY_PRIVATE_KEY =
            "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgEAAoGBAMK238sNR2RQer7QvRKGGWZ2TITk" +
            "ZtPsKHtBv240NseC8bs1GblJvoCns8e1b1VRR9BaHG2YJkwtub47GhIVb4k+PU6l29+H0IYl7yjd" +
            "T6wF6kfyYTszoH51d8cm/dA3Fd96gCWIK+e/lxgbTNZCbcAkxZbd0rzp6s2agtBCprRTAgMBAAEC" +
            "gYEAqO52bTmBFgRI6iI518dmZCIAs09h8z0xxfY9+oPsft4Zkb05KytSz1YwQPUluZTCRH7ZqS/X" +
            "EkKdovCt5sCYOaqnK3kFbBeFZqO7+fXoshEMX2RkZ4Al1QqXpMlQrpruxXU9AVG2kx2nlXsVIv9Z" +
            "7sat5kRD49YpeS+j7+qepZECQQDxPZntjGfhQTx62qDkNag0E0DU6tQ/OI2Zm2bfGGyHgT2uO0RM" +
            "BzGRYR0c1VXHB7rs2y0R52N/gjupnLHfS9t5AkEAzqCPttM6hbMBGmFiJjHBiXnYSFSYKb+gyW8f" +
            "3sSpfN5myjWa9EuN5+PHt9OPt0DW2tSqxiISEQIToGsm74LPKwJALCZT92+My2K/CNTeQSW4xN8J" +
            "LG5VrcRR1dzk9MtpgVsbyLk8BJYEclDNnStF6Yj2osZx9ybbxMg21xHAU9d0MQJBAMbO5BhDus5D" +
            "gm8wffBD9XRiIQDPLC0XLQxDeIWt8Wmsz3gGBdbCD4KrvlEYJPJsV43sC3hh9cIZnmq+TpMq6EsC" +
            "QQC2+eRu8SYJcEzU0oJs1RamKp1LijhGfrd4UWoZy9IqySPazL7AwFQnP+Zr9F89lDwfnESm3Ma0" +
            "51+LRyh9SfR4";
    private static final String WX_APP_ID = "wx0000000000000000";
    private static final String WX_PARTNER_ID = "1900000000";
    private static final String WX_API_KEY = "standin0standin0standin0standin0";
    private static final String QQ = "12345678";
    private static final String BUSINESS = "business@example.com";
    private static final String AVATAR = "avatar.png";
    private static final int SERVICE_ID = 1;
    private static final int PAGE_SIZE = 10;
    private static final String[] GREETINGS = {"早上好", "注意安全", "记得按时吃饭", "早点休息", ""};
    /** recId, type, title, money, desc, limitIntro */
    private static final Object[][] PLANS = {
            {1, 1, "月卡会员", "19.90", "按月开通", ""},
            {2, 2, "季卡会员", "49.90", "每月约16.6元", "限时优惠"},
            {3, 3, "年卡会员", "128.00", "每月约10.7元", "超值推荐"}};

    private static final class Fail extends RuntimeException {
        final int status;
        final int code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final class User {
        int id;
        String phone;
        int vip;
    }

    private static final class Care {
        int id, owner, target;
        String nickName, notes, relation, telphone;
    }

    private static final class Msg {
        int id, to, from, type, status, isRead;
        String title, content, time;
    }

    private static final class Alert {
        int id, owner, careId, arrive, distance, leave;
        String title, location, site;
    }

    private static final class Feedback {
        int userId;
        String time, content, phone, reply;
    }

    private final HttpServer mServer;
    private final PrivateKey mKey;
    private final Gson mGson = new Gson();
    private final Random mRandom = new Random();
    private final Map<Integer, User> mUsers = new LinkedHashMap<>();
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<Integer, Care> mCares = new LinkedHashMap<>();
    private final Map<Integer, Msg> mMessages = new LinkedHashMap<>();
    private final Map<Integer, Alert> mAlerts = new LinkedHashMap<>();
    private final Map<Integer, List<Integer>> mUrgent = new HashMap<>();
    private final List<Feedback> mFeedback = new ArrayList<>();
    private int mNextId = 1;
    private String mHost;
    private int mVerStatus;
    private String mVersion = "";
    private String mDesc = "";
    private String mDownUrl = "";
    private String mPayUrl;

    private BackendServer(HttpServer server) throws GeneralSecurityException {
        mServer = server;
        mKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        server.createContext("/", this);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The SMS code last issued for the phone and not yet used, or null. */
    public synchronized String lastCode(String phone) {
        return mCodes.get(phone);
    }

    /** When set, "pay" answers this web payment page URL instead of an app order. */
    public synchronized void setPayUrl(String url) {
        mPayUrl = url;
    }

    /** What "version/set" answers; verStatus 1 optional, 2 forced, 0 none (the default). */
    public synchronized void setVersion(int verStatus, String version, String desc, String downUrl) {
        mVerStatus = verStatus;
        mVersion = version;
        mDesc = desc;
        mDownUrl = downUrl;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        mHost = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        int status = 200;
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Object data = dispatch(exchange.getRequestURI().getPath().substring(1), params(exchange.getRequestBody()));
            answer.put("code", 200);
            answer.put("message", "成功");
            answer.put("data", data);
        } catch (Fail f) {
            status = f.status;
            answer.put("code", f.code);
            answer.put("message", f.getMessage());
        }
        byte[] bytes = mGson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(String path, Map<String, String> p) {
        switch (path) {
            case "activate": return activate(p);
            case "get/smsCode": return smsCode(p.get("telphone"));
            case "telphone/login": return login(p);
            case "care": return careList(user(p));
            case "care/search": careTarget(user(p), p.get("telphone")); return ok();
            case "care/add": return careAdd(user(p), p.get("telphone"));
            case "care/apply": return careApply(user(p), p);
            case "care/info/set": return careSet(ownCare(user(p), p.get("careId")), p);
            case "care/del": mCares.remove(ownCare(user(p), p.get("careId")).id); return ok();
            case "message": return messages(user(p), Math.max(1, num(p.get("pageNo"))));
            case "message/del": return messageDel(user(p), p.get("msgId"));
            case "greetings": return greetings();
            case "greetings/send": return greetingsSend(user(p), p);
            case "location": return locations(ownCare(user(p), p.get("careId")));
            case "location/add": return locationAdd(user(p), p);
            case "location/update": fill(ownAlert(user(p), p.get("locationId")), p); return ok();
            case "location/del": mAlerts.remove(ownAlert(user(p), p.get("locationId")).id); return ok();
            case "urgent": return urgentList(user(p));
            case "urgent/search": return urgentSearch(user(p), p.get("telphone"));
            case "urgent/add": return urgentAdd(user(p), num(p.get("toUserId")));
            case "urgent/del": urgentOf(user(p)).remove(Integer.valueOf(num(p.get("toUserId")))); return ok();
            case "urgent/help": return urgentHelp(user(p), p);
            case "recharge": return plans();
            case "pay": return pay(user(p), num(p.get("recId")), num(p.get("payWay")));
            case "version/set": return map("verStatus", mVerStatus, "version", mVersion, "desc", mDesc, "downUrl", mDownUrl);
            case "feedback": return feedback(user(p), p);
            case "feedback/msg": return feedbackList(user(p));
            case "personal/index": return personal(mUsers.get(num(p.get("userId"))));
            default: throw new Fail(404, 404, "接口不存在");
        }
    }

    // ---- users ----

    private Object activate(Map<String, String> p) {
        User user = mUsers.get(num(p.get("userId")));
        // "0" or an unknown id: no account, the app stays logged out with user id 0.
        return userInfo(user != null ? user : new User());
    }

    private Object smsCode(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            throw fail("手机号格式不正确");
        }
        String code = String.valueOf(1000 + mRandom.nextInt(9000));
        mCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok();
    }

    private Object login(Map<String, String> p) {
        String phone = p.get("telphone");
        String code = p.get("code");
        if (code == null || !code.equals(mCodes.get(phone))) {
            throw fail("验证码错误");
        }
        mCodes.remove(phone);
        User user = byPhone(phone);
        return userInfo(user != null ? user : newUser(phone));
    }

    private Object personal(User user) {
        return map("telphone", user == null ? "" : user.phone, "isVip", user == null ? 0 : user.vip,
                "qq", QQ, "business", BUSINESS);
    }

    private User newUser(String phone) {
        User user = new User();
        user.id = mNextId++;
        user.phone = phone;
        mUsers.put(user.id, user);
        return user;
    }

    private Object userInfo(User user) {
        return map("userId", user.id, "isVip", user.vip, "appSwitch", 1, "sid", SERVICE_ID, "time", now(),
                "baseurl", mHost + "img/", "messageNum", unread(user.id));
    }

    private User user(Map<String, String> p) {
        User user = mUsers.get(num(p.get("userId")));
        if (user == null) {
            throw fail("请先登录");
        }
        return user;
    }

    private User byPhone(String phone) {
        for (User user : mUsers.values()) {
            if (user.phone != null && user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    // ---- care ----

    private Object careList(User user) {
        List<Object> list = new ArrayList<>();
        for (Care care : mCares.values()) {
            if (care.owner == user.id) {
                list.add(map("careId", care.id, "userId", care.target, "sid", SERVICE_ID, "avatar", AVATAR,
                        "telphone", care.telphone, "nickName", care.nickName, "notes", care.notes, "relation", care.relation));
            }
        }
        return map("careList", list, "messageNum", unread(user.id));
    }

    private User careTarget(User user, String phone) {
        User target = byPhone(phone);
        if (target == null) {
            throw fail("该用户未注册");
        }
        if (target == user) {
            throw fail("不能关注自己");
        }
        if (careOf(user.id, target.id) != null) {
            throw fail("已关注该用户");
        }
        return target;
    }

    private Object careAdd(User user, String phone) {
        User target = careTarget(user, phone);
        message(target.id, user.id, 2, "关注请求", user.phone + "请求关注你的位置");
        return ok();
    }

    private Object careApply(User user, Map<String, String> p) {
        Msg msg = mMessages.get(num(p.get("msgId")));
        if (msg == null || msg.to != user.id || msg.type != 2) {
            throw fail("消息不存在");
        }
        if (msg.status != 0) {
            throw fail("该请求已处理");
        }
        int status = num(p.get("status"));
        if (status != 1 && status != 2) {
            throw fail("参数错误");
        }
        msg.status = status;
        msg.isRead = 1;
        if (status == 1) {
            addCare(mUsers.get(msg.from), user);
            addCare(user, mUsers.get(msg.from));
        }
        return ok();
    }

    private void addCare(User owner, User target) {
        if (careOf(owner.id, target.id) == null) {
            Care care = new Care();
            care.id = mNextId++;
            care.owner = owner.id;
            care.target = target.id;
            care.telphone = target.phone;
            care.notes = target.phone;
            mCares.put(care.id, care);
        }
    }

    private Object careSet(Care care, Map<String, String> p) {
        care.nickName = p.get("nickName");
        care.notes = p.get("notes");
        care.relation = p.get("relation");
        care.telphone = p.get("telphone");
        return ok();
    }

    private Care careOf(int owner, int target) {
        for (Care care : mCares.values()) {
            if (care.owner == owner && care.target == target) {
                return care;
            }
        }
        return null;
    }

    private Care ownCare(User user, String careId) {
        Care care = mCares.get(num(careId));
        if (care == null || care.owner != user.id) {
            throw fail("关注人不存在");
        }
        return care;
    }

    // ---- messages and greetings ----

    private void message(int to, int from, int type, String title, String content) {
        Msg msg = new Msg();
        msg.id = mNextId++;
        msg.to = to;
        msg.from = from;
        msg.type = type;
        msg.title = title;
        msg.content = content;
        msg.time = now();
        mMessages.put(msg.id, msg);
    }

    private int unread(int userId) {
        int count = 0;
        for (Msg msg : mMessages.values()) {
            if (msg.to == userId && msg.isRead == 0) {
                count++;
            }
        }
        return count;
    }

    private Object messages(User user, int pageNo) {
        List<Msg> all = new ArrayList<>();
        for (Msg msg : mMessages.values()) {
            if (msg.to == user.id) {
                all.add(0, msg);
            }
        }
        int end = Math.min(all.size(), pageNo * PAGE_SIZE);
        List<Object> list = new ArrayList<>();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < end; i++) {
            Msg msg = all.get(i);
            list.add(map("msgId", msg.id, "type", msg.type, "icon", AVATAR, "time", msg.time, "title", msg.title,
                    "content", msg.content, "isRead", msg.isRead, "status", msg.status));
            msg.isRead = 1;
        }
        return map("messages", list, "isNextPage", end < all.size() ? 1 : 0);
    }

    private Object messageDel(User user, String msgId) {
        if ("0".equals(msgId)) {
            mMessages.values().removeIf(msg -> msg.to == user.id);
            return ok();
        }
        Msg msg = mMessages.get(num(msgId));
        if (msg == null || msg.to != user.id) {
            throw fail("消息不存在");
        }
        mMessages.remove(msg.id);
        return ok();
    }

    private Object greetings() {
        List<Object> list = new ArrayList<>();
        for (String title : GREETINGS) {
            list.add(map("title", title));
        }
        return map("greetingsList", list);
    }

    private Object greetingsSend(User user, Map<String, String> p) {
        Care care = ownCare(user, p.get("careId"));
        String title = p.get("title");
        if (title == null || title.trim().isEmpty()) {
            throw fail("请输入问候内容");
        }
        message(care.target, user.id, 1, "问候", user.phone + "向你问候：" + title);
        return ok();
    }

    // ---- place alerts ----

    private Object locations(Care care) {
        List<Object> list = new ArrayList<>();
        for (Alert alert : mAlerts.values()) {
            if (alert.careId == care.id) {
                list.add(map("locationId", alert.id, "title", alert.title, "arrive", alert.arrive, "distance", alert.distance,
                        "leave", alert.leave, "location", alert.location, "site", alert.site));
            }
        }
        return map("locations", list);
    }

    private Object locationAdd(User user, Map<String, String> p) {
        Alert alert = new Alert();
        alert.careId = ownCare(user, p.get("careId")).id;
        alert.owner = user.id;
        alert.id = mNextId++;
        fill(alert, p);
        mAlerts.put(alert.id, alert);
        return map("locationId", alert.id);
    }

    private void fill(Alert alert, Map<String, String> p) {
        alert.title = p.get("title");
        alert.arrive = num(p.get("arrive"));
        alert.distance = num(p.get("distance"));
        alert.leave = num(p.get("leave"));
        alert.location = p.get("location");
        alert.site = p.get("site");
    }

    private Alert ownAlert(User user, String locationId) {
        Alert alert = mAlerts.get(num(locationId));
        if (alert == null || alert.owner != user.id) {
            throw fail("提醒不存在");
        }
        return alert;
    }

    // ---- emergency contacts ----

    private List<Integer> urgentOf(User user) {
        return mUrgent.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    private Object urgentList(User user) {
        List<Object> list = new ArrayList<>();
        for (int id : urgentOf(user)) {
            User contact = mUsers.get(id);
            Care care = careOf(user.id, id);
            list.add(map("userId", id, "avatar", AVATAR, "telphone", contact.phone,
                    "notes", care != null ? care.notes : "紧急联系人"));
        }
        return map("urgentList", list);
    }

    private Object urgentSearch(User user, String phone) {
        User contact = byPhone(phone);
        if (contact == null) {
            throw fail("该用户未注册");
        }
        if (contact == user) {
            throw fail("不能添加自己");
        }
        return map("userId", contact.id, "avatar", AVATAR);
    }

    private Object urgentAdd(User user, int toUserId) {
        User contact = mUsers.get(toUserId);
        if (contact == null) {
            throw fail("用户不存在");
        }
        if (contact == user) {
            throw fail("不能添加自己");
        }
        if (urgentOf(user).contains(toUserId)) {
            throw fail("已添加该联系人");
        }
        urgentOf(user).add(toUserId);
        return ok();
    }

    private Object urgentHelp(User user, Map<String, String> p) {
        int sent = 0;
        for (String id : String.valueOf(p.get("toUserIds")).split(",")) {
            User contact = mUsers.get(num(id));
            if (contact != null) {
                message(contact.id, user.id, 1, "紧急求助",
                        user.phone + "发出紧急求助，位置：" + p.get("site") + "（" + p.get("location") + "）");
                sent++;
            }
        }
        if (sent == 0) {
            throw fail("请先添加紧急联系人");
        }
        return ok();
    }

    // ---- membership ----

    private Object plans() {
        List<Object> list = new ArrayList<>();
        for (Object[] plan : PLANS) {
            list.add(map("recId", plan[0], "type", plan[1], "title", plan[2], "money", plan[3], "desc", plan[4],
                    "limitIntro", plan[5]));
        }
        return map("rechargeList", list);
    }

    private Object pay(User user, int recId, int payWay) {
        Object[] plan = null;
        for (Object[] p : PLANS) {
            if (p[0].equals(recId)) {
                plan = p;
            }
        }
        if (plan == null) {
            throw fail("套餐不存在");
        }
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (mNextId++);
        if (mPayUrl != null) {
            return map("url", mPayUrl);
        }
        if (payWay == 1) {
            String nonce = Long.toHexString(mRandom.nextLong());
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String prepayId = "wx" + orderNo;
            String sign = md5("appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_PARTNER_ID
                    + "&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + WX_API_KEY);
            return map("wxAppPay", map("appid", WX_APP_ID, "partnerid", WX_PARTNER_ID, "prepayid", prepayId,
                    "noncestr", nonce, "timestamp", timestamp, "sign", sign));
        }
        if (payWay == 2) {
            return map("aliAppPay", map("alipayPartner", "2088000000000000", "alipaySell", "seller@example.com",
                    "productName", plan[2], "productDetails", plan[4], "price", plan[3], "outTradeNo", orderNo,
                    "notifyUrl", mHost + "pay/notify", "alipayPrivateKey", ALIPAY_PRIVATE_KEY));
        }
        throw fail("不支持的支付方式");
    }

    // ---- feedback ----

    private Object feedback(User user, Map<String, String> p) {
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw fail("请输入反馈内容");
        }
        Feedback feedback = new Feedback();
        feedback.userId = user.id;
        feedback.time = now();
        feedback.content = content;
        feedback.phone = p.get("telphone");
        feedback.reply = "感谢您的反馈，我们会尽快处理。";
        mFeedback.add(feedback);
        return ok();
    }

    private Object feedbackList(User user) {
        List<Object> list = new ArrayList<>();
        for (Feedback feedback : mFeedback) {
            if (feedback.userId == user.id) {
                list.add(map("time", feedback.time, "content", feedback.content));
                list.add(map("time", feedback.time, "content", "回复：" + feedback.reply));
            }
        }
        return map("feedbackList", list);
    }

    // ---- plumbing ----

    private Map<String, String> params(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        if (body.size() == 0) {
            return new HashMap<>();
        }
        try {
            byte[] data = Base64.getDecoder().decode(new String(body.toByteArray(), StandardCharsets.UTF_8).trim());
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, mKey);
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += 128) {
                byte[] block = cipher.doFinal(data, i, Math.min(128, data.length - i));
                plain.write(block, 0, block.length);
            }
            Map<String, String> params = mGson.fromJson(new String(plain.toByteArray(), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() { }.getType());
            return params != null ? params : new HashMap<>();
        } catch (GeneralSecurityException | IllegalArgumentException | JsonParseException e) {
            throw new Fail(400, 400, "参数解析失败");
        }
    }

    private static Fail fail(String message) {
        return new Fail(200, 400, message);
    }

    private static Object ok() {
        return new LinkedHashMap<String, Object>();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static int num(String text) {
        try {
            return text == null ? -1 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
