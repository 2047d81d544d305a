package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

/**
 * The new-car order calls of the backend stand-in: the user's car orders by status (app/car_order/order_list, type
 * 1 待支付, 2 已付款, 3 已完成, none: all), cancelling an unpaid or deleting a completed order (cancel_order) and the
 * delivery stops of an order (car_status). Orders are NewCar's data.car_orders; cancel_order sets status 0, which
 * takes the order out of every call (ids stay unique: add_order numbers orders by count).
 * carorders.json: car_orders (paid and completed orders of the seeded user, appended to data.car_orders) and
 * car_status (by order id, the stops newest first: arriveTime (unix seconds), arriveAddress, nextAddress ("" at the
 * last stop)).
 */
class CarOrders {
    private final Backend b;

    CarOrders(final Backend b) throws IOException {
        this.b = b;
        JsonObject seed = Backend.json("carorders.json");
        b.data.getAsJsonArray("car_orders").addAll(seed.getAsJsonArray("car_orders"));
        b.data.add("car_status", seed.get("car_status"));
        b.onUser("app/car_order/order_list", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                List<JsonObject> orders = b.rows("car_orders", user);
                JsonArray data = new JsonArray();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JsonObject order = orders.get(i);
                    String status = Backend.str(order, "status");
                    if (!"0".equals(status)
                            && (Backend.str(in, "type").isEmpty() || Backend.str(in, "type").equals(status))) {
                        data.add(item(order));
                    }
                }
                return Backend.ok("获取成功", data);
            }
        });
        b.onUser("app/car_order/cancel_order", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonObject order = order(Backend.str(in, "order_id"));
                if (order == null || !Backend.str(order, "uid").equals(Backend.str(user, "id"))) {
                    return Backend.fail(400, "订单不存在");
                }
                String status = Backend.str(order, "status");
                if ("2".equals(status)) {
                    return Backend.fail(400, "已付款订单不能取消");
                }
                order.addProperty("status", 0);
                return Backend.ok("1".equals(status) ? "订单已取消" : "订单已删除", null);
            }
        });
        b.on("app/car_order/car_status", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                String id = Backend.str(in, "order_id");
                if (order(id) == null) {
                    return Backend.fail(400, "订单不存在");
                }
                JsonElement stops = b.data.getAsJsonObject("car_status").get(id);
                return Backend.ok("获取成功", stops == null ? new JsonArray() : stops);
            }
        });
    }

    /** What CarOrderListResp reads of an order. */
    private JsonObject item(JsonObject order) {
        JsonObject car = b.find("cars", Backend.str(order, "product_id"));
        JsonObject item = Backend.copy(order, new JsonObject(), "id", "order_number", "plan_id", "brief", "pay_price");
        item.add("product", Backend.copy(car, new JsonObject(), "imgurl", "title", "brief"));
        JsonObject status = new JsonObject();
        status.add("orderStatus", order.get("status"));
        item.add("status_info", status);
        return item;
    }

    /** The order with this id, unless cancelled; or null. */
    private JsonObject order(String id) {
        JsonObject order = b.find("car_orders", id);
        return order == null || "0".equals(Backend.str(order, "status")) ? null : order;
    }
}
