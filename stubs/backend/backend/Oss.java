package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Object storage: the upload policy (gateway; the main shell asks it for a visitor too), the form upload to the
 * storage host, which checks the policy the way the storage service does, and GET of a stored object by its public URL.
 */
final class Oss {
    private Oss() {
    }

    static void register(Backend b) {
        b.api("GET", "/ihospital-doctor/ihospital/oss/policy", Backend.VISITOR, Oss::policy);
        String host = storageHost(b.store());
        b.on("POST", host, "/", Oss::upload);
        b.on("GET", host, "/{key*}", Oss::object);
    }

    private static String storageHost(Store store) {
        return store.object("oss").get("host").getAsString().replaceFirst("^https?://", "");
    }

    /** A policy (Base64 JSON: expiry, key prefix of the scene, size limit) signed with the access key secret. */
    static MockResponse policy(Backend.Received in, Store store) throws Exception {
        JsonObject oss = store.object("oss");
        JsonObject scene = in.query("scene") == null ? null : oss.getAsJsonObject("scenes").getAsJsonObject(in.query("scene"));
        if (scene == null) {
            return fail(400, "scene 无效");
        }
        String startWith = scene.get("startWith").getAsString();
        JsonArray conditions = new JsonArray();
        conditions.add(JsonParser.parseString("[\"content-length-range\", 0, " + oss.get("maxSize").getAsLong() + "]"));
        JsonArray startsWith = new JsonArray();
        startsWith.add("starts-with");
        startsWith.add("$key");
        startsWith.add(startWith);
        conditions.add(startsWith);
        JsonObject policy = new JsonObject();
        policy.addProperty("expiration", Instant.now().plusSeconds(oss.get("expireSeconds").getAsLong()).toString());
        policy.add("conditions", conditions);
        String encoded = Base64.getEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject data = new JsonObject();
        data.add("ossHost", oss.get("host"));
        data.addProperty("policy", encoded);
        data.add("accessKeyId", oss.get("accessKeyId"));
        data.addProperty("signature", Crypto.hmacSha1Base64(oss.get("accessKeySecret").getAsString(), encoded));
        data.addProperty("startWith", startWith);
        return ok(data);
    }

    /** Form fields policy, OSSAccessKeyId, signature, key, success_action_status and the file. */
    static MockResponse upload(Backend.Received in, Store store) throws Exception {
        JsonObject oss = store.object("oss");
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        String fileType = null;
        MediaType type = MediaType.parse(String.valueOf(in.header("Content-Type")));
        if (type == null || type.parameter("boundary") == null) {
            return error(400, "InvalidArgument", "multipart form expected");
        }
        try (MultipartReader reader = new MultipartReader(new Buffer().write(in.bodyBytes), type.parameter("boundary"))) {
            // Unlike OSS, which requires the file to be the last form field, this stub reads the
            // parts in any order and still uses fields that come after the file.
            for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                String name = disposition.replaceFirst(".*\\bname=\"([^\"]*)\".*", "$1");
                if ("file".equals(name)) {
                    file = part.body().readByteArray();
                    fileType = part.headers().get("Content-Type");
                } else {
                    fields.put(name, part.body().readUtf8());
                }
            }
        }
        String policy = fields.get("policy");
        String key = fields.get("key");
        if (!oss.get("accessKeyId").getAsString().equals(fields.get("OSSAccessKeyId"))) {
            return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        }
        if (policy == null || !Crypto.hmacSha1Base64(oss.get("accessKeySecret").getAsString(), policy).equals(fields.get("signature"))) {
            return error(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
        }
        if (file == null || key == null || key.isEmpty()) {
            return error(400, "InvalidArgument", "key and file are required");
        }
        JsonObject terms = JsonParser.parseString(new String(Crypto.base64(policy), StandardCharsets.UTF_8)).getAsJsonObject();
        if (Instant.parse(terms.get("expiration").getAsString()).isBefore(Instant.now())) {
            return error(403, "AccessDenied", "Invalid according to Policy: Policy expired.");
        }
        // Only starts-with and content-length-range conditions are checked here, and any other
        // kind, such as eq, passes unchecked, whereas OSS enforces those too.
        for (JsonElement condition : terms.getAsJsonArray("conditions")) {
            JsonArray c = condition.getAsJsonArray();
            if ("starts-with".equals(c.get(0).getAsString()) && !key.startsWith(c.get(2).getAsString())
                    || "content-length-range".equals(c.get(0).getAsString())
                    && (file.length < c.get(1).getAsLong() || file.length > c.get(2).getAsLong())) {
                return error(403, "AccessDenied", "Invalid according to Policy: Policy Condition failed: " + c);
            }
        }
        JsonObject object = new JsonObject();
        object.addProperty("contentType", fileType == null ? "application/octet-stream" : fileType);
        object.addProperty("size", file.length);
        object.addProperty("base64", Base64.getEncoder().encodeToString(file));
        store.object("ossObjects").add(key, object);
        String status = fields.get("success_action_status");
        // For status 201 OSS answers with an XML body naming the bucket, key and ETag, but this
        // stub sends an empty body for every status.
        return new MockResponse().setResponseCode("200".equals(status) || "201".equals(status) ? Integer.parseInt(status) : 204);
    }

    /** A stored object at https://<host>/<key>. */
    static MockResponse object(Backend.Received in, Store store) {
        JsonObject object = store.object("ossObjects").getAsJsonObject(in.var("key"));
        if (object == null) {
            return error(404, "NoSuchKey", "The specified key does not exist.");
        }
        // Only Content-Type is set, while OSS also sends headers such as ETag and Last-Modified
        // with an object.
        return new MockResponse().setHeader("Content-Type", object.get("contentType").getAsString())
                .setBody(new Buffer().write(Crypto.base64(object.get("base64").getAsString())));
    }

    private static MockResponse error(int status, String code, String message) {
        // OSS error bodies also carry RequestId and HostId, but this stub gives only Code and
        // Message.
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/xml")
                .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                        + "</Message></Error>");
    }
}
