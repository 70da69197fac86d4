package stub.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The SMS gateway (SmsRequest): GET /webservice/sms.php?method=Submit&account&password&mobile
 * &content. Nothing is sent: the text goes to Store.smsOutbox under the mobile number. It answers
 * the gateway's XML, code 2 when the message was taken and 0 when not (the app reads only the
 * HTTP status).
 */
public class SmsGateway implements BackendServer.Area {
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.on("GET", BackendServer.SMS_HOST, "/webservice/sms.php", this::submit);
    }

    private void submit(BackendServer.Exchange ex) throws IOException {
        String mobile = ex.query("mobile"), content = ex.query("content");
        // The account and password are not checked here, unlike the real gateway.
        boolean ok = "Submit".equals(ex.query("method")) && mobile != null && mobile.matches("1\\d{10}")
                && content != null && !content.isEmpty();
        if (ok) store.sms(mobile, content);
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<SubmitResult xmlns=\"http://106.ihuyi.cn/\">\n"
                + "<code>" + (ok ? "2</code>\n<msg>提交成功" : "0</code>\n<msg>提交失败") + "</msg>\n<smsid>" + (ok ? store.nextId() : 0)
                + "</smsid>\n</SubmitResult>";
        ex.send(200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }
}
