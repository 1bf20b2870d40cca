/*
 * Opens a content URI through a ContentResolver and later closes what it opened. Mode, fixed at
 * construction, decides whether the resource is a ParcelFileDescriptor or an InputStream.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class UriFetcher extends UriFetcher2 {
   // 0 opens a file descriptor, any other mode opens an input stream.
   public final int mode;

   public UriFetcher(Context context, Uri uri, int mode) {
      super(context, uri);
      this.mode = mode;
   }

   @Override
   public final void closeResource(Object resource) throws IOException {
      // The cast follows the same mode as openContentStream, so it always matches the type that
      // was opened.
      switch(this.mode) {
      case 0:
         ((ParcelFileDescriptor)resource).close();
         return;
      default:
         ((InputStream)resource).close();
      }
   }

   @Override
   public final Object openContentStream(ContentResolver resolver, Uri uri) throws FileNotFoundException {
      switch(this.mode) {
      case 0:
         // Opens the URI read-only, and a provider that returns no descriptor is turned into
         // FileNotFoundException naming the URI.
         AssetFileDescriptor assetDescriptor = resolver.openAssetFileDescriptor(uri, "r");
         if (assetDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
         }
         return assetDescriptor.getParcelFileDescriptor();
      default:
         return resolver.openInputStream(uri);
      }
   }
}
