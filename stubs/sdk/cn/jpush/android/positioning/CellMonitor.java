// Stand-in for the JPush SDK's internal cell tower monitor, read by the decompiled ScanHandler: sees no cells.
package cn.jpush.android.positioning;

import org.json.JSONArray;

final class CellMonitor {

    JSONArray getCellInfoArray() {
        return null;
    }

    int getSignalStrength() {
        return 0;
    }

    boolean isGsm() {
        return false;
    }

    int[] getNeighborCellIds() {
        return null;
    }

    int getBaseStationId() {
        return 0;
    }
}
