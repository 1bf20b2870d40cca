/*
 * Forwards MediaBrowserService child-load requests to the compat service implementation, after
 * preparing the options bundle for reading.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;

public final class MediaChildrenLoader extends MediaItemLoader
{
   public MediaChildrenLoader(Context context, MediaBrowserServiceCompatImpl browserServiceCompat)
   {
      super(context, browserServiceCompat);
   }

   @Override
   public final void onLoadChildren(String parentId, MediaBrowserService.Result result, Bundle options)
   {
      // Sets the bundle's class loader before anything reads parcelled values from options.
      MediaSessionCompat.ensureClassLoader(options);
      MediaBrowserServiceCompatImpl serviceImpl = (MediaBrowserServiceCompatImpl) this.serviceProxy;
      serviceImpl.service3.handleLoadChildren(parentId, result, options);
   }
}
