// Stands in for AMap's input tip (com.amap.api.services.help.Tip).
package com.amap.api.services.help;

public class Tip {

    private final String name;
    private final String adcode;
    private final String district;

    Tip(String name, String adcode, String district) {
        this.name = name;
        this.adcode = adcode;
        this.district = district;
    }

    public String getName() {
        return name;
    }

    /**
     * The postal code here, not AMap's area code.
     */
    public String getAdcode() {
        return adcode;
    }

    public String getDistrict() {
        return district;
    }
}
