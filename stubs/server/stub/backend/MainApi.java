package stub.backend;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.constant.Sort;
import com.ralnetix.protocol.request.HairStyleRecommendRequest;
import com.ralnetix.protocol.request.MainBannerRequest;
import com.ralnetix.protocol.response.HairStyleRecommendResponse;
import com.ralnetix.protocol.response.MainBannerResponse;
import com.ralnetix.protocol.response.ResultCode;
import com.ralnetix.protocol.response.partial.MainBannerPartial;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Home screen RPC: the banners and the recommended hairstyles (also the women's and men's lists).
 */
public class MainApi implements BackendServer.Area {
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.rpc(MainBannerRequest.URL, MainBannerRequest.class, this::banner);
        server.rpc(HairStyleRecommendRequest.URL, HairStyleRecommendRequest.class, this::recommend);
    }

    private ResponseBase banner(MainBannerRequest request) {
        MainBannerResponse response = new MainBannerResponse();
        response.bannerList = new ArrayList<>();
        for (Store.Banner b : store.banners) {
            MainBannerPartial p = new MainBannerPartial();
            p.bannerType = b.type;
            p.bannerImgUrl = b.imgUrl;
            p.bannerID = b.target;
            response.bannerList.add(p);
        }
        return response;
    }

    /**
     * Valid hairstyles of the gender (0 or none = both), in the city and business circle (0 or
     * none = all) of their stylist's shop, sorted by listOrderType (Sort), then paged.
     */
    private ResponseBase recommend(HairStyleRecommendRequest q) {
        int sort = q.listOrderType == null ? Sort.COMPLEX : q.listOrderType;
        final Double lat = BackendServer.number(q.latitude), lon = BackendServer.number(q.longitude);
        if ((q.pageIndex != null && q.pageIndex < 0) || (q.pageSize != null && q.pageSize <= 0)
                || sort < Sort.COMPLEX || sort > Sort.FAVORABLE_COMMENT
                || (sort == Sort.DISTANCE && (lat == null || lon == null))) {
            return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        }
        List<Store.Hairstyle> list = new ArrayList<>();
        for (Store.Hairstyle h : store.hairstyles) {
            Store.Shop shop = shop(h);
            if (h.status == 1
                    && (q.gender == null || q.gender == 0 || q.gender == h.gender)
                    && (q.cityId == null || q.cityId == 0 || q.cityId == shop.cityId)
                    && (q.businessCircleId == null || q.businessCircleId == 0 || q.businessCircleId == shop.areaId)) {
                list.add(h);
            }
        }
        Comparator<Store.Hairstyle> order;
        switch (sort) {
            case Sort.DISTANCE:
                order = Comparator.comparingInt(h -> BackendServer.metres(lat, lon, shop(h).latitude, shop(h).longitude));
                break;
            case Sort.PRICE:
                order = Comparator.comparingInt(h -> h.price);
                break;
            case Sort.HONOR:
                order = Comparator.comparingInt(h -> -stylist(h).honorLevel);
                break;
            case Sort.FAVORABLE_COMMENT:
                order = Comparator.comparingInt(h -> -store.goodCommentCount(stylist(h)));
                break;
            default:
                order = Comparator.comparingInt(h -> -(store.orderCount(h) + store.collectCount(h)));
        }
        list.sort(order);

        HairStyleRecommendResponse response = new HairStyleRecommendResponse();
        response.hairstyleList = new ArrayList<>();
        for (Store.Hairstyle h : BackendServer.page(list, q.pageIndex, q.pageSize)) {
            response.hairstyleList.add(h.partial(store));
        }
        response.newList = q.pageIndex == null || q.pageIndex == 0;
        return response;
    }

    private Store.Stylist stylist(Store.Hairstyle h) {
        return store.stylist(h.stylistIds.get(0));
    }

    private Store.Shop shop(Store.Hairstyle h) {
        return store.shop(stylist(h).shopId);
    }
}
