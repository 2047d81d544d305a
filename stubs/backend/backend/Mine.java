package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The Mine calls of the backend stand-in: the user's messages of a type, newest first (app/member/message; Member
 * counts the unread ones), the garage (member/list_garage; edit_garage: a car picked from the catalogue, type 1, or
 * typed in, type 2, added without id, else edited; the first car, or one sent with is_moren 1, is the default, and
 * deleting the default makes the next car it: del_garage), Collect's follows as lists (app/product/collect_list:
 * type 1 cars, type 2 goods), the user's own reviews (member/my_comment: the reviews of data.comments written from
 * the user's phone) and feedback (member/fankui_type, fankui_add).
 * mine.json seeds the seeded user's messages, coupons in each state (added to data.coupons and data.user_coupons),
 * garage (data.garages[]: id, uid, type, brand_id, department_id, model_id, brand, car_model, is_moren) and a review
 * (added to data.comments), and the feedback types; feedback goes to data.feedbacks.
 * Garage calls name the user by uid, not by token.
 */
class Mine {
    private final Backend b;
    private int lastGarageId;

    Mine(final Backend b) throws IOException {
        this.b = b;
        JsonObject mine = Backend.json("mine.json");
        b.data.getAsJsonArray("messages").addAll(mine.getAsJsonArray("messages"));
        b.data.getAsJsonArray("coupons").addAll(mine.getAsJsonArray("coupons"));
        b.data.getAsJsonArray("user_coupons").addAll(mine.getAsJsonArray("user_coupons"));
        for (JsonElement e : mine.getAsJsonArray("comments")) {
            e.getAsJsonObject().addProperty("id", b.newId("comments"));
            b.data.getAsJsonArray("comments").add(e);
        }
        b.data.add("garages", mine.get("garages"));
        lastGarageId = b.data.getAsJsonArray("garages").size();
        b.data.add("feedback_types", mine.get("feedback_types"));
        b.data.add("feedbacks", new JsonArray());
        b.onUser("app/member/message", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                List<JsonObject> messages = b.rows("messages", user);
                JsonArray data = new JsonArray();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    JsonObject m = messages.get(i);
                    if (Backend.str(m, "type").equals(Backend.str(in, "type"))) {
                        data.add(Backend.copy(m, new JsonObject(), "title", "content", "createTime"));
                    }
                }
                return Backend.ok("获取成功", data);
            }
        });
        b.onUid("app/member/list_garage", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonArray data = new JsonArray();
                for (JsonObject car : b.rows("garages", user)) {
                    data.add(garageItem(car));
                }
                return Backend.ok("获取成功", data);
            }
        });
        b.onUid("app/member/edit_garage", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonObject car;
                if (Backend.str(in, "id").isEmpty()) {
                    car = new JsonObject();
                    car.add("uid", user.get("id"));
                    car.addProperty("is_moren", 0);
                } else {
                    car = b.owned("garages", user, Backend.str(in, "id"));
                    if (car == null) {
                        return Backend.fail(400, "车辆不存在");
                    }
                }
                if ("2".equals(Backend.str(in, "type"))) {
                    if (Backend.str(in, "brand").isEmpty()) {
                        return Backend.fail(400, "请输入品牌");
                    }
                    if (Backend.str(in, "car_model").isEmpty()) {
                        return Backend.fail(400, "请输入车型");
                    }
                    car.addProperty("type", 2);
                    car.addProperty("brand_id", 0);
                    car.addProperty("department_id", 0);
                    car.addProperty("model_id", 0);
                    car.addProperty("brand", Backend.str(in, "brand"));
                    car.addProperty("car_model", Backend.str(in, "car_model"));
                } else {
                    JsonObject model = b.find("models", Backend.str(in, "model_id"));
                    JsonObject department = b.find("departments", Backend.str(in, "department_id"));
                    if (model == null || department == null
                            || !Backend.str(model, "department_id").equals(Backend.str(department, "id"))
                            || !Backend.str(department, "brand_id").equals(Backend.str(in, "brand_id"))) {
                        return Backend.fail(400, "请选择车型");
                    }
                    car.addProperty("type", 1);
                    car.add("brand_id", department.get("brand_id"));
                    car.add("department_id", department.get("id"));
                    car.add("model_id", model.get("id"));
                    car.addProperty("brand", "");
                    car.addProperty("car_model", "");
                }
                boolean added = !car.has("id");
                if (added) {
                    car.addProperty("id", ++lastGarageId);
                    b.data.getAsJsonArray("garages").add(car);
                }
                if ("1".equals(Backend.str(in, "is_moren")) || defaultCar(user) == null) {
                    makeDefault(user, car);
                }
                return Backend.ok(added ? "添加成功" : "修改成功", null);
            }
        });
        b.on("app/member/del_garage", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject user = b.userByUid(in);
                JsonObject car = user == null ? null : b.owned("garages", user, Backend.str(in, "id"));
                if (car == null) {
                    return Backend.fail(400, "车辆不存在");
                }
                b.data.getAsJsonArray("garages").remove(car);
                for (JsonObject next : b.rows("garages", user)) {
                    if (defaultCar(user) == null) {
                        makeDefault(user, next);
                    }
                }
                return Backend.ok("删除成功", null);
            }
        });
        b.onUser("app/product/collect_list", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                String type = Backend.str(in, "type");
                List<JsonObject> collects = b.rows("collects", user);
                JsonArray data = new JsonArray();
                for (int i = collects.size() - 1; i >= 0; i--) {
                    JsonObject collect = collects.get(i);
                    if (Backend.str(collect, "type").equals(type)) {
                        String id = Backend.str(collect, "product_id");
                        data.add("1".equals(type) ? carItem(b.find("cars", id))
                                : goodsItem(b.find("goods", id), collect));
                    }
                }
                return Backend.ok("获取成功", data);
            }
        });
        b.onUser("app/member/my_comment", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonArray data = new JsonArray();
                for (JsonElement e : b.data.getAsJsonArray("comments")) {
                    JsonObject comment = e.getAsJsonObject();
                    if (Backend.str(comment, "mobile").equals(Backend.str(user, "mobile"))
                            && Backend.str(comment, "type").equals(Backend.str(in, "type"))) {
                        data.add(comment);
                    }
                }
                return Backend.ok("获取成功", data);
            }
        });
        b.on("app/member/fankui_type", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                return Backend.ok("获取成功", b.data.get("feedback_types"));
            }
        });
        b.onUser("app/member/fankui_add", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                if (b.find("feedback_types", Backend.str(in, "type_id")) == null) {
                    return Backend.fail(400, "请选择问题类型");
                }
                if (Backend.str(in, "mobile").isEmpty()) {
                    return Backend.fail(400, "请输入联系方式");
                }
                if (Backend.str(in, "content").isEmpty()) {
                    return Backend.fail(400, "请输入反馈的内容");
                }
                JsonObject feedback = new JsonObject();
                feedback.addProperty("id", b.newId("feedbacks"));
                feedback.add("uid", user.get("id"));
                feedback.addProperty("type_id", Backend.integer(in, "type_id"));
                feedback.addProperty("mobile", Backend.str(in, "mobile"));
                feedback.addProperty("content", Backend.str(in, "content"));
                feedback.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                b.data.getAsJsonArray("feedbacks").add(feedback);
                return Backend.ok("提交成功，感谢您的反馈", null);
            }
        });
    }

    private JsonObject defaultCar(JsonObject user) {
        return Backend.find(b.rows("garages", user), "is_moren", "1");
    }

    private void makeDefault(JsonObject user, JsonObject car) {
        for (JsonObject other : b.rows("garages", user)) {
            other.addProperty("is_moren", other == car ? 1 : 0);
        }
    }

    /** A garage car as MyGarageAct shows it; a picked one by its brand, series, year and model. */
    private JsonObject garageItem(JsonObject car) {
        JsonObject item = new JsonObject();
        item.add("id", car.get("id"));
        item.add("type", car.get("type"));
        item.add("is_moren", car.get("is_moren"));
        if ("1".equals(Backend.str(car, "type"))) {
            JsonObject brand = b.find("brands", Backend.str(car, "brand_id"));
            JsonObject department = b.find("departments", Backend.str(car, "department_id"));
            JsonObject model = b.find("models", Backend.str(car, "model_id"));
            item.add("brand_icon", brand.get("imgurl"));
            item.add("brand", brand.get("title"));
            item.addProperty("car_model", Backend.str(department, "title") + " " + Backend.str(model, "year") + " "
                    + Backend.str(model, "title"));
        } else {
            item.addProperty("brand_icon", "");
            item.add("brand", car.get("brand"));
            item.add("car_model", car.get("car_model"));
        }
        return item;
    }

    /** A followed car as the car lists show it: its first plan's down and monthly payments, its first tab. */
    private JsonObject carItem(JsonObject car) {
        JsonObject plan = car.getAsJsonArray("plans").get(0).getAsJsonObject();
        JsonObject item = Backend.copy(car, new JsonObject(), "id", "imgurl", "title", "brief");
        item.add("guidancePrice", car.get("price"));
        item.addProperty("downPayments", Backend.str(plan, "down_payments") + "万");
        item.add("monthlyPrice", plan.get("monthly_price"));
        JsonObject tab = b.find("tabs", car.getAsJsonArray("tab_ids").get(0).getAsString());
        item.add("tabTitle", tab.get("title"));
        return item;
    }

    /** A followed product, with its share of 4 and 5 star reviews (Goods'). */
    private JsonObject goodsItem(JsonObject product, JsonObject collect) {
        JsonObject item = Backend.copy(product, new JsonObject(), "imgurl", "title", "new_price", "sale_num");
        item.addProperty("good_scale", Goods.goodScale(Goods.comments(b, product)));
        item.add("collect_id", collect.get("id"));
        return item;
    }
}
