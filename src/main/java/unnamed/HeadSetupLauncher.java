package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrTranseAvatarActivity;

/** Asks where the new avatar comes from (camera, gallery, default) and starts LrTranseAvatarActivity for it. */
public final class HeadSetupLauncher {
    public final Activity activity;

    public HeadSetupLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch() {
        String[] items = {activity.getString(R.string.lr_take_photo), activity.getString(R.string.lr_choose_photo),
                activity.getString(R.string.lr_choose_default)};
        new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(activity, LrTranseAvatarActivity.class);
                intent.putExtra("action", 103 + which);
                activity.startActivity(intent);
            }
        }).show();
    }
}
