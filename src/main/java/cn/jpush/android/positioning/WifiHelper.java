package cn.jpush.android.positioning;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.jpush.android.util.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WifiHelper {
    private WifiManager wifiManager;
    private static final String strings;

    // decodes the service name
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 52;
                    break;
                default:
                    key = 124;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
            index++;
        } while (index < chars.length);
        strings = new String(chars).intern();
    }

    public WifiHelper(Context context) {
        this.wifiManager = (WifiManager) context.getSystemService(strings);
    }

    private List<AccessPoint> scanAccessPoints() {

        List<AccessPoint> accessPoints;
        if (!isWifiEnabled()) {
            accessPoints = new ArrayList<>();
        }
        else {
            WifiInfo info = this.wifiManager.getConnectionInfo();
            AccessPoint ap;
            if (info != null) {
                String bssid = info.getBSSID();
                int rssi = info.getRssi();
                String ssid = info.getSSID();
                ap = new AccessPoint(this, bssid, rssi, ssid);
            }
            else {
                ap = null;
            }
            accessPoints = new ArrayList<>();
            if (ap != null) {
                accessPoints.add(ap);
            }
            List<ScanResult> scanResults = this.wifiManager.getScanResults();
            if (scanResults != null && scanResults.size() > 0) {
                Iterator<ScanResult> iterator = scanResults.iterator();
                while (iterator.hasNext())
                {
                    ScanResult sr = iterator.next();
                    AccessPoint candidate = new AccessPoint(this, sr);
                    // skips networks with the connected network's SSID
                    if (ap == null || !candidate.ssid.equals(ap.ssid))
                    {
                        accessPoints.add(candidate);
                    }
                }
            }
        }

        return accessPoints;
    }

    public final boolean isWifiEnabled() {
        boolean val;
        try {
           val = this.wifiManager.isWifiEnabled();
        }
        catch (Exception e) {
            Logger2.error();
           val = false;
        }
        return val;
    }

    public final WifiManager getWifiManager() {
        return this.wifiManager;
    }

    public final JSONArray toJson() {
        JSONArray array = new JSONArray();
        try {
            List<AccessPoint> aps = scanAccessPoints();
            Iterator<AccessPoint> iterator = aps.iterator();
            while (iterator.hasNext())
            {
                AccessPoint accessPoint = iterator.next();
                JSONObject json = accessPoint.toJson();
                array.put(json);
            }
        }
        catch (Exception e) {
            Logger2.error();
        }
        return array;
    }
}
