package stub.backend;

/**
 * The AMap web service (CoordinateConvert's /v3/assistant/coordinate/convert): refused. The
 * connection is closed without an answer, so the caller gets an I/O error and keeps the point it
 * had (any answer without "locations" would crash it).
 */
public class AmapApi implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("GET", BackendServer.AMAP_HOST, "/*", BackendServer.Exchange::refuse);
    }
}
