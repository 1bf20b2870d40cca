package com.lanrovan.android.bbs.lib.profession.post;

import android.app.Activity;
import android.text.TextUtils;

import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * What every posting screen shares: the points of showing, sending and leaving, the picked images
 * (shown in the content as image tags of their local paths, sent with their uploaded addresses),
 * the "@" typed in the content, and closing the screen.
 */
public abstract class BBSBasePostPresenter implements BBSPostContract.BBSPostPresenter {
    private static final String IMG_START = "[img]";
    private static final String IMG_END = "[/img]";

    protected final BBSPostContract.BBSPostView mView;
    protected final BBSPostContract.BBSPostRepository mRepository;
    private final Activity activity;
    private InputAtListener inputAtListener;
    private final ChooseImgListener chooseImgListener = new DefaultChooseImgListener();

    public BBSBasePostPresenter(Activity activity, BBSPostContract.BBSPostView view,
                                BBSPostContract.BBSPostRepository repository) {
        this.activity = activity;
        this.mView = view;
        this.mRepository = repository;
    }

    /** What a bottom-bar button hears about the images it picks and uploads. */
    public interface ChooseImgListener {
        interface AddPhotoListener {
            void addPhoto(File file);
        }

        void setAddPhotoListener(AddPhotoListener listener);

        void onProcessStart();

        void onProcessFinish();

        void onImagesAdded(List<File> files);

        void onUploadStart(File file);

        void onUploadSuccess(File file, String content);

        void onUploadFailed(File file);

        void onAllUploadsFinished();
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void initView() {
        getPointCompat().onPageShow();
    }

    @Override
    public void send() {
        getPointCompat().onSend();
    }

    @Override
    public void onBackPressed() {
        getPointCompat().onCancel();
    }

    protected ChooseImgListener getDefaultChooseImgListener() {
        return chooseImgListener;
    }

    protected void setInputAtListener(InputAtListener listener) {
        this.inputAtListener = listener;
    }

    /** The user typed "@" in the content. */
    void onInputAt() {
        if (inputAtListener != null) {
            inputAtListener.onInputAt();
        }
    }

    static String imageTag(String path) {
        return IMG_START + path + IMG_END;
    }

    /** The content with each picked image's path replaced by its uploaded address; images not uploaded are left out. */
    protected String replaceContentImageUrl(String content) {
        for (Map.Entry<File, String> entry : mRepository.getFileContents().entrySet()) {
            String url = entry.getValue();
            content = content.replace(imageTag(entry.getKey().getAbsolutePath()),
                    TextUtils.isEmpty(url) ? "" : imageTag(url));
        }
        return content;
    }

    /** The length of the content's text, image tags left out. */
    protected int getRealContentLength(String content) {
        return content.replaceAll("\\[img\\].*?\\[/img\\]", "").length();
    }

    protected void onPostError(Throwable e) {
        BBSToastGenerator.show(TextUtils.isEmpty(e.getMessage()) ? "发送失败" : e.getMessage());
    }

    protected void finish() {
        activity.finish();
    }

    /** Leaves the screen the way the back key would without the presenter. */
    protected void invokeActivityOnBackPressed() {
        ((BBSPostActivity) activity).invokeSuperOnBackPressed();
    }

    private class DefaultChooseImgListener implements ChooseImgListener {
        @Override
        public void setAddPhotoListener(AddPhotoListener listener) {
        }

        @Override
        public void onProcessStart() {
            mView.showProgressDialog("请稍等", "正在处理图片...");
        }

        @Override
        public void onProcessFinish() {
            mView.dismissProgressDialog();
        }

        @Override
        public void onImagesAdded(List<File> files) {
            for (File file : files) {
                mView.insertImage(file.getAbsolutePath());
            }
        }

        @Override
        public void onUploadStart(File file) {
            mRepository.putFileContent(file, "");
        }

        @Override
        public void onUploadSuccess(File file, String content) {
            mRepository.putFileContent(file, content);
        }

        @Override
        public void onUploadFailed(File file) {
            BBSToastGenerator.show("图片上传失败");
        }

        @Override
        public void onAllUploadsFinished() {
        }
    }
}
