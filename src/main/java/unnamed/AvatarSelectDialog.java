/*
 * Avatar picker popup for the account info screen. It routes the camera, gallery and default-image
 * buttons and logs an analytics event for the choice. onClick clears trackCancel first, and each
 * of the three handled branches sets it back to true. A click on any other view leaves it false,
 * and dismiss logs the cancel event only while it is true.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quarevan.financial.module.setting.account.info.AccountInfoFrag;
import com.quarevan.financial.module.setting.account.info.PhotoPickerAvatarActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrovan.android.loginregistersdk.widget.ChooseHeadPicPopupDialog;
import com.tbruyelle.rxpermissions.RxPermissionsFragment;

public final class AvatarSelectDialog extends ChooseHeadPicPopupDialog {
    public final AccountInfoFrag fragment;
    public boolean trackCancel = true;

    public AvatarSelectDialog(AccountInfoFrag accountInfoFrag, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        fragment = accountInfoFrag;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (trackCancel) {
            // takes the FinanceUtils lock before reading its shared tracker
            synchronized (FinanceUtils.class) {
            }
            ServiceHub2 de = FinanceUtils.flagHolder;
            de.logInfo("client_discovery_avatar_select_cancel");
        }
    }

    @Override
    public void onClick(View view) {
        ServiceHub2 hq = FinanceUtils.flagHolder;
        AccountInfoFrag accountInfoFragment = this.fragment;
        this.trackCancel = false;
        // 2131296277 leads to the camera path, 2131296276 to the gallery picker and 2131296275 to
        // the default choice.
        if (view.getId() == 2131296277) {
            this.trackCancel = true;
            dismiss();
            Activity fragmentActivity = accountInfoFragment.activity;
            // An RxPermissions fragment already attached under this tag is reused; otherwise one
            // is added. executePendingTransactions makes the add happen now, so the fragment is
            // attached before its activity is used below.
            RxPermissionsFragment permissionsFragment = (RxPermissionsFragment) fragmentActivity.getFragmentManager().findFragmentByTag("RxPermissions");
            if (permissionsFragment == null) {
                permissionsFragment = new RxPermissionsFragment();
                FragmentManager fragmentManager = fragmentActivity.getFragmentManager();
                fragmentManager.beginTransaction().add(permissionsFragment, "RxPermissions").commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
            // Below API 23 (M), permissions are granted at install, so the camera counts as
            // allowed; 0 is PERMISSION_GRANTED.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissionsFragment.getActivity().checkSelfPermission("android.permission.CAMERA") == 0) {
                accountInfoFragment.pickAvatar();
            } else {
                // Without the permission, a rationale dialog is shown instead. Its confirm button
                // hands off to AccountInfoClickListener with kind 5 and its cancel button to
                // TrackingClickListener.
                ConfirmDialog alertDialog = new ConfirmDialog(accountInfoFragment.activity);
                alertDialog.inflateView();
                alertDialog.setTitleText("示例应用申请访问相机/摄像头权限");
                alertDialog.setContentText("申请目的：在以下场景拍照或录制视频：\n（1）联系客服反馈问题时选择拍照并上传照片；（2）更换头像时选择拍照 ；（3）使用第三方基金服务开户或更换银行卡过程中选择拍照并上传照片；（4）在第三方基金页面购买私募产品时进行录像，用于交易记录存证。\n\n收集方式：用户主动打开相机拍摄\n\n收集范围：用户主动拍摄并提交的照片或视频");
                alertDialog.setConfirmButton("确定", new AccountInfoClickListener(accountInfoFragment, 5));
                alertDialog.setCancelButton("取消", new TrackingClickListener(0));
                alertDialog.show();
            }
        } else if (view.getId() == 2131296276) {
            this.trackCancel = true;
            dismiss();
            Intent intent = new Intent(accountInfoFragment.activity, PhotoPickerAvatarActivity.class);
            intent.putExtra("action", 104);
            accountInfoFragment.startActivity(intent);
            synchronized (FinanceUtils.class) {
            }
            hq.logInfo("client_discovery_avatar_gallery_select");
        } else if (view.getId() == 2131296275) {
            // The default choice defers to the parent dialog's onClick and does not call dismiss
            // here.
            super.onClick(view);
            this.trackCancel = true;
            synchronized (FinanceUtils.class) {
            }
            hq.logInfo("client_discovery_avatar_default_select");
        }
        // Every click, handled or not, is reported to the Sensors auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
