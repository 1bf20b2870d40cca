package com.lanrovan.android.neutron.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronBundle;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.lib.extension.app.AppContextStatic;

/**
 * Starts the screen a route resolved to. With a callback and a FragmentActivity caller, the
 * screen is started for a result through a headless fragment, and its NeutronResult reaches the
 * callback, unless the screen has answered the callback itself (the login page).
 */
public class NeutronActivityFactory {
    private static final NeutronActivityFactory INSTANCE = new NeutronActivityFactory();

    public static NeutronActivityFactory getInstance() {
        return INSTANCE;
    }

    public void startActivity(IBundle bundle, Intent intent) {
        Activity activity = bundle.getActivity();
        INeutronCallBack callback = bundle.getCallback();
        if (activity instanceof FragmentActivity && callback != null) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            if (!fm.isStateSaved()) {
                ResultFragment fragment = new ResultFragment();
                fragment.callback = callback;
                fragment.intent = intent;
                fragment.bundle = bundle;
                fm.beginTransaction().add(fragment, "neutron_result").commitNow();
                return;
            }
        }
        Context context = activity != null ? activity : AppContextStatic.getContext();
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static class ResultFragment extends Fragment {
        INeutronCallBack callback;
        Intent intent;
        IBundle bundle;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (callback != null && !(bundle instanceof NeutronBundle && ((NeutronBundle) bundle).answered)) {
                if (resultCode == Activity.RESULT_OK) {
                    String result = data == null ? null : data.getStringExtra(NeutronResult.RESULT);
                    callback.onDone(result == null ? "" : result);
                } else if (data != null && data.hasExtra(NeutronResult.ERROR_CODE)) {
                    callback.onError(new NeutronError(data.getIntExtra(NeutronResult.ERROR_CODE, -1), data.getStringExtra(NeutronResult.ERROR_MESSAGE)));
                } else {
                    callback.onError(new NeutronError(-1, "canceled"));
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
