/*
 * Uploads the collected user action log under request number 203 and clears it only after the
 * server accepts the upload. The body is whatever JSON UserActionLog holds at send time. In debug
 * builds the URI and site point at a fixed HTTPS host, while the port still comes from the base
 * class.
 */
package com.quavovia.task.protocol;

import com.quavovia.Config;
import com.quavovia.Frame;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.JsonHttpTask;

import org.json.JSONObject;

import java.net.URI;
import java.net.URISyntaxException;

public class UploadUserActionTask extends JsonHttpTask
{

	public UploadUserActionTask()
	{
		super();
	}

	@Override
	public String getRequestNO()
	{
		return "203";
	}

	@Override
	public String generateSendRequest() throws Exception
	{
		// Null when the log is empty (a second upload at start finds it cleared): sent with no body.
		JSONObject actions = UserActionLog.getInstance().getUserActionJson();
		return actions == null ? null : actions.toString();
	}

	@Override
	protected void finish()
	{
		super.finish();

		// A failed upload only logs the result note, so the actions stay in the log for a later
		// attempt; clearing only on success stops accepted actions from being sent again.
		if (!getResult().isSucceed())
		{
			Frame.log("HttpUploadUserActionTask", getResult().getNote());
		} 
		else
		{
			UserActionLog.getInstance().onClear();
		}
	}
	
	@Override
	public URI getRequestURI()
	{
		if (Config.DEBUG)
		{
			URI uri = null;
			try
			{
				uri = new URI("https://www.cloud-host.example/transfer/" + getRequestNO());
			}
			catch (URISyntaxException e)
			{
				e.printStackTrace();
			}
			return uri;
		} else
		{
			return super.getRequestURI();
		}
	}

	@Override
	public String getRequestSite()
	{
		if(Config.DEBUG)
		{
			return "https://www.cloud-host.example";
		}
		else return super.getRequestSite();
	}	
}
