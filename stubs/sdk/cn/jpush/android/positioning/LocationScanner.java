// Stand-in for the JPush SDK's internal cell/Wi-Fi location scanner, used by the decompiled ScanHandler and ScanReceiver: scans nothing.
package cn.jpush.android.positioning;

import android.content.Context;

import org.json.JSONArray;

final class LocationScanner {
    static long checkInterval;

    Context context;
    ScanHandler handler;
    ScanReceiver scanReceiver;
    CellMonitor cellMonitor;
    WifiHelper wifiScanner;
    int state;
    boolean pending;
    int retryCount;
    int[] signals;
    boolean skipReceiver;
    long lastScanTime;
    boolean wifiEnabledByApp;
    boolean wifiStateChanged;
    JSONArray cellData;

    static boolean hasRequiredPermissions(Context context) {
        return false;
    }

    static void showDebugToast(LocationScanner scanner, String text) {
    }

    void setState(int state) {
    }

    void setWifiData(JSONArray data) {
    }

    void setCellData(JSONArray data) {
    }

    void setWifiEnabled(boolean enabled) {
    }

    void advanceScanState() {
    }

    void doScan() {
    }
}
