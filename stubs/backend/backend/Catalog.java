package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The catalogue calls of the backend stand-in: the home page (app/appindex/index), the car list with its filters,
 * sorts and paging (app/product_car/car_list), body types (model_type), filter tabs (tab_title) and goods
 * categories (app/product/product_type). The catalogue (catalog.json) is merged into the stand-in's data.
 * A car's price is in 万; it is listed with its first plan's down payment and monthly price and its first tab's
 * title; its types put it in the home lists and CarListAct's type filter (1 严选, 2 主推, 3 推荐).
 */
class Catalog {
    /** Sort parameter, then the car's number it sorts by; sales=1 sorts by sales, most first. */
    private static final String[][] SORTS = {{"sales", "sales"}, {"price_sort", "price"},
            {"down_sort", "down_payments"}, {"monthly_sort", "monthly_price"}};
    private final Backend b;

    Catalog(final Backend b) throws IOException {
        this.b = b;
        b.merge("catalog.json");
        b.on("app/appindex/index", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject data = new JsonObject();
                data.add("banner", b.data.get("banners"));
                data.add("price_tab", b.data.get("price_tabs"));
                data.add("brand", b.data.get("brands"));
                data.add("hot_zone", b.data.get("hot_zone"));
                data.add("yx_car", cars(1));
                data.add("zd_car", cars(2));
                data.add("tj_car", cars(3));
                return Backend.ok("获取成功", data);
            }
        });
        b.on("app/product_car/car_list", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                List<JsonObject> cars = new ArrayList<>();
                for (JsonElement car : b.data.getAsJsonArray("cars")) {
                    if (matches(car.getAsJsonObject(), in)) {
                        cars.add(car.getAsJsonObject());
                    }
                }
                Collections.sort(cars, order(in));
                JsonArray data = new JsonArray();
                for (JsonObject car : Backend.page(cars, in)) {
                    data.add(item(car));
                }
                return Backend.ok("获取成功", data);
            }
        });
        b.on("app/product_car/model_type", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                return Backend.ok("获取成功", b.data.get("model_types"));
            }
        });
        b.on("app/product_car/tab_title", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject data = new JsonObject();
                data.add("price_tab", b.data.get("price_tabs"));
                data.add("car_model", b.data.get("tabs"));
                return Backend.ok("获取成功", data);
            }
        });
        b.on("app/product/product_type", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonArray data = new JsonArray();
                for (JsonElement category : b.where("categories", "pid", Backend.str(in, "pid"))) {
                    JsonObject item = category.getAsJsonObject().deepCopy();
                    item.add("son", b.where("categories", "pid", Backend.str(item, "id")));
                    data.add(item);
                }
                return Backend.ok("获取成功", data);
            }
        });
    }

    /** The cars of one home list, as the list shows them. */
    private JsonArray cars(int type) {
        JsonArray list = new JsonArray();
        for (JsonElement car : b.data.getAsJsonArray("cars")) {
            if (has(car.getAsJsonObject(), "types", String.valueOf(type))) {
                list.add(item(car.getAsJsonObject()));
            }
        }
        return list;
    }

    private JsonObject item(JsonObject car) {
        JsonObject plan = car.getAsJsonArray("plans").get(0).getAsJsonObject();
        JsonObject item = Backend.copy(car, new JsonObject(), "id", "imgurl", "title", "brief");
        item.add("guidance_price", car.get("price"));
        item.addProperty("down_payments", Backend.str(plan, "down_payments") + "万");
        item.add("monthly_price", plan.get("monthly_price"));
        JsonObject tab = b.find("tabs", car.getAsJsonArray("tab_ids").get(0).getAsString());
        item.add("tab_title", tab.get("title"));
        return item;
    }

    /** The filters CarListReq sends; an absent one lets every car through. */
    private boolean matches(JsonObject car, JsonObject in) {
        String keywords = Backend.str(in, "keywords");
        if (!Backend.str(car, "title").contains(keywords) && !Backend.str(car, "brief").contains(keywords)) {
            return false;
        }
        for (String key : new String[]{"brand_id", "model_type", "gearbox", "energy"}) {
            if (!Backend.str(in, key).isEmpty() && !Backend.str(in, key).equals(Backend.str(car, key))) {
                return false;
            }
        }
        if (!Backend.str(in, "type").isEmpty() && !has(car, "types", Backend.str(in, "type"))) {
            return false;
        }
        if (!Backend.str(in, "tab_id").isEmpty() && !has(car, "tab_ids", Backend.str(in, "tab_id"))) {
            return false;
        }
        double price = number(car, "price");
        for (JsonElement tab : b.data.getAsJsonArray("price_tabs")) {
            JsonObject t = tab.getAsJsonObject();
            if (Backend.str(t, "id").equals(Backend.str(in, "price_tab"))
                    && (price < number(t, "min") || price >= number(t, "max"))) {
                return false;
            }
        }
        return (Backend.str(in, "start_price").isEmpty() || price >= number(in, "start_price"))
                && (Backend.str(in, "end_price").isEmpty() || price <= number(in, "end_price"));
    }

    private static boolean has(JsonObject car, String list, String id) {
        for (JsonElement e : car.getAsJsonArray(list)) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** The sorts the call asks for, in the order of SORTS (1 low to high, 2 high to low); else the catalogue's. */
    private static Comparator<JsonObject> order(final JsonObject in) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                for (String[] sort : SORTS) {
                    String way = Backend.str(in, sort[0]);
                    int r = Double.compare(number(x, sort[1]), number(y, sort[1]));
                    if (!way.isEmpty() && r != 0) {
                        return "2".equals(way) || "sales".equals(sort[0]) ? -r : r;
                    }
                }
                return 0;
            }
        };
    }

    /** A number of the car, or of its first plan (down payment, monthly price). */
    private static double number(JsonObject o, String key) {
        if (!o.has(key)) {
            o = o.getAsJsonArray("plans").get(0).getAsJsonObject();
        }
        return o.get(key).getAsDouble();
    }
}
