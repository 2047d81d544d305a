package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The account calls (app/account/...) of the backend stand-in: SMS codes, register, log in with the password or a
 * code, reset and change the password, user info.
 * Code types for app/account/yzm: "1" register, "2" forgotten password, "5" log in with a code (LoginAct).
 * A code is kept per phone and type and is used up by the call that accepts it.
 */
class Account {
    private final Backend b;
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    String lastCode;

    Account(final Backend b) {
        this.b = b;
        b.on("app/account/yzm", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                String mobile = Backend.str(in, "mobile");
                String type = Backend.str(in, "type");
                boolean known = b.userByMobile(mobile) != null;
                if ("1".equals(type) && known) {
                    return Backend.fail(400, "该手机号已注册");
                }
                if (!"1".equals(type) && !known) {
                    return Backend.fail(400, "该手机号未注册");
                }
                lastCode = String.valueOf(100000 + random.nextInt(900000));
                codes.put(mobile + "/" + type, lastCode);
                System.out.println("backend: 短信验证码 " + lastCode + " -> " + mobile + " (type " + type + ")");
                return Backend.ok("验证码已发送", null);
            }
        });
        b.on("app/account/register", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                String mobile = Backend.str(in, "mobile");
                if (b.userByMobile(mobile) != null) {
                    return Backend.fail(400, "该手机号已注册");
                }
                if (!useCode(in, "1")) {
                    return Backend.fail(400, "验证码错误");
                }
                JsonObject user = new JsonObject();
                user.addProperty("id", b.users().size() + 1);
                user.addProperty("mobile", mobile);
                user.addProperty("password", Backend.str(in, "password"));
                user.addProperty("nickname", mobile);
                for (String key : new String[]{"imgurl", "id_card", "true_name", "front_card_img", "back_card_img"}) {
                    user.addProperty(key, "");
                }
                b.users().add(user);
                return Backend.ok("注册成功", null);
            }
        });
        b.on("app/account/login", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject user = b.userByMobile(Backend.str(in, "mobile"));
                if (user == null) {
                    return Backend.fail(400, "该手机号未注册");
                }
                if (!Backend.str(user, "password").equals(Backend.str(in, "password"))) {
                    return Backend.fail(400, "密码错误");
                }
                return logIn(user);
            }
        });
        b.on("app/account/yzm_login", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject user = b.userByMobile(Backend.str(in, "mobile"));
                if (user == null) {
                    return Backend.fail(400, "该手机号未注册");
                }
                if (!useCode(in, "5")) {
                    return Backend.fail(400, "验证码错误");
                }
                return logIn(user);
            }
        });
        b.on("app/account/forget_pass", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject user = b.userByMobile(Backend.str(in, "mobile"));
                if (user == null) {
                    return Backend.fail(400, "该手机号未注册");
                }
                if (!useCode(in, "2")) {
                    return Backend.fail(400, "验证码错误");
                }
                user.addProperty("password", Backend.str(in, "password"));
                return Backend.ok("密码已重置", null);
            }
        });
        b.on("app/account/edit_pass", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject user = b.user(in);
                if (user == null) {
                    return Backend.unknownToken();
                }
                if (!Backend.str(user, "password").equals(Backend.str(in, "old_pass"))) {
                    return Backend.fail(400, "旧密码错误");
                }
                user.addProperty("password", Backend.str(in, "pass"));
                return Backend.ok("密码修改成功", null);
            }
        });
        b.on("app/account/user_info", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject user = b.user(in);
                if (user == null) {
                    return Backend.unknownToken();
                }
                JsonObject data = user.deepCopy();
                data.remove("password");
                data.add("kf_mobile", b.data.get("kf_mobile"));
                return Backend.ok("获取成功", data);
            }
        });
    }

    /** True when the call brings the code issued for its phone and this type; the code is then used up. */
    private boolean useCode(JsonObject in, String type) {
        String key = Backend.str(in, "mobile") + "/" + type;
        String code = codes.get(key);
        if (code == null || !code.equals(Backend.str(in, "yzm"))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    /** A new token for the user, with the fields LoginResp reads. */
    private JsonObject logIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        b.tokens.put(token, user);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("uid", user.get("id"));
        data.add("id", user.get("id"));
        data.add("nickname", user.get("nickname"));
        return Backend.ok("登录成功", data);
    }
}
