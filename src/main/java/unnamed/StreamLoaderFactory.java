/*
 * Builds a loader chosen by an int code. Codes 0 to 3 use adapters that produce
 * ParcelFileDescriptor, code 4 returns ModelLoaderFactory(2), and codes 5 to 8 repeat the loader
 * types of 0 to 3 with InputStream adapters. Any other code gives a CachedUrlLoader. Each adapter
 * is fetched from ServiceHolder2 by model and data class when create is called.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class StreamLoaderFactory implements Creator
{
	public final int createLoader;
	
	@Override
	public final Font2 create( Context ctx, ServiceHolder2 sl )
	{
		// Example: code 6 yields a ContextUriLoader over the Uri-to-InputStream adapter, while 9
		// or any unlisted value falls to CachedUrlLoader.
		switch ( this.createLoader )
		{
		case 0:
			return new UriLoader( sl.getAdapter( Uri.class, ParcelFileDescriptor.class ) );
		case 1:
			return new ContextUriLoader( ctx, sl.getAdapter( Uri.class, ParcelFileDescriptor.class ) );
		case 2:
			return new AssetUriLoader( sl.getAdapter( Uri.class, ParcelFileDescriptor.class ) );
		case 3:
			return new ContextModelLoader( ctx, sl.getAdapter( ModelKey.class, ParcelFileDescriptor.class ), 0 );
		case 4:
			return new ModelLoaderFactory( 2 );
		case 5:
			return new UriLoader( sl.getAdapter( Uri.class, InputStream.class ) );
		case 6:
			return new ContextUriLoader( ctx, sl.getAdapter( Uri.class, InputStream.class ) );
		case 7:
			return new AssetUriLoader( sl.getAdapter( Uri.class, InputStream.class ) );
		case 8:
			return new ContextModelLoader( ctx, sl.getAdapter( ModelKey.class, InputStream.class ), 1 );
		default:
			return new CachedUrlLoader( sl.getAdapter( ModelKey.class, InputStream.class ), 1 );
		}
	}
	
	public StreamLoaderFactory( int createLoader )
	{
		this.createLoader = createLoader;
	}
}
