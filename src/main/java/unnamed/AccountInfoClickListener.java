package unnamed;

import android.view.View;

import com.lanrovan.android.financelib.tools.FinanceLink;
import com.quarevan.financial.activity.ChangeNicknameActivity_;
import com.quarevan.financial.module.setting.account.info.AccountInfoFrag;
import com.quarevan.financial.network.HttpSiteConfig;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Rows of the account info page: 0 avatar (choice dialog), 1 nick name, 2 real-name info,
 * 3 bank accounts, 4 login devices; 5 is the confirm of the camera notice: takes the picture, or
 * first asks for the camera permission.
 */
public final class AccountInfoClickListener implements View.OnClickListener {
    public final AccountInfoFrag frag;
    public final int kind;

    public AccountInfoClickListener(AccountInfoFrag frag, int kind) {
        this.frag = frag;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                new AvatarSelectDialog(frag, frag.activity).show();
                break;
            case 1:
                ChangeNicknameActivity_.createIntentBuilder(frag.activity)
                        .extra("user_nickname", frag.mVNickName.getInfoContent()).start();
                break;
            case 2:
                FinanceLink.open(frag.activity, String.format("%s/finance/mesh/realname", HttpSiteConfig.getBaseUrl()));
                break;
            case 3:
                FinanceLink.open(frag.activity, String.format("%s/finance/koa/react/position/bank/account", HttpSiteConfig.getBaseUrl()));
                break;
            case 4:
                FinanceLink.open(frag.activity, "https://app.example/extension/auth/loginDevice");
                break;
            default:
                if (frag.activity.checkSelfPermission("android.permission.CAMERA") == 0) {
                    frag.pickAvatar();
                } else {
                    // the picture is taken on the next tap, once the permission is granted
                    frag.requestPermissions(new String[]{"android.permission.CAMERA"}, 5);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
