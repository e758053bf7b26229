package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * The backend's data: seed.json as a mutable JSON tree (requests read and change it), plus what the server
 * keeps at run time in the same tree: "salts" (uuid → salt), "sessions" (token → {uuid, passportId, loginTime,
 * replacedBy once the account logged in on another device}), "ossObjects" (key → {contentType, size, base64}).
 * Also the RSA private keys whose public halves the app has (res/values/config.xml). Handlers run one at a time
 * while holding this object's lock.
 */
public final class Store {
    public final JsonObject data;
    /** Decrypts what the app encrypts with rsa_public_key (credentials). */
    final PrivateKey key;
    /** Decrypts the uuid of /zuul/getSalt and encrypts the salt (rsa_public_salt_key). */
    final PrivateKey saltKey;

    private Store(JsonObject data, PrivateKey key, PrivateKey saltKey) {
        this.data = data;
        this.key = key;
        this.saltKey = saltKey;
        for (String name : new String[]{"salts", "sessions", "ossObjects"}) {
            if (!data.has(name)) {
                data.add(name, new JsonObject());
            }
        }
    }

    static Store load(Path dir) throws IOException {
        try {
            // seed.json, then each area's own file (stubs/data/*.json) adds its top-level members
            JsonObject seed = JsonParser.parseString(Files.readString(dir.resolve("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            try (java.util.stream.Stream<Path> files = Files.list(dir)) {
                for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                    String name = file.getFileName().toString();
                    if (name.endsWith(".json") && !name.equals("seed.json")) {
                        JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject()
                                .entrySet().forEach(e -> seed.add(e.getKey(), e.getValue()));
                    }
                }
            }
            return new Store(seed, privateKey(dir.resolve("rsa_private_key.txt")), privateKey(dir.resolve("rsa_private_salt_key.txt")));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("bad backend data in " + dir, e);
        }
    }

    private static PrivateKey privateKey(Path file) throws Exception {
        byte[] der = Crypto.base64(Files.readString(file, StandardCharsets.US_ASCII));
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
    }

    public JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    public JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first element of the array whose field (a dotted path, e.g. "account.mobile") has this value. */
    public JsonObject find(String array, String field, String value) {
        for (JsonElement element : array(array)) {
            JsonElement at = element;
            for (String part : field.split("\\.")) {
                at = at != null && at.isJsonObject() ? at.getAsJsonObject().get(part) : null;
            }
            if (at != null && at.isJsonPrimitive() && at.getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The patient whose login session this token is, or null (none, unknown, logged out). */
    public JsonObject patientByToken(String token) {
        JsonObject session = token == null || token.isEmpty() ? null : object("sessions").getAsJsonObject(token);
        return session == null ? null : find("patients", "account.passportId", session.get("passportId").getAsString());
    }
}
