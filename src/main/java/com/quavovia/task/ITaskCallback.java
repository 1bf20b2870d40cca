package com.quavovia.task;

/**
 * Set on a task through setCallback, as createCheckWebVersion does.
 */
public interface ITaskCallback {
	/**
	 * 任务开始运行
	 * @param otask
	 */
	void onStart( Task otask );
	/**
	 * 任务完成回调
	 * 	
	 * @param otask 完成的任务
	 * @param rs	返回的结果对象
	 * @return 是否接管Ui处理动画,true任务不接管
	 */
	boolean onFinish( Task otask , Response rs );
}
