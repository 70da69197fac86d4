/*
 * Gives where-filter objects a toString that is the Gson JSON of the runtime subclass's own
 * fields.
 */
package com.ralnetix.common.network.request;

import com.google.gson.Gson;

public class BaseGsonWhere {

    @Override
    public String toString() {

        return new Gson().toJson(this);
    }
}
