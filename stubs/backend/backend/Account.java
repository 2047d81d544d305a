package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The account calls (app/account/...) of the backend stand-in: SMS codes, register, log in with the password or a
 * code, reset and change the password, user info; WeChat login (three_login: an openid no user has answers 202) and
 * binding a phone to it (member/bang_three); editing the profile and the identity (member/edit_user).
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
                newUser(mobile, Backend.str(in, "password"));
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
        b.onUser("app/account/edit_pass", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                if (!Backend.str(user, "password").equals(Backend.str(in, "old_pass"))) {
                    return Backend.fail(400, "旧密码错误");
                }
                user.addProperty("password", Backend.str(in, "pass"));
                return Backend.ok("密码修改成功", null);
            }
        });
        b.onUser("app/account/user_info", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonObject data = user.deepCopy();
                data.remove("password");
                data.remove("openid");
                data.add("kf_mobile", b.data.get("kf_mobile"));
                return Backend.ok("获取成功", data);
            }
        });
        b.on("app/account/three_login", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                String openid = Backend.str(in, "openid");
                JsonObject user = openid.isEmpty() ? null : Backend.find(b.users(), "openid", openid);
                return user == null ? Backend.fail(202, "请绑定手机号") : logIn(user);
            }
        });
        b.on("app/member/bang_three", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                String mobile = Backend.str(in, "mobile");
                JsonObject user = b.userByMobile(mobile);
                if (user == null) {
                    user = newUser(mobile, "");
                }
                user.addProperty("openid", Backend.str(in, "openid"));
                return logIn(user);
            }
        });
        b.onUser("app/member/edit_user", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                if (in.has("id_card")) {
                    // 实名认证 (AuthenticationAct): the card pictures are upload ids
                    JsonObject front = b.find("uploads", Backend.str(in, "front_card"));
                    JsonObject back = b.find("uploads", Backend.str(in, "back_card"));
                    if (Backend.str(in, "true_name").isEmpty()) {
                        return Backend.fail(400, "请输入真实姓名");
                    }
                    if (Backend.str(in, "id_card").length() != 18) {
                        return Backend.fail(400, "请输入正确的身份证号码");
                    }
                    if (front == null || back == null) {
                        return Backend.fail(400, "请上传身份证正反面照片");
                    }
                    user.addProperty("true_name", Backend.str(in, "true_name"));
                    user.addProperty("id_card", Backend.str(in, "id_card"));
                    user.add("front_card_img", front.get("url"));
                    user.add("back_card_img", back.get("url"));
                    return Backend.ok("提交成功", null);
                }
                // 个人信息 (UserInfoAct): the head picture is an upload id
                for (String key : new String[]{"nickname", "sex"}) {
                    if (in.has(key)) {
                        user.addProperty(key, Backend.str(in, key));
                    }
                }
                if (in.has("head_img")) {
                    JsonObject head = b.find("uploads", Backend.str(in, "head_img"));
                    if (head == null) {
                        return Backend.fail(400, "头像上传失败");
                    }
                    user.add("imgurl", head.get("url"));
                }
                return Backend.ok("修改成功", null);
            }
        });
    }

    /** A new user with this phone and password, added to the users. */
    private JsonObject newUser(String mobile, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("id", b.newId("users"));
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("nickname", mobile);
        for (String key : new String[]{"imgurl", "sex", "id_card", "true_name", "front_card_img", "back_card_img"}) {
            user.addProperty(key, "");
        }
        b.users().add(user);
        return user;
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
