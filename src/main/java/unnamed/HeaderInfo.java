package unnamed;

import com.finance.asset.data.entity.UserLevelBean;
import com.sdkfinanceasset.R;

/** The user's membership level as the asset header shows it: an icon and the level's flag. */
public final class HeaderInfo {
    public final int iconRes = R.drawable.sdk_finance_asset_icon_level;
    public final String text;

    public HeaderInfo(UserLevelBean bean) {
        this.text = bean.getLevelFlag();
    }
}
