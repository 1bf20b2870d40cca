/*
 * Answers a media browser's single-item load request by passing the framework Result to
 * MediaResultHelper.sendEmptyResult.
 */
package unnamed;

import android.content.Context;
import android.service.media.MediaBrowserService;

import androidx.media.MediaBrowserServiceCompat;

public class MediaItemLoader extends MediaBrowserServiceBase {
    public MediaItemLoader(Context context, MediaBrowserServiceImpl serviceImpl) {
        super(context, serviceImpl);
    }

    @Override
    public final void onLoadItem(String itemId, MediaBrowserService.Result result) {
        // host must be both an ItemLoadHost and a MediaBrowserServiceImpl, or these casts throw
        // ClassCastException.
        ItemLoadHost host = (ItemLoadHost) this.host;
        BooleanHolder h = new BooleanHolder(result);

        MediaBrowserServiceCompat service = ((MediaBrowserServiceImpl) host).service;
        MediaResultHelper.sendEmptyResult((MediaBrowserService.Result) h.value);
    }
}
