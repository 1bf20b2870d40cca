/*
 * Runnable that calls the header's h method and, while running is true, posts itself again on the
 * header view every 1000 ms. Setting running to false lets the current call finish and stops the
 * next repost.
 */
package unnamed;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

import java.text.SimpleDateFormat;

public final class PeriodicRefreshTask implements Runnable {
    public final PtrClassicDefaultHeader header;
    /**
     * Starts false, so running must be set to true before the first run for the task to repeat.
     */
    public boolean running;

    public PeriodicRefreshTask(PtrClassicDefaultHeader ptrClassicDefaultHeader) {
        this.header = ptrClassicDefaultHeader;
        this.running = false;
    }

    @Override
    public final void run() {
        SimpleDateFormat simpleDateFormat = PtrClassicDefaultHeader.l;
        PtrClassicDefaultHeader ptrClassicDefaultHeader = this.header;
        ptrClassicDefaultHeader.h();
        if (this.running) {
            ptrClassicDefaultHeader.postDelayed(this, 1000L);
        }
    }
}
