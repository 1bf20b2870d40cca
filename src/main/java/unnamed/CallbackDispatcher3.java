/*
 * Routes a single picked Uri to whichever callback the client object holds, with the type code
 * chosen at construction selecting the route. Types 0 to 2 treat the client itself as a single-Uri
 * callback and forward the value unchanged. Any other type treats it as a chrome client that holds
 * an array-based file-path callback.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.android.lanrovan.webview.webview.WacWebChromeClient;

public final class CallbackDispatcher3 implements ValueCallback<Uri>{
	public final Object webChromeClient;
	public final int type;
	public CallbackDispatcher3(Object client, int type){
		this.type = type;
		webChromeClient = client;
	}
	@Override
	public final void onReceiveValue(Uri uri) {
		switch (type){
			case 0:
				ValueCallback<Uri> callback0 = (ValueCallback<Uri>)webChromeClient;
                callback0.onReceiveValue(uri);
				break;
			case 1:
				ValueCallback<Uri> callback1 = (ValueCallback<Uri>)webChromeClient;
                callback1.onReceiveValue(uri);
				break;
			case 2:
				ValueCallback<Uri> callback2 = (ValueCallback<Uri>)webChromeClient;
                callback2.onReceiveValue(uri);
				break;
			default:
				// The array-based callback gets a one-element array for a Uri, or null when
				// nothing was picked. The field is then cleared, so a second delivery through this
				// client finds no callback to call.
				WacWebChromeClient wacWebChromeClientNew = (WacWebChromeClient )webChromeClient;
                if (uri != null) {
                    wacWebChromeClientNew.filePathCallback.onReceiveValue(new Uri[]{uri});
                } else wacWebChromeClientNew.filePathCallback.onReceiveValue(null);
                wacWebChromeClientNew.filePathCallback = null;
				break;
		}
	}
}
