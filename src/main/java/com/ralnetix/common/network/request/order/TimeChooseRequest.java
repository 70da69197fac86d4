/*
 * Fetches a TimeListChoose for one barber on one work date through WomanInterface.getTimeDataList.
 * TimeWhere's fields are public and the where string is built only inside loadDataFromNetwork. Any
 * change to those fields before the request loads is therefore what gets sent.
 */
package com.ralnetix.common.network.request.order;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.order.TimeListChoose;
import com.ralnetix.common.network.request.BaseGsonWhere;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

public class TimeChooseRequest extends RetrofitSpiceRequest<TimeListChoose, WomanInterface> {
    private TimeWhere timeWhere;

    public TimeChooseRequest(TimeWhere timeWhere) {
        super(TimeListChoose.class, WomanInterface.class);
        this.timeWhere = timeWhere;
    }

    @Override
    public TimeListChoose loadDataFromNetwork() throws Exception {
        return getService().getTimeDataList(timeWhere.toString());
    }

    public static class TimeWhere extends BaseGsonWhere {
        public String workdate;
        public String obarberid;

        public TimeWhere(String workdate, String obarberid) {
            this.workdate = workdate;
            this.obarberid = obarberid;
        }
    }
}
