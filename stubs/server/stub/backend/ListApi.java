package stub.backend;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.constant.Sort;
import com.ralnetix.protocol.request.BarberListRequest;
import com.ralnetix.protocol.request.ShopListRequest;
import com.ralnetix.protocol.response.BarberListResponse;
import com.ralnetix.protocol.response.ResultCode;
import com.ralnetix.protocol.response.ShopListResponse;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.ralnetix.protocol.response.partial.ShopSummaryPartial;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The shop and stylist lists (/v1/shop/list, /v1/barber/list) of the women's service lists, the
 * private custom masters and the men's fixed-price list. Filters: cityId and businessCircleId (0
 * or none = all), serviceType (ServiceType 1-5, men's 6-8; 0 or none = all), onlyMaster, and
 * dayTime + clockTime (a stylist booked at that slot is left out, a shop with no free stylist
 * too). Sorted by listOrderType (Sort): complex = most orders, distance from the sent position,
 * lowest price of the service, honour, good comments; then paged.
 */
public class ListApi implements BackendServer.Area {
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.rpc(ShopListRequest.URL, ShopListRequest.class, this::shops);
        server.rpc(BarberListRequest.URL, BarberListRequest.class, this::barbers);
    }

    private ResponseBase shops(ShopListRequest q) {
        Query query = Query.of(store, q.listOrderType, q.serviceType, q.latitude, q.longitude, q.pageIndex, q.pageSize);
        if (query == null) {
            return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        }
        List<Store.Shop> list = new ArrayList<>();
        for (Store.Shop s : store.shops) {
            if (query.inArea(s, q.cityId, q.businessCircleId)
                    && (query.serviceType == 0 || s.serviceTypes.contains(query.serviceType))
                    && (q.dayTime == null || q.clockTime == null || hasFreeStylist(query, s, q.dayTime, q.clockTime))) {
                list.add(s);
            }
        }
        list.sort(query.shopOrder());
        ShopListResponse response = new ShopListResponse();
        response.shopList = new ArrayList<>();
        for (Store.Shop s : BackendServer.page(list, q.pageIndex, q.pageSize)) {
            response.shopList.add(query.shop(s));
        }
        response.newList = q.pageIndex == null || q.pageIndex == 0;
        return response;
    }

    private ResponseBase barbers(BarberListRequest q) {
        Query query = Query.of(store, q.listOrderType, q.serviceType, q.latitude, q.longitude, q.pageIndex, q.pageSize);
        if (query == null) {
            return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        }
        List<Store.Stylist> list = new ArrayList<>();
        for (Store.Stylist b : store.stylists) {
            if (query.inArea(store.shop(b.shopId), q.cityId, q.businessCircleId)
                    && query.offers(b)
                    && (q.onlyMaster == null || !q.onlyMaster || b.master)
                    && (q.dayTime == null || q.clockTime == null || free(b, q.dayTime, q.clockTime))) {
                list.add(b);
            }
        }
        list.sort(query.barberOrder());
        BarberListResponse response = new BarberListResponse();
        response.barberList = new ArrayList<>();
        for (Store.Stylist b : BackendServer.page(list, q.pageIndex, q.pageSize)) {
            response.barberList.add(query.barber(b));
        }
        response.pageIndex = q.pageIndex;
        return response;
    }

    private boolean hasFreeStylist(Query query, Store.Shop shop, int day, int clock) {
        for (Store.Stylist b : store.stylists) {
            if (b.shopId == shop.id && query.offers(b) && free(b, day, clock)) return true;
        }
        return false;
    }

    /** Free unless an appointment of the stylist at that slot is booked or closed (status not 0). */
    private boolean free(Store.Stylist b, int day, int clock) {
        for (Store.Appointment a : store.appointments) {
            if (a.stylistId == b.id && a.day == day && a.clock == clock && a.status != 0) return false;
        }
        return true;
    }

    /** What the list and search requests share: the service, the position, the order. */
    static final class Query {
        final Store store;
        final int sort, serviceType;
        final Double lat, lon;

        private Query(Store store, int sort, int serviceType, Double lat, Double lon) {
            this.store = store;
            this.sort = sort;
            this.serviceType = serviceType;
            this.lat = lat;
            this.lon = lon;
        }

        /** The query, or null for a parameter the server can't read. */
        static Query of(Store store, Integer listOrderType, Integer serviceType, String latitude, String longitude,
                        Integer pageIndex, Integer pageSize) {
            int sort = listOrderType == null ? Sort.COMPLEX : listOrderType;
            int service = serviceType == null ? 0 : serviceType;
            Double lat = BackendServer.number(latitude), lon = BackendServer.number(longitude);
            if ((pageIndex != null && pageIndex < 0) || (pageSize != null && pageSize <= 0)
                    || sort < Sort.COMPLEX || sort > Sort.FAVORABLE_COMMENT || service < 0 || service > 8
                    || (latitude != null && lat == null) || (longitude != null && lon == null)
                    || (sort == Sort.DISTANCE && (lat == null || lon == null))) {
                return null;
            }
            return new Query(store, sort, service, lat, lon);
        }

        boolean inArea(Store.Shop s, Integer cityId, Integer businessCircleId) {
            return (cityId == null || cityId == 0 || cityId == s.cityId)
                    && (businessCircleId == null || businessCircleId == 0 || businessCircleId == s.areaId);
        }

        boolean offers(Store.Stylist b) {
            return serviceType == 0 || price(b) != Integer.MAX_VALUE;
        }

        /** The stylist's lowest price of the service (of all, without one), in fen. */
        int price(Store.Stylist b) {
            int min = Integer.MAX_VALUE;
            for (Store.Price p : b.prices) {
                if (serviceType == 0 || p.serviceType == serviceType) {
                    min = Math.min(min, p.currentPrice == 0 ? p.originalPrice : p.currentPrice);
                }
            }
            return min;
        }

        int price(Store.Shop s) {
            int min = Integer.MAX_VALUE;
            for (Store.Stylist b : store.stylists) if (b.shopId == s.id) min = Math.min(min, price(b));
            return min;
        }

        /** Metres from the sent position, 0 without one. */
        int distance(Store.Shop s) {
            return lat == null || lon == null ? 0 : BackendServer.metres(lat, lon, s.latitude, s.longitude);
        }

        int goodComments(Store.Shop s) {
            int n = 0;
            for (Store.Stylist b : store.stylists) if (b.shopId == s.id) n += store.goodCommentCount(b);
            return n;
        }

        Comparator<Store.Shop> shopOrder() {
            switch (sort) {
                case Sort.DISTANCE:
                    return Comparator.comparingInt(this::distance);
                case Sort.PRICE:
                    return Comparator.comparingInt(this::price);
                case Sort.HONOR:
                    return Comparator.comparingInt(s -> -s.honorLevel);
                case Sort.FAVORABLE_COMMENT:
                    return Comparator.comparingInt(s -> -goodComments(s));
                default:
                    return Comparator.comparingInt(s -> -store.orderCount(s));
            }
        }

        Comparator<Store.Stylist> barberOrder() {
            switch (sort) {
                case Sort.DISTANCE:
                    return Comparator.comparingInt(b -> distance(store.shop(b.shopId)));
                case Sort.PRICE:
                    return Comparator.comparingInt(this::price);
                case Sort.HONOR:
                    return Comparator.comparingInt(b -> -b.honorLevel);
                case Sort.FAVORABLE_COMMENT:
                    return Comparator.comparingInt(b -> -store.goodCommentCount(b));
                default:
                    return Comparator.comparingInt(b -> -store.orderCount(b));
            }
        }

        ShopSummaryPartial shop(Store.Shop s) {
            ShopSummaryPartial p = new ShopSummaryPartial();
            p.shopID = s.id;
            p.shopMasterName = s.name;
            p.shopSlaveName = s.branch;
            p.shopImgUrl = s.images.isEmpty() ? null : s.images.get(0);
            int count = 0;
            for (Store.Stylist b : store.stylists) if (b.shopId == s.id) count++;
            p.barberCount = count;
            p.honorLevel = s.honorLevel;
            p.orderCount = store.orderCount(s);
            p.distance = distance(s);
            return p;
        }

        BarberPartial barber(Store.Stylist b) {
            Store.Shop s = store.shop(b.shopId);
            BarberPartial p = new BarberPartial();
            p.barberID = b.id;
            p.shopId = s.id;
            p.shopName = s.name + s.branch;
            p.master = b.master;
            p.barberAvatar = b.avatar;
            p.barberName = b.name;
            p.barberTitle = b.title;
            int price = price(b);
            p.price = price == Integer.MAX_VALUE ? 0 : price;
            p.honorLevel = b.honorLevel;
            p.orderCount = store.orderCount(b);
            p.goodCommentCount = store.goodCommentCount(b);
            p.distance = distance(s);
            return p;
        }
    }
}
