package unnamed;

import com.lanrovan.android.auth.view.AssembleAuthDialogView;
import com.lanrovan.android.auth.view.ContainerFragment;
import com.lanrovan.android.auth.view.LoadingDialog;

import rx.functions.Action1;

/**
 * Kind 1: the agreement of ContainerFragment's route has loaded; the auth dialog is laid over the
 * container, its confirm and cancel going to the fragment.
 */
public final class AuthSuccessCallback implements Action1 {
    public final int kind;
    public final ContainerFragment fragment;
    public final LoadingDialog loadingDialog;

    public AuthSuccessCallback(int kind, ContainerFragment fragment, LoadingDialog loadingDialog) {
        this.kind = kind;
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void call(Object o) {
        loadingDialog.dismissAllowingStateLoss();
        AssembleAuthDialogView view = new AssembleAuthDialogView(fragment.getActivity());
        view.setData(fragment.authInfo, (ResourceInfo) o, fragment::onConfirm, fragment::onCancel);
        fragment.authDialog = view;
        fragment.container.addView(view);
    }
}
