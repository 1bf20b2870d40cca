/*
 * Builds an XML request, command 11, that reports the device's identifiers. It is sent without a
 * UUID because customizeHttpState marks the connection anonymous. generateSendRequest starts from
 * the shared header written by GetWacHeader and appends the fixed resolution element. It then adds
 * one element per identifier that is available and closes the command and root tags.
 */
package com.quavovia.task.protocol;

import android.text.TextUtils;

import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.task.HttpTask;
import com.quavovia.task.TaskHttpConnectionState;

public class ActivateTask extends HttpTask {
	
	@Override
	protected void customizeHttpState(TaskHttpConnectionState configState)
	{
		// 设备激活时不需要设置UUID
		configState.setAnonymous(true);
	}
	
	@Override
	public String generateSendRequest() {

		StringBuilder buf = new StringBuilder(100);
		GetWacHeader(buf);
		
		buf.append("<wac-command request=\"11\">");
		buf.append("<wac-resolution>");
		buf.append(4);
		buf.append("</wac-resolution>");
		
		//IMEI号
		String strIMEI = GlobalInfo.getInstance().getDeviceID();
		// The IMEI element is skipped only when the ID is null, so an empty string still produces
		// an empty element. The IMSI, serial and MAC checks below use TextUtils.isEmpty and skip
		// empty values as well.
		if (strIMEI != null)
		{
			buf.append("<wac-imei>");
			buf.append(strIMEI);
			buf.append("</wac-imei>");
		}
		
		//设备的唯一UUID
		if (Frame.DEVICE_UUID != null)
		{
			buf.append("<wac-usermark>");
			buf.append(Frame.DEVICE_UUID);
			buf.append("</wac-usermark>");
		}
		
		//IMSI号码
		String imsi = GlobalInfo.getSubscriberId();
		if(!TextUtils.isEmpty(imsi))
		{
			buf.append("<wac-imsi>");
			buf.append(imsi);
			buf.append("</wac-imsi>");
		}
		
		//系统序列号
		String aid = GlobalInfo.getSystemSerialNumber();
		if(!TextUtils.isEmpty(aid))
		{
			buf.append("<wac-aid>");
			buf.append(aid);
			buf.append("</wac-aid>");
		}
		
		String macaddress = GlobalInfo.getMacAddress();
		if(!TextUtils.isEmpty(macaddress))
		{
			buf.append("<wac-macaddress>");
			buf.append(macaddress);
			buf.append("</wac-macaddress>");
		}
	
		buf.append("</wac-command></wac>");
		
		return buf.toString();
	}
	
	@Override
	public boolean isHandleError()
	{
		return true;
	}
}
