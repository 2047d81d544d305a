package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The delivery addresses of the backend stand-in: the user's addresses (app/address/lists), adding or editing one
 * (add_address: with an id it edits; the one marked default makes the user's others not default), deleting one
 * (delete_address) and the regions the picker offers (address_list: provinces, their cities, their areas, nested in
 * son_list; goods.json's regions).
 * data.addresses[]: id, uid, username, mobile, province_id, city_id, county_id (a region's ids), address (the street),
 * is_default (1 or 0).
 */
class Address {
    private int lastId;

    Address(final Backend b) {
        b.data.add("addresses", new JsonArray());
        b.onUser("app/address/lists", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonArray data = new JsonArray();
                for (JsonObject address : b.rows("addresses", user)) {
                    JsonObject item = address.deepCopy();
                    JsonObject[] region = region(b, address);
                    item.add("province", region[0].get("title"));
                    item.add("city", region[1].get("title"));
                    item.add("county", region[2].get("title"));
                    item.addProperty("xx_address", full(b, address));
                    data.add(item);
                }
                return Backend.ok("获取成功", data);
            }
        });
        b.onUser("app/address/add_address", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                if (Backend.str(in, "username").isEmpty()) {
                    return Backend.fail(400, "请输入收件人姓名");
                }
                if (!Backend.str(in, "mobile").matches("1\\d{10}")) {
                    return Backend.fail(400, "请输入正确的手机号码");
                }
                if (region(b, in) == null) {
                    return Backend.fail(400, "请选择所在地区");
                }
                if (Backend.str(in, "address").isEmpty()) {
                    return Backend.fail(400, "请输入详细地址");
                }
                JsonObject address;
                if (Backend.str(in, "id").isEmpty()) {
                    address = new JsonObject();
                    address.addProperty("id", ++lastId);
                    address.add("uid", user.get("id"));
                    b.data.getAsJsonArray("addresses").add(address);
                } else {
                    address = b.owned("addresses", user, Backend.str(in, "id"));
                    if (address == null) {
                        return Backend.fail(400, "地址不存在");
                    }
                }
                address.addProperty("username", Backend.str(in, "username"));
                address.addProperty("mobile", Backend.str(in, "mobile"));
                for (String key : new String[]{"province_id", "city_id", "county_id"}) {
                    address.addProperty(key, Backend.integer(in, key));
                }
                address.addProperty("address", Backend.str(in, "address"));
                boolean isDefault = "true".equals(Backend.str(in, "is_default"));
                if (isDefault) {
                    for (JsonObject other : b.rows("addresses", user)) {
                        other.addProperty("is_default", 0);
                    }
                }
                address.addProperty("is_default", isDefault ? 1 : 0);
                return Backend.ok("保存成功", null);
            }
        });
        b.onUser("app/address/delete_address", new Backend.UserRoute() {
            @Override
            public JsonObject answer(JsonObject in, JsonObject user) {
                JsonObject address = b.owned("addresses", user, Backend.str(in, "address_id"));
                if (address == null) {
                    return Backend.fail(400, "地址不存在");
                }
                b.data.getAsJsonArray("addresses").remove(address);
                return Backend.ok("删除成功", null);
            }
        });
        b.on("app/address/address_list", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                return Backend.ok("获取成功", b.data.get("regions"));
            }
        });
    }

    /** The province, city and area that province_id, city_id and county_id name, or null if they name none. */
    private static JsonObject[] region(Backend b, JsonObject o) {
        JsonObject province = b.find("regions", Backend.str(o, "province_id"));
        JsonObject city = province == null ? null
                : Backend.find(province.getAsJsonArray("son_list"), Backend.str(o, "city_id"));
        JsonObject area = city == null ? null
                : Backend.find(city.getAsJsonArray("son_list"), Backend.str(o, "county_id"));
        return area == null ? null : new JsonObject[]{province, city, area};
    }

    /** The whole address: province, city, area and street. */
    static String full(Backend b, JsonObject address) {
        JsonObject[] region = region(b, address);
        return Backend.str(region[0], "title") + Backend.str(region[1], "title") + Backend.str(region[2], "title")
                + Backend.str(address, "address");
    }
}
