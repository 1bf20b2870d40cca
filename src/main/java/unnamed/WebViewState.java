/*
 * Groups a web view's host contract with its own ContextInitializer and FlagRegistry;
 * BackEventCallable reads interceptBackEvent from that registry.
 */
package unnamed;

public final class WebViewState
{
	public final WebViewContract host;
	public final ContextInitializer cache;
	public final FlagRegistry bridgeHandler;
	
	public WebViewState( WebViewContract host )
	{
		this.host = host;
		this.cache = new ContextInitializer( 9 );
		this.bridgeHandler = new FlagRegistry( 1 );
	}
}
