package stub.backend;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.request.BarberDetailRequest;
import com.ralnetix.protocol.request.BarberProductListRequest;
import com.ralnetix.protocol.request.HairStyleDetailRequest;
import com.ralnetix.protocol.request.ShopDetailRequest;
import com.ralnetix.protocol.response.BarberDetailResponse;
import com.ralnetix.protocol.response.BarberProductListResponse;
import com.ralnetix.protocol.response.HairStyleDetailResponse;
import com.ralnetix.protocol.response.ResultCode;
import com.ralnetix.protocol.response.ShopDetailResponse;
import com.ralnetix.protocol.response.partial.BarberPartial;
import com.ralnetix.protocol.response.partial.LocationPartial;
import com.ralnetix.protocol.response.partial.PriceMenuItemPartial;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Detail RPC: a shop, a stylist (barber) and his products, a hairstyle. Each is computed from the
 * catalogue: distances in metres from the request's position, prices in fen (a price's
 * currentPrice is what the customer pays: the discounted price, else the original one). An unknown
 * id answers REQUEST_PARAM_ERROR. The token is optional here: a customer's own session only fills
 * "collected".
 */
public class DetailApi implements BackendServer.Area {
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.rpc(ShopDetailRequest.URL, ShopDetailRequest.class, this::shop);
        server.rpc(BarberDetailRequest.URL, BarberDetailRequest.class, this::barber);
        server.rpc(BarberProductListRequest.URL, BarberProductListRequest.class, this::products);
        server.rpc(HairStyleDetailRequest.URL, HairStyleDetailRequest.class, this::hairstyle);
    }

    /**
     * The shop, its price menu (per service and item name the cheapest of its stylists' offers)
     * and its stylists: those offering the requested service type (any when none), without the
     * ones whose slot at the requested day and clock is taken (an appointment whose status is not
     * 0, the bookable one as TimeActivity reads it).
     */
    private ResponseBase shop(ShopDetailRequest q) {
        Store.Shop shop = q.shopId == null ? null : store.shop(q.shopId);
        if (shop == null) return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        ShopDetailResponse r = new ShopDetailResponse();
        r.shopMasterName = shop.name;
        r.shopSlaveName = shop.branch;
        r.shopImgUrlList = new ArrayList<>(shop.images);
        r.shopLocation = location(shop);
        r.shopTelNum = shop.phone;
        r.shopDesc = shop.desc;
        r.collected = collected(q.accessToken, 1, shop.id);
        Map<String, Store.Price> menu = new LinkedHashMap<>();
        r.barberList = new ArrayList<>();
        for (Store.Stylist s : store.stylists) {
            if (s.shopId != shop.id) continue;
            for (Store.Price p : s.prices) {
                Store.Price best = menu.get(p.serviceType + "/" + p.name);
                if (best == null || pays(p) < pays(best)) menu.put(p.serviceType + "/" + p.name, p);
            }
            if (offers(s, q.serviceType) && !booked(s, q.dayTime, q.clockTime)) {
                r.barberList.add(barber(s, q.serviceType, q.latitude, q.longitude));
            }
        }
        r.priceMenu = new ArrayList<>();
        for (Store.Price p : menu.values()) r.priceMenu.add(price(p));
        return r;
    }

    private ResponseBase barber(BarberDetailRequest q) {
        Store.Stylist s = q.barberID == null ? null : store.stylist(q.barberID);
        if (s == null) return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        Store.Shop shop = store.shop(s.shopId);
        BarberDetailResponse r = new BarberDetailResponse();
        r.barberAvatar = s.avatar;
        r.barberID = s.id;
        r.barberName = s.name;
        r.barberTitle = s.title;
        r.collected = collected(q.accessToken, 2, s.id);
        r.commentCount = store.commentCount(s);
        r.goodCommentCount = store.goodCommentCount(s);
        r.distance = distance(shop, q.latitude, q.longitude);
        r.orderCount = store.orderCount(s);
        r.masterShopName = shop.name;
        r.slaveShopName = shop.branch;
        r.shopTelNum = shop.phone;
        r.honorIcon = s.honorLevel;
        r.priceMenu = new ArrayList<>();
        for (Store.Price p : s.prices) r.priceMenu.add(price(p));
        r.shopLocation = location(shop);
        return r;
    }

    /** The valid hairstyles the stylist offers, paged. */
    private ResponseBase products(BarberProductListRequest q) {
        Store.Stylist s = q.barberID == null ? null : store.stylist(q.barberID);
        if (s == null || (q.pageIndex != null && q.pageIndex < 0) || (q.pageSize != null && q.pageSize <= 0)) {
            return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        }
        List<Store.Hairstyle> list = new ArrayList<>();
        for (Store.Hairstyle h : store.hairstyles) {
            if (h.status == 1 && h.stylistIds.contains(s.id)) list.add(h);
        }
        BarberProductListResponse r = new BarberProductListResponse();
        r.hairstyleProductList = new ArrayList<>();
        for (Store.Hairstyle h : BackendServer.page(list, q.pageIndex, q.pageSize)) r.hairstyleProductList.add(h.partial(store));
        r.newList = q.pageIndex == null || q.pageIndex == 0;
        return r;
    }

    /** The hairstyle with the stylist who made it (stylistIds[0]) and his shop. */
    private ResponseBase hairstyle(HairStyleDetailRequest q) {
        Store.Hairstyle h = q.hairstyleID == null ? null : store.hairstyle(q.hairstyleID);
        if (h == null) return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        Store.Stylist s = store.stylist(h.stylistIds.get(0));
        Store.Shop shop = store.shop(s.shopId);
        HairStyleDetailResponse r = new HairStyleDetailResponse();
        r.hairstyleID = h.id;
        r.hairstyleName = h.name;
        r.hairstyleDesc = h.desc;
        r.hairstyleImgUrlList = new ArrayList<>(h.images);
        r.hairstylePrice = h.price;
        r.orderCount = store.orderCount(h);
        r.collected = collected(q.accessToken, 3, h.id);
        r.shopTelNum = shop.phone;
        r.barberPartial = barber(s, null, null, null);
        r.barberPartial.price = h.price;
        r.locationPartial = location(shop);
        return r;
    }

    private BarberPartial barber(Store.Stylist s, Integer serviceType, String lat, String lon) {
        Store.Shop shop = store.shop(s.shopId);
        BarberPartial b = new BarberPartial();
        b.shopId = shop.id;
        b.shopName = shop.name;
        b.barberID = s.id;
        b.master = s.master;
        b.barberAvatar = s.avatar;
        b.barberName = s.name;
        b.barberTitle = s.title;
        Integer min = null;
        for (Store.Price p : s.prices) {
            if ((serviceType == null || p.serviceType == serviceType) && (min == null || pays(p) < min)) min = pays(p);
        }
        b.price = min == null ? 0 : min;
        b.honorLevel = s.honorLevel;
        b.orderCount = store.orderCount(s);
        b.goodCommentCount = store.goodCommentCount(s);
        b.distance = distance(shop, lat, lon);
        return b;
    }

    private static boolean offers(Store.Stylist s, Integer serviceType) {
        if (serviceType == null) return true;
        for (Store.Price p : s.prices) if (p.serviceType == serviceType) return true;
        return false;
    }

    private boolean booked(Store.Stylist s, Integer day, Integer clock) {
        if (day == null || clock == null) return false;
        for (Store.Appointment a : store.appointments) {
            if (a.stylistId == s.id && a.day == day && a.clock == clock && a.status != 0) return true;
        }
        return false;
    }

    private static int pays(Store.Price p) {
        return p.currentPrice == 0 ? p.originalPrice : p.currentPrice;
    }

    private static PriceMenuItemPartial price(Store.Price p) {
        PriceMenuItemPartial m = new PriceMenuItemPartial();
        m.itemID = p.id;
        m.itemType = p.serviceType;
        m.itemName = p.name;
        m.originalPrice = p.originalPrice;
        m.currentPrice = pays(p);
        return m;
    }

    private static LocationPartial location(Store.Shop shop) {
        LocationPartial l = new LocationPartial();
        l.addressText = shop.address;
        l.latitude = String.valueOf(shop.latitude);
        l.longitude = String.valueOf(shop.longitude);
        l.shopMasterName = shop.name;
        l.shopSlaveName = shop.branch;
        return l;
    }

    /** Metres from the position sent to the shop, or null without a position. */
    private static Integer distance(Store.Shop shop, String lat, String lon) {
        Double la = BackendServer.number(lat), lo = BackendServer.number(lon);
        return la == null || lo == null ? null : BackendServer.metres(la, lo, shop.latitude, shop.longitude);
    }

    /** Whether the token's customer keeps the item among his favourites; null without a session. */
    private Boolean collected(String token, int itemType, long itemId) {
        Store.Customer c = store.customer(token);
        if (c == null) return null;
        for (Store.Favourite f : store.favourites) {
            if (f.customerId == c.id && f.itemType == itemType && f.itemId == itemId) return true;
        }
        return false;
    }
}
