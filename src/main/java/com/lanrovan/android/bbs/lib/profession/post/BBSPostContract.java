package com.lanrovan.android.bbs.lib.profession.post;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.Map;

/** The forum's posting screen: its view, presenter, repository, bottom-bar buttons and points. */
public interface BBSPostContract {

    interface BBSPostView {
        String getContent();

        int getContentLength();

        int getTitleLength();

        void setTitle(String title);

        void setContentHint(String hint);

        void hideTitleInput();

        void hideTitleDivider();

        void initBottomBar();

        void addBottomButton(BBSPostBottomButton button);

        /** Puts a picked image, by its local path, at the cursor of the content. */
        void insertImage(String path);

        void showProgressDialog(String title, String message);

        void dismissProgressDialog();

        void showConfirmDialog(String title, String message, String negative, String positive,
                               DialogInterface.OnClickListener listener);
    }

    interface BBSPostPresenter {
        /** Called when the user types "@" in the content, to pick the user to mention. */
        interface InputAtListener {
            void onInputAt();
        }

        void initView();

        void send();

        void onBackPressed();

        PointCompat getPointCompat();
    }

    /** What the screen keeps: its intent, and the picked images with their uploaded addresses. */
    interface BBSPostRepository {
        void setIntent(Intent intent);

        Intent getIntent();

        int getFileCount();

        void putFileContent(File file, String content);

        String getContentByPath(String path);

        Map<File, String> getFileContents();
    }

    /** A button of the bottom bar, on its left or right side. */
    interface BBSPostBottomButton {
        enum Direction {
            LEFT,
            RIGHT
        }

        Direction getDirection();

        View createView(ViewGroup container, LayoutInflater inflater);
    }

    /** Points a posting screen reports; each screen overrides the ones it tracks. */
    abstract class PointCompat {
        public void onCancel() {
        }

        public void onSend() {
        }

        public void onPageShow() {
        }
    }
}
