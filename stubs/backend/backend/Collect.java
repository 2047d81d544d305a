package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Follows (关注) of the backend stand-in, for cars and goods alike: app/product/collect and app/product/del_collect.
 * data.collects[]: id, uid, type (1 car, 2 goods), product_id. A follow names a product of data.cars (type 1) or
 * data.goods (type 2). find(..) gives a user's follow of a product, for the details calls.
 */
class Collect {
    private int lastId;

    Collect(final Backend b) {
        b.data.add("collects", new JsonArray());
        b.on("app/product/collect", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject user = in.has("token") ? b.user(in) : b.userByUid(in); // goods: uid only
                if (user == null) {
                    return Backend.unknownToken();
                }
                String type = Backend.str(in, "type");
                String productId = Backend.str(in, "product_id");
                String list = "2".equals(type) ? "goods" : "1".equals(type) ? "cars" : "";
                if (!b.data.has(list) || b.find(list, productId) == null) {
                    return Backend.fail(400, "商品不存在");
                }
                if (find(b, user, type, productId) != null) {
                    return Backend.fail(400, "已关注");
                }
                JsonObject collect = new JsonObject();
                collect.addProperty("id", ++lastId);
                collect.add("uid", user.get("id"));
                collect.addProperty("type", Backend.integer(in, "type"));
                collect.addProperty("product_id", Backend.integer(in, "product_id"));
                b.data.getAsJsonArray("collects").add(collect);
                return Backend.ok("关注成功", null);
            }
        });
        b.on("app/product/del_collect", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject collect = b.find("collects", Backend.str(in, "collect_id"));
                if (collect == null || !Backend.str(collect, "uid").equals(Backend.str(in, "uid"))) {
                    return Backend.fail(400, "未关注");
                }
                b.data.getAsJsonArray("collects").remove(collect);
                return Backend.ok("已取消关注", null);
            }
        });
    }

    /** The user's follow of the product, or null. */
    static JsonObject find(Backend b, JsonObject user, String type, String productId) {
        for (JsonObject collect : b.rows("collects", user)) {
            if (Backend.str(collect, "type").equals(type) && Backend.str(collect, "product_id").equals(productId)) {
                return collect;
            }
        }
        return null;
    }
}
