/*
 * Lazily created singleton that owns two single-thread executors, giving callers two independent
 * background queues. Tasks on one queue run one after another in submission order. The primary and
 * secondary queues can run at the same time.
 */
package com.lanrovan.android.thana.executor;

import androidx.annotation.NonNull;

import com.lanrovan.android.thana.util.TLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThanaExecutor {
	private static volatile ThanaExecutor instance;
	private static AtomicBoolean initialized = new AtomicBoolean(false);

	private ExecutorService primaryExecutor, secondaryExecutor;
	public static ThanaExecutor getInstance() {
		if (instance == null) {
			synchronized (ThanaExecutor.class) {
				if (instance == null) {
					instance = new ThanaExecutor();
				}
			}
		}
		return instance;
	}

	private ThanaExecutor() {
		// Each executor runs one worker thread; these threads are created on first use and then
		// reused.
		primaryExecutor = Executors.newSingleThreadExecutor();
		secondaryExecutor = Executors.newSingleThreadExecutor();
	}

	public void executePrimary(@NonNull Runnable run) {
		// A null task is dropped rather than passed to execute, which would throw
		// NullPointerException.
		if (run == null) {
			TLog.debug("");
			return;
		}

		primaryExecutor.execute(run);
	}

	public void executeSecondary(@NonNull Runnable run) {
		// Same null guard as executePrimary, but without the debug log.
		if (run == null) return;

		secondaryExecutor.execute(run);
	}
}
