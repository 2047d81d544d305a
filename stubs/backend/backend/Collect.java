package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Follows (关注) of the backend stand-in, for cars and goods alike: app/product/collect and app/product/del_collect.
 * data.collects[]: id, uid, type (1 car, 2 goods), product_id. A follow names a product of data.cars (type 1) or
 * data.goods (type 2). find(..) gives a user's follow of a product, for the details calls.
 */
class Collect {
    private final Backend b;
    private int lastId;

    Collect(final Backend b) {
        this.b = b;
        b.data.add("collects", new JsonArray());
        b.on("app/product/collect", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject user = in.has("token") ? b.user(in) : Goods.byUid(b, in); // goods: uid only
                if (user == null) {
                    return Backend.unknownToken();
                }
                String type = Backend.str(in, "type");
                String productId = Backend.str(in, "product_id");
                if (!exists("2".equals(type) ? "goods" : "1".equals(type) ? "cars" : "", productId)) {
                    return Backend.fail(400, "商品不存在");
                }
                if (find(b, Backend.str(user, "id"), type, productId) != null) {
                    return Backend.fail(400, "已关注");
                }
                JsonObject collect = new JsonObject();
                collect.addProperty("id", ++lastId);
                collect.add("uid", user.get("id"));
                collect.addProperty("type", Integer.parseInt(type));
                collect.addProperty("product_id", Integer.parseInt(productId));
                b.data.getAsJsonArray("collects").add(collect);
                return Backend.ok("关注成功", null);
            }
        });
        b.on("app/product/del_collect", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                for (JsonElement e : b.data.getAsJsonArray("collects")) {
                    JsonObject collect = e.getAsJsonObject();
                    if (Backend.str(collect, "id").equals(Backend.str(in, "collect_id"))
                            && Backend.str(collect, "uid").equals(Backend.str(in, "uid"))) {
                        b.data.getAsJsonArray("collects").remove(e);
                        return Backend.ok("已取消关注", null);
                    }
                }
                return Backend.fail(400, "未关注");
            }
        });
    }

    private boolean exists(String list, String productId) {
        if (!b.data.has(list)) {
            return false;
        }
        for (JsonElement product : b.data.getAsJsonArray(list)) {
            if (Backend.str(product.getAsJsonObject(), "id").equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /** The user's follow of the product, or null. */
    static JsonObject find(Backend b, String uid, String type, String productId) {
        for (JsonElement e : b.data.getAsJsonArray("collects")) {
            JsonObject collect = e.getAsJsonObject();
            if (Backend.str(collect, "uid").equals(uid) && Backend.str(collect, "type").equals(type)
                    && Backend.str(collect, "product_id").equals(productId)) {
                return collect;
            }
        }
        return null;
    }
}
