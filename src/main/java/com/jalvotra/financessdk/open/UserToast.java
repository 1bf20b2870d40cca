package com.jalvotra.financessdk.open;

/**
 * 理财：打印用户toast
 */
public interface UserToast {

	/**
	 * 显示Toast信息
	 * @param msg
	 */
	public void show(String msg);

	/**
	 * 带图片的Toast
	 * @param msg
	 * @param imgResId 图片资源id
	 */
	public void showWithIcon(String msg,int imgResId);

	/**
	 * 带图片的Toast
	 * @param msg
	 * @param resId 图片资源id
	 * @param duration 持续时长
	 */
	public void showWithIconAndDuration(String msg,int resId,long duration);
}
