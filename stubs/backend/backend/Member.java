package backend;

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
        b.onUser("app/member/index", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonObject data = new JsonObject();
                for (String[] count : COUNTS) {
                    int n = 0;
                    for (JsonObject order : b.rows("orders", user)) {
                        if (Backend.str(order, "status").equals(count[0])) {
                            n++;
                        }
                    }
                    data.addProperty(count[1], n);
                }
                int[] unread = new int[3];
                JsonObject msgNum = new JsonObject();
                for (JsonObject m : b.rows("messages", user)) {
                    int type = m.get("type").getAsInt();
                    if (!"1".equals(Backend.str(m, "is_read"))) {
                        unread[type]++;
                    }
                    msgNum.add(type == 1 ? "countAMsg" : "countBMsg",
                            Backend.copy(m, new JsonObject(), "createTime", "title"));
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
