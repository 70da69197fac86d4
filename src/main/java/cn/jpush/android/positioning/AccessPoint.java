package cn.jpush.android.positioning;

import android.net.wifi.ScanResult;

import cn.jpush.android.util.Logger2;

import org.json.JSONObject;

public final class AccessPoint implements Comparable {
    private static final String[] strings;
    public final String bssid;
    public final int rssi;
    public final String ssid;
    final WifiHelper owner;

    // decodes the string table
    static {
        String[] encoded = {"", "", ""};
        String[] decoded = new String[3];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 97;
                        break;
                    case 1:
                        key = 62;
                        break;
                    case 2:
                        key = 25;
                        break;
                    case 3:
                        key = 39;
                        break;
                    default:
                        key = 105;
                        break;
                }
                chars[index] = (char) (key ^ chars[index]);
                index++;
            } while (index < chars.length);
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }

    public AccessPoint(WifiHelper wifiHelper, ScanResult scanResult) {
        this.owner = wifiHelper;
        this.bssid = scanResult.BSSID;
        this.rssi = scanResult.level;
        this.ssid = scanResult.SSID;
    }

    public AccessPoint(WifiHelper wifiHelper, String bssid, int rssi, String ssid) {
        this.owner = wifiHelper;
        this.bssid = bssid;
        this.rssi = rssi;
        this.ssid = ssid;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(strings[2], this.bssid);
            json.put(strings[0], this.rssi);
            json.put(strings[1], 0);
        } catch (Exception e) {
            Logger2.error();
        }
        return json;
    }

    @Override
    public final int compareTo(Object object) {
        AccessPoint other = (AccessPoint) object;
        return other.rssi - this.rssi;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof AccessPoint)) {
            return false;
        }
        AccessPoint other = (AccessPoint) object;
        return (other.rssi == this.rssi) && (other.bssid.equals(this.bssid));
    }

    @Override
    public final int hashCode() {
        int i = this.bssid.hashCode();
        return this.rssi ^ i;
    }
}
