/*
 * Thread named fonts-androidx that lowers itself to background priority as it starts running.
 */
package unnamed;

public final class PriorityThread extends Thread {
	public final int priority;

	public PriorityThread(Runnable runnable) {
		super(runnable, "fonts-androidx");
		priority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
	}

	@Override
	public final void run() {
		// The one-argument setThreadPriority applies to the calling thread, so it has to run here
		// on the new thread, not in the constructor.
		android.os.Process.setThreadPriority(priority);
		super.run();
	}
}
