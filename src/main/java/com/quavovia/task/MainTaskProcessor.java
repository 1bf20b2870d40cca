/*
 * Single process-wide coordinator for network work. addTask passes tasks to a dispatch thread,
 * network and parse states go to two TaskManager pools, and all three report back here through
 * finish. Work counts as running while any of the three is active. finish waits until none is,
 * unless the response failed, which aborts everything at once. On completion it passes the
 * response once to the registered master, then to one-shot delegates, which are dropped, and
 * global delegates, which are kept.
 */
package com.quavovia.task;

import com.quavovia.Frame;
import com.quavovia.task.protocol.CheckWebVersion;
import com.quavovia.util.ErrorHandler;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 网络任务队列管理
 * 
 */
public final class MainTaskProcessor implements ITaskManagerMaster {
	/**
	 * Built eagerly when the class loads, so the dispatch thread is started then too.
	 */
	private static MainTaskProcessor mTaskFactory = new MainTaskProcessor();
	private ITaskManagerMaster mTaskMgrMaster;
	private ArrayList<TaskFactoryDelegate> 	mDelegates = new ArrayList<TaskFactoryDelegate>();
	private ArrayList<TaskFactoryDelegate> 	mGlobalDelegate = new ArrayList<TaskFactoryDelegate>();
	private TaskManager mHttpTaskPool = new TaskManager();
	private TaskManager mParseTaskPool = new TaskManager();
	private DispatchTaskThread mDispatchTask = new DispatchTaskThread();
	
	public interface TaskFactoryDelegate {
		void onFinish( final Response result );
	}
	
	private MainTaskProcessor(){
		mHttpTaskPool.setTaskMaster( this );
		mParseTaskPool.setTaskMaster( this );
		mDispatchTask.setTaskMaster( this );
	}

	public static MainTaskProcessor getInstance(){
		return mTaskFactory;
	}

	public void onTaskFinish( final Task otask ){
		// Dispatch next task if any
		do{
			// Only a task with a non-null, successful result wakes the dispatcher to look for the
			// next ready task.
			if( otask.getResult() == null || !otask.getResult().isSucceed() )
			{
				break;
			}
			mDispatchTask.notifyDispatch();
		}while( false );
	}
	
	/**
	 * 添加任务
	 * @param task
	 */
	public void addTask( final Task task ){
		mDispatchTask.execute( task );
	}

	/**
	 * 添加网络处理请求
	 * @param state
	 */
	protected void arrangeInNetQueue( final TaskState state ){
		mHttpTaskPool.execute( state );
	}
	
	/**
	 * 添加解析请求
	 * @param state
	 */
	protected void arrangeInParseQueue( final TaskState state ){
		mParseTaskPool.execute( state );
	}

	public void notifyDoing( String strNotify ){
		if( mTaskMgrMaster != null ){
			mTaskMgrMaster.notifyDoing( strNotify );
		}
	}
	
	public void finish( Response res ){
		do{
			// A success while another part is still running does nothing yet; a failure aborts
			// every part before it is reported.
			if( !isRunning() || !res.isSucceed() )
			{
				Frame.log( "TaskProcessor finish" , "res.isSucceed()=" + res.isSucceed()  );
				if( !res.isSucceed() )
				{
					abort();
				}
			}else
			{
				break;
			}
			if( mTaskMgrMaster != null ){
				mTaskMgrMaster.finish( res );
				// Cleared so a registered master gets at most one finish; it has to be set again
				// for the next run.
				mTaskMgrMaster = null;
			}
			notifyFinish( res );
			cleanUp();
		}while( false );
	}
	
	private void cleanUp(){
	}
	
	public boolean isRunning(){
		return mHttpTaskPool.isRunning() || mParseTaskPool.isRunning() || mDispatchTask.isRunning();
	}
	
	/**
	 * 取消操作
	 */
	public void abort(){
		do{
			cleanUp();
			mDispatchTask.abort();
			mHttpTaskPool.abort();
			mParseTaskPool.abort();
		}while( false );
	}

	public void setTaskMgrMaster( ITaskManagerMaster master ){
		mTaskMgrMaster = master;
	}

    
	/**
	 * 添加关心消息回调
	 * 
	 * @param delegate 回调对象
	 * @param global 是否全局关心
	 */
	public void addDelegate( TaskFactoryDelegate delegate , final boolean global ){
		do{
			if( delegate == null ){
				break;
			}
			synchronized ( this ) {
				final ArrayList<TaskFactoryDelegate> list = global ? mGlobalDelegate : mDelegates;
				list.add( delegate );
			}
		}while( false );		
	}
	
	public void addDelegate( TaskFactoryDelegate delegate ){
		do{
			if( delegate == null ){
				break;
			}
			// Registers a one-shot delegate, dropped after the next notifyFinish.
			addDelegate( delegate , false );
		}while( false );		
	}
	
	private static void notifyDelegates( final ArrayList<TaskFactoryDelegate> list , final Response rs ){
		Iterator<TaskFactoryDelegate> it = list.iterator();
		while( it.hasNext() ){
			final TaskFactoryDelegate cb = it.next();
			do{
				try{
					cb.onFinish( rs );
				}catch (Exception e) {
					ErrorHandler.printLog( "TaskFactory callback failed!" , e );
				}
			}while( false );
		}		
	}
	
	/**
	 * 通知所有关心请求处理完成
	 * @param result 
	 */
	private void notifyFinish( final Response result ){
		synchronized ( this ) {
			// One-shot delegates are copied and cleared before any callback runs, so a callback
			// that registers a new delegate adds it for the next finish, not this one.
			final ArrayList<TaskFactoryDelegate> batch = new ArrayList<TaskFactoryDelegate>( mDelegates );
			mDelegates.clear();
			notifyDelegates( batch , result );
			notifyDelegates( new ArrayList<TaskFactoryDelegate>( mGlobalDelegate ) , result );
		}
	}

	/**
	 * 构建获取网页版本协议
	 * @param finish cb
	 */
	public void createCheckWebVersion(
			ITaskCallback finish) {
		// The callback is attached before the task is queued.
		Task task = new CheckWebVersion();
		task.setCallback(finish);
		addTask(task);
	}
}
