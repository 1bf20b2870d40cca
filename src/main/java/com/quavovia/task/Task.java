/*
 * Base class for a unit of work started by action(), either on the caller's thread or on a new
 * thread. Subclasses supply doAction and, if they need them, follow-up TaskState objects through
 * nextStateAfter. dispatchNextStateAfter sends these to TaskProcessor's network queue or parse
 * queue, and states report back through notifyDone. An mState field (idle, running, aborted)
 * guarded by the object's lock makes the callback and TaskProcessor.onTaskFinish fire once for
 * each run. A task with a forerunner counts as done only after the forerunner is done, and it
 * shares the forerunner's Response.
 */
package com.quavovia.task;

import com.quavovia.Frame;
import com.quavovia.R;

public abstract class Task implements ITask, TaskState.StateDelegate {
    public static int PRIORITY_RUN_IMMEDIATELY = 10000;
    public static int PRIORITY_RUN_NORMAL = 1;
        
    private boolean mIsAsynchronous;
    private Response mResult = null;
    private Task mForerunner;
    private int mPriority;
    private ITaskCallback mCallback = null;
    private int mState = 0; // 0: idle, 1: running 2: aborted,
    
    public Task(boolean isAsynchronous) {
        mIsAsynchronous = isAsynchronous;
    }
    
    public Task() {
        this(false);
    }
    
    public boolean isAsynchronous() {
        return mIsAsynchronous;
    }
    
    /**
     * The follower takes the forerunner's very Response object instead of its own, creating it on
     * the forerunner first if needed.
     */
    public void setForerunner(Task forerunner) {
        mForerunner = forerunner;
        if ( forerunner != null ) {
            if ( forerunner.getResult() == null ) {
                forerunner.setResponseResult( new Response() );
            }
            mResult = forerunner.getResult();
        }
    }
    
    protected String getTaskDescription() {
        return Frame.getAppContext().getString( R.string.txtRequestDownload );
    }
    
    public int getPriority() {
        return mPriority;
    }
    public void setPriority(int mPriority) {
        this.mPriority = mPriority;
    }
    
    public Response getResult() {
        return mResult;
    }
    public void setResponseResult(Response responseResult) {
        this.mResult = responseResult;
    }
    
    public ITaskCallback getCallback() {
        return mCallback;
    }
    public void setCallback(ITaskCallback callback) {
        this.mCallback = callback;
    }
    
    protected void finish() {
        notityFinish();
    }
    
    /**
     * The check runs under the lock so that only one caller moves a running or aborted task back
     * to idle. The callback and onTaskFinish run outside the lock, so they can call back into this
     * task without blocking.
     */
    private void notityFinish() {
        synchronized (this) {
            if ( mState == 0 ) {
                return;
            }
            mState = 0;
        }
        if ( mCallback != null ) {
            mCallback.onFinish(this, mResult );
        }
        TaskProcessor.getInstance().onTaskFinish( this );
    }
    
    @Override
    public void action() {
        synchronized (this) {
            if ( mState == 1 ) {
                return;
            }
            mState = 1;
        }
        if ( mResult == null ) {
            mResult = new Response();
        }
        // onStart fires before needRun, so a task that skips its work still reports both start and
        // finish.
        if ( mCallback != null ) {
            mCallback.onStart( this );
        }
        
        if (! needRun() ) {
            notityFinish();
            return;
        }
        
        if ( mIsAsynchronous ) {
            (new Thread( new Runnable() {
                @Override
                public void run() {
                    realAction();
                }
            }) ).start();
        } else {
            realAction();
        }
    }
    
    /**
     * Returns false only when the given state failed. If nextStateAfter returns that same state,
     * nothing is queued and the task stays running.
     */
    protected boolean dispatchNextStateAfter(TaskState state) {
        boolean ret = true;
        // isDone is true here only if the task was aborted or is already idle. An abort therefore
        // ends the task at the next dispatch.
        if ( isDone() ) {
            notityFinish();
        } else if ( state != null && !state.getResult().isSucceed() ) {
            finish();
            ret = false;
        } else {
            TaskState next = nextStateAfter( state );
            if ( next == null ) {
                finish();
            } else if ( next != state ){
                if ( next instanceof TaskHttpConnectionState ) {
                    TaskProcessor.getInstance().arrangeInNetQueue( next );
                }else {
                    TaskProcessor.getInstance().arrangeInParseQueue( next );
                }
            }
        }
        return ret;
    }
    
    /**
     * The finally block makes sure the task moves on even when doAction throws, and the boolean
     * from doAction is ignored.
     */
    private void realAction() {
        try{
            doAction();
        } finally {
            dispatchNextStateAfter( null );
        }
    }
    
    protected abstract boolean doAction();
    
    protected TaskState nextStateAfter(TaskState state) {
        return null;
    }
    
    protected boolean needRun() {
        return true;
    }
    
    @Override
    public synchronized void abort() {
        if ( mState == 1 ) {
            mState = 2;
        }
    }

    @Override
    public void notifyDone(TaskState state) {
        // States that are not done yet are ignored, so a state may call this more than once.
        if ( state != null && state.isDone() ) {
            // 如果一个状态没有成功，则整个任务也没有必要继续了
            if ( state.getResult().isSucceed() ) {
                dispatchNextStateAfter(state);
            } else {
                finish();
            }
        }
    }
    
    public synchronized boolean isDone() {
        return isReadyToRun() && mState != 1;
    }
    
    /**
     * Recurses through the forerunner chain: a task becomes ready only after every earlier task is
     * done.
     */
    public boolean isReadyToRun() {
        return mForerunner == null || mForerunner.isDone();
    }
}
