/*
 * Builds the where objects for the man shop list. Each of Man30, Man60 and Man90 pairs the user's
 * location with a ManDistanceShopWhere stored under a field named man30, man60 or man90.
 * ManDistanceShopWhere is not itself a BaseGsonWhere; it serves only as the value of that field.
 */
package com.ralnetix.common.network.request.distanceorder;

import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.request.BaseGsonWhere;

public class ManDistanceShopWhere {
    /**
     * Read as $-style query operators, these say the field must exist and its size must not be 0.
     */
    private boolean $exists = true;
    private ArryNoSize $not = new ArryNoSize();

    public static class ArryNoSize {
        private int $size = 0;
        public ArryNoSize() {

        }
    }

    public static class Man30 extends BaseGsonWhere {
        private ManDistanceShopWhere man30 = new ManDistanceShopWhere();
        private DistanceWhere location;

        public Man30(User mUser) {
            location = new DistanceWhere(mUser.getLatitude(), mUser.getLongitude());
        }
    }

    public static class Man60 extends BaseGsonWhere {
        private ManDistanceShopWhere man60 = new ManDistanceShopWhere();
        private DistanceWhere location;

        public Man60(User mUser) {
            location = new DistanceWhere(mUser.getLatitude(), mUser.getLongitude());
        }
    }

    public static class Man90 extends BaseGsonWhere {
        private ManDistanceShopWhere man90 = new ManDistanceShopWhere();
        private DistanceWhere location;

        public Man90(User mUser) {
            location = new DistanceWhere(mUser.getLatitude(), mUser.getLongitude());
        }
    }
}
