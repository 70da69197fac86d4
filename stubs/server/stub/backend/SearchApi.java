package stub.backend;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.constant.Sort;
import com.ralnetix.protocol.request.MainSearchRequest;
import com.ralnetix.protocol.response.MainSearchResponse;
import com.ralnetix.protocol.response.ResultCode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The search (/v1/main/search, also the brand shops): searchType 1 shops (name, branch, brand or
 * address holds the text), 2 stylists (name, title or shop name), 3 valid hairstyles (name or
 * description); shops and stylists nearest the sent position first (without one, the most ordered
 * first), hairstyles the most ordered and collected first; paged. No text or another searchType is
 * a wrong parameter.
 */
public class SearchApi implements BackendServer.Area {
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.rpc(MainSearchRequest.URL, MainSearchRequest.class, this::search);
    }

    private ResponseBase search(MainSearchRequest q) {
        int type = q.searchType == null ? 0 : q.searchType;
        ListApi.Query query = ListApi.Query.of(store, q.latitude == null ? Sort.COMPLEX : Sort.DISTANCE, null, q.latitude, q.longitude, q.pageIndex, q.pageSize);
        if (query == null || type < 1 || type > 3 || q.searchText == null || q.searchText.isEmpty()) {
            return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        }
        String text = q.searchText.toLowerCase(Locale.ROOT);
        MainSearchResponse response = new MainSearchResponse();
        if (type == 1) {
            List<Store.Shop> list = new ArrayList<>();
            for (Store.Shop s : store.shops) {
                if (matches(text, s.name, s.branch, s.brand, s.address)) list.add(s);
            }
            list.sort(query.shopOrder());
            response.searchShopList = new ArrayList<>();
            for (Store.Shop s : BackendServer.page(list, q.pageIndex, q.pageSize)) {
                response.searchShopList.add(query.shop(s));
            }
        } else if (type == 2) {
            List<Store.Stylist> list = new ArrayList<>();
            for (Store.Stylist b : store.stylists) {
                Store.Shop s = store.shop(b.shopId);
                if (matches(text, b.name, b.title, s.name, s.branch)) list.add(b);
            }
            list.sort(query.barberOrder());
            response.searchBarberList = new ArrayList<>();
            for (Store.Stylist b : BackendServer.page(list, q.pageIndex, q.pageSize)) {
                response.searchBarberList.add(query.barber(b));
            }
        } else {
            List<Store.Hairstyle> list = new ArrayList<>();
            for (Store.Hairstyle h : store.hairstyles) {
                if (h.status == 1 && matches(text, h.name, h.desc)) list.add(h);
            }
            list.sort(Comparator.comparingInt(h -> -(store.orderCount(h) + store.collectCount(h))));
            response.searchHairstyleList = new ArrayList<>();
            for (Store.Hairstyle h : BackendServer.page(list, q.pageIndex, q.pageSize)) {
                response.searchHairstyleList.add(h.partial(store));
            }
        }
        response.newList = q.pageIndex == null || q.pageIndex == 0;
        return response;
    }

    private static boolean matches(String text, String... fields) {
        for (String f : fields) {
            if (f != null && f.toLowerCase(Locale.ROOT).contains(text)) return true;
        }
        return false;
    }
}
