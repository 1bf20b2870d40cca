/*
 * Handles the answer to a prompt raised while a web page opens a file chooser. cancel hands the
 * chooser's ValueCallback to DialogActions.showPermissionDenied, whatever the mode. dismiss uses
 * LockConfig on the host fragment's activity to ask for the camera permission in mode 0, or the
 * read-external-storage permission otherwise. It then registers a PermissionResultCallback that
 * carries this request, the state, the callback, the application and the mode.
 */
package unnamed;

import android.app.Application;
import android.webkit.ValueCallback;

import com.android.lanrovan.webview.app.WacWebViewFragment;

public final class FileChooserRequest implements Cancellable
{
	public final int mode;
	public final DialogActions chooser;
	public final WebViewState state;
	public final Application application;
	public final ValueCallback callback;
	
	@Override
	public final void cancel()
	{
		switch ( this.mode )
		{
		case 0:
		case 1:
		default:
			DialogActions.showPermissionDenied( this.callback );
			break;
		}
	}
	
	@Override
	public final void dismiss()
	{
		// Mode 1 and any other value request the same permission; they differ only in the number
		// passed on to PermissionResultCallback.
		switch ( this.mode )
		{
		case 0:
			new LockConfig( ( (WacWebViewFragment) this.state.host.getHost() ).getHostActivity() ).permission( "android.permission.CAMERA" ).setCallback( new PermissionResultCallback( this, this.state, this.callback, this.application, 0 ) );
			return;
		case 1:
			new LockConfig( ( (WacWebViewFragment) this.state.host.getHost() ).getHostActivity() ).permission( "android.permission.READ_EXTERNAL_STORAGE" ).setCallback( new PermissionResultCallback( this, this.state, this.callback, this.application, 1 ) );
			return;
		default:
			new LockConfig( ( (WacWebViewFragment) this.state.host.getHost() ).getHostActivity() ).permission( "android.permission.READ_EXTERNAL_STORAGE" ).setCallback( new PermissionResultCallback( this, this.state, this.callback, this.application, 2 ) );
			return;
		}
	}

	public FileChooserRequest( DialogActions chooser, WebViewState state, ValueCallback callback, Application application, int mode )
	{
		this.mode = mode;
		this.chooser = chooser;
		this.state = state;
		this.callback = callback;
		this.application = application;
	}
}
