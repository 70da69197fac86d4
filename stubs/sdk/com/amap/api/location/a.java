// Stand-in for an AMap location SDK internal (the fix state and its handler) used by the decompiled d.java: does nothing.
package com.amap.api.location;

import android.os.Handler;

class a {
    long i;

    void b(boolean enabled) {
    }

    static class a_2 extends Handler {
    }
}
