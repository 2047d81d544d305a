package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * The payment calls of the backend stand-in: what each pay type needs to start paying an unpaid order of the user,
 * app/pay/pay_car for a car order (data.car_orders), app/pay/pay for a goods order (data.orders: uid, order_number,
 * status 1 unpaid, pay_price, ...); a goods order's details (app/order/order_details) are Orders'.
 * pay_type 2 (WeChat): the APP-pay parameters of the WeChat SDK's PayReq, signed the way WeChat signs them (MD5 of
 * the sorted parameters and the merchant key); pay_type 1 (Alipay): the order string Alipay's PayTask.pay takes.
 * No payment service stands behind it: the order stays unpaid.
 */
class Pay {
    /** The WeChat appId PayTypeAct registers with, and the merchant's id and key. */
    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static final String MCH_ID = "1900000109";
    private static final String KEY = "backendstandinmerchantkey0000000";
    private static final String ALIPAY_APP_ID = "2021000000000000";

    Pay(final Backend b) {
        b.onUser("app/pay/pay_car", pay(b, "car_orders"));
        b.onUser("app/pay/pay", pay(b, "orders"));
    }

    private static Backend.UserRoute pay(final Backend b, final String list) {
        return new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonObject order = order(b, list, user, Backend.str(in, "order_number"));
                if (order == null) {
                    return Backend.fail(400, "订单不存在");
                }
                if (!"1".equals(Backend.str(order, "status"))) {
                    return Backend.fail(400, "订单已支付或已取消");
                }
                String number = Backend.str(order, "order_number");
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                if ("2".equals(Backend.str(in, "pay_type"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("appid", WX_APP_ID);
                    data.addProperty("mchId", MCH_ID);
                    data.addProperty("prepayId", "wx" + number);
                    data.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                    data.addProperty("timestamp", timestamp);
                    data.addProperty("sign", md5("appid=" + WX_APP_ID + "&noncestr=" + Backend.str(data, "nonceStr")
                            + "&package=Sign=WXPay&partnerid=" + MCH_ID + "&prepayid=wx" + number
                            + "&timestamp=" + timestamp + "&key=" + KEY));
                    return Backend.ok("正在调起微信支付", data);
                }
                if ("1".equals(Backend.str(in, "pay_type"))) {
                    String orderInfo = "app_id=" + ALIPAY_APP_ID + "&biz_content={\"out_trade_no\":\"" + number
                            + "\",\"total_amount\":\"" + Backend.str(order, "pay_price") + "\",\"subject\":\"订单"
                            + number + "\"}&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + timestamp
                            + "&version=1.0";
                    return Backend.ok("正在调起支付宝", new JsonPrimitive(orderInfo + "&sign=" + md5(orderInfo + KEY)));
                }
                return Backend.fail(400, "请选择支付方式");
            }
        };
    }

    /** The user's order of the list with this number, or null. */
    static JsonObject order(Backend b, String list, JsonObject user, String number) {
        return Backend.find(b.rows(list, user), "order_number", number);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
