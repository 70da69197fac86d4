package stub.backend;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.request.SystemSevenbullTokenRequest;
import com.ralnetix.protocol.response.ResultCode;
import com.ralnetix.protocol.response.SystemSevenbullTokenResponse;

import java.util.UUID;

/**
 * System RPC: the photo storage's upload token (/v1/system/sevenbull/updatetoken), for a session's
 * access token only; the upload host takes it as the form's token field.
 */
public class SystemApi implements BackendServer.Area {
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.rpc(SystemSevenbullTokenRequest.URL, SystemSevenbullTokenRequest.class, this::uploadToken);
    }

    private ResponseBase uploadToken(SystemSevenbullTokenRequest q) {
        if (store.customer(q.accessToken) == null) return BackendServer.result(ResultCode.ACCESS_TOKEN_ERROR);
        SystemSevenbullTokenResponse r = new SystemSevenbullTokenResponse();
        r.updateToken = "upload:" + UUID.randomUUID();
        return r;
    }
}
