package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * The discovery calls of the backend stand-in: the cities (app/address/zone_list), the hot search words
 * (app/appindex/hot_search, HOT_NUM a page; past the last page it starts again from the first, so 换一批 keeps
 * turning) and the brand, series and model lists (app/brand/index, get_department, get_model), which read the
 * catalogue's brands, departments and models (catalog.json; a model's year groups the model list).
 * Cities and hot words come from discovery.json, merged into the stand-in's data.
 */
class Discovery {
    private static final int HOT_NUM = 6;

    Discovery(final Backend b) throws IOException {
        b.merge("discovery.json");
        b.on("app/address/zone_list", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                return Backend.ok("获取成功", b.data.get("cities"));
            }
        });
        b.on("app/appindex/hot_search", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonArray words = b.data.getAsJsonArray("hot_words");
                int pages = (words.size() + HOT_NUM - 1) / HOT_NUM;
                int from = (Math.max(Backend.integer(in, "page") - 1, 0) % pages) * HOT_NUM;
                JsonArray list = new JsonArray();
                for (int i = from; i < Math.min(from + HOT_NUM, words.size()); i++) {
                    JsonObject word = new JsonObject();
                    word.add("hot_name", words.get(i));
                    list.add(word);
                }
                JsonObject data = new JsonObject();
                data.add("hot_list", list);
                return Backend.ok("获取成功", data);
            }
        });
        b.on("app/brand/index", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                return Backend.ok("获取成功", b.data.get("brands"));
            }
        });
        b.on("app/brand/get_department", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                return Backend.ok("获取成功", b.where("departments", "brand_id", Backend.str(in, "brand_id")));
            }
        });
        b.on("app/brand/get_model", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonArray data = new JsonArray();
                JsonObject group = null;
                for (JsonElement model : b.where("models", "department_id", Backend.str(in, "department_id"))) {
                    JsonObject m = model.getAsJsonObject();
                    if (group == null || !Backend.str(group, "title").equals(Backend.str(m, "year"))) {
                        group = new JsonObject();
                        group.add("title", m.get("year"));
                        group.add("model_list", new JsonArray());
                        data.add(group);
                    }
                    JsonObject item = new JsonObject();
                    item.add("title", m.get("title"));
                    item.add("id", m.get("id"));
                    group.getAsJsonArray("model_list").add(item);
                }
                return Backend.ok("获取成功", data);
            }
        });
    }
}
