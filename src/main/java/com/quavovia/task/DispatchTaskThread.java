/*
 * Runs queued tasks one at a time on its own thread, which starts as soon as the object is built.
 * execute queues a task, marks the dispatcher RUNNING and wakes the worker. The worker takes the
 * first queued task whose isReadyToRun is true and calls its action; when none is ready it waits
 * on the queue until notifyDispatch. When the queue is empty, the state is not RUNNING, or the
 * stored response reports failure, it reports that response to the master and clears the queue.
 */
package com.quavovia.task;

import com.quavovia.Frame;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 任务分发线程
 * 
 */
public class DispatchTaskThread extends Thread {
	private final LinkedBlockingQueue<Task> mProcessorTasks = new LinkedBlockingQueue<Task>(); 
	private ITaskManagerMaster mTaskMaster;
	private Response mResult = new Response();
	private AtomicInteger mStates =  new AtomicInteger( ITask.IDLE );
	// Set by notifyDispatch and consumed by the worker, guarded by mProcessorTasks.
	private boolean mDispatchPending = false;
	
	public DispatchTaskThread(){
		start();
	}
	
	public void run(){
		while( true ){
			Task task = moveToNextTask();
			if( task != null ){
				task.action();
			}else {
				synchronized ( mProcessorTasks ) {
					try {
						// The flag catches a notify that came after moveToNextTask returned null
						// but before this wait; without it that wake-up would be lost and the
						// worker would sleep with work queued.
						if( !mDispatchPending ){
							mProcessorTasks.wait();
						}
						mDispatchPending = false;
					} catch (Exception e) {
					}
				}
			}
		}
	}
	
	private Task moveToNextTask(){
		synchronized ( this ) {
			// Taken on every pass with nothing queued, so finish and the master's callback run
			// again each time the worker is woken while the queue is empty.
			if( ( mResult != null && !mResult.isSucceed() ) || !isRunning() || mProcessorTasks.size() <=0 ){
				finish();
				return null;
			}
			Iterator<Task> it = mProcessorTasks.iterator();
			while( it.hasNext() ){
				Task task = it.next();
				// Tasks that are not ready keep their place. Returning null here leaves the state
				// RUNNING, so the worker waits for the next notifyDispatch.
				if( task != null && task.isReadyToRun() ){
					mProcessorTasks.remove(task);
					return task;
				}
			}
			return null;
		}
	}
	
	private void finish(){
		mStates.set( ITask.IDLE );
		if( mTaskMaster != null ){
			mTaskMaster.finish( mResult );
		}
		Frame.log( "dispatch" , "finish" );
		cleanUp();
	}

	public void setTaskMaster( ITaskManagerMaster master ){
		mTaskMaster = master;
	}
	
	private void cleanUp(){
		mProcessorTasks.clear();
		mStates.set( ITask.IDLE );
		mResult = new Response();
		Frame.log( "DispatchTaskThread" , "task dispatch finish !!! clean task!!!" );
	}
	
	public boolean isRunning(){
		return mStates.get() == ITask.RUNNING;
	}
	
	public void execute( Task task ){
		synchronized ( this ) {
			if( task != null ){
				Iterator<Task> it = mProcessorTasks.iterator();
				while( it.hasNext() ){
					Task tmp = it.next();
					// Only one task per class can be queued: a second task of the same class is
					// dropped and the state is left as it was.
					if( tmp != null && tmp.getClass().equals( task.getClass() ) ){
						return;
					}
				}
				mStates.set( ITask.RUNNING );
				mProcessorTasks.add( task );
				notifyDispatch();
			}
		}
	}
	
	public void notifyDispatch(){
		synchronized ( mProcessorTasks ) {
			mDispatchPending = true;
			mProcessorTasks.notifyAll();
		}
	}

	/**
	 * Aborts each queued task, then cleanUp resets the state to IDLE. Unlike finish, the master is
	 * not told.
	 */
	public void abort(){
		if( isRunning() ){
			mStates.set( ITask.ABORTED );
			synchronized ( this ) {
				Iterator<Task> it = mProcessorTasks.iterator();
				while( it.hasNext() ){
					Task task = it.next();
					task.abort();
				}
				Frame.log( "dispatch" , "abort");
				cleanUp();
			}
		}
	}
}
