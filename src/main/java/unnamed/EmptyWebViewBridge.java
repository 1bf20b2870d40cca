/*
 * Implements the web view controller interface with setters that do nothing, a fixed option object
 * and a helper created on first request.
 */
package unnamed;

public final class EmptyWebViewBridge implements WebViewController2 {
	public ConfigPair helper;
	public final NavOption option = new NavOption();

	@Override
	public void setWebViewContext(WebViewState webViewState) {
	}

	@Override
	public void setTitle(CharSequence title) {
	}

	@Override
	public void setProgress(int progress) {
	}

	@Override
	public void reset() {
	}

	@Override
	public void applyOption(WebViewState webViewState, NavOption option) {
	}

	@Override
	public ConfigPair getHelper() {
		// The helper is built once and then reused, so every call returns the same instance.
		if (helper == null) {
			helper = new ConfigPair(this, null);
		}
		return helper;
	}

	@Override
	public NavOption getOption() {
		return option;
	}


}
