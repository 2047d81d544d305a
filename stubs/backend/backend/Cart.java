package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The cart, the mall's coupons and placing a goods order, of the backend stand-in: app/car/add_car (addtype 1 adds
 * num, 2 takes it off), car_list (the user's cart, or the rows of the given products with their total), delete_car,
 * app/coupon/coupon_list (the mall's coupons the user has not claimed; claiming is NewCar's coupon/get_coupon),
 * coupon/my_coupon (the user's coupons by type 1 unused, 2 used, 3 expired; with a price, the unused mall coupons
 * usable at it) and app/order/add_order (the product bought now, or the chosen cart rows, which leave the cart).
 * data.carts[]: id, uid, product_id, num, create_time.
 * data.orders[]: id, uid, order_number, product_type "2", send_type, son_list[] (id, order_id, product_id, title,
 * brief, imgurl, new_price, num), address_id, order_user, order_mobile, address, coupon_id, total_price,
 * coupon_price, pay_price (元), create_time, pay_time (unix seconds, "0" unpaid), status 1 (unpaid), buyafter_id "".
 */
class Cart {
    private final Backend b;
    private int lastCartId;

    Cart(final Backend b) {
        this.b = b;
        b.data.add("carts", new JsonArray());
        b.onUid("app/car/add_car", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                if (b.find("goods", Backend.str(in, "product_id")) == null) {
                    return Backend.fail(400, "商品不存在");
                }
                int num = Backend.integer(in, "num");
                JsonObject row = Backend.find(b.rows("carts", user), "product_id", Backend.str(in, "product_id"));
                if ("2".equals(Backend.str(in, "addtype"))) {
                    if (row == null || row.get("num").getAsInt() <= num) {
                        return Backend.fail(400, "不能再减少了");
                    }
                    row.addProperty("num", row.get("num").getAsInt() - num);
                    return Backend.ok("修改成功", null);
                }
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("id", ++lastCartId);
                    row.add("uid", user.get("id"));
                    row.addProperty("product_id", Backend.integer(in, "product_id"));
                    row.addProperty("num", 0);
                    row.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                    b.data.getAsJsonArray("carts").add(row);
                }
                row.addProperty("num", row.get("num").getAsInt() + num);
                return Backend.ok("已加入购物车", null);
            }
        });
        b.onUid("app/car/car_list", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                List<String> chosen = Arrays.asList(Backend.str(in, "product_id").split(","));
                JsonArray list = new JsonArray();
                BigDecimal total = BigDecimal.ZERO.setScale(2);
                for (JsonObject row : b.rows("carts", user)) {
                    if (Backend.str(in, "product_id").isEmpty() || chosen.contains(Backend.str(row, "product_id"))) {
                        JsonObject item = item(row);
                        list.add(item);
                        total = total.add(new BigDecimal(Backend.str(item, "new_price")).multiply(
                                new BigDecimal(row.get("num").getAsInt())));
                    }
                }
                JsonObject data = new JsonObject();
                data.add("product_list", list);
                data.addProperty("total_price", total.toPlainString());
                return Backend.ok("获取成功", data);
            }
        });
        b.onUid("app/car/delete_car", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                List<String> ids = Arrays.asList(Backend.str(in, "car_id").split(","));
                int n = 0;
                for (JsonObject row : b.rows("carts", user)) {
                    if (ids.contains(Backend.str(row, "id"))) {
                        b.data.getAsJsonArray("carts").remove(row);
                        n++;
                    }
                }
                return n == 0 ? Backend.fail(400, "请选择商品") : Backend.ok("删除成功", null);
            }
        });
        b.onUser("app/coupon/coupon_list", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonArray data = new JsonArray();
                for (JsonElement e : b.data.getAsJsonArray("coupons")) {
                    JsonObject coupon = e.getAsJsonObject();
                    if (mall(coupon) && NewCar.claim(b, user, Backend.str(coupon, "id")) == null) {
                        JsonObject item = coupon.deepCopy();
                        item.remove("car_ids");
                        data.add(item);
                    }
                }
                return Backend.ok("获取成功", data);
            }
        });
        b.onUser("app/coupon/my_coupon", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                String price = Backend.str(in, "price");
                String type = Backend.str(in, "type");
                JsonArray data = new JsonArray();
                for (JsonObject mine : b.rows("user_coupons", user)) {
                    JsonObject coupon = b.find("coupons", Backend.str(mine, "coupon_id"));
                    String state = "2".equals(Backend.str(mine, "status")) ? "2" : expired(coupon) ? "3" : "1";
                    if (state.equals(type)
                            && (price.isEmpty() || mall(coupon) && NewCar.usable(coupon, new BigDecimal(price)))) {
                        data.add(NewCar.claimItem(coupon, mine));
                    }
                }
                return Backend.ok("获取成功", data);
            }
        });
        b.onUser("app/order/add_order", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonObject address = b.owned("addresses", user, Backend.str(in, "address_id"));
                if (address == null) {
                    return Backend.fail(400, "请填写地址");
                }
                JsonArray items = new JsonArray();
                JsonArray bought = new JsonArray();
                if ("1".equals(Backend.str(in, "enter_type"))) {
                    JsonObject product = b.find("goods", Backend.str(in, "product_id"));
                    if (product == null) {
                        return Backend.fail(400, "商品不存在");
                    }
                    items.add(son(product, Backend.integer(in, "num")));
                } else {
                    List<String> ids = Arrays.asList(Backend.str(in, "car_id").split(","));
                    for (JsonObject row : b.rows("carts", user)) {
                        if (ids.contains(Backend.str(row, "id"))) {
                            items.add(son(b.find("goods", Backend.str(row, "product_id")), row.get("num").getAsInt()));
                            bought.add(row);
                        }
                    }
                    if (items.size() == 0) {
                        return Backend.fail(400, "请选择商品");
                    }
                }
                BigDecimal total = BigDecimal.ZERO.setScale(2);
                for (JsonElement e : items) {
                    JsonObject item = e.getAsJsonObject();
                    total = total.add(new BigDecimal(Backend.str(item, "new_price")).multiply(
                            new BigDecimal(item.get("num").getAsInt())));
                }
                BigDecimal pay = total;
                String couponId = Backend.str(in, "product_coupon_id");
                JsonObject used = null;
                if (!couponId.isEmpty()) {
                    used = NewCar.claim(b, user, couponId);
                    JsonObject coupon = b.find("coupons", couponId);
                    if (used == null || !"1".equals(Backend.str(used, "status")) || !mall(coupon)
                            || expired(coupon) || !NewCar.usable(coupon, total)) {
                        return Backend.fail(400, "优惠券不可用");
                    }
                    pay = NewCar.pay(coupon, total);
                }
                int id = b.newId("orders");
                long now = System.currentTimeMillis();
                JsonObject order = new JsonObject();
                order.addProperty("id", id);
                order.add("uid", user.get("id"));
                order.addProperty("order_number",
                        new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + (2000 + id));
                order.addProperty("product_type", "2");
                order.addProperty("send_type",
                        Backend.integer(items.get(0).getAsJsonObject(), "send_type"));
                for (JsonElement e : items) {
                    e.getAsJsonObject().remove("send_type");
                    e.getAsJsonObject().add("order_id", order.get("id"));
                }
                order.add("son_list", items);
                order.add("address_id", address.get("id"));
                order.add("order_user", address.get("username"));
                order.add("order_mobile", address.get("mobile"));
                order.addProperty("address", Address.full(b, address));
                order.addProperty("coupon_id", couponId);
                order.addProperty("total_price", total.toPlainString());
                order.addProperty("coupon_price", total.subtract(pay).toPlainString());
                order.addProperty("pay_price", pay.toPlainString());
                order.addProperty("create_time", String.valueOf(now / 1000));
                order.addProperty("pay_time", "0");
                order.addProperty("status", 1);
                order.addProperty("buyafter_id", "");
                b.data.getAsJsonArray("orders").add(order);
                if (used != null) {
                    used.addProperty("status", 2);
                }
                for (JsonElement row : bought) {
                    b.data.getAsJsonArray("carts").remove(row);
                }
                return Backend.ok("下单成功",
                        Backend.copy(order, new JsonObject(), "id", "order_number", "pay_price", "create_time"));
            }
        });
    }

    /** A cart row as the cart and the order screen show it: id is the product's, car_id the row's. */
    private JsonObject item(JsonObject row) {
        JsonObject item = son(b.find("goods", Backend.str(row, "product_id")), row.get("num").getAsInt());
        item.add("id", row.get("product_id"));
        item.add("car_id", row.get("id"));
        item.add("create_time", row.get("create_time"));
        return item;
    }

    /** A product and its count, as an order's item. */
    private static JsonObject son(JsonObject product, int num) {
        JsonObject son = new JsonObject();
        son.add("product_id", product.get("id"));
        Backend.copy(product, son, "title", "brief", "imgurl", "new_price", "send_type");
        son.addProperty("num", num);
        return son;
    }

    /** A coupon of the mall (one no car offers). */
    private static boolean mall(JsonObject coupon) {
        return coupon.getAsJsonArray("car_ids").size() == 0;
    }

    private static boolean expired(JsonObject coupon) {
        return Backend.str(coupon, "use_time").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
    }
}
