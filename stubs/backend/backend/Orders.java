/*
 * Seeds the shared order list from orders.json and registers the order routes on Backend, which
 * must already hold data.orders and the goods the seeded items name. Each seeded order's
 * total_price is the sum of new_price times num with two decimals, and pay_price is that less
 * coupon_price: items at 10.50 × 2 and 3.00 × 1 with coupon_price 5 give 24.00 and 19.00. The
 * routes move an order's integer status forward, 1 to 0 on cancelling, 3 to 4 on confirming
 * receipt and 4 to 5 once its comments are added, and the list and details replies give that
 * status as an index into STATUS. The list route keeps the orders whose status the requested tab
 * names, or all but status 0 for a type no tab has, sorts them newest create_time first, then
 * answers entries (page - 1) × num up to page × num.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The goods-order calls of the backend stand-in: the user's orders by tab, a page at a time (app/order/order_list),
 * an order's details, or with after_type 1 its after-sale (order_details; PaySuccessAct reads it too), cancelling an
 * unpaid order (delete_order: it becomes status 0 and leaves the lists), its parcel's track (logistics_info),
 * confirming receipt (sure_accept) and reviewing its goods (app/comment/add_comment: data.comments, newest first, as
 * Goods lists them). The after-sale calls are AfterSale's.
 * data.orders[] (see Cart, which places them): status is the order's state, STATUS its text; wuliu[] the parcel's
 * track, newest first; buyafter_id the after-sale in progress or done ("" none). An item's id in an order is its
 * position there (1, 2, ...). orders.json holds the seeded user's orders in the later states (items by product_id and
 * num, the rest taken from the goods), the after-sales (data.buyafters, see AfterSale) and the after-sale reasons.
 */
class Orders {
    static final String[] STATUS = {"已取消", "待支付", "待发货", "待收货", "待评价", "已完成", "已退款", "待使用",
            "售后处理中", "待寄回商品", "", "退货中", "售后已关闭"};
    /** A tab's type, then the statuses it lists (type 0: all but cancelled ones). */
    private static final String[][] TABS = {{"1", "1"}, {"2", "2"}, {"3", "3"}, {"7", "7"}, {"6", "4"},
            {"8", "6", "8", "9", "11", "12"}};
    private final Backend b;

    Orders(final Backend b) throws IOException {
        this.b = b;
        JsonObject seed = Backend.json("orders.json");
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            BigDecimal total = BigDecimal.ZERO.setScale(2);
            for (JsonElement s : order.getAsJsonArray("son_list")) {
                JsonObject son = s.getAsJsonObject();
                JsonObject product = b.find("goods", Backend.str(son, "product_id"));
                Backend.copy(product, son, "title", "brief", "imgurl", "new_price");
                son.add("order_id", order.get("id"));
                order.addProperty("send_type", product.get("send_type").getAsInt());
                total = total.add(new BigDecimal(Backend.str(son, "new_price")).multiply(new BigDecimal(
                        son.get("num").getAsInt())));
            }
            order.addProperty("product_type", "2");
            order.addProperty("total_price", total.toPlainString());
            order.addProperty("pay_price", total.subtract(new BigDecimal(Backend.str(order, "coupon_price")))
                    .toPlainString());
            b.data.getAsJsonArray("orders").add(order);
        }
        b.data.add("buyafters", seed.get("buyafters"));
        b.data.add("reasons", seed.get("reasons"));
        b.onUser("app/order/order_list", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                List<String> statuses = null;
                for (String[] tab : TABS) {
                    if (tab[0].equals(Backend.str(in, "type"))) {
                        statuses = Arrays.asList(tab).subList(1, tab.length);
                    }
                }
                List<JsonObject> orders = new ArrayList<>();
                for (JsonObject order : b.rows("orders", user)) {
                    String status = Backend.str(order, "status");
                    if (statuses == null ? !"0".equals(status) : statuses.contains(status)) {
                        orders.add(order);
                    }
                }
                Collections.sort(orders, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject o1, JsonObject o2) {
                        return Long.compare(o2.get("create_time").getAsLong(), o1.get("create_time").getAsLong());
                    }
                });
                int num = Backend.integer(in, "num");
                int from = (Backend.integer(in, "page") - 1) * num;
                JsonArray data = new JsonArray();
                for (int i = from; i < Math.min(from + num, orders.size()); i++) {
                    JsonObject order = orders.get(i);
                    JsonObject item = new JsonObject();
                    item.add("order_number", order.get("order_number"));
                    item.add("status_info", statusInfo(order));
                    item.add("send_type", order.get("send_type"));
                    item.add("pay_price", order.get("pay_price"));
                    item.add("buyafter_id", order.get("buyafter_id"));
                    item.addProperty("order_status", Backend.str(order, "status"));
                    item.add("son_list", order.get("son_list"));
                    data.add(item);
                }
                return Backend.ok("获取成功", data);
            }
        });
        b.onUser("app/order/order_details", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonObject order = Pay.order(b, "orders", user, Backend.str(in, "order_number"));
                if (order == null) {
                    return Backend.fail(400, "订单不存在");
                }
                if ("1".equals(Backend.str(in, "after_type"))) {
                    return afterSale(order);
                }
                JsonObject data = Backend.copy(order, new JsonObject(), "id", "order_number", "product_type",
                        "send_type", "buyafter_id", "total_price", "coupon_price", "pay_price", "order_user",
                        "order_mobile", "address");
                data.add("status_info", statusInfo(order));
                data.addProperty("create_time", time(Backend.str(order, "create_time")));
                data.addProperty("pay_time", "0".equals(Backend.str(order, "pay_time")) ? ""
                        : time(Backend.str(order, "pay_time")));
                JsonArray products = new JsonArray();
                for (JsonElement son : order.getAsJsonArray("son_list")) {
                    JsonObject product = son.getAsJsonObject().deepCopy();
                    product.addProperty("id", products.size() + 1);
                    products.add(product);
                }
                data.add("product_list", products);
                return Backend.ok("获取成功", data);
            }
        });
        b.onUser("app/order/delete_order", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonObject order = b.owned("orders", user, Backend.str(in, "order_id"));
                if (order == null) {
                    return Backend.fail(400, "订单不存在");
                }
                if (!"1".equals(Backend.str(order, "status"))) {
                    return Backend.fail(400, "该订单不能取消");
                }
                order.addProperty("status", 0);
                return Backend.ok("订单已取消", null);
            }
        });
        b.on("app/order/logistics_info", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject order = b.find("orders", Backend.str(in, "order_id"));
                if (order == null) {
                    return Backend.fail(400, "订单不存在");
                }
                JsonObject data = new JsonObject();
                data.add("wuliu", order.has("wuliu") ? order.get("wuliu") : new JsonArray());
                return Backend.ok("获取成功", data);
            }
        });
        b.onUser("app/order/sure_accept", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonObject order = b.owned("orders", user, Backend.str(in, "order_id"));
                if (order == null) {
                    return Backend.fail(400, "订单不存在");
                }
                if (!"3".equals(Backend.str(order, "status"))) {
                    return Backend.fail(400, "订单不是待收货状态");
                }
                order.addProperty("status", 4);
                return Backend.ok("已确认收货", null);
            }
        });
        b.onUser("app/comment/add_comment", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonObject order = b.owned("orders", user, Backend.str(in, "order_id"));
                if (order == null) {
                    return Backend.fail(400, "订单不存在");
                }
                if (!"4".equals(Backend.str(order, "status"))) {
                    return Backend.fail(400, "订单不是待评价状态");
                }
                JsonArray comments = new JsonArray();
                for (JsonElement e : in.getAsJsonArray("arrinfo")) {
                    JsonObject info = e.getAsJsonObject();
                    if (Backend.str(info, "content").isEmpty()) {
                        return Backend.fail(400, "请输入评价内容");
                    }
                    JsonArray imgarr = new JsonArray();
                    for (String id : Backend.str(info, "imgarr").split(",")) {
                        if (!id.isEmpty()) {
                            JsonObject img = new JsonObject();
                            img.add("imgurl", b.find("uploads", id).get("url"));
                            imgarr.add(img);
                        }
                    }
                    JsonObject comment = new JsonObject();
                    comment.addProperty("id", b.newId("comments") + comments.size());
                    comment.addProperty("type", Backend.integer(info, "type"));
                    comment.addProperty("return_id", Backend.integer(info, "return_id"));
                    comment.add("head_img", user.get("imgurl"));
                    comment.addProperty("star", Backend.integer(info, "star"));
                    comment.add("mobile", user.get("mobile"));
                    comment.addProperty("content", Backend.str(info, "content"));
                    comment.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                    comment.add("imgarr", imgarr);
                    comments.add(comment);
                }
                comments.addAll(b.data.getAsJsonArray("comments"));
                b.data.add("comments", comments);
                order.addProperty("status", 5);
                return Backend.ok("评价成功", null);
            }
        });
    }

    /** The order's after-sale as AddTuihuoAct reads it: the item and the reason. */
    private JsonObject afterSale(JsonObject order) {
        JsonObject after = b.find("buyafters", Backend.str(order, "buyafter_id"));
        if (after == null) {
            return Backend.fail(400, "售后申请不存在");
        }
        JsonObject son = order.getAsJsonArray("son_list").get(after.get("order_listid").getAsInt() - 1)
                .getAsJsonObject();
        JsonObject product = Backend.copy(son, new JsonObject(), "imgurl", "title");
        product.add("newPrice", son.get("new_price"));
        product.add("num", son.get("num"));
        JsonArray productList = new JsonArray();
        productList.add(product);
        JsonObject applyInfo = new JsonObject();
        applyInfo.add("reason", b.find("reasons", Backend.str(after, "reason_id")).get("title"));
        JsonObject data = new JsonObject();
        data.add("productList", productList);
        data.add("applyInfo", applyInfo);
        return Backend.ok("获取成功", data);
    }

    private static JsonObject statusInfo(JsonObject order) {
        JsonObject info = new JsonObject();
        int status = Backend.integer(order, "status");
        info.addProperty("orderStatus", status);
        info.addProperty("msg", STATUS[status]);
        return info;
    }

    /** Unix seconds as the order screens show them. */
    private static String time(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(seconds) * 1000));
    }
}
