package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ralnetix.common.network.entity.wo.RegisterResponse;
import com.ralnetix.common.network.entity.wo.UserResponse;

import java.io.IOException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Map;

/**
 * The LeanCloud-style REST users (/1.1) on the API host: register (POST /1.1/users), log in
 * (POST /1.1/login {username, password}), and the password reset by SMS code (POST
 * /1.1/requestPasswordResetBySmsCode {mobilePhoneNumber}, then PUT
 * /1.1/resetPasswordBySmsCode/{code} {password}) on the API host and on the password-reset host.
 * The username is the phone number, the key of the customers the RPC login (AccountApi) shares;
 * so are the codes (delivered through the SMS stand-in) and the session tokens. Errors answer an
 * HTTP error status with {"code", "error"}, as that REST API does. The user record itself (GET and
 * PUT /1.1/users/{id}, the push id among its fields) is RestUserRecordApi's.
 */
public class RestUserApi implements BackendServer.Area {
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.on("POST", BackendServer.API_HOST, "/1.1/users", this::signUp);
        server.on("POST", BackendServer.API_HOST, "/1.1/login", this::login);
        for (String host : new String[]{BackendServer.API_HOST, BackendServer.BACKEND_HOST}) {
            server.on("POST", host, "/1.1/requestPasswordResetBySmsCode", this::requestReset);
            server.on("PUT", host, "/1.1/resetPasswordBySmsCode/*", this::reset);
        }
    }

    private static void error(BackendServer.Exchange ex, int status, int code, String message) throws IOException {
        ObjectNode body = BackendServer.MAPPER.createObjectNode();
        body.put("code", code);
        body.put("error", message);
        ex.json(status, body);
    }

    /** The JSON object of the body, or null (after answering the error) when it is none. */
    private static JsonNode body(BackendServer.Exchange ex) throws IOException {
        JsonNode node = null;
        try {
            node = ex.json(JsonNode.class);
        } catch (IOException e) {
            // answered below
        }
        if (node == null || !node.isObject()) {
            error(ex, 400, 107, "Malformed json object. A json dictionary is expected.");
            return null;
        }
        return node;
    }

    private static String text(JsonNode body, String field) {
        JsonNode v = body.get(field);
        return v == null || !v.isTextual() || v.asText().isEmpty() ? null : v.asText();
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    private void signUp(BackendServer.Exchange ex) throws IOException {
        JsonNode body = body(ex);
        if (body == null) return;
        String username = text(body, "username"), password = text(body, "password");
        if (username == null) {
            error(ex, 400, 200, "Username is missing or empty");
        } else if (password == null) {
            error(ex, 400, 201, "Password is missing or empty");
        } else if (!AccountApi.isPhone(username)) {
            error(ex, 400, 127, "The mobile phone number was invalid.");
        } else {
            Store.Customer customer;
            synchronized (store) {
                if (store.customerByPhone(username) != null) {
                    error(ex, 400, 202, "Username has already been taken.");
                    return;
                }
                customer = new Store.Customer();
                customer.id = store.nextId();
                customer.phone = username;
                customer.password = password;
                customer.nickName = text(body, "nickname");
                store.customers.add(customer);
            }
            RegisterResponse response = new RegisterResponse();
            response.objectId = String.valueOf(customer.id);
            response.createdAt = now();
            response.sessionToken = AccountApi.openSession(store, customer);
            ex.json(201, response);
        }
    }

    private void login(BackendServer.Exchange ex) throws IOException {
        JsonNode body = body(ex);
        if (body == null) return;
        String username = text(body, "username"), password = text(body, "password");
        Store.Customer c = username == null ? null : store.customerByPhone(username);
        if (c == null) {
            error(ex, 400, 211, "Could not find user.");
        } else if (c.password == null || !c.password.equals(password)) {
            error(ex, 400, 210, "The username and password mismatch.");
        } else {
            UserResponse user = RestUserRecordApi.record(c);
            user.sessionToken = AccountApi.openSession(store, c);
            ex.json(200, user);
        }
    }

    private void requestReset(BackendServer.Exchange ex) throws IOException {
        JsonNode body = body(ex);
        if (body == null) return;
        String phone = text(body, "mobilePhoneNumber");
        if (phone == null || store.customerByPhone(phone) == null) {
            error(ex, 400, 213, "Could not find user with the mobile phone number.");
            return;
        }
        AccountApi.issueCode(store, phone);
        ex.json(200, BackendServer.MAPPER.createObjectNode());
    }

    private void reset(BackendServer.Exchange ex) throws IOException {
        JsonNode body = body(ex);
        if (body == null) return;
        String password = text(body, "password");
        if (password == null) {
            error(ex, 400, 201, "Password is missing or empty");
            return;
        }
        String phone = null;
        for (Map.Entry<String, String> e : store.securityCodes.entrySet()) {
            if (e.getValue().equals(ex.rest)) phone = e.getKey();
        }
        Store.Customer c = phone == null ? null : store.customerByPhone(phone);
        if (c == null || !store.securityCodes.remove(phone, ex.rest)) {
            error(ex, 400, 603, "Invalid SMS code.");
            return;
        }
        c.password = password;
        ex.json(200, BackendServer.MAPPER.createObjectNode());
    }
}
