/*
 * Runs queued Tasks one after another on a single thread, either the caller's or a new one. Pause,
 * resume and abort work through this object's monitor. Every task shares one Response object,
 * which is reset when the run ends. A run ends through cleanUp, which empties the queue, returns
 * to IDLE and calls the clean-up listener.
 */
package com.jalvotra.finances;

import android.util.Log;

import com.quavovia.task.Response;
import com.quavovia.task.Task;

import java.util.LinkedList;

/**
 *
 * 到单个Task和多个Task之间的切换，UI只需要与TaskManager交互，无需了解单个Task
 *
 */

public class UITaskManager {

	public static final int IDLE = 0;
	public static final int RUNNING = 1;
	public static final int ABORTED = 2;
	public static final int PAUSE = 3;

	private static final String LOG_TAG = "UITaskManager";

	private LinkedList<Task> mTasks = null;
	private Response mResult = null;

	private Task mCurTask = null;

	private Thread mCurThread = null;

	int mState = IDLE;

	public void setOnCleanUpListener(OnCleanUpListener listener) {
		mCleanUpListener = listener;
	}

	public OnCleanUpListener mCleanUpListener;
	public interface OnCleanUpListener{
		public void onCleanUp();
	}

	public UITaskManager() {
		mTasks =  new LinkedList<Task>();
		mResult = new Response();
	}

	/**
	 * A paused run has not ended, so PAUSE counts as running.
	 */
	public synchronized boolean isRunning(){
		return mState==RUNNING || mState==PAUSE;
	}

	private synchronized void setState(int nState){
		mState = nState;
	}

	public boolean start() {
		return start(false);
	}

	public boolean start(boolean isAsnyc) {
		// RUNNING is set before the empty check, so an empty queue still goes through cleanUp and
		// its listener.
		setState(RUNNING);
		if(mTasks.size()<=0) {
			Log.i(LOG_TAG, "No task to run, finished!");
			cleanUp();

			return false;
		}

		if(isAsnyc) {
			new Thread(){
				@Override
				public void run() {
					// The loop in runNextTask continues only while mCurThread is its own thread. A
					// later start that replaces mCurThread makes the older loop stop at its next
					// check.
					mCurThread = Thread.currentThread();
					runNextTask();
				}
			 }.start();
		}
		else{
			mCurThread = Thread.currentThread();
			runNextTask();
		}

		return true;
	}

	public synchronized void abort() {
		if( mState == ABORTED || mState == IDLE )
			return ;

		mState = ABORTED;

		// cleanUp empties the queue, so a thread waiting in moveToNextTask wakes, finds the queue
		// empty and returns null.
		if(mCurTask!=null)
			mCurTask.abort();
		cleanUp();
		notifyAll();
	}

	public void pause() {
		// Takes effect only at the next moveToNextTask call; the task already running finishes
		// first.
		setState(PAUSE);
	}

	public synchronized void resume() {
		if(mState == PAUSE) {
			mState = RUNNING;
			notifyAll();
		}
	}

	public void addTask(Task task)
	{
		task.setResponseResult(mResult);
		synchronized( this )
		{
			this.mTasks.add(task);
		}
	}

	private synchronized Task moveToNextTask() {

		Task task=null;
		boolean isRunOver=false;
		if(mTasks.size()<=0) {
			isRunOver=true;
		}

		// With no tasks left, this finishes. When paused, it waits on this monitor, releasing the
		// lock, until resume() or abort() calls notifyAll.
		if( mState!=RUNNING || isRunOver) {
			if( isRunOver) {
				cleanUp();		// 真正完成的时候clean up
				return null;
			}

			try {
				this.wait();
			} catch (InterruptedException e) {
				Log.i(LOG_TAG, "Wait for resume interrupted!");
			}

			// 被意外唤醒的时候，直接结束
			if(mTasks.size()<=0) {
				cleanUp();
				return null;
			}
		}

		mCurTask = task = mTasks.remove(0);
		return task;
	}

	private void runNextTask() {

		while( mCurThread==Thread.currentThread() ) {

			Task t = moveToNextTask();
			if( t==null )
				break;

			Log.i(LOG_TAG, "Run next task: " + t.getClass().getName());
			t.action();
		}
	}

	private synchronized void cleanUp() {
		mTasks.clear();
		mCurTask = null;
		mResult.reset();
		setState(IDLE);
		if(mCleanUpListener != null) {
			mCleanUpListener.onCleanUp();
		}
	}
}
