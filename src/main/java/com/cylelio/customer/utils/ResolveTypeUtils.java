package com.cylelio.customer.utils;

import com.cylelio.customer.enums.ButtonType;

public class ResolveTypeUtils {

    private ResolveTypeUtils() {

    }

    /**
     * Any button type not listed, including a cut button, maps to service code 1.
     */
    public static int resolveServiceFromButtonType(ButtonType buttonType) {
        int result;
        switch (buttonType){
            case TANGFA:
                result = 2;
                break;
            case RANFA:
                result = 3;
                break;
            case HULI:
                result = 4;
                break;
            case ZAOXING:
                result = 5;
                break;
            default:
                result = 1;
        }
        return result;
    }

    /**
     * Inverse of the code mapping above: 1 to 5 give the service name and any other value gives
     * the fallback label. A null type throws on unboxing.
     */
    public static String resolveServiceFromType(Integer type) {
        String result;
        switch (type) {
            case 1:
                result = "剪发";
                break;
            case 2:
                result = "烫发";
                break;
            case 3:
                result = "染发";
                break;
            case 4:
                result = "护理";
                break;
            case 5:
                result = "造型";
                break;
            default:
                result = "其他";
        }
        return result;
    }
}
