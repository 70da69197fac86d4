/*
 * Wraps one keyword in a one-element $in list, which the search where objects use as their tags
 * value.
 */
package com.ralnetix.common.network.request.search;

import java.util.ArrayList;
import java.util.List;

public class SearchWhere {

    private List<String> $in;

    public SearchWhere(String keywords) {
        List<String> $in = new ArrayList<String>();
        $in.add(keywords);
        this.$in =$in;
    }
}
