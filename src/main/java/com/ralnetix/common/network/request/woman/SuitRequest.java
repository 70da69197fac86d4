/*
 * Fetches one Suit by id through WomanInterface.getSuit, passing the id stored at construction
 * unchanged whenever the request runs.
 */
package com.ralnetix.common.network.request.woman;

import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.ralnetix.common.network.entity.woman.Suit;
import com.ralnetix.common.network.requestInterface.woman.WomanInterface;

public class SuitRequest extends RetrofitSpiceRequest<Suit, WomanInterface> {

    private String id;

    public SuitRequest(String id) {
        super(Suit.class, WomanInterface.class);
        this.id = id;
    }

    @Override
    public Suit loadDataFromNetwork() throws Exception {
        return getService().getSuit(id);
    }
}
