package stub.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The photo storage: a form upload (POST / on the upload host, multipart fields token, key, file)
 * keeps the file in Store.files under its key and answers {"key":..,"hash":..}; the image hosts
 * serve GET /key.
 */
public class UploadApi implements BackendServer.Area {
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.on("POST", BackendServer.UPLOAD_HOST, "/", this::upload);
        server.on("GET", BackendServer.IMAGES_HOST, "/*", this::serve);
        server.on("GET", BackendServer.AVATAR_HOST, "/*", this::serve);
    }

    private void upload(BackendServer.Exchange ex) throws IOException {
        Map<String, Part> form = multipart(String.valueOf(ex.header("Content-Type")), ex.body());
        Part token = form.get("token"), key = form.get("key"), file = form.get("file");
        if (token == null || token.data.length == 0) {
            ex.json(401, Collections.singletonMap("error", "token not specified"));
            return;
        }
        if (file == null) {
            ex.json(400, Collections.singletonMap("error", "file not specified"));
            return;
        }
        String hash = etag(file.data);
        String name = key == null ? hash : new String(key.data, StandardCharsets.UTF_8);
        store.files.put(name, new Store.StoredFile(file.data,
                file.contentType == null ? "application/octet-stream" : file.contentType));
        Map<String, String> answer = new HashMap<>();
        answer.put("key", name);
        answer.put("hash", hash);
        ex.json(200, answer);
    }

    private void serve(BackendServer.Exchange ex) throws IOException {
        Store.StoredFile file = store.files.get(ex.rest);
        if (file == null) {
            ex.json(404, Collections.singletonMap("error", "no such file"));
        } else {
            ex.send(200, file.contentType, file.data);
        }
    }

    /** The storage's content hash: 0x16 + SHA-1 of the file, URL-safe base64. */
    static String etag(byte[] data) {
        try {
            byte[] out = new byte[21];
            out[0] = 0x16;
            System.arraycopy(MessageDigest.getInstance("SHA-1").digest(data), 0, out, 1, 20);
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static class Part {
        String contentType;
        byte[] data;
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern NAME = Pattern.compile("(?i)content-disposition:.*?[; ]name=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        Matcher b = BOUNDARY.matcher(contentType);
        // ISO-8859-1 keeps one char per byte, so the file bytes come back unchanged
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : b.find() ? text.split("(^|\r\n)--" + Pattern.quote(b.group(1))) : new String[0]) {
            int split = chunk.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(split < 0 ? "" : chunk.substring(0, split));
            if (name.find()) {
                Part part = new Part();
                Matcher type = TYPE.matcher(chunk.substring(0, split));
                part.contentType = type.find() ? type.group(1).trim() : null;
                part.data = chunk.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                parts.put(new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), part);
            }
        }
        return parts;
    }
}
