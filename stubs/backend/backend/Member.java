package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The member calls of the backend stand-in: the Mine dashboard's counts (app/member/index), computed from the
 * user's goods orders (data.orders[]: uid, status = status_info.orderStatus) and messages
 * (data.messages[]: uid, type 1 system / 2 order, title, createTime, is_read).
 */
class Member {
    /** Order status, then the dashboard's count of it: 待支付, 待发货, 待收货, 待使用, 待评价. */
    private static final String[][] COUNTS = {{"1", "dzfOrder"}, {"2", "dfhOrder"}, {"3", "dshOrder"},
            {"7", "dsy_order"}, {"4", "dpj_order"}};

    Member(final Backend b) {
        b.on("app/member/index", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject user = b.user(in);
                if (user == null) {
                    return Backend.unknownToken();
                }
                String uid = Backend.str(user, "id");
                JsonObject data = new JsonObject();
                for (String[] count : COUNTS) {
                    int n = 0;
                    for (JsonElement order : b.data.getAsJsonArray("orders")) {
                        JsonObject o = order.getAsJsonObject();
                        if (Backend.str(o, "uid").equals(uid) && Backend.str(o, "status").equals(count[0])) {
                            n++;
                        }
                    }
                    data.addProperty(count[1], n);
                }
                int[] unread = new int[3];
                JsonObject msgNum = new JsonObject();
                for (JsonElement message : b.data.getAsJsonArray("messages")) {
                    JsonObject m = message.getAsJsonObject();
                    if (Backend.str(m, "uid").equals(uid)) {
                        int type = m.get("type").getAsInt();
                        if (!"1".equals(Backend.str(m, "is_read"))) {
                            unread[type]++;
                        }
                        JsonObject last = new JsonObject();
                        last.add("createTime", m.get("createTime"));
                        last.add("title", m.get("title"));
                        msgNum.add(type == 1 ? "countAMsg" : "countBMsg", last);
                    }
                }
                msgNum.addProperty("count", unread[1] + unread[2]);
                msgNum.addProperty("countA", unread[1]);
                msgNum.addProperty("countB", unread[2]);
                data.add("newmsgNum", msgNum);
                return Backend.ok("获取成功", data);
            }
        });
    }
}
