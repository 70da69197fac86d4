/*
 * Maps the app's ButtonType values to integer ServiceType codes, and maps each code to a fixed
 * Chinese display label. A button choice is first turned into a code, and a code can then be
 * turned into display text.
 */
package com.cylelio.customer.utils;

import com.cylelio.customer.enums.ButtonType;
import com.ralnetix.protocol.constant.ServiceType;

public class ResolveTypeUtils {

    private ResolveTypeUtils() {

    }

    public static int resolveServiceFromButtonType(ButtonType buttonType) {
        int result;
        // A null buttonType throws NullPointerException here. Any constant not listed falls to
        // JIANFA.
        switch (buttonType){
            case TANGFA:
                result = ServiceType.TANGFA;
                break;
            case RANFA:
                result = ServiceType.RANFA;
                break;
            case HULI:
                result = ServiceType.HULI;
                break;
            case ZAOXING:
                result = ServiceType.ZAOXING;
                break;
            default:
                result = ServiceType.JIANFA;
        }
        return result;
    }

    public static String resolveServiceFromType(Integer type) {
        String result;
        // Unboxing the Integer means a null type throws NullPointerException. The ServiceType
        // constants must be compile-time int constants to serve as case labels.
        switch (type) {
            case ServiceType.JIANFA:
                result = "剪发";
                break;
            case ServiceType.TANGFA:
                result = "烫发";
                break;
            case ServiceType.RANFA:
                result = "染发";
                break;
            case ServiceType.HULI:
                result = "护理";
                break;
            case ServiceType.ZAOXING:
                result = "造型";
                break;
            // A code outside the five listed ones gets the catch-all label and does not raise an
            // error.
            default:
                result = "其他";
        }
        return result;
    }
}
