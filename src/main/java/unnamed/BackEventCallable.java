/*
 * Handles a web view's back event in one of two modes set by the constructor. Mode 0 calls
 * finishActivity on the host fragment. Mode 1 forwards the event to the page through the JS
 * bridge, but only when the interceptBackEvent flag is set. The returned Boolean says whether the
 * event was handled.
 */
package unnamed;

import kotlin.Unit;
import com.android.lanrovan.webview.app.WacWebViewFragment;

public final class BackEventCallable implements TaskCallable
{
	public final int mode;
	public final WebViewState state;
	
	@Override
	public final Object call()
	{
		switch ( this.mode )
		{
		case 0:
			( (WacWebViewFragment) this.state.host.getHost() ).finishActivity();
			return Boolean.TRUE;
		default:
			if ( ! this.state.bridgeHandler.getFlag( "interceptBackEvent" ) )
			{
				// Without the flag, FALSE reports the event as not handled and nothing is sent to
				// the page.
				return Boolean.FALSE;
			} else {
				( (WebViewJsBridge) this.state.host.getJsBridge() ).callHandler( "", null, "onFinanceGoBack" );
				return Boolean.TRUE;
			}
		}
	}
	
	public BackEventCallable( WebViewState state )
	{
		this.mode = 0;
		this.state = state;
	}
	
	/**
	 * The Unit argument only selects this overload and its value is never read.
	 */
	public BackEventCallable( Unit unit, WebViewState state )
	{
		this.mode = 1;
		this.state = state;
	}
}
