/*
 * Stand-in for the app's statistics and account servers: the endpoints that trace reporting and
 * sign-in call and the password page's save, answered from what this file holds (trace lines taken, SMS codes
 * sent, passwords set, profile fields edited). The logins are a plain sign-in stand-in: each signs in a new user without VIP. The VIP
 * state and the media store's purchases are a billing stand-in: no one holds VIP or has bought anything. Part of the stand-in server.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class AccountEndpoints implements StubServer.Endpoints {

    /** Every trace line the statistics server took, oldest first. */
    private static final List<String> TRACE_LINES = Collections.synchronizedList(new ArrayList<String>());

    /** The SMS verify code last sent to each phone and business type ("phone/type"), until it is used. */
    private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<String, String>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The birthday each user last set (yyyy-MM-dd), by user id. */
    static final Map<Long, String> BIRTHDAYS = new ConcurrentHashMap<Long, String>();

    /** The signature, interest tags and occupation each user last set, by user id. */
    private static final Map<Long, JsonObject> PROFILE_EDITS = new ConcurrentHashMap<Long, JsonObject>();

    /** The password each user last set on the password page, by user id. */
    private static final Map<Long, String> PASSWORDS = new ConcurrentHashMap<Long, String>();

    private static final AtomicLong NEXT_USER_ID = new AtomicLong(100001);

    /** The grade of each user the sign-in stand-in made; a new user starts at grade 1. */
    private static final Map<Long, Integer> USER_GRADES = new ConcurrentHashMap<Long, Integer>();

    /** Each known user's profile fields (nickname, hobby) by user id; a user the sign-in made gets one too. */
    private static final Map<Long, String[]> PROFILES = new ConcurrentHashMap<Long, String[]>();

    /** The user a mobile number (masked to its first three and last four digits) signed in as. */
    private static final Map<String, Long> MOBILE_USERS = new ConcurrentHashMap<String, Long>();

    /** A user's nickname as the user info gives it. */
    static String nickname(long userId) {
        return PROFILES.containsKey(userId) ? PROFILES.get(userId)[0] : "user" + userId;
    }

    static String maskMobile(String mobile) {
        return mobile.matches("1\\d{10}") ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    static {
        PROFILES.put(100000L, new String[]{"demo", "music,reading"});
        // Lily (9101), whose readings the kids' server holds, signs in by SMS with this number
        PROFILES.put(9101L, new String[]{"Lily", ""});
        USER_GRADES.put(9101L, 1);
        MOBILE_USERS.put(maskMobile("13800009101"), 9101L);
    }

    /** The code the account server last texted to a phone for a business type, or null. */
    public static String smsCode(String phone, int businessId) {
        return SMS_CODES.get(phone + "/" + businessId);
    }

    public static List<String> traceLines() {
        synchronized (TRACE_LINES) {
            return new ArrayList<String>(TRACE_LINES);
        }
    }

    @Override
    public void register(StubServer server) {
        // A profile change: the birthday (yyyy-MM-dd) and star sign, the nickname, signature, tags and occupation,
        // kept by user id.
        server.handle("/v1/user/update_info", request -> {
            JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
            String birthday = body.has("birthday") ? body.get("birthday").getAsString() : null;
            if (birthday != null && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return accountError(20019, "");
            }
            String nickname = body.has("nickname") ? body.get("nickname").getAsString() : null;
            long userId = body.get("userid").getAsLong();
            if (birthday != null) {
                BIRTHDAYS.put(userId, birthday);
            }
            if (nickname != null) {
                String[] profile = PROFILES.get(userId);
                PROFILES.put(userId, new String[]{nickname, profile == null ? "" : profile[1]});
            }
            JsonObject edits = PROFILE_EDITS.computeIfAbsent(userId, id -> new JsonObject());
            for (String field : new String[]{"signature", "tags", "occupation"}) {
                if (body.has(field)) {
                    edits.addProperty(field, body.get(field).getAsString());
                }
            }
            return StubServer.Response.json("{\"status\":1,\"error_code\":0}");
        });
        // A new password for a signed-in user, kept by user id; an empty one, or one with no user, is refused.
        server.handle("/v1/modify_pwd", request -> {
            JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
            long userId = body.has("userid") ? body.get("userid").getAsLong() : 0;
            String pwd = body.has("pwd") ? body.get("pwd").getAsString() : "";
            if (userId <= 0 || pwd.isEmpty()) {
                return accountError(20017, "");
            }
            PASSWORDS.put(userId, pwd);
            return StubServer.Response.json("{\"status\":1,\"error_code\":0}");
        });
        server.handle("/v1/trace", request -> {
            String line = request.bodyText();
            if (line.isEmpty()) {
                return new StubServer.Response(400, "text/plain", "empty trace".getBytes(StandardCharsets.UTF_8));
            }
            TRACE_LINES.add(line);
            return StubServer.Response.json("{\"status\":1}");
        });
        server.handle("/v7/send_mobile_code", request -> {
            JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
            String mobile = body.get("mobile").getAsString();
            if (!mobile.matches("1\\d{10}")) {
                return accountError(20015, "");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            SMS_CODES.put(mobile + "/" + body.get("businessid").getAsInt(), code);
            return StubServer.Response.json("{\"status\":1,\"error_code\":0,\"data\":{\"count_down\":60}}");
        });
        server.handle("/v1/verify_mobile_code", request -> {
            JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
            String sent = smsCode(body.get("mobile").getAsString(), body.get("businessid").getAsInt());
            // 20020: no code (or no longer one) for the phone; 20021: a wrong code
            if (sent == null) {
                return accountError(20020, "");
            }
            if (!sent.equals(body.get("code").getAsString())) {
                return accountError(20021, "");
            }
            return StubServer.Response.json("{\"status\":1,\"error_code\":0}");
        });
        // The accounts a phone signed in as (the SMS login code of the phone proves it): this stand-in binds one a phone.
        server.handle("/v1/get_users_by_mobile", request -> {
            JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
            String mobile = body.get("mobile").getAsString();
            String sent = smsCode(mobile, 5);
            if (sent == null || !sent.equals(body.get("code").getAsString())) {
                return accountError(20021, "");
            }
            com.google.gson.JsonArray users = new com.google.gson.JsonArray();
            Long userId = MOBILE_USERS.get(maskMobile(mobile));
            if (userId != null) {
                JsonObject user = new JsonObject();
                user.addProperty("userid", userId);
                user.addProperty("username", nickname(userId));
                user.addProperty("token", Long.toHexString(RANDOM.nextLong()));
                user.addProperty("state", 0);
                users.add(user);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 1);
            reply.addProperty("error_code", 0);
            reply.add("data", users);
            return StubServer.Response.json(reply.toString());
        });
        server.handle("/v1/user/grade", request -> {
            Integer grade = USER_GRADES.get(Long.parseLong(request.query.getOrDefault("userid", "0")));
            if (grade == null) {
                return accountError(20017, "no such user");
            }
            JsonObject data = new JsonObject();
            data.addProperty("grade", grade);
            data.addProperty("servertime", System.currentTimeMillis() / 1000);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 1);
            reply.add("data", data);
            return StubServer.Response.json(reply.toString());
        });
        for (String info : new String[]{"/v2/get_my_userinfo/", "/v1/get_ta_userinfo/"}) {
            server.handle(info, request -> {
                long userId = JsonParser.parseString(request.bodyText()).getAsJsonObject().get("userid").getAsLong();
                String[] profile = PROFILES.get(userId);
                if (profile == null) {
                    return accountError(20017, "no such user");
                }
                JsonObject data = new JsonObject();
                data.addProperty("userid", userId);
                data.addProperty("nickname", profile[0]);
                data.addProperty("sex", 0);
                data.addProperty("pic", "");
                data.addProperty("servertime", String.valueOf(System.currentTimeMillis() / 1000));
                for (String field : new String[]{"wechat", "qq", "company", "school", "often_appear"}) {
                    data.addProperty(field, "");
                }
                data.addProperty("hobby", profile[1]);
                for (Map.Entry<String, com.google.gson.JsonElement> edit
                        : PROFILE_EDITS.getOrDefault(userId, new JsonObject()).entrySet()) {
                    data.add(edit.getKey(), edit.getValue());
                }
                for (String field : new String[]{"marital_status", "city_id", "province_id", "contact_status", "risk"}) {
                    data.addProperty(field, 0);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("status", 1);
                reply.addProperty("data", data.toString());
                return StubServer.Response.json(reply.toString());
            });
        }
        // The user's data by id (the token is not checked here): what a login answers, for a user the sign-in made.
        server.handle("/v1/get_userinfo", request -> {
            long userId = JsonParser.parseString(request.bodyText()).getAsJsonObject().get("userid").getAsLong();
            String[] profile = PROFILES.get(userId);
            if (profile == null) {
                return accountError(20017, "no such user");
            }
            JsonObject data = new JsonObject();
            data.addProperty("userid", userId);
            data.addProperty("username", "user" + userId);
            data.addProperty("nickname", profile[0]);
            data.addProperty("vip_type", 0);
            data.addProperty("m_type", 0);
            data.addProperty("servertime", String.valueOf(System.currentTimeMillis() / 1000));
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 1);
            reply.addProperty("error_code", 0);
            reply.add("data", data);
            return StubServer.Response.json(reply.toString());
        });
        // The VIP state (billing stand-in, unpaid): no user holds VIP, a music package or the asked membership.
        // (the app's client asks the address as a folder: the path ends with a slash)
        server.handle("/v1/get_union_vip/", request -> {
            JsonObject membership = new JsonObject();
            membership.addProperty("is_vip", 0);
            membership.addProperty("busi_type", request.query.getOrDefault("busi_type", ""));
            membership.addProperty("product_type", request.query.getOrDefault("product_type", ""));
            com.google.gson.JsonArray memberships = new com.google.gson.JsonArray();
            memberships.add(membership);
            JsonObject data = new JsonObject();
            data.addProperty("userid", request.query.getOrDefault("userid", "0"));
            data.addProperty("vip_type", 0);
            data.addProperty("m_type", 0);
            data.addProperty("child_is_vip", 0);
            data.add("busi_vip", memberships);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 1);
            reply.addProperty("error_code", 0);
            reply.add("data", data);
            return StubServer.Response.json(reply.toString());
        });
        // The copies of an album the user bought (billing stand-in, unpaid): none.
        server.handle("/v1/album/bought", request -> StubServer.Response.json("{\"status\":1,\"data\":{}}"));
        // The mobile check: whether the (masked) number has signed in, and the account it signed in as.
        server.handle("/v4/check_mobile/", request -> {
            JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
            String mobile = body.has("mobile") ? body.get("mobile").getAsString() : "";
            if (!mobile.matches("1\\d{2}\\*{4}\\d{4}")) {
                return accountError(20015, "");
            }
            Long userId = MOBILE_USERS.get(mobile);
            com.google.gson.JsonArray accounts = new com.google.gson.JsonArray();
            if (userId != null) {
                JsonObject account = new JsonObject();
                account.addProperty("userid", String.valueOf(userId));
                account.addProperty("username", "user" + userId);
                account.addProperty("nickname", PROFILES.get(userId)[0]);
                account.addProperty("status", 1);
                accounts.add(account);
            }
            JsonObject data = new JsonObject();
            data.addProperty("isreg", userId == null ? 0 : 1);
            data.add("info_list", accounts);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 1);
            reply.addProperty("error_code", 0);
            reply.add("data", data);
            return StubServer.Response.json(reply.toString());
        });
        // Sign-in stand-in: a login by password, token, open platform, SMS code or carrier signs in a new user,
        // who holds no VIP; an SMS code login needs the code texted to the phone, and signs a phone into its user.
        // (the app's login client posts to its address as a folder: the path ends with a slash)
        for (String login : new String[]{"/v8/login_by_pwd", "/v4/login_by_token", "/v5/login_by_openplat",
                "/v6/login_by_verifycode", "/v3/login_by_mobile", "/v8/login_by_pwd/", "/v4/login_by_token/",
                "/v5/login_by_openplat/", "/v6/login_by_verifycode/", "/v3/login_by_mobile/"}) {
            final boolean byCode = login.startsWith("/v6/");
            server.handle(login, request -> {
                String mobile = null;
                try {
                    JsonObject body = JsonParser.parseString(request.bodyText()).getAsJsonObject();
                    if (body.has("mobile")) {
                        mobile = body.get("mobile").getAsString();
                    }
                    if (byCode) {
                        // the SMS code login's packed fields (Base64 of their JSON): the code must be the one texted
                        JsonObject packed = JsonParser.parseString(new String(java.util.Base64.getDecoder()
                                .decode(body.get("").getAsString()), StandardCharsets.UTF_8)).getAsJsonObject();
                        String sent = smsCode(packed.get("mobile").getAsString(), 5);
                        if (sent == null || !sent.equals(packed.get("code").getAsString())) {
                            return loginError(sent == null ? 20020 : 20021);
                        }
                    }
                } catch (RuntimeException notJson) {
                    if (byCode) {
                        return loginError(20020);
                    }
                    // a login without a plain mobile binds no number
                }
                Long known = mobile == null || !byCode ? null : MOBILE_USERS.get(maskMobile(mobile));
                long userId = known != null ? known : NEXT_USER_ID.getAndIncrement();
                if (known == null) {
                    USER_GRADES.put(userId, 1);
                    PROFILES.put(userId, new String[]{"user" + userId, ""});
                }
                if (mobile != null) {
                    MOBILE_USERS.put(maskMobile(mobile), userId);
                }
                JsonObject data = new JsonObject();
                data.addProperty("userid", userId);
                data.addProperty("username", "user" + userId);
                data.addProperty("nickname", nickname(userId));
                data.addProperty("token", Long.toHexString(RANDOM.nextLong()));
                // the session's verify token, which the app reads as the sign of an answered login
                data.addProperty("verify_token", Long.toHexString(RANDOM.nextLong()));
                data.addProperty("servertime", String.valueOf(System.currentTimeMillis() / 1000));
                data.addProperty("login_time", System.currentTimeMillis() / 1000);
                data.addProperty("vip_type", 0);
                data.addProperty("m_type", 0);
                JsonObject reply = new JsonObject();
                reply.addProperty("status", 1);
                reply.addProperty("error_code", 0);
                reply.add("data", data);
                return StubServer.Response.json(reply.toString());
            });
        }
    }

    /** A refused login: the app reads its answer (with the session's verify token) as the server's error code. */
    private static StubServer.Response loginError(int errorCode) {
        JsonObject data = new JsonObject();
        data.addProperty("verify_token", Long.toHexString(RANDOM.nextLong()));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("error_code", errorCode);
        reply.add("data", data);
        return StubServer.Response.json(reply.toString());
    }

    private static StubServer.Response accountError(int errorCode, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("error_code", errorCode);
        reply.addProperty("error_msg", message);
        return StubServer.Response.json(reply.toString());
    }
}
