/*
 * Builds the XML form of the news download, command 6, carrying the modify time stored under
 * UserProfile key 9, the platform, the app version and a resolution of 1. It also includes the
 * news type list written by NewsType.getNewsTypeXML. parser and customizeParserState only delegate
 * to HttpTask, so the inherited parsing handles the response.
 */
package com.quavovia.task.protocol;

import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.data.NewsType;
import com.quavovia.task.HttpTask;
import com.quavovia.task.TaskXmlParserState;

import java.io.ByteArrayOutputStream;

public class DownLoadNewsTask extends HttpTask {

	@Override
	public boolean parser(ByteArrayOutputStream content) throws Exception
	{
		return super.parser(content);
	}
	
	@Override
	protected void customizeParserState(TaskXmlParserState parserState)
	{
		super.customizeParserState(parserState);
	}
	
	@Override
	public String generateSendRequest() throws Exception {
		
		StringBuilder buf = new StringBuilder(256);
		GetWacHeader(buf);
		
		buf.append("<wac-command request=\"6\" basemodifytime=\"" + UserProfile.get(9, 0L ) + "\">");
		buf.append("<wac-system>" + Frame.PLATFORM + "</wac-system>");
		buf.append("<wac-version>" + GlobalInfo.getInstance().getAppVersion() + "</wac-version>");
		// 同时在请求体中声明设备类型
		buf.append("<wac-resolution>1</wac-resolution>");
		buf.append("<wac-newstype>" );
		NewsType.getNewsTypeXML(buf);
		buf.append("</wac-newstype>" );
		buf.append("</wac-command>" + "</wac>");
		
		return buf.toString();
	}

} // DownLoadNewsTask
