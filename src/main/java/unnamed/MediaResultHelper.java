/*
 * Answers a MediaBrowserService.Result by sending it a null result.
 */
package unnamed;

import android.service.media.MediaBrowserService;

public abstract class MediaResultHelper {
    public static void sendEmptyResult(MediaBrowserService.Result result) {
        result.sendResult(null);
    }
}
