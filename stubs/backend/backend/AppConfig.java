package backend;

import static backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/** The app's own update and React Native plugin services: app version and the file it names, plugin list, plugin zips. */
final class AppConfig {
    private static final String ZIP_HOST = "cdn.example";
    private static final long ZIP_TIME = 1700000000000L;

    private AppConfig() {
    }

    static void register(Backend b) {
        b.on("POST", "updates.example", "/api/download/apk2", (in, store) -> ok(store.object("appVersion")));
        b.on("GET", "updates.example", "/{file*}", AppConfig::apk);
        b.on("POST", "operations.app.example operations.t2.app.example operations.d1.app.example", "/api/app2", AppConfig::plugins);
        b.on("GET", ZIP_HOST, "/rn/{plugin}/{version}.zip", AppConfig::pluginZip);
    }

    /** The plugins of the asked appid, each with the url and md5 of its zip. */
    static MockResponse plugins(Backend.Received in, Store store) throws Exception {
        JsonElement appid = in.json().get("appid");
        JsonArray list = new JsonArray();
        for (JsonElement element : store.array("rnPlugins")) {
            JsonObject plugin = element.getAsJsonObject();
            if (appid != null && appid.getAsString().equals(plugin.get("appid").getAsString())) {
                JsonObject info = plugin.deepCopy();
                info.remove("appid");
                info.remove("bundle");
                info.addProperty("url", "https://" + ZIP_HOST + "/rn/" + plugin.get("pluginName").getAsString() + "/"
                        + plugin.get("pluginVersion").getAsString() + ".zip");
                info.addProperty("md5", Crypto.md5(zip("index.jsbundle", plugin.get("bundle").getAsString())));
                list.add(info);
            }
        }
        return ok(list);
    }

    /** The zip of a listed plugin version. */
    static MockResponse pluginZip(Backend.Received in, Store store) throws Exception {
        for (JsonElement element : store.array("rnPlugins")) {
            JsonObject plugin = element.getAsJsonObject();
            if (plugin.get("pluginName").getAsString().equals(in.var("plugin"))
                    && plugin.get("pluginVersion").getAsString().equals(in.var("version"))) {
                return new MockResponse().setHeader("Content-Type", "application/zip")
                        .setBody(new Buffer().write(zip("index.jsbundle", plugin.get("bundle").getAsString())));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The file appVersion.url names: a package (a zip, as an APK is) holding that version's number and notes. */
    static MockResponse apk(Backend.Received in, Store store) throws Exception {
        JsonObject version = store.object("appVersion");
        if (!in.url.toString().equals(version.get("url").getAsString())) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(new Buffer().write(zip("version", version.get("version") + "\n" + version.get("content").getAsString())));
    }

    /** A zip holding one entry of this text (a plugin's index.jsbundle, an update's version); the same bytes each time. */
    private static byte[] zip(String name, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry(name);
            entry.setTime(ZIP_TIME);
            zip.putNextEntry(entry);
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
