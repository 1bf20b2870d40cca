/*
 * Posted through the fragment's handler so each delayed poll runs one more requestPositions call.
 */
package com.jalvotra.financessdk.app.fragment;

class PositionSyncRunable implements Runnable {

    final MyAssetsFragment fragment;

    PositionSyncRunable(MyAssetsFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.requestPositions();
    }
}
