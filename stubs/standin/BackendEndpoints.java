/*
 * Stand-in (not the real services) for the app backend's user and order endpoints and for WeChat's
 * sign-in (sns) API: users it was told of, price list from pricelist.json, orders it created.
 * Billing: checkpay answers unpaid for every order until a test calls markPaid(orderno).
 */
package standin;

import cn.taltelix.scanner.util.AesUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class BackendEndpoints {
    private static final String PRICE_FILE = "stubs/standin/pricelist.json";
    private static final Gson gson = new Gson();
    /** utoken -> uinfo of the users it was told of. */
    private static final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** orderno -> order (utoken, proid, ptype, paid). */
    private static final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private static final AtomicInteger nextId = new AtomicInteger(10001);
    /** Seconds the stand-in's clock is ahead of the machine's (tests move it on). */
    private static volatile long ahead;

    private BackendEndpoints() {
    }

    static void register(StandInServer s) {
        users.clear();
        orders.clear();
        nextId.set(10001);
        ahead = 0;
        s.route("api.weixin.qq.com", "/sns/oauth2/access_token", BackendEndpoints::wxToken);
        s.route("api.weixin.qq.com", "/sns/userinfo", BackendEndpoints::wxUserInfo);
        s.route("thirdwx.qlogo.cn", "/mmopen/", BackendEndpoints::wxHeadImage);
        s.route("api.server.example", "/api/user/oauthlogin", ex -> backend(ex, BackendEndpoints::oauthLogin));
        s.route("api.example", "/api/user/getuinfo", ex -> backend(ex, BackendEndpoints::userInfo));
        s.route("service.example", "/api/user/deluser", ex -> backend(ex, BackendEndpoints::deleteUser));
        s.route("api.server.example", "/api/uorder/getpricelist", ex -> backend(ex, BackendEndpoints::priceList));
        s.route("api.example", "/api/uorder/createorderpay", ex -> backend(ex, BackendEndpoints::createOrder));
        s.route("api.example", "/api/uorder/checkpay", ex -> backend(ex, BackendEndpoints::checkPay));
    }

    /** For tests only: the order was paid; its user becomes VIP for the product's days (0 = forever). */
    public static void markPaid(String orderno) throws IOException {
        JsonObject order = orders.get(orderno);
        order.addProperty("paid", true);
        JsonObject user = users.get(order.get("utoken").getAsString());
        int days = product(order.get("proid").getAsInt()).get("days").getAsInt();
        if (user == null || user.get("isvip").getAsInt() == 2) return;
        long from = Math.max(now(), user.get("viptime").getAsLong());
        user.addProperty("isvip", days == 0 ? 2 : 1);
        user.addProperty("viptime", days == 0 ? 0 : from + days * 86400L);
    }

    /** For tests only: the stand-in's clock moves on by the given seconds. */
    public static void passTime(long seconds) {
        ahead += seconds;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000 + ahead;
    }

    /** The user as the backend answers it: a timed VIP (1) ends once its viptime has passed. */
    private static JsonObject current(JsonObject user) {
        if (user.get("isvip").getAsInt() == 1 && user.get("viptime").getAsLong() <= now()) user.addProperty("isvip", 0);
        return user;
    }

    /** The users it keeps, by device code (for tests). */
    public static boolean hasUser(String devcode) {
        return users.values().stream().anyMatch(u -> u.get("devcode").getAsString().equals(devcode));
    }

    /** The order numbers it created (for tests). */
    public static java.util.Set<String> orderNumbers() {
        return orders.keySet();
    }

    // WeChat sign-in: the token and the openid follow from the code, the profile from the token.
    private static void wxToken(HttpExchange ex) throws IOException {
        // Only code is read here. The real WeChat access_token endpoint also requires appid,
        // secret and grant_type and refuses a wrong pair. Here any non-empty code succeeds, and
        // the token, openid and unionid are that code with a prefix, so the same code always
        // yields the same user.
        String code = StandInServer.query(ex).getOrDefault("code", "");
        JsonObject reply = new JsonObject();
        if (code.isEmpty()) {
            reply.addProperty("errcode", 40029);
            reply.addProperty("errmsg", "invalid code");
        } else {
            reply.addProperty("access_token", "token_" + code);
            reply.addProperty("expires_in", 7200);
            reply.addProperty("openid", "openid_" + code);
            reply.addProperty("unionid", "unionid_" + code);
        }
        StandInServer.reply(ex, 200, "application/json", reply.toString());
    }

    private static void wxUserInfo(HttpExchange ex) throws IOException {
        Map<String, String> q = StandInServer.query(ex);
        String token = q.getOrDefault("access_token", "");
        JsonObject reply = new JsonObject();
        // WeChat refuses an access token once its expires_in has run out. Here only the token_
        // prefix and an openid built from the same code are checked, so a token never expires.
        if (!token.startsWith("token_") || !("openid_" + token.substring(6)).equals(q.get("openid"))) {
            reply.addProperty("errcode", 40001);
            reply.addProperty("errmsg", "invalid credential");
        } else {
            String code = token.substring(6);
            reply.addProperty("openid", q.get("openid"));
            reply.addProperty("nickname", "WeChat " + code);
            // Sex, province and city are fixed values here, whereas WeChat returns the signed-in
            // user's own profile values.
            reply.addProperty("sex", 1);
            reply.addProperty("province", "");
            reply.addProperty("city", "");
            reply.addProperty("headimgurl", "https://thirdwx.qlogo.cn/mmopen/" + q.get("openid") + "/132");
        }
        StandInServer.reply(ex, 200, "application/json", reply.toString());
    }

    /** A 132 px square in a colour taken from the path. */
    private static void wxHeadImage(HttpExchange ex) throws IOException {
        BufferedImage image = new BufferedImage(132, 132, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(ex.getRequestURI().getPath().hashCode() & 0xFFFFFF);
        for (int y = 0; y < 132; y++) {
            for (int x = 0; x < 132; x++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        StandInServer.reply(ex, 200, "image/png", out.toByteArray());
    }

    // The backend: AES request {_hdata, _ddata}, AES reply {_hdata:{errcode}, _ddata:{code, codemsg, data}}.
    private interface Action {
        /** The reply's data, or a String message for a refused request. */
        Object run(JsonObject head, JsonElement data) throws IOException;
    }

    private static void backend(HttpExchange ex, Action action) throws IOException {
        JsonObject request;
        try {
            request = JsonParser.parseString(aes(Cipher.DECRYPT_MODE, new String(StandInServer.body(ex), StandardCharsets.UTF_8))).getAsJsonObject();
        } catch (Exception e) {
            StandInServer.reply(ex, 400, "text/plain", "bad request body");
            return;
        }
        Object data = action.run(request.getAsJsonObject("_hdata"), request.get("_ddata"));
        boolean refused = data instanceof Refusal;
        JsonObject head = new JsonObject();
        head.addProperty("errcode", 0);
        head.addProperty("errmsg", "");
        JsonObject body = new JsonObject();
        body.addProperty("code", refused ? 101 : 100);
        body.addProperty("codemsg", refused ? ((Refusal) data).message : "ok");
        body.add("data", refused ? null : gson.toJsonTree(data));
        JsonObject reply = new JsonObject();
        reply.add("_hdata", head);
        reply.add("_ddata", body);
        StandInServer.reply(ex, 200, "text/plain", aes(Cipher.ENCRYPT_MODE, reply.toString()));
    }

    private static final class Refusal {
        final String message;

        Refusal(String message) {
            this.message = message;
        }
    }

    private static Object oauthLogin(JsonObject head, JsonElement data) {
        JsonObject login = data.getAsJsonObject();
        String devcode = head.get("devcode").getAsString();
        if (!devcode.equals("104" + login.get("openid").getAsString())) return new Refusal("device code does not match");
        JsonObject user = null;
        for (Map.Entry<String, JsonObject> known : users.entrySet()) {
            if (known.getValue().get("devcode").getAsString().equals(devcode)) {
                user = users.remove(known.getKey());
            }
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userid", nextId.getAndIncrement());
            user.addProperty("isdev", 0);
            user.addProperty("devcode", devcode);
            user.addProperty("isvip", 0);
            user.addProperty("viptime", 0);
        }
        user.add("nickname", login.get("nickname"));
        user.add("faceurl", login.get("faceurl"));
        user.add("sex", login.get("sex"));
        String token = UUID.randomUUID().toString();
        users.put(token, user);
        JsonObject reply = new JsonObject();
        reply.addProperty("utoken", token);
        reply.add("uinfo", current(user));
        return reply;
    }

    private static Object userInfo(JsonObject head, JsonElement data) {
        JsonObject user = users.get(head.get("utoken").getAsString());
        return user == null ? new Refusal("unknown user") : current(user);
    }

    private static Object deleteUser(JsonObject head, JsonElement data) {
        return users.remove(head.get("utoken").getAsString()) == null ? new Refusal("unknown user") : "";
    }

    private static Object priceList(JsonObject head, JsonElement data) throws IOException {
        if (!users.containsKey(head.get("utoken").getAsString())) return new Refusal("unknown user");
        JsonObject reply = new JsonObject();
        JsonArray payconf = new JsonArray();
        payconf.add(1);
        payconf.add(2);
        reply.add("payconf", payconf);
        reply.add("pricelist", prices());
        return reply;
    }

    private static Object createOrder(JsonObject head, JsonElement data) throws IOException {
        String token = head.get("utoken").getAsString();
        JsonObject request = data.getAsJsonObject();
        int proid = request.get("proid").getAsInt();
        if (!users.containsKey(token)) return new Refusal("unknown user");
        if (product(proid) == null) return new Refusal("unknown product");
        String orderno = "SO" + System.currentTimeMillis() + orders.size();
        JsonObject order = new JsonObject();
        order.addProperty("utoken", token);
        order.addProperty("proid", proid);
        order.addProperty("paid", false);
        orders.put(orderno, order);

        long now = now();
        JsonObject reply = new JsonObject();
        reply.addProperty("orderno", orderno);
        reply.addProperty("addtime", now);
        if (request.get("ptype").getAsInt() == 2) {
            JsonObject alinfo = new JsonObject();
            String content = "out_trade_no=" + orderno + "&product_id=" + proid + "&timestamp=" + now;
            alinfo.addProperty("paystr", content + "&sign=" + sign(content));
            reply.add("alinfo", alinfo);
        } else {
            JsonObject wxinfo = new JsonObject();
            wxinfo.addProperty("appid", "YOUR_WX_APP_ID");
            wxinfo.addProperty("partnerid", "standin");
            wxinfo.addProperty("prepayid", "wx" + orderno);
            wxinfo.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wxinfo.addProperty("timestamp", String.valueOf(now));
            wxinfo.addProperty("pkgnameval", "Sign=WXPay");
            wxinfo.addProperty("sign", sign(wxinfo.toString()));
            reply.add("wxinfo", wxinfo);
        }
        return reply;
    }

    private static Object checkPay(JsonObject head, JsonElement data) {
        JsonObject order = orders.get(data.getAsJsonObject().get("orderno").getAsString());
        if (order == null || !order.get("utoken").getAsString().equals(head.get("utoken").getAsString())) {
            return new Refusal("unknown order");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("pstatus", order.get("paid").getAsBoolean() ? 1 : 0);
        return reply;
    }

    /** The price list file: PayPriceData rows plus "days" of VIP (0 = forever), which stays here. */
    private static JsonArray prices() throws IOException {
        JsonArray rows = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(PRICE_FILE)), StandardCharsets.UTF_8)).getAsJsonArray();
        JsonArray shown = new JsonArray();
        for (JsonElement row : rows) {
            JsonObject copy = row.getAsJsonObject().deepCopy();
            copy.remove("days");
            shown.add(copy);
        }
        return shown;
    }

    private static JsonObject product(int proid) throws IOException {
        JsonArray rows = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(PRICE_FILE)), StandardCharsets.UTF_8)).getAsJsonArray();
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get("proid").getAsInt() == proid) return row.getAsJsonObject();
        }
        return null;
    }

    private static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text + AesUtil.getKey()).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/ECB/PKCS5Padding with the app's key, Base64 without line breaks, as AesUtil does. */
    private static String aes(int mode, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(AesUtil.getKey().getBytes(StandardCharsets.UTF_8), "AES"));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
