package com.quavovia.task;

/**
 * 任务管理者
 */
public interface ITaskManagerMaster {
	/**
	 * 通知状态更新
	 * @param uiTitle
	 */
	void notifyDoing( String uiTitle );
	/**
	 * 任务执行完成
	 * @param rs 返回结果
	 */
	void finish( Response rs );
}
