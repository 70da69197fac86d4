package stub.backend;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.request.SystemSevenbullTokenRequest;
import com.ralnetix.protocol.response.ResultCode;
import com.ralnetix.protocol.response.SystemSevenbullTokenResponse;

import java.util.UUID;

/**
 * System RPC: the photo upload token (/v1/system/sevenbull/updatetoken), given to a logged-in
 * customer; the app sends it with each file to the upload host (UploadApi).
 */
public class SystemApi implements BackendServer.Area {
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.rpc(SystemSevenbullTokenRequest.URL, SystemSevenbullTokenRequest.class, this::uploadToken);
    }

    private ResponseBase uploadToken(SystemSevenbullTokenRequest q) {
        if (store.customer(q.accessToken) == null) {
            return BackendServer.result(ResultCode.ACCESS_TOKEN_ERROR);
        }
        SystemSevenbullTokenResponse response = new SystemSevenbullTokenResponse();
        response.updateToken = "upload-" + UUID.randomUUID();
        return response;
    }
}
