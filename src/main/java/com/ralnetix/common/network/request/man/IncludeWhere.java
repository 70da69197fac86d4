/*
 * Holds a list of values under the field $in so that where objects can nest it as a field.
 */
package com.ralnetix.common.network.request.man;

import java.util.List;

public class IncludeWhere {
    private List<String> $in;

    public IncludeWhere(List<String> $in) {
        this.$in = $in;
    }
}
