package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnetix.common.network.entity.order.Review;
import com.ralnetix.common.network.entity.order.ReviewListResponse;
import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.request.OrderCommentListRequest;
import com.ralnetix.protocol.response.OrderCommentListResponse;
import com.ralnetix.protocol.response.ResultCode;
import com.ralnetix.protocol.response.partial.OrderCommentPartial;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * A stylist's reviews: the RPC list (/v1/order/comment/list, newest first, paged) and the REST
 * review class (GET /1.1/classes/review), whose objects are the stored comments with obarberid =
 * String.valueOf(stylistId) and starcore = the rounded mean of the three levels.
 */
public class CommentApi implements BackendServer.Area {
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.rpc(OrderCommentListRequest.URL, OrderCommentListRequest.class, this::list);
        server.on("GET", BackendServer.API_HOST, "/1.1/classes/review", this::reviews);
    }

    private ResponseBase list(OrderCommentListRequest q) {
        if (q.barberId == null || store.stylist(q.barberId) == null
                || (q.pageIndex != null && q.pageIndex < 0) || (q.pageSize != null && q.pageSize <= 0)) {
            return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        }
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : newestFirst()) if (c.stylistId == q.barberId) list.add(c);
        OrderCommentListResponse r = new OrderCommentListResponse();
        r.orderCommentPartialList = new ArrayList<>();
        for (Store.Comment c : BackendServer.page(list, q.pageIndex, q.pageSize)) {
            Store.Customer who = customer(c.customerId);
            OrderCommentPartial p = new OrderCommentPartial();
            p.customName = who == null ? null : who.nickName;
            p.customAvatar = who == null ? null : who.avatar;
            p.commentLevel = 2 * stars(c); // the screen shows half of it as stars
            p.commentContent = c.content;
            p.commentTime = c.time;
            p.commentImgUrlList = new ArrayList<>(c.images);
            r.orderCommentPartialList.add(p);
        }
        r.newList = q.pageIndex == null || q.pageIndex == 0;
        return r;
    }

    /**
     * The REST query: where (JSON) with equality on obarberid / ouserid / objectId and $gte, $gt,
     * $lt, $lte on starcore; order "-createdAt" or "createdAt"; skip, limit (default 100); count=1
     * adds the number of matches. A where that is not JSON answers 400 as the REST API does.
     */
    private void reviews(BackendServer.Exchange ex) throws IOException {
        JsonNode where;
        try {
            where = ex.query("where") == null ? null : BackendServer.MAPPER.readTree(ex.query("where"));
        } catch (IOException e) {
            ex.json(400, Collections.singletonMap("error", "invalid where"));
            return;
        }
        List<Review> matches = new ArrayList<>();
        for (Store.Comment c : newestFirst()) {
            Review r = review(c);
            if (where == null || matches(where, r)) matches.add(r);
        }
        // Only "createdAt" reverses; any other order, such as another field or several keys,
        // leaves newest first. LeanCloud sorts by the fields it names.
        if ("createdAt".equals(ex.query("order"))) Collections.reverse(matches);
        Double skip = BackendServer.number(ex.query("skip")), limit = BackendServer.number(ex.query("limit"));
        ReviewListResponse answer = new ReviewListResponse();
        answer.count = matches.size();
        // Any limit is honoured here, while LeanCloud caps it at 1000. count is filled on every
        // answer; LeanCloud adds it only when count=1 is sent.
        answer.results = BackendServer.page(matches, skip == null ? 0 : skip.intValue(), limit == null ? 100 : limit.intValue());
        ex.json(200, answer);
    }

    private static boolean matches(JsonNode where, Review r) {
        for (Iterator<Map.Entry<String, JsonNode>> it = where.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> f = it.next();
            JsonNode cond = f.getValue();
            switch (f.getKey()) {
                case "obarberid":
                    if (!cond.asText().equals(r.obarberid)) return false;
                    break;
                case "ouserid":
                    if (!cond.asText().equals(r.ouserid)) return false;
                    break;
                case "objectId":
                    if (!cond.asText().equals(r.objectId)) return false;
                    break;
                case "starcore":
                    if (cond.isNumber() && cond.asInt() != r.starcore) return false;
                    // Operators other than these four, such as $ne or $in, are ignored and let the
                    // review through; LeanCloud applies them.
                    if (cond.has("$gte") && r.starcore < cond.get("$gte").asInt()) return false;
                    if (cond.has("$gt") && r.starcore <= cond.get("$gt").asInt()) return false;
                    if (cond.has("$lt") && r.starcore >= cond.get("$lt").asInt()) return false;
                    if (cond.has("$lte") && r.starcore > cond.get("$lte").asInt()) return false;
                    break;
                default:
                    return false; // a field reviews don't have
            }
        }
        return true;
    }

    private Review review(Store.Comment c) {
        Store.Customer who = customer(c.customerId);
        Store.Stylist s = store.stylist(c.stylistId);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Review r = new Review();
        r.objectId = String.valueOf(c.id);
        r.obarberid = String.valueOf(c.stylistId);
        r.ouserid = String.valueOf(c.customerId);
        r.oorderid = c.orderId == null ? null : String.valueOf(c.orderId);
        r.oshopid = s == null ? null : String.valueOf(s.shopId);
        r.barbername = s == null ? null : s.name;
        r.nickname = who == null ? null : who.nickName;
        r.userimgurl = who == null ? null : who.avatar;
        r.starcore = stars(c);
        r.review = c.content;
        r.imgurls = new ArrayList<>(c.images);
        r.createdAt = r.updatedAt = iso.format(new Date(c.time));
        return r;
    }

    private List<Store.Comment> newestFirst() {
        List<Store.Comment> list = new ArrayList<>(store.comments);
        list.sort(Comparator.comparingLong((Store.Comment c) -> c.time).reversed());
        return list;
    }

    /** The rounded mean of the technique, service and environment levels (1-5). */
    private static int stars(Store.Comment c) {
        return Math.round((c.techLevel + c.serviceLevel + c.environmentLevel) / 3f);
    }

    /**
     * Good as the app's good and bad review lists ask for them: starcore 3 or more ($gte 3); the
     * others ($lt 3) are bad.
     */
    static boolean good(Store.Comment c) {
        return stars(c) >= 3;
    }

    private Store.Customer customer(long id) {
        for (Store.Customer c : store.customers) if (c.id == id) return c;
        return null;
    }
}
