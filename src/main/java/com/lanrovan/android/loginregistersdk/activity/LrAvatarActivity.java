package com.lanrovan.android.loginregistersdk.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanrovan.android.loginregistersdk.R;

import java.io.File;

import unnamed.ApiRequests;
import unnamed.AvatarStorage;
import unnamed.AvatarUploadListener2;
import unnamed.BitmapLoadCallback;
import unnamed.FileUploadRequest;
import unnamed.LoadingDialog2;
import unnamed.LoginErrorCallback;
import unnamed.LoginErrorListener;
import unnamed.LoginState;
import unnamed.MediaManager;

/**
 * "Use the default avatar": shows the current avatar and, on confirm, uploads the default one;
 * the upload's listener refreshes and closes this screen.
 */
public class LrAvatarActivity extends LrBaseActivity {
    public ImageView avatarImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_act_avatar);
        setTitle(R.string.lr_choose_default);
        avatarImage = findViewById(R.id.lr_avatar_image);
        refreshAvatar();
        findViewById(R.id.lr_avatar_ok).setOnClickListener(this);
    }

    /** Shows the saved avatar file, or the default picture while there is none. */
    public final void refreshAvatar() {
        File file = AvatarStorage.getAvatarFile();
        if (file.exists()) {
            avatarImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
    }

    public final void dismissLoadingDialog() {
        dismissLoading();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.lr_avatar_ok) {
            super.onClick(v);
            return;
        }
        // The upload reads the cache file, so the default picture is written there first.
        AvatarStorage.saveBitmapAsJpeg(BitmapFactory.decodeResource(getResources(), R.drawable.lr_default_avatar), AvatarStorage.getAvatarCacheFile());
        MediaManager.evictFromCache(AvatarStorage.getAvatarCacheFile().getAbsolutePath());
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingDialog.loadingText.setText(getString(R.string.lr_uploadHeadPicStart));
        }
        BitmapLoadCallback callback = LoginState.instance.callback;
        File file = AvatarStorage.getAvatarCacheFile();
        AvatarUploadListener2 listener = new AvatarUploadListener2(callback, this);
        LoginErrorListener errorListener = new LoginErrorCallback(callback, this, this);
        FileUploadRequest request = new FileUploadRequest("/avatar/upload", file, listener, errorListener);
        // As for the other avatar uploads, the error listener keeps a copy of the request to send again.
        errorListener.request = new FileUploadRequest("/avatar/upload", file, listener, errorListener);
        ApiRequests.addToQueue(request);
    }
}
