// Stand-in for the app server (see StubServer): its state and rules, in memory. Accounts (device
// guests, e-mail, Google), tokens, e-mail verification, nodes, VPN sessions, traffic, products,
// orders, coupons, invites, feedback, logs, config. Every method runs under the caller's lock on
// this object; times are server seconds (now()), which tests may move forward.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import static stubserver.ApiException.*;
import static stubserver.Json.obj;

final class Backend {
    static final long MB = 1024L * 1024L;
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final int OP_REGISTER = 1;
    private static final int OP_BIND_EMAIL = 2;
    private static final int OP_RESET_PASSWORD = 3;
    private static final int SITE_GOOGLE = 2;
    private static final int FAVOURITE = 2;
    private static final int UNFAVOURITE = 1;

    /** One request as the handlers see it. */
    static final class Call {
        final JsonObject body;
        final byte[] raw;
        final Map<String, String> headers;
        User user;
        String accessToken;

        Call(JsonObject body, byte[] raw, Map<String, String> headers) {
            this.body = body == null ? new JsonObject() : body;
            this.raw = raw;
            this.headers = headers;
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        boolean arabic() {
            return "1".equals(header("V-Language"));
        }
    }

    static final class User {
        final int id;
        final String userId;
        final String openUserId;
        boolean visitor;
        String deviceKey;
        String email = "";
        String passwordSalt;
        String passwordHash;
        String googleSubject;
        long vipUntil;
        int vipKind;
        boolean everSubscribed;
        String planProductId;
        String planBasePlanId;
        String planDollars;
        long flowBytes;
        long trialSeconds;
        final Set<Integer> favourites = new TreeSet<>();
        String inviteCode;
        Integer invitedBy;
        final List<Integer> invitees = new ArrayList<>();
        long inviteOfferBytes;
        boolean inviteListSeen = true;
        final List<Coupon> coupons = new ArrayList<>();
        String fcmToken;
        final Map<LocalDate, Long> dailyUse = new HashMap<>();

        User(int id, String openUserId) {
            this.id = id;
            this.userId = String.valueOf(id);
            this.openUserId = openUserId;
        }
    }

    static final class Token {
        final String value;
        final int userId;
        final long expires;
        final boolean refresh;
        final String pair;

        Token(String value, int userId, long expires, boolean refresh, String pair) {
            this.value = value;
            this.userId = userId;
            this.expires = expires;
            this.refresh = refresh;
            this.pair = pair;
        }
    }

    static final class Pending {
        String verifyToken;
        String linkToken;
        String email;
        String passwordSalt;
        String passwordHash;
        int operation;
        int requesterId;
        long expires;
        boolean confirmed;
        Integer resultUserId;
        ApiException failure;
    }

    static final class Session {
        String id;
        int userId;
        JsonObject node;
        int protocol;
        String kind; // "vip", "trial" or "free"
        String account;
        long started;
        long lastBeat;
        long chargedUntil;
        boolean active = true;
    }

    static final class Order {
        String id;
        int userId;
        boolean subscription;
        String productId;
        String basePlanId;
        int days;
        long bytes;
        String dollars;
        String dataLabel;
        String purchaseToken;
        Map<String, Object> result;
    }

    static final class Coupon {
        int id;
        String titleEn;
        String titleAr;
        String subTitleEn;
        String subTitleAr;
        long deadline;
        long totalTime;
        long expireTime;
        String status = "unused";
        boolean read;
        boolean notified;
    }

    private final JsonObject seed;
    private final Consumer<String> log;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final WireCrypto crypto;

    private long clockOffset;
    private long accessTtl;
    private final long refreshTtl;
    private int nextUserId = 100001;
    private int nextCouponId = 1;
    private int nextOrderNo = 1;
    private int nextAddress = 0;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> guestsByDevice = new HashMap<>();
    private final Map<String, Integer> usersByEmail = new HashMap<>();
    private final Map<String, Integer> usersByGoogle = new HashMap<>();
    private final Map<String, Integer> usersByInviteCode = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Pending> pendingByVerifyToken = new HashMap<>();
    private final Map<String, Pending> pendingByLink = new HashMap<>();
    private final Map<String, Long> resetGrants = new HashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, String> ordersByPurchaseToken = new HashMap<>();
    private final Map<Integer, JsonObject> nodes = new LinkedHashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<Map<String, Object>> uploadedLogs = new ArrayList<>();
    private final List<JsonObject> trackingEvents = new ArrayList<>();

    Backend(JsonObject seed, WireCrypto crypto, String baseUrl, Consumer<String> log) {
        this.seed = seed;
        this.crypto = crypto;
        this.baseUrl = baseUrl;
        this.log = log;
        this.accessTtl = Json.longValue(seed, "access_token_ttl_seconds", 7200);
        this.refreshTtl = Json.longValue(seed, "refresh_token_ttl_seconds", 30L * 86400);
        for (JsonElement e : seed.getAsJsonArray("nodes")) {
            JsonObject node = e.getAsJsonObject();
            nodes.put(node.get("app_node_id").getAsInt(), node);
        }
    }

    // ---- clock, test controls --------------------------------------------------------------

    long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    void advanceTime(long seconds) {
        clockOffset += seconds;
    }

    void setAccessTokenTtl(long seconds) {
        accessTtl = seconds;
    }

    /** Traffic a VPN node reports for a session: counted in the seven-day use and taken from free data. */
    void addTraffic(String sessionId, long bytes) {
        sweep();
        Session s = sessions.get(sessionId);
        if (s == null || !s.active || bytes <= 0) {
            throw new IllegalArgumentException("no active session " + sessionId);
        }
        User u = users.get(s.userId);
        u.dailyUse.merge(today(), bytes, Long::sum);
        if (s.kind.equals("free")) {
            u.flowBytes = Math.max(0, u.flowBytes - bytes);
            if (u.flowBytes == 0) {
                endSession(s, "free data used up");
            }
        }
    }

    // ---- helpers ---------------------------------------------------------------------------

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setPassword(User u, String password) {
        u.passwordSalt = hex(8);
        u.passwordHash = sha256(u.passwordSalt + password);
    }

    private static boolean passwordMatches(User u, String password) {
        return u.passwordHash != null && password != null && u.passwordHash.equals(sha256(u.passwordSalt + password));
    }

    private LocalDate today() {
        return Instant.ofEpochSecond(now()).atZone(ZoneOffset.UTC).toLocalDate();
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String checkEmail(String email) throws ApiException {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            throw new ApiException(BAD_EMAIL, "Please enter a valid e-mail address");
        }
        return email.trim();
    }

    private static String checkPassword(String password) throws ApiException {
        if (password == null || password.length() < 6 || password.length() > 20) {
            throw new ApiException(BAD_PASSWORD, "The password must be 6 to 20 characters");
        }
        return password;
    }

    private static void requireRegistered(User u) throws ApiException {
        if (u.visitor) {
            throw new ApiException(LOGIN_REQUIRED, "Please log in first");
        }
    }

    private boolean isVip(User u) {
        return u.vipUntil > now();
    }

    private User newUser(boolean visitor) {
        User u = new User(nextUserId++, "o" + hex(8));
        u.visitor = visitor;
        JsonObject grant = Json.object(seed, "new_user");
        u.flowBytes = Json.longValue(grant, "free_data_mb", 0) * MB;
        u.trialSeconds = Json.longValue(grant, "free_trial_minutes", 0) * 60;
        users.put(u.id, u);
        return u;
    }

    /** A registered (non-guest) account gets the sign-up coupons. */
    private User newRegisteredUser() {
        User u = newUser(false);
        for (JsonElement c : seed.getAsJsonArray("signup_coupons")) {
            giveCoupon(u, c.getAsJsonObject());
        }
        return u;
    }

    private Coupon giveCoupon(User u, JsonObject def) {
        Coupon c = new Coupon();
        c.id = nextCouponId++;
        c.titleEn = Json.str(def, "title_en", "");
        c.titleAr = Json.str(def, "title_ar", "");
        c.subTitleEn = Json.str(def, "sub_title_en", "");
        c.subTitleAr = Json.str(def, "sub_title_ar", "");
        c.totalTime = Json.longValue(def, "total_time", 86400);
        c.deadline = now() + Json.longValue(def, "valid_days", 7) * 86400;
        u.coupons.add(c);
        return c;
    }

    private void deleteUser(User u) {
        users.remove(u.id);
        usersByEmail.values().remove(u.id);
        usersByGoogle.values().remove(u.id);
        usersByInviteCode.values().remove(u.id);
        guestsByDevice.values().remove(u.id);
        tokens.values().removeIf(t -> t.userId == u.id);
        for (Session s : sessions.values()) {
            if (s.userId == u.id && s.active) {
                endSession(s, "account deleted");
            }
        }
    }

    // ---- tokens ----------------------------------------------------------------------------

    private Map<String, Object> issueTokens(User u) {
        String pair = hex(8);
        String access = "at_" + hex(20);
        String refresh = "rt_" + hex(20);
        tokens.put(access, new Token(access, u.id, now() + accessTtl, false, pair));
        tokens.put(refresh, new Token(refresh, u.id, now() + refreshTtl, true, pair));
        return obj("access_token", access, "refresh_token", refresh);
    }

    /** The caller of a request with this access token; HTTP 401 when it is unknown or expired. */
    User authenticate(String accessToken) throws ApiException {
        sweep();
        Token t = accessToken == null ? null : tokens.get(accessToken);
        User u = t == null ? null : users.get(t.userId);
        if (t == null || t.refresh || u == null) {
            throw new ApiException(401, INVALID_TOKEN, "Invalid token");
        }
        if (t.expires <= now()) {
            throw u.visitor
                    ? new ApiException(401, INVALID_GUEST_TOKEN, "Guest token expired")
                    : new ApiException(401, INVALID_TOKEN, "Token expired");
        }
        return u;
    }

    /** GET api/v2/refresh/token, header V-Refresh-Token: a new token pair; the old pair stops working. */
    Object refreshToken(Call c) throws ApiException {
        String value = c.header("V-Refresh-Token");
        Token t = value == null ? null : tokens.get(value);
        if (t == null || !t.refresh || t.expires <= now() || !users.containsKey(t.userId)) {
            throw new ApiException(401, INVALID_TOKEN, "Invalid refresh token");
        }
        tokens.values().removeIf(x -> x.pair.equals(t.pair));
        return issueTokens(users.get(t.userId));
    }

    // ---- accounts --------------------------------------------------------------------------

    Map<String, Object> userInfo(User u) {
        boolean vip = isVip(u);
        JsonObject where = Json.object(seed, "client_location");
        Map<String, Object> m = obj(
                "id", u.id,
                "user_id", u.userId,
                "open_user_id", u.openUserId,
                "email", u.email,
                "is_visitor", u.visitor,
                "vip_status", vip ? u.vipKind : 0,
                "is_vip", vip,
                "is_sub_vip", vip && u.vipKind == 1,
                "vip_expire_time", vip ? u.vipUntil : 0L,
                "expiry_day", vip ? Instant.ofEpochSecond(u.vipUntil).atZone(ZoneOffset.UTC).toLocalDate().toString() : "",
                "is_membership", u.everSubscribed,
                "show_vip", !vip,
                "flow", u.flowBytes / MB,
                "flow_byte", u.flowBytes,
                "free_trail_time", (u.trialSeconds + 59) / 60,
                "latitude", Json.dbl(where, "latitude"),
                "longitude", Json.dbl(where, "longitude"),
                "country", Json.str(where, "country", ""),
                "city", Json.str(where, "city", ""),
                "region", Json.str(where, "region", ""));
        if (vip && u.vipKind == 1 && u.planProductId != null) {
            m.put("plan", obj("product_id", u.planProductId, "base_plan_id", u.planBasePlanId, "pkg_price", u.planDollars));
        }
        return m;
    }

    private Map<String, Object> loginRes(Map<String, Object> tokens, boolean newRegister, User u) {
        return obj("access_token", tokens == null ? null : tokens.get("access_token"),
                "refresh_token", tokens == null ? null : tokens.get("refresh_token"),
                "new_register", newRegister,
                "user_info", u == null ? null : userInfo(u));
    }

    /** POST api/v2/sso/oath_login {mfp}: the guest account of this device, made on first sight. */
    Object oathLogin(Call c) throws ApiException {
        String mfp = Json.str(c.body, "mfp");
        if (mfp == null || mfp.isBlank()) {
            throw new ApiException(BAD_REQUEST, "Device fingerprint missing");
        }
        JsonObject fp = crypto.readFingerprint(mfp);
        String device;
        if (fp == null) {
            device = "unreadable-" + hex(8);
            log.accept("oath_login: the fingerprint does not decrypt with the server key; made a new guest");
        } else {
            JsonObject app = Json.object(fp, "app_info");
            JsonObject nat = Json.object(fp, "native_info");
            String androidId = Json.str(app, "android_id", "");
            if (androidId.isEmpty()) {
                throw new ApiException(BAD_REQUEST, "Device fingerprint has no android_id");
            }
            device = androidId + "/" + Json.str(nat, "product_brand", "") + "/" + Json.str(nat, "product_model", "");
        }
        Integer id = guestsByDevice.get(device);
        User u = id == null ? null : users.get(id);
        if (u == null) {
            u = newUser(true);
            u.deviceKey = device;
            guestsByDevice.put(device, u.id);
        }
        Map<String, Object> t = issueTokens(u);
        return obj("open_user_id", u.openUserId, "access_token", t.get("access_token"),
                "refresh_token", t.get("refresh_token"), "user_id", u.userId);
    }

    /** POST api/v2/sso/login {email, password, open_user_id}. */
    Object login(Call c) throws ApiException {
        String email = checkEmail(Json.str(c.body, "email"));
        String password = checkPassword(Json.str(c.body, "password"));
        Integer id = usersByEmail.get(key(email));
        if (id == null) {
            throw new ApiException(EMAIL_UNKNOWN, "This e-mail is not registered");
        }
        User u = users.get(id);
        if (!passwordMatches(u, password)) {
            throw new ApiException(WRONG_PASSWORD, "Wrong e-mail or password");
        }
        return loginRes(issueTokens(u), false, u);
    }

    private String googleSubject(String token) {
        if (token == null || token.isBlank()) {
            return null;
        }
        String[] parts = token.trim().split("\\.");
        if (parts.length == 3) {
            try {
                String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
                String sub = Json.str(JsonParser.parseString(payload).getAsJsonObject(), "sub");
                return sub == null || sub.isBlank() ? null : sub;
            } catch (RuntimeException e) {
                return null;
            }
        }
        return token.trim();
    }

    /** POST api/othersite/login {open_user_id, other_site_token, site}: Google sign-in, an account made on first use. */
    Object otherLogin(Call c) throws ApiException {
        if (Json.integer(c.body, "site", SITE_GOOGLE) != SITE_GOOGLE) {
            throw new ApiException(BAD_REQUEST, "Unsupported sign-in site");
        }
        String sub = googleSubject(Json.str(c.body, "other_site_token"));
        if (sub == null) {
            throw new ApiException(GOOGLE_TOKEN, "Invalid Google token");
        }
        Integer id = usersByGoogle.get(sub);
        boolean created = id == null;
        User u;
        if (created) {
            u = newRegisteredUser();
            u.googleSubject = sub;
            usersByGoogle.put(sub, u.id);
        } else {
            u = users.get(id);
        }
        return loginRes(issueTokens(u), created, u);
    }

    Object getUserInfo(Call c) {
        return userInfo(c.user);
    }

    Object bindInfo(Call c) {
        List<Integer> sites = new ArrayList<>();
        if (c.user.googleSubject != null) {
            sites.add(SITE_GOOGLE);
        }
        return obj("bind_other_site_list", sites);
    }

    Object bindGoogle(Call c) throws ApiException {
        requireRegistered(c.user);
        if (Json.integer(c.body, "site", SITE_GOOGLE) != SITE_GOOGLE) {
            throw new ApiException(BAD_REQUEST, "Unsupported sign-in site");
        }
        String sub = googleSubject(Json.str(c.body, "other_site_token"));
        if (sub == null) {
            throw new ApiException(GOOGLE_TOKEN, "Invalid Google token");
        }
        Integer owner = usersByGoogle.get(sub);
        if (owner != null && owner != c.user.id) {
            throw new ApiException(GOOGLE_TOKEN, "This Google account is linked to another account");
        }
        if (c.user.googleSubject != null && !c.user.googleSubject.equals(sub)) {
            throw new ApiException(GOOGLE_LINK, "Another Google account is already linked");
        }
        c.user.googleSubject = sub;
        usersByGoogle.put(sub, c.user.id);
        return null;
    }

    Object unbindGoogle(Call c) throws ApiException {
        if (Json.integer(c.body, "remove_site", SITE_GOOGLE) != SITE_GOOGLE) {
            throw new ApiException(BAD_REQUEST, "Unsupported sign-in site");
        }
        if (c.user.googleSubject == null) {
            throw new ApiException(GOOGLE_LINK, "No Google account is linked");
        }
        if (c.user.email.isEmpty()) {
            throw new ApiException(NEEDS_EMAIL, "Set an e-mail and password first; Google is your only way to log in");
        }
        usersByGoogle.remove(c.user.googleSubject);
        c.user.googleSubject = null;
        return null;
    }

    /** POST api/v2/sso/logout: the presented token pair stops working. */
    Object logout(Call c) {
        Token t = tokens.get(c.accessToken);
        if (t != null) {
            tokens.values().removeIf(x -> x.pair.equals(t.pair));
        }
        return null;
    }

    Object deleteAccount(Call c) throws ApiException {
        requireRegistered(c.user);
        String email = Json.str(c.body, "email", "");
        if (c.user.email.isEmpty() || !key(email).equals(key(c.user.email))
                || !passwordMatches(c.user, Json.str(c.body, "password"))) {
            throw new ApiException(WRONG_PASSWORD, "Wrong e-mail or password");
        }
        log.accept("account deleted: user " + c.user.userId + " feedback=" + Json.str(c.body, "feedback", ""));
        deleteUser(c.user);
        return null;
    }

    // ---- e-mail verification ---------------------------------------------------------------

    /** POST api/v2/sso/email/verify {email, password, operation_type}: "sends" the link (writes it to the log). */
    Object sendEmail(Call c) throws ApiException {
        int op = Json.integer(c.body, "operation_type", 0);
        String email = checkEmail(Json.str(c.body, "email"));
        boolean taken = usersByEmail.containsKey(key(email));
        Pending p = new Pending();
        switch (op) {
            case OP_REGISTER:
            case OP_BIND_EMAIL:
                if (op == OP_BIND_EMAIL && !c.user.email.isEmpty()) {
                    throw new ApiException(HAS_EMAIL, "This account already has an e-mail");
                }
                if (taken) {
                    throw new ApiException(EMAIL_TAKEN, "This e-mail is already registered");
                }
                String password = checkPassword(Json.str(c.body, "password"));
                p.passwordSalt = hex(8);
                p.passwordHash = sha256(p.passwordSalt + password);
                break;
            case OP_RESET_PASSWORD:
                if (!taken) {
                    throw new ApiException(EMAIL_UNKNOWN, "This e-mail is not registered");
                }
                break;
            default:
                throw new ApiException(BAD_REQUEST, "Unknown operation_type " + op);
        }
        p.verifyToken = hex(16);
        p.linkToken = hex(16);
        p.email = email;
        p.operation = op;
        p.requesterId = c.user.id;
        p.expires = now() + Json.longValue(seed, "verification_ttl_seconds", 1800);
        pendingByVerifyToken.put(p.verifyToken, p);
        pendingByLink.put(p.linkToken, p);
        log.accept("MAIL to=" + email + " op=" + op + " link=" + baseUrl + "verify-email?token=" + p.linkToken);
        return obj("verify_token", p.verifyToken);
    }

    /** GET verify-email?token=: the link in the mail. Returns the page text. */
    String confirmEmail(String linkToken) {
        Pending p = linkToken == null ? null : pendingByLink.get(linkToken);
        if (p == null) {
            return "This link is not valid.";
        }
        if (p.confirmed) {
            return p.failure == null ? "Your e-mail is already verified." : p.failure.getMessage();
        }
        if (p.expires <= now()) {
            return "This link has expired.";
        }
        p.confirmed = true;
        String k = key(p.email);
        if (p.operation == OP_RESET_PASSWORD) {
            if (!usersByEmail.containsKey(k)) {
                p.failure = new ApiException(EMAIL_UNKNOWN, "This e-mail is not registered");
            } else {
                resetGrants.put(k, now() + Json.longValue(seed, "password_reset_ttl_seconds", 1800));
            }
        } else if (usersByEmail.containsKey(k)) {
            p.failure = new ApiException(EMAIL_TAKEN, "This e-mail is already registered");
        } else if (p.operation == OP_REGISTER) {
            User u = newRegisteredUser();
            u.email = p.email;
            u.passwordSalt = p.passwordSalt;
            u.passwordHash = p.passwordHash;
            usersByEmail.put(k, u.id);
            p.resultUserId = u.id;
        } else {
            User u = users.get(p.requesterId);
            if (u == null || !u.email.isEmpty()) {
                p.failure = new ApiException(HAS_EMAIL, "This account can no longer take this e-mail");
            } else {
                u.email = p.email;
                u.passwordSalt = p.passwordSalt;
                u.passwordHash = p.passwordHash;
                u.visitor = false;
                usersByEmail.put(k, u.id);
                p.resultUserId = u.id;
            }
        }
        log.accept("e-mail verified: " + p.email + " op=" + p.operation + (p.failure == null ? "" : " failed: " + p.failure.getMessage()));
        return p.failure == null ? "Your e-mail is verified. You can go back to the app." : p.failure.getMessage();
    }

    /** POST api/v2/sso/email/result {email, verify_token, operation_type}: LoginRes once the link was opened. */
    Object waitVerify(Call c) throws ApiException {
        Pending p = pendingByVerifyToken.get(Json.str(c.body, "verify_token", ""));
        String email = Json.str(c.body, "email");
        int op = Json.integer(c.body, "operation_type", p == null ? 0 : p.operation);
        if (p == null || (email != null && !key(email).equals(key(p.email))) || op != p.operation) {
            throw new ApiException(VERIFICATION_UNKNOWN, "No such e-mail verification");
        }
        if (!p.confirmed) {
            if (p.expires <= now()) {
                throw new ApiException(VERIFICATION_UNKNOWN, "The e-mail verification has expired");
            }
            throw new ApiException(VERIFICATION_PENDING, "Waiting for the link in the e-mail to be opened");
        }
        if (p.operation == OP_BIND_EMAIL && p.requesterId != c.user.id) {
            throw new ApiException(VERIFICATION_UNKNOWN, "No such e-mail verification");
        }
        pendingByVerifyToken.remove(p.verifyToken);
        pendingByLink.remove(p.linkToken);
        if (p.failure != null) {
            throw p.failure;
        }
        User u = p.resultUserId == null ? null : users.get(p.resultUserId);
        switch (p.operation) {
            case OP_REGISTER:
                if (u == null) {
                    throw new ApiException(VERIFICATION_UNKNOWN, "The account no longer exists");
                }
                return loginRes(issueTokens(u), true, u);
            case OP_BIND_EMAIL:
                return loginRes(null, false, u);
            default:
                return loginRes(null, false, null);
        }
    }

    /** POST api/v2/sso/update_password {email, password}: only after the reset link for that e-mail was opened. */
    Object changePassword(Call c) throws ApiException {
        String email = checkEmail(Json.str(c.body, "email"));
        String password = checkPassword(Json.str(c.body, "password"));
        Long until = resetGrants.get(key(email));
        if (until == null || until <= now()) {
            throw new ApiException(RESET_NOT_VERIFIED, "Verify your e-mail before setting a new password");
        }
        Integer id = usersByEmail.get(key(email));
        if (id == null) {
            throw new ApiException(EMAIL_UNKNOWN, "This e-mail is not registered");
        }
        resetGrants.remove(key(email));
        User u = users.get(id);
        setPassword(u, password);
        tokens.values().removeIf(t -> t.userId == u.id);
        return null;
    }

    // ---- nodes and sessions ----------------------------------------------------------------

    Object nodeList(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : nodes.values()) {
            JsonObject copy = n.deepCopy();
            copy.addProperty("favorite", c.user.favourites.contains(n.get("app_node_id").getAsInt()));
            list.add(copy);
        }
        return obj("nodes", list,
                "auto", Json.integer(seed, "auto_protocol", 4),
                "trojan_default_user", Json.str(seed, "trojan_health_password", ""),
                "smart_node_weight", Json.integer(seed, "smart_node_weight", 1000));
    }

    Object favourite(Call c) throws ApiException {
        int id = Json.integer(c.body, "app_node_id", 0);
        if (!nodes.containsKey(id)) {
            throw new ApiException(NODE_UNKNOWN, "No such node");
        }
        int type = Json.integer(c.body, "favor_type", 0);
        if (type == FAVOURITE) {
            c.user.favourites.add(id);
        } else if (type == UNFAVOURITE) {
            c.user.favourites.remove(id);
        } else {
            throw new ApiException(BAD_REQUEST, "favor_type must be 1 or 2");
        }
        return null;
    }

    private static boolean supports(JsonObject node, int protocol) {
        for (String p : Json.str(node, "protocols", "").split(",")) {
            if (p.trim().equals(String.valueOf(protocol))) {
                return true;
            }
        }
        return false;
    }

    /** What a user may do on a node: "vip", "trial" or "free"; otherwise the refusal. */
    private String entitlement(User u, JsonObject node) throws ApiException {
        if (isVip(u)) {
            return "vip";
        }
        if (Json.bool(node, "vip_node", false)) {
            if (Json.integer(node, "is_free_trail", 0) != 1) {
                throw new ApiException(VIP_REQUIRED, "This node is for VIP members");
            }
            if (u.trialSeconds <= 0) {
                throw new ApiException(NO_TRIAL_TIME, "No free trial time left");
            }
            return "trial";
        }
        if (u.flowBytes <= 0) {
            throw new ApiException(NO_FREE_DATA, "No free data left");
        }
        return "free";
    }

    private static double distance(JsonObject node, double lat, double lon) {
        double dLat = Math.toRadians(Json.dbl(node, "latitude") - lat);
        double dLon = Math.toRadians(Json.dbl(node, "longitude") - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(Json.dbl(node, "latitude"))) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * Math.asin(Math.sqrt(a));
    }

    /** The smart node: lowest ping the app measured, else nearest, else highest weight, among nodes the user may use. */
    private JsonObject pickSmartNode(User u, int protocol, JsonObject req) throws ApiException {
        Map<Integer, Double> pings = new HashMap<>();
        JsonArray list = Json.array(req, "ping_list");
        if (list != null) {
            for (JsonElement e : list) {
                if (e.isJsonObject()) {
                    Double ping = Json.dbl(e.getAsJsonObject(), "ping");
                    if (ping != null && ping > 0 && ping < 99999) {
                        pings.put(Json.integer(e.getAsJsonObject(), "node_id", 0), ping);
                    }
                }
            }
        }
        Double lat = Json.dbl(req, "latitude");
        Double lon = Json.dbl(req, "longitude");
        JsonObject best = null;
        double bestScore = Double.MAX_VALUE;
        ApiException refusal = null;
        for (JsonObject n : nodes.values()) {
            if (Json.integer(n, "multi_hop", 0) == 1 || !supports(n, protocol)) {
                continue;
            }
            try {
                if (entitlement(u, n).equals("trial")) {
                    continue; // a free trial is taken on its own node, never as the smart node
                }
                double score;
                Double ping = pings.get(n.get("app_node_id").getAsInt());
                if (ping != null) {
                    score = ping;
                } else if (lat != null && lon != null) {
                    score = 1e6 + distance(n, lat, lon);
                } else {
                    score = 1e7 - Json.integer(n, "weight", 0);
                }
                if (score < bestScore) {
                    bestScore = score;
                    best = n;
                }
            } catch (ApiException e) {
                refusal = refusal == null || e.code == NO_FREE_DATA ? e : refusal;
            }
        }
        if (best == null) {
            throw refusal != null ? refusal : new ApiException(NODE_UNKNOWN, "No node offers this protocol");
        }
        return best;
    }

    /** POST api/v2/node/connect: checks the user may use the node, opens a session, returns the connection. */
    Object connect(Call c) throws ApiException {
        User u = c.user;
        int protocol = Json.integer(c.body, "protocol", -1);
        int nodeId = Json.integer(c.body, "app_node_id", 0);
        boolean smart = Json.bool(c.body, "is_smart", false) || nodeId == -1;
        JsonObject node;
        if (smart) {
            node = pickSmartNode(u, protocol, c.body);
        } else {
            node = nodes.get(nodeId);
            if (node == null) {
                throw new ApiException(NODE_UNKNOWN, "No such node");
            }
            if (!supports(node, protocol)) {
                throw new ApiException(PROTOCOL_UNSUPPORTED, "This node does not offer protocol " + protocol);
            }
        }
        String kind = entitlement(u, node);
        for (Session s : sessions.values()) {
            if (s.userId == u.id && s.active) {
                endSession(s, "replaced by a new connection");
            }
        }
        Session s = new Session();
        s.id = hex(12);
        s.userId = u.id;
        s.node = node;
        s.protocol = protocol;
        s.kind = kind;
        s.account = "u" + u.userId + "-" + s.id.substring(0, 6);
        s.started = s.lastBeat = s.chargedUntil = now();
        sessions.put(s.id, s);

        String host = Json.str(node, "host", "127.0.0.1");
        String port = Json.str(node, "port", "0");
        String password = hex(8);
        int channel = protocol == 0 || protocol == 1 ? protocol : 4;
        String template;
        if (channel == 0) {
            template = Templates.openVpn(host, port, Json.str(seed, "openvpn_ca", ""));
        } else if (channel == 1) {
            String[] keys = Templates.wireGuardKeyPair();
            int n = nextAddress++ % (254 * 250);
            String address = "10.8." + (n / 254) + "." + (n % 254 + 1);
            template = Templates.wireGuard(keys[0], address, Json.str(seed, "wireguard_server_public_key", ""), host, port);
            password = "";
        } else {
            template = Templates.clash(Json.str(node, "title", "node"), host, port, password,
                    Json.str(seed, "trojan_sni", ""));
        }
        int realId = node.get("app_node_id").getAsInt();
        log.accept("connect: user " + u.userId + " node " + realId + " protocol " + protocol + " as " + kind + " session " + s.id);
        return obj("template", template,
                "vip_status", isVip(u) ? u.vipKind : 0,
                "channel_type", channel,
                "app_node_id", smart ? -1 : realId,
                "vrs", obj("host", host, "port", port, "password", password, "account", s.account),
                "session_id", s.id,
                "smart_node", smart ? obj("node_id", realId, "host", host,
                        "national_flag", Json.str(node, "national_flag", "")) : null);
    }

    private void charge(Session s, long upTo) {
        if (s.kind.equals("trial") && upTo > s.chargedUntil) {
            User u = users.get(s.userId);
            if (u != null) {
                u.trialSeconds = Math.max(0, u.trialSeconds - (upTo - s.chargedUntil));
            }
        }
        s.chargedUntil = Math.max(s.chargedUntil, upTo);
    }

    private void endSession(Session s, String why) {
        if (s.active) {
            charge(s, now());
            s.active = false;
            log.accept("session " + s.id + " ended: " + why);
        }
    }

    /** Ends sessions that stopped sending heartbeats and trial sessions whose time ran out. */
    private void sweep() {
        long timeout = Json.longValue(seed, "session_timeout_seconds", 180);
        for (Session s : sessions.values()) {
            if (!s.active) {
                continue;
            }
            if (s.lastBeat + timeout < now()) {
                charge(s, s.lastBeat + timeout);
                s.active = false;
                log.accept("session " + s.id + " ended: no heartbeat");
                continue;
            }
            charge(s, now());
            User u = users.get(s.userId);
            if (s.kind.equals("trial") && u != null && u.trialSeconds == 0) {
                endSession(s, "free trial time used up");
            }
        }
    }

    private Session ownSession(Call c, String id) throws ApiException {
        Session s = id == null ? null : sessions.get(id);
        if (s == null || s.userId != c.user.id || !s.active) {
            throw new ApiException(SESSION_UNKNOWN, "No such connection");
        }
        return s;
    }

    Object disconnect(Call c) throws ApiException {
        endSession(ownSession(c, Json.str(c.body, "session_id")), "disconnect");
        return null;
    }

    /** POST api/v2/node/heartbeat: keeps the session open while the user may still use the node. */
    Object heartbeat(Call c) throws ApiException {
        Session s = ownSession(c, Json.str(c.body, "session_id"));
        String account = Json.str(c.body, "account");
        if (account != null && !account.equals(s.account)) {
            throw new ApiException(SESSION_UNKNOWN, "No such connection");
        }
        try {
            String kind = entitlement(c.user, s.node);
            if (kind.equals("trial") && !s.kind.equals("trial")) {
                throw new ApiException(VIP_REQUIRED, "The VIP membership has ended");
            }
            s.kind = kind;
        } catch (ApiException e) {
            endSession(s, e.getMessage());
            throw e;
        }
        s.lastBeat = now();
        return null;
    }

    /** POST /api/v2/node/bandwidth/status {node_ips}: load per node address from the open sessions. */
    Object bandwidth(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        Set<String> asked = new LinkedHashSet<>();
        JsonArray ips = Json.array(c.body, "node_ips");
        if (ips != null) {
            for (JsonElement e : ips) {
                if (e.isJsonPrimitive()) {
                    asked.add(e.getAsString());
                }
            }
        }
        long capacity = Json.longValue(seed, "node_capacity", 50);
        for (String ip : asked) {
            long nodeCount = nodes.values().stream().filter(n -> ip.equals(Json.str(n, "host"))).count();
            if (nodeCount == 0) {
                continue;
            }
            long open = sessions.values().stream().filter(s -> s.active && ip.equals(Json.str(s.node, "host"))).count();
            double load = (double) open / (capacity * nodeCount);
            int level = load < 0.5 ? 1 : load < 0.9 ? 2 : 3;
            String[][] texts = {{"Efficient", "فعّال"}, {"High load", "ضغط مرتفع"}, {"Overloaded", "مزدحم"}};
            out.add(obj("node_ip", ip, "status_en", texts[level - 1][0], "status_ar", texts[level - 1][1], "level", level));
        }
        return obj("bandwidth_status_list", out);
    }

    /** GET api/v2/traffic/seven_day: bytes used per day, oldest first, today last. */
    Object traffic7d(Call c) {
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            LocalDate d = today().minusDays(i);
            days.add(obj("date", d.toString(),
                    "week", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH),
                    "used_traffic", c.user.dailyUse.getOrDefault(d, 0L)));
        }
        return obj("traffics", days);
    }

    // ---- products, orders ------------------------------------------------------------------

    Object productList(Call c) throws ApiException {
        int type = Json.has(c.body, "goods_type") ? Json.integer(c.body, "goods_type", 1) : Json.integer(c.body, "product_type", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        if (type == 1) {
            for (JsonElement e : seed.getAsJsonArray("subscriptions")) {
                JsonObject sub = e.getAsJsonObject();
                String productId = Json.str(sub, "product_id");
                List<Map<String, Object>> plans = new ArrayList<>();
                for (JsonElement p : sub.getAsJsonArray("base_plans")) {
                    plans.add(obj("product_id", productId, "thirdPartyId", Json.str(p.getAsJsonObject(), "third_party_id")));
                }
                list.add(obj("product_id", productId, "base_plan_list", plans));
            }
        } else if (type == 2) {
            for (JsonElement e : seed.getAsJsonArray("in_app_products")) {
                // The app writes the store's name and price into consume_product.
                long mb = Json.longValue(e.getAsJsonObject(), "data_mb", 0);
                list.add(obj("product_id", Json.str(e.getAsJsonObject(), "product_id"),
                        "consume_product", obj("name", mb % 1024 == 0 ? (mb / 1024) + " GB" : mb + " MB")));
            }
        } else {
            throw new ApiException(BAD_REQUEST, "goods_type must be 1 (subscription) or 2 (in-app)");
        }
        return obj("list", list);
    }

    /** POST api/v2/pay/order/create: third_party_id names a subscription base plan, product_id an in-app product. */
    Object createOrder(Call c) throws ApiException {
        String wanted = Json.str(c.body, "third_party_id", "");
        if (wanted.isEmpty()) {
            wanted = Json.str(c.body, "product_id", "");
        }
        Order o = new Order();
        for (JsonElement e : seed.getAsJsonArray("subscriptions")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("base_plans")) {
                if (wanted.equals(Json.str(p.getAsJsonObject(), "third_party_id"))) {
                    requireRegistered(c.user);
                    o.subscription = true;
                    o.productId = Json.str(e.getAsJsonObject(), "product_id");
                    o.basePlanId = wanted;
                    o.days = Json.integer(p.getAsJsonObject(), "days", 30);
                    o.dollars = Json.str(p.getAsJsonObject(), "dollars", "");
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("in_app_products")) {
            if (o.productId == null && wanted.equals(Json.str(e.getAsJsonObject(), "product_id"))) {
                o.productId = wanted;
                long mb = Json.longValue(e.getAsJsonObject(), "data_mb", 0);
                o.bytes = mb * MB;
                o.dataLabel = mb % 1024 == 0 ? (mb / 1024) + " GB" : mb + " MB";
                o.dollars = Json.str(e.getAsJsonObject(), "dollars", "");
            }
        }
        if (o.productId == null) {
            throw new ApiException(PRODUCT_UNKNOWN, "No such product");
        }
        o.id = String.format("ORD%s%05d", today().toString().replace("-", ""), nextOrderNo++);
        o.userId = c.user.id;
        orders.put(o.id, o);
        return obj("order_id", o.id);
    }

    /**
     * POST api/v2/pay/google/notify {user_id, order_id, purchase, status}: checks the store purchase
     * against the order, then grants VIP days or data. Asking again for the same purchase gives the
     * same answer.
     */
    Object confirmOrder(Call c) throws ApiException {
        JsonObject purchase = Json.object(c.body, "purchase");
        if (purchase == null) {
            purchase = Json.object(c.body, "purchase_json");
        }
        if (purchase == null) {
            throw new ApiException(PURCHASE_INVALID, "The purchase is missing");
        }
        String orderId = Json.str(c.body, "order_id", "");
        if (orderId.isEmpty()) {
            orderId = Json.str(purchase, "obfuscatedAccountId", "");
        }
        Order o = orders.get(orderId);
        if (o == null || o.userId != c.user.id) {
            throw new ApiException(ORDER_UNKNOWN, "No such order");
        }
        String userId = Json.str(c.body, "user_id", "");
        if (!userId.isEmpty() && !userId.equals(c.user.userId)) {
            throw new ApiException(USER_MISMATCH, "The order belongs to another user");
        }
        String token = Json.str(purchase, "purchaseToken", "");
        String productId = Json.str(purchase, "productId");
        JsonArray productIds = Json.array(purchase, "productIds");
        if (productId == null && productIds != null && productIds.size() > 0) {
            productId = productIds.get(0).getAsString();
        }
        String account = Json.str(purchase, "obfuscatedAccountId", "");
        String pkg = Json.str(purchase, "packageName");
        if (token.isEmpty()) {
            throw new ApiException(PURCHASE_INVALID, "The purchase has no token");
        }
        if (Json.integer(purchase, "purchaseState", 0) != 0) {
            throw new ApiException(PURCHASE_INVALID, "The purchase is not paid");
        }
        if (!o.productId.equals(productId)) {
            throw new ApiException(PURCHASE_INVALID, "The purchase is for another product");
        }
        if (!account.isEmpty() && !account.equals(o.id)) {
            throw new ApiException(PURCHASE_INVALID, "The purchase was made for another order");
        }
        if (pkg != null && !pkg.equals(Json.str(seed, "package_name"))) {
            throw new ApiException(PURCHASE_INVALID, "The purchase is for another app");
        }
        String owner = ordersByPurchaseToken.get(token);
        if (owner != null && !owner.equals(o.id)) {
            throw new ApiException(PURCHASE_USED, "This purchase was already used");
        }
        if (o.result != null) {
            return o.result;
        }
        if (o.purchaseToken != null && !o.purchaseToken.equals(token)) {
            throw new ApiException(PURCHASE_USED, "This order was already paid with another purchase");
        }
        User u = c.user;
        if (o.subscription) {
            boolean first = !u.everSubscribed;
            u.vipUntil = Math.max(u.vipUntil, now()) + o.days * 86400L;
            u.vipKind = 1;
            u.everSubscribed = true;
            u.planProductId = o.productId;
            u.planBasePlanId = o.basePlanId;
            u.planDollars = o.dollars;
            o.result = obj("order_id", o.id, "subscription", obj("trialing", false, "dollars", o.dollars,
                    "membership_type", o.basePlanId, "payment_state", "paid", "first_subscribe", first));
        } else {
            u.flowBytes += o.bytes;
            o.result = obj("order_id", o.id, "data_package_purchase", obj("dollars", o.dollars, "data_package", o.dataLabel));
        }
        o.purchaseToken = token;
        ordersByPurchaseToken.put(token, o.id);
        log.accept("order " + o.id + " paid: " + o.productId + (o.basePlanId == null ? "" : "/" + o.basePlanId) + " for user " + u.userId);
        return o.result;
    }

    // ---- coupons ---------------------------------------------------------------------------

    private void refreshCoupons(User u) {
        for (Coupon c : u.coupons) {
            if (c.status.equals("unused") && c.deadline <= now()) {
                c.status = "expired";
            } else if (c.status.equals("active") && c.expireTime <= now()) {
                c.status = "expired";
            }
        }
    }

    private static Map<String, Object> couponJson(Coupon c) {
        return obj("user_coupon_id", c.id, "coupon_expired", c.deadline, "coupon_status", c.status,
                "coupon_title_en", c.titleEn, "coupon_title_ar", c.titleAr,
                "sub_title_en", c.subTitleEn, "sub_title_ar", c.subTitleAr,
                "notified", c.notified, "expire_time", c.expireTime, "total_time", c.totalTime, "isGuestCoupon", false);
    }

    /** POST api/v2/coupon/list {read, pagination}: the coupons; each is reported as not notified once. */
    Object couponList(Call c) {
        User u = c.user;
        refreshCoupons(u);
        boolean markRead = Json.bool(c.body, "read", false);
        List<Map<String, Object>> list = new ArrayList<>();
        boolean allNotified = true;
        boolean unread = false;
        for (Coupon k : u.coupons) {
            list.add(couponJson(k));
            allNotified &= k.notified;
            k.notified = true;
            if (markRead) {
                k.read = true;
            }
            unread |= !k.read;
        }
        return obj("total_number", list.size(), "unread", unread, "notified", allNotified, "coupons", list);
    }

    /** POST api/v2/coupon/activate {user_coupon_id}: starts the coupon's VIP time. */
    Object useCoupon(Call c) throws ApiException {
        User u = c.user;
        refreshCoupons(u);
        int id = Json.integer(c.body, "user_coupon_id", -1);
        Coupon k = u.coupons.stream().filter(x -> x.id == id).findFirst().orElse(null);
        if (k == null) {
            throw new ApiException(COUPON_UNKNOWN, "No such coupon");
        }
        if (k.status.equals("expired")) {
            throw new ApiException(COUPON_EXPIRED, "This coupon has expired");
        }
        if (k.status.equals("active")) {
            throw new ApiException(COUPON_IN_USE, "This coupon is already in use");
        }
        k.status = "active";
        k.expireTime = now() + k.totalTime;
        if (!isVip(u)) {
            u.vipKind = 2;
        }
        u.vipUntil = Math.max(u.vipUntil, now()) + k.totalTime;
        return couponJson(k);
    }

    // ---- invites ---------------------------------------------------------------------------

    private String inviteCode(User u) {
        if (u.inviteCode == null) {
            int length = Json.integer(Json.object(seed, "invite"), "code_length", 6);
            String code;
            do {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    sb.append(random.nextInt(10));
                }
                code = sb.toString();
            } while (usersByInviteCode.containsKey(code));
            u.inviteCode = code;
            usersByInviteCode.put(code, u.id);
        }
        return u.inviteCode;
    }

    Object invitationCode(Call c) throws ApiException {
        requireRegistered(c.user);
        return obj("invite_code", inviteCode(c.user), "has_been_invited", c.user.invitedBy != null,
                "has_invite_other", !c.user.invitees.isEmpty(), "total_offer", c.user.inviteOfferBytes);
    }

    /** POST api/v2/invite/active {code}: once per account, not one's own code; both sides get their gifts. */
    Object verifyInvitationCode(Call c) throws ApiException {
        User u = c.user;
        requireRegistered(u);
        String code = Json.str(c.body, "code", "").trim();
        if (code.isEmpty()) {
            throw new ApiException(BAD_REQUEST, "Enter an invitation code");
        }
        if (u.invitedBy != null) {
            throw new ApiException(INVITE_ALREADY, "You have already used an invitation code");
        }
        Integer inviterId = usersByInviteCode.get(code.toUpperCase(Locale.ROOT));
        User inviter = inviterId == null ? null : users.get(inviterId);
        if (inviter == null) {
            throw new ApiException(INVITE_CODE_UNKNOWN, "This invitation code is not valid");
        }
        if (inviter == u) {
            throw new ApiException(INVITE_OWN_CODE, "You cannot use your own invitation code");
        }
        JsonObject rules = Json.object(seed, "invite");
        long inviterBytes = Json.longValue(rules, "inviter_traffic_mb", 0) * MB;
        long inviteeMb = Json.longValue(rules, "invitee_traffic_mb", 0);
        u.invitedBy = inviter.id;
        inviter.invitees.add(u.id);
        inviter.flowBytes += inviterBytes;
        inviter.inviteOfferBytes += inviterBytes;
        inviter.inviteListSeen = false;
        u.flowBytes += inviteeMb * MB;
        List<Map<String, Object>> gifts = new ArrayList<>();
        String amount = inviteeMb % 1024 == 0 ? "+" + (inviteeMb / 1024) + " GB" : "+" + inviteeMb + " MB";
        gifts.add(obj("title_en", amount, "title_ar", amount, "type", "traffic"));
        JsonObject couponDef = Json.object(rules, "invitee_coupon");
        if (couponDef != null) {
            Coupon k = giveCoupon(u, couponDef);
            gifts.add(obj("title_en", k.titleEn, "title_ar", k.titleAr, "type", "vip", "expire_time", k.deadline));
        }
        return obj("has_been_invited", true, "coupons", gifts);
    }

    Object inviteList(Call c) throws ApiException {
        requireRegistered(c.user);
        c.user.inviteListSeen = true;
        List<String> emails = new ArrayList<>();
        for (int id : c.user.invitees) {
            User friend = users.get(id);
            if (friend != null) {
                emails.add(friend.email.isEmpty() ? "user " + friend.userId : mask(friend.email));
            }
        }
        return obj("email_list", emails);
    }

    private static String mask(String email) {
        int at = email.indexOf('@');
        String name = email.substring(0, at);
        return (name.length() <= 2 ? name.charAt(0) + "*" : name.substring(0, 2) + "***") + email.substring(at);
    }

    // ---- feedback, logs, app data ----------------------------------------------------------

    Object issueList(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("issues")) {
            JsonObject i = e.getAsJsonObject();
            list.add(obj("problem_id", Json.integer(i, "problem_id", 0),
                    "problem_title", Json.str(i, c.arabic() ? "title_ar" : "title_en", "")));
        }
        return obj("problem_list", list);
    }

    Object feedback(Call c) throws ApiException {
        requireRegistered(c.user);
        int problem = Json.integer(c.body, "problem_id", -1);
        boolean known = false;
        for (JsonElement e : seed.getAsJsonArray("issues")) {
            known |= Json.integer(e.getAsJsonObject(), "problem_id", 0) == problem;
        }
        if (!known) {
            throw new ApiException(FEEDBACK_INVALID, "Please choose a problem");
        }
        String content = Json.str(c.body, "content", "").trim();
        if (content.isEmpty()) {
            throw new ApiException(FEEDBACK_INVALID, "Please describe the problem");
        }
        if (content.length() > Json.integer(seed, "feedback_max_length", 500)) {
            throw new ApiException(FEEDBACK_INVALID, "The description is too long");
        }
        feedback.add(obj("user_id", c.user.userId, "problem_id", problem, "content", content,
                "location", Json.str(c.body, "location", ""), "has_upload_logs", Json.bool(c.body, "has_upload_logs", false)));
        log.accept("feedback from user " + c.user.userId + " on problem " + problem);
        return null;
    }

    /** POST api/logs/upload (plain body): the zipped log file. */
    Object uploadLog(Call c) throws ApiException {
        byte[] raw = c.raw == null ? new byte[0] : c.raw;
        if (raw.length == 0) {
            throw new ApiException(LOG_INVALID, "The log file is empty");
        }
        if (raw.length < 4 || raw[0] != 'P' || raw[1] != 'K' || raw[2] != 3 || raw[3] != 4) {
            throw new ApiException(LOG_INVALID, "The log file is not a zip archive");
        }
        uploadedLogs.add(obj("user_id", c.user.userId, "size", raw.length, "time", now()));
        log.accept("log upload from user " + c.user.userId + ": " + raw.length + " bytes");
        return obj("size", raw.length);
    }

    Object trackingLog(Call c) throws ApiException {
        JsonArray list = Json.array(c.body, "tracking_list");
        if (list == null) {
            throw new ApiException(BAD_REQUEST, "tracking_list is missing");
        }
        for (JsonElement e : list) {
            if (!e.isJsonObject()) {
                throw new ApiException(BAD_REQUEST, "Each tracking event must be an object");
            }
        }
        for (JsonElement e : list) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            event.addProperty("_user_id", c.user.userId);
            trackingEvents.add(event);
        }
        while (trackingEvents.size() > 10000) {
            trackingEvents.remove(0);
        }
        log.accept("tracking: " + list.size() + " events from user " + c.user.userId);
        return null;
    }

    Object config(Call c) {
        JsonObject conf = Json.object(seed, "config").deepCopy();
        conf.addProperty("invite_list_displayed", c.user.inviteListSeen);
        return conf;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingNumber(x[i]) : 0;
            int q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int leadingNumber(String s) {
        int n = 0;
        for (char ch : s.toCharArray()) {
            if (!Character.isDigit(ch)) {
                break;
            }
            n = n * 10 + (ch - '0');
        }
        return n;
    }

    /** GET api/v2/app/version: compares the V-App-Version header with the latest and the minimum version. */
    Object version(Call c) {
        JsonObject v = Json.object(seed, "version");
        String current = c.header("V-App-Version");
        current = current == null || current.isBlank() ? "0" : current.trim();
        String latest = Json.str(v, "latest_version", "0");
        boolean update = compareVersions(current, latest) < 0;
        boolean force = compareVersions(current, Json.str(v, "min_version", "0")) < 0;
        return obj("release_notes_title_en", Json.str(v, "release_notes_title_en", ""),
                "release_notes_title_ar", Json.str(v, "release_notes_title_ar", ""),
                "release_notes_en", Json.str(v, "release_notes_en", ""),
                "release_notes_ar", Json.str(v, "release_notes_ar", ""),
                "latest_version", latest, "is_update", update, "is_force", force ? 1 : 0,
                "update_push_interval", Json.longValue(v, "update_push_interval", 86400));
    }

    Object announcements(Call c) {
        return obj("announcements", seed.getAsJsonArray("announcements"));
    }

    Object fcmToken(Call c) throws ApiException {
        String token = Json.str(c.body, "token", "");
        if (token.isBlank()) {
            throw new ApiException(BAD_REQUEST, "token is missing");
        }
        String userId = Json.str(c.body, "user_id", "");
        if (!userId.isEmpty() && !userId.equals(c.user.userId)) {
            throw new ApiException(USER_MISMATCH, "user_id does not match the access token");
        }
        c.user.fcmToken = token;
        return null;
    }

    // ---- read-outs for tests ---------------------------------------------------------------

    /** Active session ids of a user, oldest first. */
    List<String> activeSessions(String userId) {
        List<String> out = new ArrayList<>();
        for (Session s : sessions.values()) {
            if (s.active && users.containsKey(s.userId) && users.get(s.userId).userId.equals(userId)) {
                out.add(s.id);
            }
        }
        return out;
    }

    Set<String> userIds() {
        Set<String> out = new HashSet<>();
        users.values().forEach(u -> out.add(u.userId));
        return out;
    }
}
