package stub.backend;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.request.CustomerCollectListRequest;
import com.ralnetix.protocol.request.CustomerCollectRequest;
import com.ralnetix.protocol.request.CustomerCouponListRequest;
import com.ralnetix.protocol.request.CustomerDetailRequest;
import com.ralnetix.protocol.request.CustomerDetailUpdateRequest;
import com.ralnetix.protocol.response.CustomerCollectListResponse;
import com.ralnetix.protocol.response.CustomerCollectResponse;
import com.ralnetix.protocol.response.CustomerCouponListResponse;
import com.ralnetix.protocol.response.CustomerDetailResponse;
import com.ralnetix.protocol.response.CustomerDetailUpdateResponse;
import com.ralnetix.protocol.response.ResultCode;
import com.ralnetix.protocol.response.partial.CouponPartial;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The customer's own records over RPC: profile detail and update, favourites (collect, and the list
 * per item type: 1 shop, 2 stylist, 3 hairstyle) and coupons (listType 1 valid, 2 expired). Every
 * call needs the access token of a session, else ACCESS_TOKEN_ERROR.
 */
public class CustomerApi implements BackendServer.Area {
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.rpc(CustomerDetailRequest.URL, CustomerDetailRequest.class, this::detail);
        server.rpc(CustomerDetailUpdateRequest.URL, CustomerDetailUpdateRequest.class, this::update);
        server.rpc(CustomerCollectRequest.URL, CustomerCollectRequest.class, this::collect);
        server.rpc(CustomerCollectListRequest.URL, CustomerCollectListRequest.class, this::collectList);
        server.rpc(CustomerCouponListRequest.URL, CustomerCouponListRequest.class, this::couponList);
    }

    private ResponseBase detail(CustomerDetailRequest q) {
        Store.Customer c = store.customer(q.accessToken);
        if (c == null) return BackendServer.result(ResultCode.ACCESS_TOKEN_ERROR);
        CustomerDetailResponse r = new CustomerDetailResponse();
        r.avatar = c.avatar;
        r.nickName = c.nickName;
        r.gender = c.gender;
        r.birthday = c.birthday;
        r.phoneNum = c.phone;
        r.career = c.career;
        r.position = c.position;
        r.address = c.address;
        r.hairStyle = c.hairStyle;
        r.likeHairStyle = c.likeHairStyle;
        return r;
    }

    /** Sets every field the request carries (null = unchanged); gender 0-3, birthday yyyy-MM-dd. */
    private ResponseBase update(CustomerDetailUpdateRequest q) {
        Store.Customer c = store.customer(q.accessToken);
        if (c == null) return BackendServer.result(ResultCode.ACCESS_TOKEN_ERROR);
        if ((q.gender != null && (q.gender < 0 || q.gender > 3)) || (q.birthday != null && !isDay(q.birthday))) {
            return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        }
        if (q.avatar != null) c.avatar = q.avatar;
        if (q.nickName != null) c.nickName = q.nickName;
        if (q.gender != null) c.gender = q.gender;
        if (q.birthday != null) c.birthday = q.birthday;
        if (q.career != null) c.career = q.career;
        if (q.position != null) c.position = q.position;
        if (q.address != null) c.address = q.address;
        if (q.hairStyle != null) c.hairStyle = q.hairStyle;
        if (q.likeHairStyle != null) c.likeHairStyle = q.likeHairStyle;
        return new CustomerDetailUpdateResponse();
    }

    private static boolean isDay(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        f.setLenient(false);
        try {
            f.parse(s);
            return s.length() == 10;
        } catch (ParseException e) {
            return false;
        }
    }

    /** actionType true adds the item to the favourites, false removes it; answers the new state. */
    private ResponseBase collect(CustomerCollectRequest q) {
        Store.Customer c = store.customer(q.accessToken);
        if (c == null) return BackendServer.result(ResultCode.ACCESS_TOKEN_ERROR);
        if (q.actionType == null || q.itemType == null || q.itemID == null || !exists(q.itemType, q.itemID)) {
            return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        }
        Store.Favourite found = null;
        for (Store.Favourite f : store.favourites) {
            if (f.customerId == c.id && f.itemType == q.itemType && f.itemId == q.itemID) found = f;
        }
        if (q.actionType && found == null) {
            Store.Favourite f = new Store.Favourite();
            f.customerId = c.id;
            f.itemType = q.itemType;
            f.itemId = q.itemID;
            store.favourites.add(f);
        } else if (!q.actionType && found != null) {
            store.favourites.remove(found);
        }
        CustomerCollectResponse r = new CustomerCollectResponse();
        r.collected = q.actionType;
        return r;
    }

    private boolean exists(int itemType, long id) {
        switch (itemType) {
            case 1:
                return store.shop(id) != null;
            case 2:
                return store.stylist(id) != null;
            case 3:
                return store.hairstyle(id) != null;
            default:
                return false;
        }
    }

    /** The customer's favourites of one item type, the latest first, paged; distances from lat/lon. */
    private ResponseBase collectList(CustomerCollectListRequest q) {
        Store.Customer c = store.customer(q.accessToken);
        if (c == null) return BackendServer.result(ResultCode.ACCESS_TOKEN_ERROR);
        if (q.itemType == null || q.itemType < 1 || q.itemType > 3
                || (q.pageIndex != null && q.pageIndex < 0) || (q.pageSize != null && q.pageSize <= 0)) {
            return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        }
        List<Long> ids = new ArrayList<>();
        for (Store.Favourite f : store.favourites) {
            if (f.customerId == c.id && f.itemType == q.itemType) ids.add(0, f.itemId);
        }
        ids = BackendServer.page(ids, q.pageIndex, q.pageSize);
        ListApi.Query at = ListApi.Query.of(store, null, null, q.latitude, q.longitude, null, null);
        if (at == null) return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        CustomerCollectListResponse r = new CustomerCollectListResponse();
        switch (q.itemType) {
            case 1:
                r.collectedShopList = new ArrayList<>();
                for (long id : ids) r.collectedShopList.add(at.shop(store.shop(id)));
                break;
            case 2:
                r.collectedBarberList = new ArrayList<>();
                for (long id : ids) r.collectedBarberList.add(at.barber(store.stylist(id)));
                break;
            default:
                r.collectedHairstyleList = new ArrayList<>();
                for (long id : ids) r.collectedHairstyleList.add(store.hairstyle(id).partial(store));
        }
        r.newList = q.pageIndex == null || q.pageIndex == 0;
        return r;
    }

    /**
     * The customer's unused coupons: listType 1 those not yet expired, the soonest to expire
     * first; 2 the expired ones, the latest first. Paged.
     */
    private ResponseBase couponList(CustomerCouponListRequest q) {
        Store.Customer c = store.customer(q.accessToken);
        if (c == null) return BackendServer.result(ResultCode.ACCESS_TOKEN_ERROR);
        if (q.listType == null || q.listType < 1 || q.listType > 2
                || (q.pageIndex != null && q.pageIndex < 0) || (q.pageSize != null && q.pageSize <= 0)) {
            return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        }
        long now = System.currentTimeMillis();
        boolean expired = q.listType == 2;
        List<Store.Coupon> list = new ArrayList<>();
        for (Store.Coupon k : store.coupons) {
            if (k.customerId == c.id && !k.used && (k.expirationTime < now) == expired) list.add(k);
        }
        Comparator<Store.Coupon> order = Comparator.comparingLong(k -> k.expirationTime);
        list.sort(expired ? order.reversed() : order);
        CustomerCouponListResponse r = new CustomerCouponListResponse();
        r.couponlist = new ArrayList<>();
        for (Store.Coupon k : BackendServer.page(list, q.pageIndex, q.pageSize)) {
            CouponPartial p = new CouponPartial();
            Store.Shop shop = store.shop(k.shopId);
            p.couponId = k.id;
            p.shopId = k.shopId; // 0: any shop
            p.shopMasterName = shop == null ? null : shop.name;
            p.shopSlaveName = shop == null ? null : shop.branch;
            p.amount = k.amount;
            p.condition = k.condition;
            p.expirationTime = k.expirationTime;
            r.couponlist.add(p);
        }
        return r;
    }
}
