package com.lanrovan.android.bbs.lib.profession.post;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lanrovan.android.bbs.R;

/**
 * The forum's posting screen. What it posts (an answer, a comment, ...) is decided by the presenter
 * class named in the intent, built with this screen as its view and a repository holding the
 * intent.
 */
public class BBSPostActivity extends AppCompatActivity implements BBSPostContract.BBSPostView {
    private static final String KEY_PRESENTER = "KEY_PRESENTER";

    private BBSBasePostPresenter presenter;
    private TextView titleView;
    private EditText titleInput;
    private EditText contentInput;
    private ViewGroup bottomBar;
    private ProgressDialog progressDialog;

    public static Intent createIntent(Context context, Class<? extends BBSBasePostPresenter> presenter) {
        Intent intent = new Intent(context, BBSPostActivity.class);
        intent.putExtra(KEY_PRESENTER, presenter.getName());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbs_post_activity);
        titleView = findViewById(R.id.bbs_post_page_title);
        titleInput = findViewById(R.id.bbs_post_title_input);
        contentInput = findViewById(R.id.bbs_post_content_input);
        bottomBar = findViewById(R.id.bbs_post_bottom_bar);
        findViewById(R.id.bbs_post_cancel).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.bbs_post_send).setOnClickListener(v -> presenter.send());
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@') {
                    presenter.onInputAt();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        BBSPostRepositoryImpl repository = new BBSPostRepositoryImpl();
        repository.setIntent(getIntent());
        try {
            presenter = (BBSBasePostPresenter) Class.forName(getIntent().getStringExtra(KEY_PRESENTER))
                    .getConstructor(Activity.class, BBSPostContract.BBSPostView.class,
                            BBSPostContract.BBSPostRepository.class)
                    .newInstance(this, this, repository);
        } catch (Exception e) {
            finish();
            return;
        }
        presenter.initView();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    void invokeSuperOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public String getContent() {
        return contentInput.getText().toString();
    }

    @Override
    public int getContentLength() {
        return contentInput.length();
    }

    @Override
    public int getTitleLength() {
        return titleInput.length();
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setContentHint(String hint) {
        contentInput.setHint(hint);
    }

    @Override
    public void hideTitleInput() {
        titleInput.setVisibility(View.GONE);
    }

    @Override
    public void hideTitleDivider() {
        findViewById(R.id.bbs_post_title_divider).setVisibility(View.GONE);
    }

    @Override
    public void initBottomBar() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void addBottomButton(BBSPostContract.BBSPostBottomButton button) {
        ViewGroup side = findViewById(button.getDirection() == BBSPostContract.BBSPostBottomButton.Direction.LEFT
                ? R.id.bbs_post_bottom_left : R.id.bbs_post_bottom_right);
        side.addView(button.createView(side, LayoutInflater.from(this)));
    }

    @Override
    public void insertImage(String path) {
        contentInput.getText().insert(Math.max(contentInput.getSelectionStart(), 0),
                BBSBasePostPresenter.imageTag(path));
    }

    @Override
    public void showProgressDialog(String title, String message) {
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(this, title, message, true, false);
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showConfirmDialog(String title, String message, String negative, String positive,
                                  DialogInterface.OnClickListener listener) {
        // The negative button answers 0 and the positive one 1, as the presenters read "which".
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setNegativeButton(negative, (dialog, which) -> listener.onClick(dialog, 0))
                .setPositiveButton(positive, (dialog, which) -> listener.onClick(dialog, 1))
                .show();
    }
}
