package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The AMap web service (CoordinateConvert's /v3/assistant/coordinate/convert). It holds no key, so,
 * as AMap does for a key it doesn't know, it answers every call with an error reply that has no
 * "locations"; the caller keeps the point it had.
 */
public class AmapApi implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("GET", BackendServer.AMAP_HOST, "/*", ex -> {
            Map<String, String> error = new LinkedHashMap<>();
            error.put("status", "0");
            error.put("info", "INVALID_USER_KEY");
            ex.json(200, error);
        });
    }
}
