/*
 * Shows a full-window dialog, anchored to the bottom, that holds a comment input and a send
 * button. The constructor inflates the layout and wires its listeners before sizing the window.
 * Callers then chain the setters and call show(), which focuses the input. The send button is
 * enabled only while the input has text. The dialog closes itself on a tap on the root layout, or
 * when a layout pass finds the visible frame's bottom close to the root view's full height.
 */
package com.evnotia.module.comment.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evnotia.R;
import com.evnotia.util.KeyBoardUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.tools.SimpleTextWatcher;

/**
 * 评论输入框
 */
public class CommentInputDialog extends Dialog {

    /**
     * Views are built before the window is sized. Callers construct it with new or create().
     */
    public CommentInputDialog(@NonNull Context context) {
        // initViews assigns editText and sendButton, which every chained setter reads, so they are
        // set before create() hands the dialog out.
        super(context, R.style.PostCommentInputDialog);
        initViews(context);
        applyWindowLayout();
    }

    private void applyWindowLayout() {
        Window window = getWindow();
        // getWindow() can return null; the size and gravity are then left as the theme defines
        // them.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimensions fill the window, so the root layout spans the whole screen that the
        // keyboard check measures against.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Public so callers can read the typed text directly; both stay null until initViews assigns
     * them.
     */
    public EditText editText;
    public TextView sendButton;

    @SuppressLint("InflateParams")
    private void initViews(Context context) {
        // Inflating with a null parent drops the layout root's own LayoutParams, which is why the
        // InflateParams warning is suppressed.
        View inputLayout = LayoutInflater.from(context)
                .inflate(R.layout.discovery_dialog_comment_input_layout, null);
        this.setContentView(inputLayout);
        View root = inputLayout;
        editText = inputLayout.findViewById(R.id.et_comment_content);
        sendButton = inputLayout.findViewById(R.id.tv_btn_publish);
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text, for example after the last character is deleted, disables the button
                // and switches it to the half-transparent variant of the same blue.
                boolean enabled = editable.length() > 0;
                sendButton.setEnabled(enabled);
                sendButton.setTextColor(enabled ? Color.parseColor("#FF0C9CFF") : Color.parseColor("#7f0C9CFF"));
            }
        });

        // 点击根布局关闭
        root.setOnClickListener(this::onCloseClick);

        // 监听键盘状态（弹出/关闭），如果键盘收起直接关闭对话框
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // -1 marks that no layout pass has been seen yet; the first pass only records the
            // bottom, so the initial layout never closes the dialog.
            private int lastBottom = -1;

            @Override
            public void onGlobalLayout() {
                int currentBottom = root.getBottom();
                if (lastBottom < 0) {
                    lastBottom = currentBottom;
                    return;
                }
                // Passes where the root's bottom has not moved are skipped, so the visible-frame
                // check runs only when the layout actually changes size.
                if (lastBottom == currentBottom) {
                    return;
                }
                lastBottom = currentBottom;

                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                // The 200 threshold is in pixels. A gap under 200 between the bottom of the
                // visible frame and the window's full height is treated as the keyboard being hidden.
                if (root.getRootView().getHeight() - rect.bottom < 200) {
                    // Also fires any listener set through setDismissListener.
                    dismiss();
                }
            }
        });
    }

    /**
     * Closes on a tap on the root layout, then reports the click to the analytics helper.
     */
    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // ------------------------------------------------------------ 对外方法 -------------------------------------------------------------

    public static CommentInputDialog create(Context context) {
        // Same as the constructor, returned so setters can be chained.
        return new CommentInputDialog(context);
    }

    /**
     * 设置输入框内容
     */
    public CommentInputDialog setContentText(CharSequence content) {
        // Setting text fires the button watcher, so a non-empty value also enables the send
        // button.
        editText.setText(content);
        return this;
    }

    /**
     * 设置输入框提示文本
     */
    public CommentInputDialog setHintText(CharSequence hintText) {
        editText.setHint(hintText);
        return this;
    }

    /**
     * 添加输入框监听器
     */
    public CommentInputDialog addTextWatcher(TextWatcher watcher) {
        // Added next to the watcher that toggles the send button, not in place of it.
        editText.addTextChangedListener(watcher);
        return this;
    }

    /**
     * 设置关闭监听器
     */
    public CommentInputDialog setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // Also runs when the dialog closes itself through the root tap or the keyboard check.
        this.setOnDismissListener(onDismissListener);
        return this;
    }

    /**
     * 设置评论发布监听器
     */
    public CommentInputDialog setPublishClickListener(View.OnClickListener listener) {
        // Each call replaces the previous click listener; the listener receives the EditText, not
        // the button, so it can read the comment.
        sendButton.setOnClickListener(view -> onPublishClick(listener, view));
        return this;
    }

    @SensorsDataInstrumented
    private void onPublishClick(View.OnClickListener listener, View view) {
        // With a null listener the keyboard is still hidden, and the resulting layout change can
        // trigger the check that dismisses the dialog.
        if (listener != null) {
            listener.onClick(editText);
        }
        KeyBoardUtils.hideKeyboard(editText);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 显示
     */
    @Override
    public void show() {
        try {
            // focusInput runs only after super.show() returns normally; exceptions from either
            // call are caught here and not passed to the caller.
            super.show();
            focusInput();
        } catch (Exception ignored) {
        }
    }

    private void focusInput() {
        // Marking the field focusable first lets requestFocus take effect even if the layout
        // declared it non-focusable.
        editText.setFocusable(true);
        editText.requestFocus();
    }
}
