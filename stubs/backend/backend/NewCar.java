package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The new-car calls of the backend stand-in: a car's details with the user's follow and the car's coupons
 * (app/product_car/details), its configuration (car_config), claiming a coupon (coupon/get_coupon), the user's
 * coupons usable at a price (coupon/check_coupon), booking a car (product_car/add_order: an unpaid order of the car's
 * deposit, less the coupon) and an order's details (car_order/order_details).
 * newcar.json: car_details by car id (sale price in 万, deposit and insurance in 元, colours = spec, equipment flags in
 * the order of EQUIP, show, content, configuration) and coupons (type 1 minus val 元, 2 times val; usable from manzu
 * 元; car_ids: the cars that offer it).
 * data.user_coupons[]: id, uid, coupon_id, status (1 unused, 2 used).
 * data.car_orders[]: id, uid, order_number, product_id, plan_id, spec_id, brief (the colour), mobile, coupon_id,
 * total_price, coupon_price, pay_price (元), create_time, pay_time (unix seconds, 0 unpaid), status (STATUS).
 */
class NewCar {
    private static final String[] EQUIP = {"reverView", "radar", "cruise", "wheel", "keylessStart", "panel", "ledDel",
            "seat"};
    static final String[] STATUS = {"", "待支付", "已付款", "已完成"};
    private final Backend b;
    private final JsonObject details;

    NewCar(final Backend b) throws IOException {
        this.b = b;
        JsonObject newcar = Backend.json("newcar.json");
        details = newcar.getAsJsonObject("car_details");
        b.data.add("coupons", newcar.get("coupons"));
        b.data.add("user_coupons", new JsonArray());
        b.data.add("car_orders", new JsonArray());
        b.on("app/product_car/details", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject car = b.find("cars", Backend.str(in, "product_id"));
                if (car == null) {
                    return Backend.fail(400, "车辆不存在");
                }
                return Backend.ok("获取成功", details(car, b.user(in)));
            }
        });
        b.on("app/product_car/car_config", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                if (b.find("cars", Backend.str(in, "product_id")) == null) {
                    return Backend.fail(400, "车辆不存在");
                }
                JsonObject more = details.getAsJsonObject(Backend.str(in, "product_id"));
                JsonObject data = new JsonObject();
                data.add("jiben", more.get("jiben"));
                data.add("cheshen", more.get("cheshen"));
                return Backend.ok("获取成功", data);
            }
        });
        b.onUser("app/coupon/get_coupon", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                if (b.find("coupons", Backend.str(in, "coupon_id")) == null) {
                    return Backend.fail(400, "优惠券不存在");
                }
                if (claim(b, user, Backend.str(in, "coupon_id")) != null) {
                    return Backend.fail(400, "您已领取过该优惠券");
                }
                JsonObject coupon = new JsonObject();
                coupon.addProperty("id", b.newId("user_coupons"));
                coupon.add("uid", user.get("id"));
                coupon.addProperty("coupon_id", Backend.integer(in, "coupon_id"));
                coupon.addProperty("status", 1);
                b.data.getAsJsonArray("user_coupons").add(coupon);
                return Backend.ok("领取成功", null);
            }
        });
        b.onUser("app/coupon/check_coupon", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                BigDecimal price = new BigDecimal(Backend.str(in, "price"));
                JsonArray data = new JsonArray();
                for (JsonObject mine : b.rows("user_coupons", user)) {
                    JsonObject coupon = b.find("coupons", Backend.str(mine, "coupon_id"));
                    if (Backend.str(mine, "status").equals("1") && usable(coupon, price)) {
                        data.add(claimItem(coupon, mine));
                    }
                }
                return Backend.ok("获取成功", data);
            }
        });
        b.onUser("app/product_car/add_order", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonObject car = b.find("cars", Backend.str(in, "product_id"));
                if (car == null) {
                    return Backend.fail(400, "车辆不存在");
                }
                JsonObject more = details.getAsJsonObject(Backend.str(car, "id"));
                if (Backend.find(car.getAsJsonArray("plans"), Backend.str(in, "plan_id")) == null) {
                    return Backend.fail(400, "请选择金融方案");
                }
                JsonObject spec = Backend.find(more.getAsJsonArray("spec"), Backend.str(in, "spec_id"));
                if (spec == null && !Backend.str(in, "spec_id").isEmpty()) {
                    return Backend.fail(400, "请选择车身颜色");
                }
                if (!Backend.str(in, "mobile").matches("1\\d{10}")) {
                    return Backend.fail(400, "请输入正确的手机号码");
                }
                BigDecimal total = new BigDecimal(Backend.str(more, "front_money")).setScale(2);
                BigDecimal pay = total;
                if (!Backend.str(in, "coupon_id").isEmpty()) {
                    JsonObject mine = userCoupon(user, Backend.str(in, "coupon_id"));
                    JsonObject coupon = b.find("coupons", Backend.str(in, "coupon_id"));
                    if (mine == null || !usable(coupon, total)) {
                        return Backend.fail(400, "优惠券不可用");
                    }
                    pay = pay(coupon, total);
                    mine.addProperty("status", 2);
                }
                int id = b.newId("car_orders");
                long now = System.currentTimeMillis();
                JsonObject order = new JsonObject();
                order.addProperty("id", id);
                order.add("uid", user.get("id"));
                order.addProperty("order_number",
                        new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + (1000 + id));
                order.add("product_id", car.get("id"));
                order.addProperty("plan_id", Backend.integer(in, "plan_id"));
                order.addProperty("spec_id", Backend.str(in, "spec_id"));
                order.addProperty("brief", spec == null ? "" : Backend.str(spec, "title"));
                order.addProperty("mobile", Backend.str(in, "mobile"));
                order.addProperty("coupon_id", Backend.str(in, "coupon_id"));
                order.addProperty("total_price", total.toPlainString());
                order.addProperty("coupon_price", total.subtract(pay).toPlainString());
                order.addProperty("pay_price", pay.toPlainString());
                order.addProperty("create_time", String.valueOf(now / 1000));
                order.addProperty("pay_time", "0");
                order.addProperty("status", 1);
                b.data.getAsJsonArray("car_orders").add(order);
                return Backend.ok("下单成功",
                        Backend.copy(order, new JsonObject(), "id", "order_number", "pay_price", "create_time"));
            }
        });
        b.on("app/car_order/order_details", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject order = b.find("car_orders", Backend.str(in, "order_id"));
                if (order == null) {
                    return Backend.fail(400, "订单不存在");
                }
                JsonObject car = b.find("cars", Backend.str(order, "product_id"));
                JsonObject data = order.deepCopy();
                JsonObject status = new JsonObject();
                status.add("orderStatus", order.get("status"));
                status.addProperty("msg", STATUS[order.get("status").getAsInt()]);
                data.add("status_info", status);
                data.add("product", Backend.copy(car, new JsonObject(), "imgurl", "title", "brief"));
                return Backend.ok("获取成功", data);
            }
        });
    }

    /** What CarInfoResp reads of a car; the follow is the user's (none when logged out). */
    private JsonObject details(JsonObject car, JsonObject user) {
        String id = Backend.str(car, "id");
        JsonObject more = details.getAsJsonObject(id);
        JsonObject collect = user == null ? null : Collect.find(b, user, "1", id);
        JsonObject data = new JsonObject();
        data.add("id", car.get("id"));
        data.addProperty("isCollect", collect == null ? 0 : 1);
        data.addProperty("collectId", collect == null ? 0 : collect.get("id").getAsInt());
        data.add("title", car.get("title"));
        data.add("brief", car.get("brief"));
        String tab = car.getAsJsonArray("tab_ids").get(0).getAsString();
        data.add("tabTitle", b.find("tabs", tab).get("title"));
        BigDecimal price = new BigDecimal(Backend.str(more, "price"));
        BigDecimal tax = price.multiply(new BigDecimal(1000)).divide(new BigDecimal("1.13"), 0, RoundingMode.HALF_UP);
        BigDecimal safe = new BigDecimal(Backend.str(more, "safe_price"));
        data.add("price", more.get("price"));
        data.add("guidancePrice", car.get("price"));
        data.add("frontMoney", more.get("front_money"));
        data.addProperty("purchaseTax", tax + "元");
        data.addProperty("safePrice", safe + "元");
        data.addProperty("sumPrice", price.add(tax.add(safe).movePointLeft(4)).setScale(2, RoundingMode.HALF_UP)
                .toPlainString());
        JsonArray plans = new JsonArray();
        for (JsonElement e : car.getAsJsonArray("plans")) {
            JsonObject plan = new JsonObject();
            plan.add("id", e.getAsJsonObject().get("id"));
            plan.add("downPayments", e.getAsJsonObject().get("down_payments"));
            plan.add("number", e.getAsJsonObject().get("number"));
            plan.add("monthlyPrice", e.getAsJsonObject().get("monthly_price"));
            plans.add(plan);
        }
        data.add("plan", plans);
        String down = Backend.str(car.getAsJsonArray("plans").get(0).getAsJsonObject(), "down_payments");
        data.addProperty("fqPercentage",
                new BigDecimal(down).divide(new BigDecimal(Backend.str(car, "price")), 2, RoundingMode.HALF_UP).toPlainString());
        data.add("spec", more.get("spec"));
        data.add("show", more.get("show"));
        for (int i = 0; i < EQUIP.length; i++) {
            data.add(EQUIP[i], more.getAsJsonArray("equip").get(i));
        }
        data.add("config", more.get("jiben"));
        data.add("content", more.get("content"));
        JsonArray imgarr = new JsonArray();
        JsonObject img = new JsonObject();
        img.add("imgurl", car.get("imgurl"));
        imgarr.add(img);
        data.add("imgarr", imgarr);
        JsonArray coupons = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (coupon.getAsJsonArray("car_ids").contains(car.get("id"))) {
                JsonObject item = new JsonObject();
                item.add("id", coupon.get("id"));
                item.add("type", coupon.get("type"));
                item.add("val", coupon.get("val"));
                item.add("useTime", coupon.get("use_time"));
                item.add("title", coupon.get("title"));
                item.add("typeTitle", coupon.get("type_title"));
                coupons.add(item);
            }
        }
        JsonObject couponList = new JsonObject();
        couponList.add("data", coupons);
        data.add("couponList", couponList);
        return data;
    }

    /** The user's claim of this coupon, or null. */
    static JsonObject claim(Backend b, JsonObject user, String couponId) {
        return Backend.find(b.rows("user_coupons", user), "coupon_id", couponId);
    }

    /** The user's unused coupon of this kind, or null. */
    private JsonObject userCoupon(JsonObject user, String couponId) {
        for (JsonObject mine : b.rows("user_coupons", user)) {
            if (Backend.str(mine, "coupon_id").equals(couponId) && Backend.str(mine, "status").equals("1")) {
                return mine;
            }
        }
        return null;
    }

    /** A coupon is usable from its manzu on. */
    static boolean usable(JsonObject coupon, BigDecimal price) {
        return price.compareTo(new BigDecimal(Backend.str(coupon, "manzu"))) >= 0;
    }

    /** The price less the coupon (type 1 minus val, 2 times val), rounded up to the fen. */
    static BigDecimal pay(JsonObject coupon, BigDecimal total) {
        BigDecimal val = new BigDecimal(Backend.str(coupon, "val"));
        BigDecimal pay = "2".equals(Backend.str(coupon, "type")) ? total.multiply(val) : total.subtract(val);
        return pay.setScale(2, RoundingMode.UP);
    }

    /** A user's coupon as the coupon lists show it: the coupon, with the user's coupon's id and coupon_id. */
    static JsonObject claimItem(JsonObject coupon, JsonObject mine) {
        JsonObject item = coupon.deepCopy();
        item.remove("car_ids");
        item.add("id", mine.get("id"));
        item.add("coupon_id", coupon.get("id"));
        return item;
    }
}
