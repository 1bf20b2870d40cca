/*
 * Extends IRequestActionListener with one more hook, onExtensionRequested, for implementers.
 */
package com.jalvotra.financessdk.open;

public interface IExtensionRequestActionListener extends IRequestActionListener {

	/**请求任务后触发*/
	public void onExtensionRequested();
}
