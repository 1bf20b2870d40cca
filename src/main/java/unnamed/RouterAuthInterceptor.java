/*
 * Gates navigation on route-level authorization configured in NeutronConfigManage. resolveAuth
 * finds the route for the event's path and, when auth is required, returns AuthData carrying the
 * route's authType and authAction. onBind lets the event through when no auth applies, when auth
 * is disabled, or when the status is "AUTH". Otherwise it wraps a Fragment target in a
 * ContainerFragment, stores the data for an Intent target in AuthResultStore, or shows a loading
 * dialog. onUnbind fails over-limit data with error 603 and, for the "intercept" action, opens
 * AuthActivity and hands the emitter to ActivityResultCallback. Every other onUnbind path, and
 * onAttach and onDetach, signal success right away.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lanrovan.android.auth.act.AuthActivity;
import com.lanrovan.android.auth.view.ContainerFragment;
import com.lanrovan.android.neutron.NeutronConfigManage;
import com.lanrovan.android.neutron.vo.RouterInfo;

public final class RouterAuthInterceptor implements TaskCallbacks
{
    /**
     * Returns null when the route is unknown or needs no auth. Otherwise it returns the route's auth
     * data (AppUtils4.resolveShareInfo) with the route's authType and authAction set.
     */
    public static AuthData resolveAuth(ChangeEvent data)
    {
        String path = data.path;
        RouterInfo info;
        {
            info = NeutronConfigManage.getInstance().getConfig().getRouter().getRouter(path);
        }
        if (info == null || !info.needAuth) {
            return null;
        }
        {
            String source = ((DataSource) data.dataSource).sourceKey;
            AuthData authInfo = AppUtils4.resolveShareInfo(source, path);
            authInfo.authType = info.authType;
            authInfo.authAction = info.authAction;
            Gson gson = new Gson();
            gson.toJson(authInfo);
            return authInfo;
        }
    }

    @Override
    public void onAttach(EmptyResultEmitter emitter)
    {
        emitter.onSuccess();
    }

    @Override
    public void onDetach(EmptyResultEmitter emitter)
    {
        emitter.onSuccess();
    }

    @Override
    public void onBind(ChangeEvent data, EmptyResultEmitter emitter)
    {
        AuthData authInfo = resolveAuth(data);
        AppContext appContext = AppContext.get();
        ParseUtils holder = (ParseUtils) appContext.getParseUtils();
        boolean enabled = LoginState.FeatureToggle.isEnabled();
        // With the feature toggle off, only non-Fragment targets skip the checks; Fragment targets
        // are still checked.
        if (!enabled && !(data.target instanceof Fragment)) {
            emitter.onSuccess();
            return;
        }
        if (authInfo == null) {
            emitter.onSuccess();
            return;
        }
        if (!authInfo.enabled) {
            emitter.onSuccess();
            return;
        }
        if ("AUTH".equals(authInfo.status)) {
            emitter.onSuccess();
            return;
        }
        {
            Activity activity = data.activity;
            // The source id goes into the fragment's arguments, and the fragment becomes the child
            // of a ContainerFragment. Replacing data.target means the container is shown instead.
            if (data.target instanceof Fragment) {
                Fragment fragment = (Fragment) data.target;
                Bundle arguments = fragment.getArguments();
                if (arguments == null) {
                    arguments = new Bundle();
                } else {
                    arguments = fragment.getArguments();
                }
                arguments.putString("NEUTRON_SOURCE_ID", data.sourceId);
                fragment.setArguments(arguments);
                ContainerFragment containerFragment = new ContainerFragment();
                containerFragment.childFragment = fragment;
                containerFragment.authInfo = authInfo;
                data.target = containerFragment;
            } else if (data.target instanceof Intent) {
                AuthResultStore instance = AuthResultStore.instance;
                String sourceId = data.sourceId;
                // With an empty source id nothing is stored, but navigation still continues.
                if (!TextUtils.isEmpty(sourceId)) {
                    instance.pending.put(sourceId, authInfo);
                }
            } else {
                AppUtils4.showLoadingDialog(activity, authInfo);
            }
        }
        // Every branch continues navigation. Handling auth is left to the container, the stored
        // data or the dialog.
        emitter.onSuccess();
    }

    @Override
    public void onUnbind(ChangeEvent data, EmptyResultEmitter emitter)
    {
        AuthData authInfo = resolveAuth(data);
        AppContext appContext = AppContext.get();
        ParseUtils holder = (ParseUtils) appContext.getParseUtils();
        boolean enabled = LoginState.FeatureToggle.isEnabled();
        // Unlike onBind, an off toggle lets every target type through here.
        if (!enabled) {
            emitter.onSuccess();
            return;
        }
        if (authInfo == null) {
            emitter.onSuccess();
            return;
        }
        // Checked before enabled, so over-limit data fails even when auth is disabled. The error
        // goes to the emitter's rx Subscriber instead of onSuccess.
        if (authInfo.overLimit) {
            Toast.makeText(data.activity, "授权数据超出调用范围，无法使用", Toast.LENGTH_SHORT).show();
            ApiError error = new ApiError(603, "授权异常");
            rx.Subscriber instance = emitter.emitter;
            instance.onError(error);
            return;
        }
        if (!authInfo.enabled) {
            emitter.onSuccess();
            return;
        }
        // As in onBind, only "AUTH" passes.
        if ("AUTH".equals(authInfo.status)) {
            emitter.onSuccess();
            return;
        }
        // Only the exact action "intercept" opens AuthActivity; any other action lets navigation
        // continue without auth.
        if (authInfo.authAction.equals("intercept")) {
            Intent intent = new Intent(data.activity, AuthActivity.class);
            String jsonAuth = new Gson().toJson(authInfo);
            intent.putExtra("auth-data", jsonAuth);
            Activity activity = data.activity;
            ActivityResultHelper helper = new ActivityResultHelper(activity);
            // The emitter goes to ActivityResultCallback, so completion waits for AuthActivity's
            // result instead of signalling here.
            helper.startIntent(intent).subscribe(new ActivityResultCallback(2, data, emitter));
        } else {
            emitter.onSuccess();
        }
    }
}
