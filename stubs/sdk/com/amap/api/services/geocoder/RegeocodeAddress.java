// Stands in for AMap's reverse geocoding answer (com.amap.api.services.geocoder.RegeocodeAddress).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String formatAddress;
    private final String adCode;

    RegeocodeAddress(String formatAddress, String adCode) {
        this.formatAddress = formatAddress;
        this.adCode = adCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    /**
     * Holds the postal code here, not AMap's area code.
     */
    public String getAdCode() {
        return adCode;
    }
}
