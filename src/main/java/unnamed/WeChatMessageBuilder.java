/*
 * Fills a WeChat share message from the handler's shareContent. It builds a mini program card when
 * mini program data exists, otherwise a webpage link when a URL is present, and otherwise a plain
 * image. getScene returns 0.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.soltabex.share.MiniExtraData;
import com.soltabex.share.activity.WXBaseActivity;

import java.util.List;

public final class WeChatMessageBuilder extends WxShareHandler {
   public WeChatMessageBuilder(WXBaseActivity activity, AuthConfig config) {
      super(activity, config);
   }

   @Override
   public final void fillMessage(WXMediaMessage message, List images) {
      String url = shareContent.url;
      MiniExtraData extraData = shareContent.miniProgram;
      if(extraData != null) {
         WXMiniProgramObject miniProgram = new WXMiniProgramObject();
         // The share URL is also set as the mini program's webpage URL.
         miniProgram.webpageUrl = url;
         miniProgram.miniprogramType = MiniExtraData.getIntType(extraData.miniProgramType);
         miniProgram.userName = extraData.userName;
         miniProgram.path = extraData.path;
         message.mediaObject = miniProgram;
         String thumbPath;
         // With two or more images the second becomes the card thumbnail, otherwise the first. An
         // empty list throws.
         if(images.size() > 1) {
            thumbPath = (String)images.get(1);
         } else {
            thumbPath = (String)images.get(0);
         }

         message.thumbData = this.loadThumbnail(thumbPath, true);
      } else {
         // Both non-mini-program cases need at least one image path and use the first.
         String imagePath = (String)images.get(0);
         WXWebpageObject webpage;
         if(!TextUtils.isEmpty(url)) {
            webpage = new WXWebpageObject();
            message.mediaObject = webpage;
            webpage.webpageUrl = url;
            message.thumbData = this.loadThumbnail(imagePath, false);
         } else {
            // Without a URL the image is shared by its local path, and no thumbnail is set.
            WXImageObject image = new WXImageObject();
            message.mediaObject = image;
            image.imagePath = imagePath;
         }
      }

   }

   @Override
   public final int getScene() {
      return 0;
   }
}
