/*
 * Lists hairstyles for one sex value through WomanInterface.getListData. Only the int is stored,
 * and loadDataFromNetwork builds a fresh SexWhere from it on each run. The order always goes
 * through OrderUtils.getOrder with "-shouchangs".
 */
package com.ralnetix.common.network.request.woman;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.HairStyleListResponse;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.request.OrderUtils;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

public class HairStyleListRequest extends RetrofitSpiceRequest<HairStyleListResponse,
        WomanInterface> {

    private int sex;

    public static class SexWhere extends BaseGsonWhere {
        private int sex;

        public SexWhere(int sex) {
            this.sex = sex;
        }
    }

    public HairStyleListRequest(int sex) {
        super(HairStyleListResponse.class, WomanInterface.class);
        this.sex = sex;
    }

    @Override
    public HairStyleListResponse loadDataFromNetwork() throws Exception {
        // The sort key is fixed here, so callers choose only the sex value and never the order.
        return getService().getListData(new SexWhere(sex).toString(), OrderUtils.getOrder
                ("-shouchangs"));
    }
}
