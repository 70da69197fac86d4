/*
 * Loads one page of shops through WomanInterface, always ordered by "distance". With an empty
 * brand it calls getShopList, and otherwise it calls getShopListWithBrand with the same paging.
 */
package com.ralnetix.common.network.request.woman;

import android.text.TextUtils;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.ShopListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.request.OrderUtils;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

public class ShopListRequest extends RetrofitSpiceRequest<ShopListResponse, WomanInterface> {
    /**
     * The constructor never sets this, so every request sorts by this key.
     */
    private String order = "distance";
    private int skip;
    private int limit;
    private String brand;

    public static class BrandWhere extends BaseGsonWhere {
        public String brandname;

        public BrandWhere(String brandname) {
            this.brandname = brandname;
        }
    }

    /**
     * Arguments arrive as skip then limit, while both service calls take limit first.
     */
    public ShopListRequest(int skip, int limit, String brand) {
        super(ShopListResponse.class, WomanInterface.class);
        this.skip = skip;
        this.limit = limit;
        this.brand = brand;
    }

    @Override
    public ShopListResponse loadDataFromNetwork() throws Exception {
        // TextUtils.isEmpty treats both null and "" as empty, so either one gives the unfiltered
        // list.
        if (TextUtils.isEmpty(this.brand)) {
            return getService().getShopList(this.limit, this.skip, OrderUtils.getOrder(this.order));
        } else {
            // Only this branch sends a where filter. It holds the brand name wrapped in BrandWhere.
            return getService().getShopListWithBrand(this.limit, this.skip, OrderUtils.getOrder
                    (this.order), new BrandWhere(this.brand).toString());
        }
    }

}
