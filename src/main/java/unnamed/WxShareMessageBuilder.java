/*
 * Share handler that fills a WXMediaMessage and always reports scene 1. With no shareContent.url,
 * the message carries an image object pointing at the first path in the list. With a url, it
 * carries a webpage object for that url plus a thumbnail loaded from that same first path.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.soltabex.share.activity.WXBaseActivity;

import java.util.List;

public final class WxShareMessageBuilder extends WxShareHandler {
    public WxShareMessageBuilder(WXBaseActivity wXBaseActivity, AuthConfig authConfig) {
        super(wXBaseActivity, authConfig);
    }

    @Override
    public final int getScene() {
        return 1;
    }

    @Override
    public final void fillMessage(WXMediaMessage wXMediaMessage, List list) {
        String url = shareContent.url;
        // Only the first entry is used, so the list must not be empty, or get(0) throws
        // IndexOutOfBoundsException.
        String imagePath = (String) list.get(0);
        // An empty or null url selects a plain image share; any other url selects a webpage share.
        if (TextUtils.isEmpty(url)) {
            WXImageObject wXImageObject = new WXImageObject();
            wXMediaMessage.mediaObject = wXImageObject;
            wXImageObject.imagePath = imagePath;
        } else {
            WXWebpageObject wXWebpageObject = new WXWebpageObject();
            wXMediaMessage.mediaObject = wXWebpageObject;
            wXWebpageObject.webpageUrl = url;
            // In the webpage case the image is used only as thumbnail bytes from loadThumbnail,
            // called with false.
            wXMediaMessage.thumbData = loadThumbnail(imagePath, false);
        }
    }
}
