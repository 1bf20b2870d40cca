package com.quarevan.financial.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class InputPhoneActivity_$IntentBuilder_
    extends ActivityIntentBuilder<InputPhoneActivity_$IntentBuilder_>
{

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    protected InputPhoneActivity_$IntentBuilder_() {
        super(null, (Intent) null);
    }

    /**
     * A support fragment takes precedence, then a plain fragment, then an Activity context.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                // The overload taking an options Bundle exists only from Jelly Bean on, so older
                // versions drop the options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
