/*
 * Runs a queue of Task objects one after another, either on the caller's thread or on a new
 * thread, and all of them share one Response. addTask enqueues, and start drives runNextTask,
 * which pulls tasks through the synchronized moveToNextTask until the queue empties. While paused,
 * that method waits on this object until resume or abort calls notifyAll. When the queue runs dry
 * or abort is called, cleanUp clears the queue and the shared result and sets the state back to
 * IDLE.
 */
package com.jalvotra.util;

import android.util.Log;

import com.quavovia.task.Response;
import com.quavovia.task.Task;

import java.util.LinkedList;

public class UITaskManager {
	private final static String LOG_TAG = "UITaskManager";
	private LinkedList<Task> mTasks;
	private Task mCurTask = null;
	private Thread mCurThread;
	private Response mResult;
	
	public final static int IDLE = 0;
	public final static int RUNNING = 1;
	public final static int ABORTED = 2;
	public final static int PAUSE = 3;	// Pause the manager. Task won't be stopped.
	int mState = IDLE;
	
	public UITaskManager() {
		mTasks = new LinkedList<Task>();
		mResult = new Response();
	}
	
	public synchronized boolean isRunning() {
		return mState == RUNNING || mState == PAUSE;
	}

	private synchronized void setState( int nState ) {
		mState = nState;
	}
	
	public boolean start() {
		return start(false);
	}
	
	/**
	 * Returns false only for an empty queue, which is cleaned up at once. With isAsnyc false, the
	 * call blocks until every queued task has run.
	 */
	public boolean start(boolean isAsnyc) {
		boolean bRet = true;
		
		setState(RUNNING);
		if ( mTasks.size() <= 0 ) {
			Log.i(LOG_TAG, "No task to run, finished!");
			bRet = false;
			cleanUp();
		} else {
			if ( isAsnyc ) {
				new Thread() {
					public void run() {
						mCurThread = Thread.currentThread();
						runNextTask();
					};
				}.start();
			} else {
				mCurThread = Thread.currentThread();
				runNextTask();
			}
		}

		return bRet;
	}
	
	public synchronized void abort() {
		if ( mState == ABORTED || mState == IDLE )
			return;
		
		mState = ABORTED;
		if ( mCurTask != null )
			mCurTask.abort();
		cleanUp();
		// Wake a runner waiting on pause so it sees the cleared queue.
		notifyAll();
	}
	
	public void pause() {
		setState(PAUSE);
	}
	
	public synchronized void resume() {
		if ( mState == PAUSE ) {
			mState = RUNNING;
			notifyAll();
		}
	}
	
	public void addTask( Task task ) {
		// Every task gets the same mResult, so tasks can see earlier results, and cleanUp resets
		// it.
		task.setResponseResult(mResult);
		synchronized (this) {
			mTasks.add(task);
		}
	}
	
	
	
	// return null means all the tasks finished or the queue was cleared
	private synchronized Task moveToNextTask() {
		Task task = null;
		boolean bError = false;
		if ( mTasks.size() <= 0 )
			bError = true;
		
		if ( mState != RUNNING || bError ) {
			if ( bError ) {
				cleanUp();
				return null;
			}
			try {
				wait();	// Wait the pause resumed or an error happened.
			} catch (InterruptedException e) {
				Log.i(LOG_TAG, "Wait for resume interrupted!");
			}
			
			if ( mTasks.size() <= 0 ) {
				cleanUp();
				return null;
			}
		}
		
		task = mTasks.remove(0);
		mCurTask = task;
		return task;
	}

	private void runNextTask() {
		// The loop ends when moveToNextTask returns null or when another start call has replaced
		// mCurThread.
		while ( mCurThread == Thread.currentThread() ) {
			Task t = moveToNextTask();
			if ( t == null )
				break;
			Log.i(LOG_TAG, "Run next task: "+t.getClass().getName());
			t.action();
		}
	}
	
	private synchronized void cleanUp() {
		mTasks.clear();
		mCurTask = null;
		mResult.reset();
		setState(IDLE);
	}
}
