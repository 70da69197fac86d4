/*
 * Sends a new hair style by converting the entity HairStyle into the nested HairStyle and passing
 * it to createHairStyle. The conversion is a Gson round trip: the entity is written to JSON and
 * read back, so only fields whose JSON names match the nested class reach the body.
 */
package com.ralnetix.common.network.request.barber;

import com.google.gson.Gson;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.requestInterface.barber.BarberInterface;

import java.util.List;

public class CreateHairStyleRequest extends RetrofitSpiceRequest<BaseResponse, BarberInterface> {
    private com.ralnetix.common.network.entity.woman.HairStyle hairStyle;
    /**
     * One Gson per request, used for both directions of the conversion.
     */
    private Gson gson;

    public CreateHairStyleRequest(com.ralnetix.common.network.entity.woman.HairStyle hairStyle) {
        super(BaseResponse.class, BarberInterface.class);
        this.hairStyle = hairStyle;
        gson = new Gson();
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        // A null hairStyle serialises to "null" and converts to a null body; a matching name with
        // an incompatible JSON type makes fromJson throw and fails the request.
        return getService().createHairStyle(
                gson.fromJson(gson.toJson(hairStyle),
                        HairStyle.class));
    }

    /**
     * Public fields set the JSON keys of the body; entity fields not declared here are dropped,
     * and fields the entity lacks stay null or 0.
     */
    public static class HairStyle{
            public String hairstyleid;
            public String imgurl;
            public int maxprice;
            public int minprice;
            public int originalprice;
            public int sex;
            public int shouchangs;
            public String describe;
            public String name;
            public String ooriginalid;
        public List<String> oimitatorid;
        public String originalid;
        public List<String> imitatorid;
            public String sale;
            public int isreview;
            public int isrecommend;
            public int iscollection;
            public List<?> barberlist;
        public List<String> imgurls;
    }
}
