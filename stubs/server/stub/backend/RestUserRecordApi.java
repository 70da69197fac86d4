package stub.backend;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.ralnetix.common.network.entity.wo.UserResponse;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The REST user record (/1.1/users/{objectId} on the API host, objectId = the customer's id): GET
 * reads it (profile fields, sex "男"/"女", the saved addresses "commonaddress"); PUT, with the
 * X-AVOSCloud-Session-Token of that customer's session, sets the fields it carries (the profile,
 * the saved addresses, the push id). Errors answer as the REST service does: {"code","error"}.
 */
public class RestUserRecordApi implements BackendServer.Area {
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.on("GET", BackendServer.API_HOST, "/1.1/users/*", this::get);
        server.on("PUT", BackendServer.API_HOST, "/1.1/users/*", this::put);
    }

    private Store.Customer byObjectId(String objectId) {
        for (Store.Customer c : store.customers) if (String.valueOf(c.id).equals(objectId)) return c;
        return null;
    }

    private void get(BackendServer.Exchange ex) throws IOException {
        Store.Customer c = byObjectId(ex.rest);
        if (c == null) {
            error(ex, 404, 211, "Could not find user.");
            return;
        }
        ex.json(200, record(c));
    }

    /** The customer as a REST user record. */
    static UserResponse record(Store.Customer c) {
        UserResponse u = new UserResponse();
        u.objectId = String.valueOf(c.id);
        u.username = c.phone;
        u.phonenum = c.phone;
        u.nickname = c.nickName;
        u.imgurl = c.avatar;
        u.sex = c.gender == 1 ? "男" : c.gender == 2 ? "女" : null;
        u.birthday = c.birthday;
        u.hairstyle = c.hairStyle == null ? null : String.valueOf(c.hairStyle);
        u.likehairstyle = c.likeHairStyle == null ? null : String.valueOf(c.likeHairStyle);
        u.profession = c.career;
        u.position = c.position;
        u.address = c.address;
        u.commonaddress = new ArrayList<>();
        for (Store.Address a : c.addresses) {
            UserResponse.Position p = new UserResponse.Position();
            p.address = a.address;
            p.latitude = a.latitude;
            p.longitude = a.longitude;
            p.status = a.status;
            u.commonaddress.add(p);
        }
        return u;
    }

    private void put(BackendServer.Exchange ex) throws IOException {
        Store.Customer c = byObjectId(ex.rest);
        if (c == null) {
            error(ex, 404, 211, "Could not find user.");
            return;
        }
        Long session = store.sessions.get(String.valueOf(ex.header("X-AVOSCloud-Session-Token")));
        if (session == null || session != c.id) {
            error(ex, 403, 206, "The user cannot be altered by a client without the session.");
            return;
        }
        JsonNode tree;
        UserResponse u;
        Integer gender, hairStyle, likeHairStyle;
        try {
            tree = BackendServer.MAPPER.readTree(ex.body());
            if (!tree.isObject()) {
                error(ex, 400, 107, "Malformed json object.");
                return;
            }
            u = BackendServer.MAPPER.treeToValue(tree, UserResponse.class);
            gender = "男".equals(u.sex) ? Integer.valueOf(1) : "女".equals(u.sex) ? Integer.valueOf(2) : number(u.sex);
            hairStyle = number(u.hairstyle);
            likeHairStyle = number(u.likehairstyle);
        } catch (JsonProcessingException | NumberFormatException e) {
            error(ex, 400, 107, "Malformed json object.");
            return;
        }
        if (u.nickname != null) c.nickName = u.nickname;
        if (u.imgurl != null) c.avatar = u.imgurl;
        if (gender != null) c.gender = gender;
        if (u.birthday != null) c.birthday = u.birthday;
        if (hairStyle != null) c.hairStyle = hairStyle;
        if (likeHairStyle != null) c.likeHairStyle = likeHairStyle;
        if (u.profession != null) c.career = u.profession;
        if (u.position != null) c.position = u.position;
        if (u.address != null) c.address = u.address;
        // Only the fields UserResponse maps, plus pushId, are stored here, so no other key in the
        // body is kept on the customer. LeanCloud's REST API differs: it saves a field of any name
        // that is set on a user.
        if (tree.hasNonNull("pushId")) c.pushId = tree.get("pushId").asText();
        if (u.commonaddress != null) {
            c.addresses = new ArrayList<>();
            for (UserResponse.Position p : u.commonaddress) {
                Store.Address a = new Store.Address();
                a.address = p.address;
                a.latitude = p.latitude;
                a.longitude = p.longitude;
                a.status = p.status;
                c.addresses.add(a);
            }
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("objectId", String.valueOf(c.id));
        // Instant.toString writes as many fraction digits as the clock gives. LeanCloud answers
        // updatedAt in millisecond form, and RestUserApi truncates its own times to milliseconds
        // for the same reason.
        answer.put("updatedAt", Instant.now().toString());
        ex.json(200, answer);
    }

    private static Integer number(String s) {
        return s == null ? null : Integer.valueOf(s);
    }

    private static void error(BackendServer.Exchange ex, int status, int code, String text) throws IOException {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        body.put("error", text);
        ex.json(status, body);
    }
}
