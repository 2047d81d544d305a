package backend;

import com.google.gson.JsonObject;

/**
 * The after-sale calls of the backend stand-in: the reasons to choose from (app/product/tui_reason), applying for a
 * refund (apply_type 3, of a paid order not yet shipped or not yet used) or a return (apply_type 1, of a received
 * order) of an order's item (app/buyafter/add_apply), sending the goods back once the return is agreed (add_kuaidi)
 * and withdrawing an application not yet handled (cancel_apply).
 * data.buyafters[]: id, uid, order_id, order_listid (the item's position in the order), apply_type, reason_id,
 * prev_status (the order's status before), kuaidi_company, kuaidi_hao, remark. The order's status tells where the
 * after-sale stands: 8 applied, 9 return agreed, 11 sent back, 6 refunded, 12 closed (the seller's steps are
 * seeded, not called).
 */
class AfterSale {

    AfterSale(final Backend b) {
        b.on("app/product/tui_reason", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                return Backend.ok("获取成功", b.data.get("reasons"));
            }
        });
        b.onUser("app/buyafter/add_apply", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonObject order = b.owned("orders", user, Backend.str(in, "order_id"));
                if (order == null) {
                    return Backend.fail(400, "订单不存在");
                }
                String status = Backend.str(order, "status");
                boolean refund = "3".equals(Backend.str(in, "apply_type"));
                if (refund ? !"2".equals(status) && !"7".equals(status) : !"4".equals(status) && !"5".equals(status)) {
                    return Backend.fail(400, "该订单当前不能申请" + (refund ? "退款" : "退货"));
                }
                int listid = Backend.integer(in, "order_listid");
                if (listid < 1 || listid > order.getAsJsonArray("son_list").size()) {
                    return Backend.fail(400, "商品不存在");
                }
                if (b.find("reasons", Backend.str(in, "reason_id")) == null) {
                    return Backend.fail(400, "请选择退货原因");
                }
                JsonObject after = new JsonObject();
                after.addProperty("id", b.newId("buyafters"));
                after.add("uid", user.get("id"));
                after.add("order_id", order.get("id"));
                after.addProperty("order_listid", listid);
                after.addProperty("apply_type", Backend.integer(in, "apply_type"));
                after.addProperty("reason_id", Backend.integer(in, "reason_id"));
                after.addProperty("prev_status", Integer.parseInt(status));
                b.data.getAsJsonArray("buyafters").add(after);
                order.addProperty("buyafter_id", Backend.str(after, "id"));
                order.addProperty("status", 8);
                return Backend.ok("申请已提交，请等待审核", null);
            }
        });
        b.onUser("app/buyafter/add_kuaidi", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonObject after = b.owned("buyafters", user, Backend.str(in, "buyafter_id"));
                if (after == null) {
                    return Backend.fail(400, "售后申请不存在");
                }
                JsonObject order = b.owned("orders", user, Backend.str(after, "order_id"));
                if (!"9".equals(Backend.str(order, "status"))) {
                    return Backend.fail(400, "商家尚未同意退货");
                }
                after.addProperty("kuaidi_company", Backend.str(in, "kuaidi_company"));
                after.addProperty("kuaidi_hao", Backend.str(in, "kuaidi_hao"));
                after.addProperty("remark", Backend.str(in, "remark"));
                order.addProperty("status", 11);
                return Backend.ok("提交成功", null);
            }
        });
        b.onUser("app/buyafter/cancel_apply", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonObject after = b.owned("buyafters", user, Backend.str(in, "buyafter_id"));
                if (after == null || !Backend.str(after, "order_id").equals(Backend.str(in, "order_id"))) {
                    return Backend.fail(400, "售后申请不存在");
                }
                JsonObject order = b.owned("orders", user, Backend.str(after, "order_id"));
                if (!"8".equals(Backend.str(order, "status"))) {
                    return Backend.fail(400, "售后已处理，不能取消");
                }
                order.add("status", after.get("prev_status"));
                order.addProperty("buyafter_id", "");
                return Backend.ok("已取消售后", null);
            }
        });
    }
}
