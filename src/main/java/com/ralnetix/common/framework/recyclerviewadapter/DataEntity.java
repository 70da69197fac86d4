/*
 * Pairs one group value with its list of child values, the unit an expandable list is built from.
 */
package com.ralnetix.common.framework.recyclerviewadapter;

import java.util.List;

/**
 * can use for expandable adapter
 */
public class DataEntity<K, V> {
    public K groupData;
    /**
     * Kept as passed; the adapter calls size() on it, so a null list fails.
     */
    public List<V> childData;

    public void setGroupData(K groupData) {
        this.groupData = groupData;
    }

    public void setChildData(List<V> childData) {
        this.childData = childData;
    }

    public DataEntity(K groupData, List<V> childData) {
        this.groupData = groupData;
        this.childData = childData;
    }

    public DataEntity() {
    }
}
