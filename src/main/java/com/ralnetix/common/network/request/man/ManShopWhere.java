/*
 * Builds where objects that need one field to exist. Each nested class holds a ManShopWhere, whose
 * $exists is always true, under the field man30, man60 or man90.
 */
package com.ralnetix.common.network.request.man;

import com.ralnetix.common.network.request.BaseGsonWhere;

public class ManShopWhere extends BaseGsonWhere {
    private boolean $exists = true;

    public static class Man30 extends BaseGsonWhere {
        private ManShopWhere man30 = new ManShopWhere();
    }

    public static class Man60 extends BaseGsonWhere {
        private ManShopWhere man60 = new ManShopWhere();
    }

    public static class Man90 extends BaseGsonWhere {
        private ManShopWhere man90 = new ManShopWhere();
    }

}
