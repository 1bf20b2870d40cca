/*
 * A thread named after its class's simple name that adds no run logic of its own.
 */
package com.lanrovan.android.thana.storage.degrade;

public class ThanaDegradeStorageThread extends Thread {

    private static final String THREAD_NAME = ThanaDegradeStorageThread.class.getSimpleName();

    public ThanaDegradeStorageThread() {
        super(THREAD_NAME);
    }
}
