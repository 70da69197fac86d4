package stub.backend;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.request.OrderCommentRequest;
import com.ralnetix.protocol.request.OrderCustomerListRequest;
import com.ralnetix.protocol.request.OrderRepayRequest;
import com.ralnetix.protocol.response.OrderCommentResponse;
import com.ralnetix.protocol.response.OrderCustomerListResponse;
import com.ralnetix.protocol.response.OrderRepayResponse;
import com.ralnetix.protocol.response.ResultCode;
import com.ralnetix.protocol.response.partial.OrderCustomerSummaryPartial;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A customer's orders: the list by status (/v1/order/customer/list), paying an unpaid order
 * again (/v1/order/repay: a fresh charge) and reviewing a served one (/v1/order/comment: the
 * comment is stored against the order and its stylist, and the order gets its star value).
 */
public class OrderApi implements BackendServer.Area {
    private static final String[] CHANNELS = {null, "alipay", "wx", "upmp"};

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.rpc(OrderCustomerListRequest.URL, OrderCustomerListRequest.class, this::list);
        server.rpc(OrderRepayRequest.URL, OrderRepayRequest.class, this::repay);
        server.rpc(OrderCommentRequest.URL, OrderCommentRequest.class, this::comment);
    }

    /**
     * The customer's orders of one status (orderType 0 or none = all; 4 = served and not yet
     * reviewed), newest first, paged.
     */
    private ResponseBase list(OrderCustomerListRequest q) {
        Store.Customer customer = store.customer(q.accessToken);
        if (customer == null) {
            return BackendServer.result(ResultCode.ACCESS_TOKEN_ERROR);
        }
        int type = q.orderType == null ? 0 : q.orderType;
        if (type < 0 || type > 5 || (q.pageIndex != null && q.pageIndex < 0) || (q.pageSize != null && q.pageSize <= 0)) {
            return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        }
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (o.customerId == customer.id
                    && (type == 0 || (o.status == type && !(type == 4 && o.commentStar != null)))) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((Store.Order o) -> -o.createdAt).thenComparingLong(o -> -o.id));
        OrderCustomerListResponse response = new OrderCustomerListResponse();
        response.orderSummaryList = new ArrayList<>();
        for (Store.Order o : BackendServer.page(list, q.pageIndex, q.pageSize)) {
            response.orderSummaryList.add(summary(o));
        }
        return response;
    }

    /** A fresh charge for one of the customer's unpaid orders, at its price and channel. */
    private ResponseBase repay(OrderRepayRequest q) throws IOException {
        Store.Customer customer = store.customer(q.accessToken);
        if (customer == null) {
            return BackendServer.result(ResultCode.ACCESS_TOKEN_ERROR);
        }
        Store.Order order = order(customer, q.orderId);
        if (order == null || order.status != 1) {
            return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        }
        OrderRepayResponse response = new OrderRepayResponse();
        response.charge = charge(store, order);
        return response;
    }

    /**
     * Stores the comment (text, photo URLs, levels) against a served, not yet reviewed order of
     * the customer and its stylist. The app sends each level as twice its stars (2-10); comments
     * keep stars (1-5, as in the seed), while the order's star value, which the order list halves,
     * is the mean of the three levels as sent.
     */
    private ResponseBase comment(OrderCommentRequest q) {
        Store.Customer customer = store.customer(q.accessToken);
        if (customer == null) {
            return BackendServer.result(ResultCode.ACCESS_TOKEN_ERROR);
        }
        Store.Order order = order(customer, q.orderId);
        if (order == null || order.status != 4 || order.commentStar != null
                || !level(q.techLevel) || !level(q.serviceLevel) || !level(q.environmentLevel)
                || q.commentContent == null || q.commentContent.trim().isEmpty()) {
            return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        }
        Store.Comment c = new Store.Comment();
        c.id = store.nextId();
        c.orderId = order.id;
        c.stylistId = order.stylistId;
        c.customerId = customer.id;
        c.time = System.currentTimeMillis();
        c.techLevel = (q.techLevel + 1) / 2;
        c.serviceLevel = (q.serviceLevel + 1) / 2;
        c.environmentLevel = (q.environmentLevel + 1) / 2;
        c.content = q.commentContent;
        if (q.commentImgUrl != null) {
            c.images.addAll(q.commentImgUrl);
        }
        store.comments.add(c);
        order.commentStar = Math.round((q.techLevel + q.serviceLevel + q.environmentLevel) / 3f);
        return new OrderCommentResponse();
    }

    /** The Ping++-style charge object, as a string, for paying an order. */
    static String charge(Store store, Store.Order order) throws IOException {
        Map<String, Object> charge = new LinkedHashMap<>();
        charge.put("id", "ch_" + store.nextId());
        charge.put("object", "charge");
        charge.put("order_no", String.valueOf(order.id));
        charge.put("amount", order.price);
        charge.put("channel", order.payChannelType == null || order.payChannelType < 1 || order.payChannelType > 3
                ? null : CHANNELS[order.payChannelType]);
        charge.put("paid", false);
        return BackendServer.MAPPER.writeValueAsString(charge);
    }

    private static boolean level(Integer level) {
        return level != null && level >= 1 && level <= 10;
    }

    private Store.Order order(Store.Customer customer, Long id) {
        for (Store.Order o : store.orders) {
            if (id != null && o.id == id && o.customerId == customer.id) return o;
        }
        return null;
    }

    private OrderCustomerSummaryPartial summary(Store.Order o) {
        Store.Stylist stylist = store.stylist(o.stylistId);
        Store.Shop shop = stylist == null ? null : store.shop(stylist.shopId);
        OrderCustomerSummaryPartial p = new OrderCustomerSummaryPartial();
        p.orderID = o.id;
        List<String> names = new ArrayList<>();
        String image = stylist == null ? null : stylist.avatar;
        for (String id : o.orderContent == null ? new String[0] : o.orderContent.split(";")) {
            Long itemId = id.trim().matches("\\d+") ? Long.valueOf(id.trim()) : null;
            Store.Hairstyle h = itemId == null || o.orderType != 1 ? null : store.hairstyle(itemId);
            if (h != null) {
                names.add(h.name);
                if (!h.images.isEmpty()) image = h.images.get(0);
            } else if (itemId != null && stylist != null) {
                for (Store.Price price : stylist.prices) if (price.id == itemId) names.add(price.name);
            }
        }
        p.orderName = String.join("、", names);
        p.orderImgUrl = image;
        p.barberId = o.stylistId;
        p.barberName = stylist == null ? null : stylist.name;
        p.shopName = shop == null ? null : shop.name + (shop.branch == null ? "" : shop.branch);
        p.addressText = shop == null ? null : shop.address;
        p.latitude = shop == null ? null : String.valueOf(shop.latitude);
        p.longitude = shop == null ? null : String.valueOf(shop.longitude);
        p.orderAppointmentDay = String.valueOf(o.appointmentDate);
        p.orderAppointmentClock = o.appointmentTime;
        p.orderPrice = o.price;
        p.orderStatus = o.status;
        p.orderCreateTime = o.createdAt;
        p.orderCommentStar = o.commentStar == null ? 0 : o.commentStar;
        return p;
    }
}
