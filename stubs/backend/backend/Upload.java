package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The upload call of the backend stand-in (app/upload/upload, multipart field image): keeps the file (the temp file
 * Backend wrote) as data.uploads[] {id, path, url, file} and answers id, path and url (UploadVideoResp). The media
 * host the app shows pictures from is http://media.example/ + path.
 */
class Upload {

    Upload(final Backend b) {
        final JsonArray uploads = new JsonArray();
        b.data.add("uploads", uploads);
        b.on("app/upload/upload", new Backend.Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonElement image = in.get("image");
                if (image == null || !image.isJsonObject()) {
                    return Backend.fail(400, "请选择图片");
                }
                String name = Backend.str(image.getAsJsonObject(), "filename");
                int id = b.newId("uploads");
                int dot = name.lastIndexOf('.');
                JsonObject upload = new JsonObject();
                upload.addProperty("id", id);
                upload.addProperty("path", "uploads/" + id + (dot < 0 ? "" : name.substring(dot)));
                upload.addProperty("url", "http://media.example/" + Backend.str(upload, "path"));
                upload.add("file", image.getAsJsonObject().get("file"));
                uploads.add(upload);
                JsonObject data = upload.deepCopy();
                data.remove("file");
                return Backend.ok("上传成功", data);
            }
        });
    }
}
