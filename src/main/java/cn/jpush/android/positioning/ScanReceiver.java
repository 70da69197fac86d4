package cn.jpush.android.positioning;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;

import cn.jpush.android.util.Logger2;

import java.util.List;

final class ScanReceiver extends BroadcastReceiver {
    private static final String[] strings;
    final LocationScanner owner;

    private ScanReceiver(LocationScanner owner) {
        this.owner = owner;
    }

    ScanReceiver(LocationScanner owner, byte unused) {
        this(owner);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        boolean immediate = true;
        if (this.owner.skipReceiver && LocationScanner.hasRequiredPermissions(this.owner.context)) {
            if (this.owner.state == 2) {
                String action = intent.getAction();
                if (strings[1].equals(action)) {
                    this.owner.handler.removeMessages(5);
                    if (System.currentTimeMillis() - this.owner.lastScanTime > 4000) {
                        immediate = false;
                    }
                    if (immediate) {
                        this.owner.handler.sendEmptyMessage(5);
                        return;
                    } else {
                        this.owner.handler.sendEmptyMessageDelayed(5, 4000);
                        return;
                    }
                } else if (this.owner.wifiEnabledByApp && strings[0].equals(intent.getAction()) && intent.getIntExtra(strings[2], 4) == 2) {
                    this.owner.wifiStateChanged = true;
                    this.owner.setWifiEnabled(false);
                    Logger2.info();
                    return;
                } else {
                    return;
                }
            }
            return;
        }
        if (intent.getIntExtra(strings[2], 4) == 3) {
            boolean scanning = this.owner.wifiScanner.getWifiManager().startScan();
            long startTime = System.currentTimeMillis();
            // polls for scan results for up to ten seconds
            while (scanning && intent.getIntExtra(strings[2], 4) == 3) {
                try {
                    List<ScanResult> list = this.owner.wifiScanner.getWifiManager().getScanResults();
                    if (list == null || list.size() == 0) {
                        if (System.currentTimeMillis() - startTime <= 10000) {
                            continue;
                        }
                        this.owner.cellData = this.owner.wifiScanner.toJson();
                        this.owner.context.unregisterReceiver(this.owner.scanReceiver);
                        if (!this.owner.skipReceiver) {
                            this.owner.doScan();
                        }
                        return;
                    }
                } catch (Exception e) {
                    Logger2.error();
                    return;
                }
                this.owner.cellData = this.owner.wifiScanner.toJson();
                this.owner.context.unregisterReceiver(this.owner.scanReceiver);
                if (!this.owner.skipReceiver) {
                    this.owner.doScan();
                }
                scanning = false;
            }
        }
    }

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
                        key = 7;
                        break;
                    case 1:
                        key = 110;
                        break;
                    case 2:
                        key = 51;
                        break;
                    case 3:
                        key = 16;
                        break;
                    default:
                        key = 20;
                        break;
                }
                chars[index] = (char) (key ^ chars[index]);
                index++;
            } while (index < chars.length);
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }
}
