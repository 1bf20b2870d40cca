package unnamed;

import com.soltabex.share.MiniExtraData;

import java.io.Serializable;

/** What to share on any channel: text, link, image and an optional WeChat mini program. */
public class ShareRequest implements Serializable {
    public String title;
    public String description;
    public String image;
    public String url;
    public MiniExtraData miniProgram;
}
