/*
 * HTTP task whose request and reply are JSON. It replaces the connection-then-XML chain with a
 * single TaskJsonConnectionState, posts to a path built from the subclass's request number, and
 * turns the reply body into a JSONObject for the task's Response.
 */
package com.quavovia.task;

import com.quavovia.Frame;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONObject;

public abstract class JsonHttpTask extends HttpTask {
	public static final String JSON_FIELD_VERIFY 		= "c";
	public static final String JSON_FIELD_PHONE_NO 		= "m";
	
	protected boolean parse( JSONObject json ) throws Exception {
		getResult().setJsonContent(json.toString());		
		// optJSONObject gives null when "result" is missing or not an object; the raw JSON text is
		// stored first, so it is kept either way.
		JSONObject result = json.optJSONObject("result");
		return getResult().parse(result);
	}
	

	abstract public String getRequestNO();
	
	@Override
	protected TaskState nextStateAfter( TaskState oldState ){
		TaskState nextState = null;
		// Only one state is built; after it the chain ends with no separate parse state.
		if( oldState == null )
		{
			nextState = new TaskJsonConnectionState( this , this );
			customizeHttpState( (TaskHttpConnectionState)nextState );
		}
		return nextState;
	}
	
	@Override
	public URI getRequestURI(){
		URI uri = null;
		try {
			// With request number "312" the URI is SITE_URL + "/transfer/312".
			uri = new URI( Frame.SITE_URL + "/transfer/" + getRequestNO() );
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return uri;
	}
	
	@Override
	public boolean parser( ByteArrayOutputStream outstream ) throws Exception{
		JSONObject json = new JSONObject(outstream.toString( "utf-8" ));
		return parse( json );
	}
}
