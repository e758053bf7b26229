package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The gateway's own work: the salt exchange, checking a request's sign header as the app's
 * HttpLogInterceptor makes it, and the passport (login / logout) endpoints.
 */
final class Gateway {
    static final String SALT_PATH = "/zuul/getSalt";
    private static final int TOO_LONG = 2 * 1024 * 1024;

    private Gateway() {
    }

    static void register(Backend b) {
        b.api("GET", SALT_PATH, Backend.OPEN, Gateway::salt);
        b.api("POST", "/passport/loginApi/loginByMobileForApp", Backend.OPEN, Gateway::login);
        b.api("POST", "/passport/loginApi/logoutForApp", Backend.LOGIN, Gateway::logout);
    }

    /** The uuid header is RSA-encrypted with the salt public key; the salt goes back encrypted with the private one. */
    static MockResponse salt(Backend.Received in, Store store) throws Exception {
        String uuid;
        try {
            uuid = Crypto.decrypt(store.saltKey, in.header("uuid"));
        } catch (Exception e) {
            return fail(500, "uuid 无效");
        }
        JsonObject salts = store.object("salts");
        if (!salts.has(uuid)) {
            salts.addProperty(uuid, UUID.randomUUID().toString().replace("-", ""));
        }
        JsonObject data = new JsonObject();
        data.addProperty("salt", Crypto.encrypt(store.saltKey, salts.get(uuid).getAsString()));
        return ok(data);
    }

    /** sign = MD5 of the sorted key+value pairs: query names (GET/DELETE) or requestBody (POST/PUT), salt, timestamp. */
    static boolean signValid(Backend.Received in, Store store) throws Exception {
        String uuid = in.header("uuid");
        JsonElement salt = uuid == null ? null : store.object("salts").get(uuid);
        String sign = in.header("sign");
        String timestamp = in.header("timestamp");
        return salt != null && sign != null && timestamp != null
                && Crypto.md5(signText(in, salt.getAsString(), timestamp)).equalsIgnoreCase(sign);
    }

    private static String signText(Backend.Received in, String salt, String timestamp) throws IOException {
        StringBuilder text = new StringBuilder();
        if ("GET".equals(in.method) || "DELETE".equals(in.method)) {
            TreeSet<String> names = new TreeSet<>(in.url.queryParameterNames());
            names.add("salt");
            names.add("timestamp");
            for (String name : names) {
                text.append(name).append("salt".equals(name) ? salt : "timestamp".equals(name) ? timestamp : in.query(name));
            }
            return text.toString();
        }
        if ("POST".equals(in.method) || "PUT".equals(in.method)) {
            Map<String, String> pairs = new TreeMap<>();
            pairs.put("salt", salt);
            pairs.put("timestamp", timestamp);
            String body = bodyText(in);
            if (!body.isEmpty()) {
                pairs.put("requestBody", body);
            }
            for (Map.Entry<String, String> pair : pairs.entrySet()) {
                text.append(pair.getKey()).append(pair.getValue());
            }
            return text.toString();
        }
        return "null";
    }

    /** The body as the interceptor reads it: a multipart body is its parts joined by ",", plain text or "other-param-type=<type>". */
    private static String bodyText(Backend.Received in) throws IOException {
        MediaType type = in.header("Content-Type") == null ? null : MediaType.parse(in.header("Content-Type"));
        if (type == null || !"multipart".equals(type.type())) {
            return in.bodyBytes.length > TOO_LONG ? "content is more than 2M" : in.body;
        }
        StringBuilder text = new StringBuilder();
        try (MultipartReader reader = new MultipartReader(new Buffer().write(in.bodyBytes), type.parameter("boundary"))) {
            for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                String partType = part.headers().get("Content-Type");
                byte[] content = part.body().readByteArray();
                if (text.length() > 0) {
                    text.append(",");
                }
                if (partType != null && (partType.toLowerCase().contains("text") || partType.toLowerCase().contains("application/json"))) {
                    text.append(content.length > TOO_LONG ? "content is more than 2M" : new String(content, StandardCharsets.UTF_8));
                } else {
                    text.append("other-param-type=").append(partType);
                }
            }
        }
        return text.toString();
    }

    /** Mobile and password RSA-encrypted with rsa_public_key; type "2" is mobile + password. */
    static MockResponse login(Backend.Received in, Store store) throws Exception {
        JsonObject body = in.json();
        String mobile;
        String password;
        try {
            mobile = Crypto.decrypt(store.key, body.get("mobile").getAsString());
            password = Crypto.decrypt(store.key, body.get("password").getAsString());
        } catch (Exception e) {
            return fail(10000, "参数错误");
        }
        if (!body.has("type") || !"2".equals(body.get("type").getAsString())) {
            return fail(10000, "不支持的登录方式");
        }
        JsonObject patient = store.find("patients", "account.mobile", mobile);
        if (patient == null || !password.equals(patient.get("password").getAsString())) {
            return fail(10001, "手机号或密码错误");
        }
        JsonObject account = patient.getAsJsonObject("account");
        account.addProperty("lastLoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (body.has("deviceNo")) {
            account.add("deviceNo", body.get("deviceNo"));
        }
        // one device per account: a login on another device ends the sessions of the others (they answer 406)
        String uuid = String.valueOf(in.header("uuid"));
        for (Map.Entry<String, JsonElement> other : store.object("sessions").entrySet()) {
            JsonObject old = other.getValue().getAsJsonObject();
            if (old.get("passportId").equals(account.get("passportId")) && !uuid.equals(old.get("uuid").getAsString())) {
                old.addProperty("replacedBy", uuid);
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("uuid", uuid);
        session.add("passportId", account.get("passportId"));
        session.addProperty("loginTime", System.currentTimeMillis());
        store.object("sessions").add(token, session);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("account", account.deepCopy());
        data.add("passport", patient.get("passport").deepCopy());
        return ok(data);
    }

    /** Whether the token's session was ended by a login of the same account on another device. */
    static boolean replaced(String token, Store store) {
        JsonObject session = token == null || token.isEmpty() ? null : store.object("sessions").getAsJsonObject(token);
        return session != null && session.has("replacedBy");
    }

    /** The token stops working. */
    static MockResponse logout(Backend.Received in, Store store) {
        store.object("sessions").remove(in.header("token"));
        return ok(new JsonPrimitive("退出成功"));
    }
}
