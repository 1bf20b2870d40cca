package com.quarevan.financial.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class SettingActivity_$IntentBuilder_
        extends ActivityIntentBuilder<SettingActivity_$IntentBuilder_> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    protected SettingActivity_$IntentBuilder_() {
        super(null, (Class<?>) null);
    }


    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if (fragmentSupport_ != null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (fragment_ != null) {
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    if (Build.VERSION.SDK_INT >= 16) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
        return new PostActivityStarter(context);
    }

}
