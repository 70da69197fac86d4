package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.request.BarberAppointmentRequest;
import com.ralnetix.protocol.request.OrderCreateRequest;
import com.ralnetix.protocol.response.BarberAppointmentResponse;
import com.ralnetix.protocol.response.OrderCreateResponse;
import com.ralnetix.protocol.response.ResultCode;
import com.ralnetix.protocol.response.partial.AppointmentPartial;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Booking: a stylist's slots for a day (/v1/barber/appointment), order creation (/v1/order/create)
 * and the REST coupon check the pay screen makes (GET /1.1/classes/coupon?where={"userid":..}).
 * A stylist takes appointments every half hour from 09:00 to 22:30; an order books its slot.
 */
public class BookingApi implements BackendServer.Area {
    /** The half-hour slots of a day, as HHmm. */
    public static final List<Integer> SLOTS;

    static {
        List<Integer> slots = new ArrayList<>();
        for (int clock = 900; clock <= 2230; clock += clock % 100 == 0 ? 30 : 70) slots.add(clock);
        SLOTS = Collections.unmodifiableList(slots);
    }

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.rpc(BarberAppointmentRequest.URL, BarberAppointmentRequest.class, this::appointments);
        server.rpc(OrderCreateRequest.URL, OrderCreateRequest.class, this::createOrder);
        server.on("GET", BackendServer.API_HOST, "/1.1/classes/coupon", this::coupons);
    }

    /** Every slot of the stylist's day with its status: 0 free, else the appointment's (1 booked). */
    private ResponseBase appointments(BarberAppointmentRequest q) {
        if (store.customer(q.accessToken) == null) {
            return BackendServer.result(ResultCode.ACCESS_TOKEN_ERROR);
        }
        if (q.barberId == null || store.stylist(q.barberId) == null || day(q.dayTime) == null) {
            return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        }
        BarberAppointmentResponse response = new BarberAppointmentResponse();
        response.appointmentList = new ArrayList<>();
        for (int clock : SLOTS) {
            Store.Appointment a = appointment(q.barberId, q.dayTime, clock);
            AppointmentPartial p = new AppointmentPartial();
            p.clock = clock;
            p.status = a == null ? 0 : a.status;
            response.appointmentList.add(p);
        }
        return response;
    }

    /**
     * Stores an unpaid order for the token's customer and books its slot; a slot already taken
     * answers USER_APPOINTMENT_CONFLICT. The coupon, if any, must be the customer's, unused and
     * valid; it is used up. orderContent holds price item ids (orderType 2) or a hairstyle id
     * (orderType 1) of the stylist.
     */
    private ResponseBase createOrder(OrderCreateRequest q) {
        Store.Customer customer = store.customer(q.accessToken);
        if (customer == null) {
            return BackendServer.result(ResultCode.ACCESS_TOKEN_ERROR);
        }
        Store.Stylist stylist = q.barberID == null ? null : store.stylist(q.barberID);
        Store.Coupon coupon = q.couponId == null ? null : coupon(q.couponId);
        if (stylist == null || day(q.appointmentDate) == null || !SLOTS.contains(q.appointmentTime)
                || q.orderType == null || !content(stylist, q.orderType, q.orderContent)
                || q.payChannelType == null || q.payChannelType < 1 || q.payChannelType > 3
                || q.price == null || q.price <= 0
                || (q.couponId != null && (coupon == null || coupon.customerId != customer.id || coupon.used
                || coupon.expirationTime < System.currentTimeMillis()))) {
            return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        }
        synchronized (store.appointments) {
            Store.Appointment taken = appointment(stylist.id, q.appointmentDate, q.appointmentTime);
            if (taken != null && taken.status != 0) {
                return BackendServer.result(ResultCode.USER_APPOINTMENT_CONFLICT);
            }
            Store.Appointment a = new Store.Appointment();
            a.stylistId = stylist.id;
            a.day = q.appointmentDate;
            a.clock = q.appointmentTime;
            a.status = 1;
            store.appointments.add(a);
        }
        if (coupon != null) coupon.used = true;
        Store.Order order = new Store.Order();
        order.id = store.nextId();
        order.customerId = customer.id;
        order.stylistId = stylist.id;
        order.createdAt = System.currentTimeMillis();
        order.couponId = q.couponId;
        order.appointmentDate = q.appointmentDate;
        order.appointmentTime = q.appointmentTime;
        order.price = q.price;
        order.orderType = q.orderType;
        order.orderContent = q.orderContent;
        order.status = 1;
        order.payChannelType = q.payChannelType;
        store.orders.add(order);

        OrderCreateResponse response = new OrderCreateResponse();
        response.charge = charge(order);
        return response;
    }

    /**
     * The LeanCloud-style query the pay screen sends to know whether the customer has coupons:
     * {"results":[...]} with the customer's unused, unexpired ones (couponprice in fen, lasttime
     * yyyy-MM-dd); a where that is not JSON answers 400 as LeanCloud does.
     */
    private void coupons(BackendServer.Exchange ex) throws IOException {
        JsonNode where;
        try {
            where = BackendServer.MAPPER.readTree(String.valueOf(ex.query("where")));
        } catch (IOException e) {
            where = null;
        }
        // A request without where also answers 400 here, since the missing parameter reads as the
        // JSON null; LeanCloud lists the whole class then.
        if (where == null || !where.isObject()) {
            Map<String, Object> error = new HashMap<>();
            error.put("code", 107);
            error.put("error", "Invalid where");
            ex.json(400, error);
            return;
        }
        // Only userid is read from where, and only unused, unexpired coupons are kept even when
        // the query does not ask for that. LeanCloud filters on every where field and adds no
        // filter of its own. skip, limit and order are ignored here, so every match comes back;
        // LeanCloud returns at most 100 by default.
        String userid = where.path("userid").asText("");
        List<Map<String, Object>> results = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        for (Store.Coupon c : store.coupons) {
            if (String.valueOf(c.customerId).equals(userid) && !c.used && c.expirationTime >= System.currentTimeMillis()) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("objectId", String.valueOf(c.id));
                r.put("userid", userid);
                r.put("couponprice", c.amount);
                r.put("lasttime", dateFormat.format(new Date(c.expirationTime)));
                results.add(r);
            }
        }
        ex.json(200, Collections.singletonMap("results", results));
    }

    private Store.Appointment appointment(long stylistId, int day, int clock) {
        for (Store.Appointment a : store.appointments) {
            if (a.stylistId == stylistId && a.day == day && a.clock == clock) return a;
        }
        return null;
    }

    private Store.Coupon coupon(long id) {
        for (Store.Coupon c : store.coupons) if (c.id == id) return c;
        return null;
    }

    /** A yyyyMMdd day, or null. */
    private static Date day(Integer day) {
        if (day == null) return null;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            return format.parse(String.valueOf(day));
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whether the ids in content are the stylist's price items (type 2) or one of its hairstyles (1). */
    private boolean content(Store.Stylist stylist, int orderType, String content) {
        if (content == null || content.isEmpty()) return false;
        List<String> ids = Arrays.asList(content.split(";"));
        for (String id : ids) {
            boolean found = false;
            if (orderType == 2) {
                for (Store.Price p : stylist.prices) found |= String.valueOf(p.id).equals(id);
            } else if (orderType == 1 && ids.size() == 1) {
                for (Store.Hairstyle h : store.hairstyles) found |= String.valueOf(h.id).equals(id) && h.stylistIds.contains(stylist.id);
            }
            if (!found) return false;
        }
        return true;
    }

    /** A Ping++-style charge for the billing stand-in. */
    private static String charge(Store.Order order) {
        Map<String, Object> charge = new LinkedHashMap<>();
        charge.put("id", "ch_" + order.id);
        charge.put("object", "charge");
        charge.put("order_no", String.valueOf(order.id));
        charge.put("amount", order.price);
        charge.put("channel", new String[]{"alipay", "wx", "upmp"}[order.payChannelType - 1]);
        charge.put("paid", false);
        try {
            return BackendServer.MAPPER.writeValueAsString(charge);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
