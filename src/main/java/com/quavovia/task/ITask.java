/*
 * Contract for work that is started with action and cancelled with abort.
 */
package com.quavovia.task;

public interface ITask {
	/**
	 * 任务当前状态
	 */
	public static final int IDLE = 0;
	public static final int RUNNING = 1;
	public static final int ABORTED = 2;
	/**
	 * 初始化各项工作
	 */
	public void action();
	/**
	 * 取消任何操作
	 */
	public void abort();
}
