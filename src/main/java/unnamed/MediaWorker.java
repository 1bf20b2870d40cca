package unnamed;

/**
 * MediaManager's decoder thread: decodes each path the pipe hands out into the bitmap cache and
 * delivers it back; with nothing queued it waits on the pipe until notified.
 */
public final class MediaWorker extends Thread {
    public final WorkerState pipe;

    public MediaWorker(WorkerState pipe) {
        this.pipe = pipe;
    }

    @Override
    public void run() {
        while (!pipe.stopped) {
            String path;
            synchronized (pipe) {
                path = pipe.take();
                if (path == null) {
                    try {
                        pipe.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
            }
            BitmapCache.getInstance().get(path);
            pipe.deliver(path);
        }
    }
}
