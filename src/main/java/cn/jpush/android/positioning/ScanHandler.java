package cn.jpush.android.positioning;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.util.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

final class ScanHandler extends Handler {
    private static final String[] strings;
    private float bestScore;
    private JSONArray bestResult;
    LocationScanner owner;

    // decodes the string table
    static {
        String[] encoded = {"", "", "", "", "", ""};
        String[] decoded = new String[6];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 122;
                        break;
                    case 1:
                        key = 13;
                        break;
                    case 2:
                        key = 112;
                        break;
                    case 3:
                        key = 82;
                        break;
                    default:
                        key = 61;
                        break;
                }
                chars[index] = (char) (key ^ chars[index]);
                index++;
            } while (index < chars.length);
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }

    ScanHandler() {
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        if (this.owner.handler != this) {
            return;
        }
        switch (message.what) {
            case 1:
                this.bestResult = null;
                this.bestScore = Float.MIN_VALUE;
                // falls through
            case 2:
                if (this.owner.state == 2) {
                    JSONArray cellInfo = this.owner.cellMonitor.getCellInfoArray();
                    this.owner.cellMonitor.getSignalStrength();
                    // the stored score is fixed, so only the first result after a reset is kept
                    if (cellInfo != null && 1.0653532E09F > this.bestScore) {
                        this.bestResult = cellInfo;
                        this.bestScore = 1.0653532E09F;
                    }
                    sendEmptyMessageDelayed(2, 600L);
                    return;
                }
                return;
            default:
                return;
            case 5:
                if (this.owner.state != 2) {
                    return;
                }
                removeMessages(2);
                removeMessages(10);
                this.owner.setState(3);
                if (this.owner.cellMonitor.isGsm()) {
                    int[] neighborCellIds = this.owner.cellMonitor.getNeighborCellIds();
                }
                int id = this.owner.cellMonitor.getBaseStationId();
                JSONArray[] array = {this.bestResult, (!this.owner.wifiScanner.isWifiEnabled() ? null : this.owner.wifiScanner.toJson())};
                if (this.bestResult != null) {
                    new StringBuilder(strings[3]).append(this.bestResult.toString());
                    Logger2.debug();
                    this.owner.setWifiData(this.bestResult);
                }
                if (array[1] != null) {
                    new StringBuilder(strings[5]).append(array[1].toString());
                    Logger2.debug();
                    this.owner.setCellData(array[1]);
                }
                LocationScanner.showDebugToast(this.owner, strings[2]);
                return;
            case 10:
                if (this.owner.state != 1 || this.owner.pending) {
                    return;
                }
                if (!this.owner.cellMonitor.isGsm()) {
                    if (this.owner.retryCount != this.owner.cellMonitor.getBaseStationId()) {
                        sendEmptyMessageDelayed(10, LocationScanner.checkInterval);
                        return;
                    }
                } else {
                    if (this.owner.signals == null || this.owner.signals.length == 0) {
                        return;
                    }
                    int[] currentCellIds = this.owner.cellMonitor.getNeighborCellIds();
                    if (currentCellIds != null && currentCellIds.length != 0) {
                        if (this.owner.signals[0] == currentCellIds[0]) {
                            int size = this.owner.signals.length / 2;
                            List<Integer> previousIds = new ArrayList<>(size);
                            List<Integer> currentIds = new ArrayList<>(currentCellIds.length / 2);
                            int i = 0;
                            int k = this.owner.signals.length;
                            while (i < k) {
                                previousIds.add(Integer.valueOf(this.owner.signals[i]));
                                i += 2;
                            }
                            for (int n = 0; n < currentCellIds.length; n += 2) {
                                currentIds.add(Integer.valueOf(currentCellIds[n]));
                            }
                            Iterator<Integer> iterator = previousIds.iterator();
                            int common = 0;
                            while (iterator.hasNext()) {
                                if (currentIds.contains(iterator.next())) {
                                    common++;
                                }
                            }
                            int removed = previousIds.size() - common;
                            int added = currentIds.size() - common;
                            if (removed + added > common) {
                                StringBuilder text = new StringBuilder().append(removed).append(strings[1]).append(added);
                                LocationScanner.showDebugToast(this.owner, text.append(strings[0]).append(common).toString());
                            }
                            return;
                        }
                        LocationScanner.showDebugToast(this.owner, strings[4]);
                    }
                }
                this.owner.advanceScanState();
                return;
        }
    }
}
