package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The goods calls of the backend stand-in: the goods of a category, by keyword and by car model (app/product/product),
 * a product's details with the user's follow and its reviews (product_details) and its reviews a page at a time
 * (app/comment/comment_list). goods.json is merged into the stand-in's data: goods (typeid: a category of
 * catalog.json; model_ids: the car models it fits, none = every car), comments (type 2, return_id: the product),
 * mall_coupons (added to data.coupons, without cars: the mall's coupons) and regions (provinces, cities, areas).
 * Goods calls name the user by uid, not by token.
 */
class Goods {
    private final Backend b;

    Goods(final Backend b) throws IOException {
        this.b = b;
        JsonObject goods = JsonParser.parseReader(new InputStreamReader(
                Goods.class.getResourceAsStream("/goods.json"), "UTF-8")).getAsJsonObject();
        b.data.add("goods", goods.get("goods"));
        b.data.add("comments", goods.get("comments"));
        b.data.add("regions", goods.get("regions"));
        b.data.getAsJsonArray("coupons").addAll(goods.getAsJsonArray("mall_coupons"));
        b.on("app/product/product", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonArray list = new JsonArray();
                for (JsonElement e : b.data.getAsJsonArray("goods")) {
                    JsonObject product = e.getAsJsonObject();
                    if (matches(product, in)) {
                        JsonObject item = new JsonObject();
                        for (String key : new String[]{"id", "imgurl", "title", "new_price", "sale_num"}) {
                            item.add(key, product.get(key));
                        }
                        item.addProperty("good_scale", goodScale(comments(product)));
                        list.add(item);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("product_list", list);
                return Backend.ok("获取成功", data);
            }
        });
        b.on("app/product/product_details", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject product = NewCar.find(b.data.getAsJsonArray("goods"), Backend.str(in, "product_id"));
                if (product == null) {
                    return Backend.fail(400, "商品不存在");
                }
                JsonObject details = product.deepCopy();
                details.remove("model_ids");
                details.remove("typeid");
                JsonObject user = byUid(b, in);
                JsonObject follow = user == null ? null
                        : Collect.find(b, Backend.str(user, "id"), "2", Backend.str(product, "id"));
                JsonObject collect = new JsonObject();
                collect.addProperty("is_collect", follow == null ? 0 : 1);
                collect.addProperty("collect_id", follow == null ? 0 : follow.get("id").getAsInt());
                JsonArray comments = comments(product);
                JsonArray first = new JsonArray();
                for (int i = 0; i < Math.min(2, comments.size()); i++) {
                    first.add(comments.get(i));
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("good_scale", goodScale(comments));
                comment.addProperty("count", comments.size());
                comment.add("comment_list", first);
                JsonObject data = new JsonObject();
                data.add("details", details);
                data.add("collect", collect);
                data.add("comment", comment);
                return Backend.ok("获取成功", data);
            }
        });
        b.on("app/comment/comment_list", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject product = NewCar.find(b.data.getAsJsonArray("goods"), Backend.str(in, "return_id"));
                JsonArray comments = product == null || !"2".equals(Backend.str(in, "type")) ? new JsonArray()
                        : comments(product);
                int num = Integer.parseInt(Backend.str(in, "num"));
                int from = Math.max(Integer.parseInt(Backend.str(in, "page")) - 1, 0) * num;
                JsonArray data = new JsonArray();
                for (int i = from; i < Math.min(from + num, comments.size()); i++) {
                    data.add(comments.get(i));
                }
                return Backend.ok("获取成功", data);
            }
        });
    }

    /** The filters CommListReq sends: category (or its parent; none or 0 for all), keywords, the car model. */
    private boolean matches(JsonObject product, JsonObject in) {
        String typeid = Backend.str(in, "typeid");
        JsonObject category = NewCar.find(b.data.getAsJsonArray("categories"), Backend.str(product, "typeid"));
        if (!typeid.isEmpty() && !"0".equals(typeid) && !typeid.equals(Backend.str(product, "typeid"))
                && !typeid.equals(Backend.str(category, "pid"))) {
            return false;
        }
        String keywords = Backend.str(in, "keywords");
        if (!Backend.str(product, "title").contains(keywords) && !Backend.str(product, "brief").contains(keywords)) {
            return false;
        }
        JsonArray models = product.getAsJsonArray("model_ids");
        String model = Backend.str(in, "model_id");
        return model.isEmpty() || models.size() == 0 || models.contains(JsonParser.parseString(model));
    }

    /** The product's reviews in goods.json's order (newest first), as the review lists show them. */
    private JsonArray comments(JsonObject product) {
        JsonArray list = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("comments")) {
            JsonObject comment = e.getAsJsonObject();
            if ("2".equals(Backend.str(comment, "type"))
                    && Backend.str(comment, "return_id").equals(Backend.str(product, "id"))) {
                list.add(comment);
            }
        }
        return list;
    }

    /** The share of reviews with 4 or 5 stars, as "N%" ("100%" without reviews). */
    private static String goodScale(JsonArray comments) {
        int good = 0;
        for (JsonElement e : comments) {
            if (e.getAsJsonObject().get("star").getAsInt() >= 4) {
                good++;
            }
        }
        return (comments.size() == 0 ? 100 : good * 100 / comments.size()) + "%";
    }

    /** The user the call's uid names, or null. */
    static JsonObject byUid(Backend b, JsonObject in) {
        String uid = Backend.str(in, "uid");
        for (JsonElement user : b.users()) {
            if (!uid.isEmpty() && Backend.str(user.getAsJsonObject(), "id").equals(uid)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }
}
