package com.jalvotra.financessdk.open;

import java.util.Map;

/**
 * 业务打点
 */
public interface ActionRecord {

	/**
	 * 记录页面显示日志
	 * 
	 * @param pageName
	 *            页面标识
	 */
	public void recordByName(String pageName);

	/**
	 * 按标识打点
	 * 
	 * @param actionId
	 */
	public void recordById(final int actionId);

	/**
	 * 点击及操作打点
	 * 
	 * @param actionId
	 * @param action
	 *            点击事件等操作打点记录
	 */
	public void recordByIdWithName(final int actionId, String action);

	/**
	 * 点击打点
	 * 
	 * @param action
	 *            点击事件
	 * @param paramMap
	 */
	public void recordByNameWithParams(String action,
			Map<String, String> paramMap);

	/**
	 * Empty holder class; it declares no action ids here.
	 */
	public static class ID {
	}

	/**
	 * Empty holder class; it declares no action names here.
	 */
	public static class NAME {
	}
}
