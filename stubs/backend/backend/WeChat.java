package backend;

import com.google.gson.JsonObject;

/**
 * Stand-in for WeChat's sign-in server (https://api.weixin.qq.com/sns/oauth2/access_token), reached through the same
 * host setting as the app's server: it swaps the code WeChat gave the app for the user's openid (WXOpenidResp).
 * Here the code names the WeChat user: the openid is derived from it.
 */
class WeChat {

    WeChat(Backend b) {
        b.on("sns/oauth2/access_token", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject answer = new JsonObject();
                answer.addProperty("openid", "o" + Backend.str(in, "code"));
                return answer;
            }
        });
    }
}
