// Stand-in for the AVOS Cloud SDK's QueryConditions: builds the REST query parameters of /1.1/classes/... queries.
package com.avos.avoscloud;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Collects where conditions, limit, skip and order; assembleParameters() turns them into the
 * "where" (JSON), "limit", "skip" and "order" query parameters.
 */
public class QueryConditions {
    /** key -> value for an equality, or key -> (operator -> operand) otherwise. */
    private final Map<String, Object> where = new LinkedHashMap<>();
    private int limit;
    private int skip;
    private String order;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * Replaces the whole order with this key, descending.
     */
    public void orderByDescending(String key) {
        order = "-" + key;
    }

    /**
     * Appends this key, descending, to the order.
     */
    public void addDescendingOrder(String key) {
        if (order == null || order.isEmpty()) {
            order = "-" + key;
        } else {
            order = order + ",-" + key;
        }
    }

    /**
     * Replaces every earlier condition on the key.
     */
    public void whereEqualTo(String key, Object value) {
        where.put(key, value);
    }

    public void whereGreaterThan(String key, Object value) {
        addWhereItem(key, "$gt", value);
    }

    public void whereGreaterThanOrEqualTo(String key, Object value) {
        addWhereItem(key, "$gte", value);
    }

    public void whereLessThan(String key, Object value) {
        addWhereItem(key, "$lt", value);
    }

    public void whereContainedIn(String key, Collection<?> values) {
        addWhereItem(key, "$in", new ArrayList<Object>(values));
    }

    public void whereContainsAll(String key, Collection<?> values) {
        addWhereItem(key, "$all", new ArrayList<Object>(values));
    }

    /**
     * The value must contain the substring, taken literally.
     */
    public void whereContains(String key, String substring) {
        addWhereItem(key, "$regex", ".*" + Pattern.quote(substring) + ".*");
    }

    public void whereNear(String key, AVGeoPoint point) {
        Map<String, Object> geoPoint = new LinkedHashMap<>();
        geoPoint.put("__type", "GeoPoint");
        geoPoint.put("latitude", point.getLatitude());
        geoPoint.put("longitude", point.getLongitude());
        addWhereItem(key, "$nearSphere", geoPoint);
    }

    /**
     * Operators on one key share one JSON object, e.g. {"$gt":a,"$lt":b}; an equality on the
     * key before is dropped.
     */
    @SuppressWarnings("unchecked")
    private void addWhereItem(String key, String operator, Object operand) {
        Object current = where.get(key);
        Map<String, Object> operators;
        if (current instanceof Map) {
            operators = (Map<String, Object>) current;
        } else {
            operators = new LinkedHashMap<>();
            where.put(key, operators);
        }
        operators.put(operator, operand);
    }

    public Map<String, String> assembleParameters() {
        Map<String, String> parameters = new HashMap<>();
        if (!where.isEmpty()) {
            parameters.put("where", new Gson().toJson(where));
        }
        if (limit > 0) {
            parameters.put("limit", String.valueOf(limit));
        }
        if (skip > 0) {
            parameters.put("skip", String.valueOf(skip));
        }
        if (order != null && !order.isEmpty()) {
            parameters.put("order", order);
        }
        return parameters;
    }
}
