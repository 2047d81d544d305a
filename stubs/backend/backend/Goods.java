package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
        JsonObject goods = Backend.json("goods.json");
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
                        JsonObject item = Backend.copy(product, new JsonObject(), "id", "imgurl", "title", "new_price",
                                "sale_num");
                        item.addProperty("good_scale", goodScale(comments(b, product)));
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
                JsonObject product = b.find("goods", Backend.str(in, "product_id"));
                if (product == null) {
                    return Backend.fail(400, "商品不存在");
                }
                JsonObject details = product.deepCopy();
                details.remove("model_ids");
                details.remove("typeid");
                JsonObject user = b.userByUid(in);
                JsonObject follow = user == null ? null : Collect.find(b, user, "2", Backend.str(product, "id"));
                JsonObject collect = new JsonObject();
                collect.addProperty("is_collect", follow == null ? 0 : 1);
                collect.addProperty("collect_id", follow == null ? 0 : follow.get("id").getAsInt());
                List<JsonObject> comments = comments(b, product);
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
                JsonObject product = b.find("goods", Backend.str(in, "return_id"));
                List<JsonObject> comments = product == null || !"2".equals(Backend.str(in, "type"))
                        ? new ArrayList<JsonObject>() : comments(b, product);
                JsonArray data = new JsonArray();
                for (JsonObject comment : Backend.page(comments, in)) {
                    data.add(comment);
                }
                return Backend.ok("获取成功", data);
            }
        });
    }

    /** The filters CommListReq sends: category (or its parent; none or 0 for all), keywords, the car model. */
    private boolean matches(JsonObject product, JsonObject in) {
        String typeid = Backend.str(in, "typeid");
        JsonObject category = b.find("categories", Backend.str(product, "typeid"));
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
    static List<JsonObject> comments(Backend b, JsonObject product) {
        List<JsonObject> list = new ArrayList<>();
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
    static String goodScale(List<JsonObject> comments) {
        int good = 0;
        for (JsonObject comment : comments) {
            if (comment.get("star").getAsInt() >= 4) {
                good++;
            }
        }
        return (comments.size() == 0 ? 100 : good * 100 / comments.size()) + "%";
    }
}
