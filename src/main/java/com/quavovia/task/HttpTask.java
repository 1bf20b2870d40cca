/*
 * Base for tasks that talk to the server over HTTP through a short chain of states. With no
 * previous state it builds a TaskHttpConnectionState. After that connection it builds a
 * TaskXmlParserState, fed with the response stream or file, and then the chain ends. Subclasses
 * supply the request text through generateSendRequest and can adjust either state in the customize
 * hooks before it runs. Static helpers build the opening wac XML element, add device and app
 * identifiers to JSON requests, and escape XML text.
 */
package com.quavovia.task;

import com.quavovia.Config;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.util.NetWrapper;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpTask extends Task {
	public static final String JSON_WAC_RESULUTION = "wac-resolution";
	public static final String JSON_WAC_VERSION = "wac-version";
	public static final String JSON_WAC_SYSTEM = "wac-system";
	public static final String JSON_MODIFY_TIME = "basemodifytime";
	
	/**
	 * Keys that addAntiCheatingInfo writes into request JSON, one for each app or device
	 * identifier.
	 */
	public static final String SYSTEM_INFO = "systemInfo";
	public static final String MC = "mc";
	public static final String APP_VER = "appVer";
	public static final String IMEI = "imei";
	public static final String PLATFORM = "platform";
	public static final String MAC = "mac";
	public static final String ROUTER_MAC = "routerMac";
	public static final String NET_TYPE = "netType";
	public static final String IMSI = "imsi";
	public static final String SERIAL_NUMBER = "serialNumber";
	public static final String SID = "sid";
	public static final String AID = "aid";

	/**
	 * 生成自定义wac生成头
	 */
	protected static void GetWacHeader( StringBuilder buf ){
		// A null buffer is ignored. The wac element is left open, so the caller appends the
		// content and the closing tag; with no locale the text ends mc="...">, and with one it
		// ends locale="...">.
		if( buf != null ){
			buf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
			buf.append("<wac version=\"").append( Frame.WAC_VERSION ).append( 
					"\" platform=\"" ).append(Frame.PLATFORM ).append( "\" appVer=\"");
			buf.append( GlobalInfo.getInstance().getAppVersion() );
			buf.append( "\" mc=\"" );
			buf.append( Config.getInstance().getMarketCode() );
			final String strLocale = Config.getInstance().getLocale();
			if( strLocale != null ){
				buf.append( "\" locale=\"" );
				buf.append( strLocale );
			}
			buf.append( "\">" );
		}
	}
	
	protected static void addAntiCheatingInfo( JSONObject json ) throws JSONException {
		// Each put replaces any earlier value under the same key, and with org.json a null value
		// removes the key instead of storing null.
		json.put( PLATFORM, Frame.PLATFORM );
		json.put( APP_VER , GlobalInfo.getInstance().getAppVersion() );
		json.put( MC , Config.getInstance().getMarketCode() );
		json.put( IMEI , GlobalInfo.getInstance().getDeviceID() );
		json.put( MAC , GlobalInfo.getMacAddress());
		json.put( ROUTER_MAC, GlobalInfo.getRouterMacAddress() );
		json.put( NET_TYPE , NetWrapper.getNetWorkType( Frame.getAppContext() ));
		json.put( IMSI , GlobalInfo.getSubscriberId() );
		json.put( SYSTEM_INFO , GlobalInfo.getSystemInfo() );
		json.put( SERIAL_NUMBER , GlobalInfo.getHardwareSerialNumber() );
		json.put( SID , GlobalInfo.getSDCardSerialNumber() );
		json.put( AID , GlobalInfo.getSystemSerialNumber() );
	}

	/**
	 * 过滤xml特殊元素
	 * @param element
	 * @return
	 */
	public static String safeXMLText( String element ){
		// "&" must come first, or the "&" in entities made by later replacements would be escaped
		// again. Example: "a<b&c" becomes "a&lt;b&amp;c", and null stays null.
		final String[] ORG = { "&" , "<" , ">" , "\"" , "'" };
		final String[] RPL = { "&amp;" , "&lt;" , "&gt;" , "&quot;" , "&apos;" };
		if( element != null ){
			for( int i = 0; i < ORG.length; i ++ ){
				element = replace( ORG[i] , RPL[i] , element );
			}
		}
		return element;
	}
	
	/**
	 * Replaces every occurrence, scanning left to right without rescanning inserted text:
	 * replace("&", "&amp;", "a&b") gives "a&amp;b". Any null argument yields null.
	 */
	private static String replace( String from , String to , String source ) {
	    if (source == null || from == null || to == null)
	      return null;
	    StringBuilder bf = new StringBuilder();
	    for (;;) {
	      int index = source.indexOf(from);
	      if (index != -1) {
	        bf.append(source.substring(0, index)).append(to);
	        source = source.substring(index + from.length());
	      } else {
	        bf.append(source);
	        break;
	      }
	    }
	    return bf.toString();
	}
	
	private TaskState generateParserStateFrom( TaskHttpConnectionState tHttp ){
		TaskXmlParserState xmlState = null;
		do{
			// Returns no parser state, which ends the chain, when the request failed or the
			// connection left neither a result stream nor a result file.
			if( !tHttp.getResult().isSucceed() || ( tHttp.getResultStream() == null && tHttp.getResultFile() == null ) ){
				xmlState = null;
				break;
			}
			// The task is both owner and parser delegate; the stream and the file are both passed
			// on, even if one of them is null.
			xmlState = new TaskXmlParserState( this , this );
			xmlState.setParserStream( tHttp.getResultStream() );
			xmlState.setResultFile( tHttp.getResultFile() );
			customizeParserState( xmlState );
		}while( false );
		return xmlState;
	}
	
	protected void customizeParserState( TaskXmlParserState xmlState ){
	}
	
	protected void customizeHttpState( TaskHttpConnectionState hState ){
	}
	
	/**
	 * 生成发送数据
	 * @return
	 * @throws Exception
	 */
	abstract public String generateSendRequest() throws Exception;
	
	/**
	 * Ignores the array and returns the result of the no-argument version.
	 */
	public String generateSendRequest( byte[] SPICE ) throws Exception{
		return generateSendRequest();
	}
	
	@Override
	protected TaskState nextStateAfter( TaskState oldState ){
		TaskState nextState = null;
		do{
			if( oldState instanceof TaskHttpConnectionState ){
				// TaskHttpConnectionState resume data 
				nextState = generateParserStateFrom( (TaskHttpConnectionState)oldState );
				break;
			}
			// Every other state goes to generateHttpState, which builds a state only when oldState
			// is null, so the chain ends after the parser state.
			nextState = generateHttpState( oldState );
		}while( false );
		return nextState;
	}
	
	/**
	 * By default any response is accepted without being read.
	 */
	public boolean parser( ByteArrayOutputStream outstream ) throws Exception{
		return true;
	}
	
	protected TaskState generateHttpState( TaskState oldState ){
		TaskHttpConnectionState state = null;
		do{
			if( oldState == null ){
				// The task acts as both owner and delegate of the new connection state.
				state = new TaskHttpConnectionState( this , this );
				customizeHttpState( state );
			}
		}while( false );
		return (TaskState)state;
	}

	public URI getRequestURI(){
		URI uri = null;
		try {
			// If SITE_URL does not form a valid URI, the trace is printed and null is returned.
			uri = new URI( Frame.SITE_URL + "/transfer" );
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return uri;
	}

	@Override
	protected boolean doAction(){
		return true;
	}
	
	public String getRequestSite(){
		return Frame.SITE_URL;
	}
	
	public int getRequestPort(){
		return Frame.SITE_PORT;
	}
	
	public boolean isHandleError(){
		return false;
	}
}
