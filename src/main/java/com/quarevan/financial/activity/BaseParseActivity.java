/*
 * Base for the import-status pages. onCreate inflates activity_parse, caches its views in
 * package-visible fields, and sets the starting visibility: progress and action panels shown,
 * importing and failure panels hidden. Every field stays null until super.onCreate has run, so
 * subclasses must call it before touching any of them. Subclasses then switch these shared views
 * between states.
 */
package com.quarevan.financial.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarevan.financial.R;
import com.quarevan.financial.widget.CircleProgressView;

public class BaseParseActivity extends BaseActivity {

    CircleProgressView progressView;
    View progressContainer;
    TextView actionButton;
    View successPanel;
    View failurePanel;
    View importingPanel;
    View progressPanel;
    TextView progressLabel;
    TextView hintText;
    TextView detailText;
    TextView titleText;
    TextView statusText;
    TextView loginLabel;
    TextView importLabel;
    ImageView successIcon;
    ImageView stepIcon;
    ImageView statusIcon;
    ImageView completeIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below searches this layout, so it has to be set first.
        setContentView(R.layout.activity_parse);

        actionButton = (TextView)findViewById(R.id.action);
        progressView = (CircleProgressView)findViewById(R.id.progress_view);
        progressContainer = findViewById(R.id.progress_container);
        progressPanel = findViewById(R.id.auto_mailbox_import_status_panel);
        progressPanel.setVisibility(View.VISIBLE);
        importingPanel = findViewById(R.id.auto_mailbox_import_status_importing_panel);
        importingPanel.setVisibility(View.GONE);
        successPanel = findViewById(R.id.action_panel);
        successPanel.setVisibility(View.VISIBLE);
        failurePanel = findViewById(R.id.import_failure_panel);
        failurePanel.setVisibility(View.GONE);
        progressLabel = (TextView)findViewById(R.id.progress_text);
        hintText = (TextView)findViewById(R.id.import_hint_text);
        titleText = ((TextView) findViewById(R.id.failure_title));
        detailText = ((TextView) findViewById(R.id.failure_detail));
        statusText =  (TextView)findViewById(R.id.complete_hint_text);

        successIcon = (ImageView)findViewById(R.id.complete_hint_icon);
        stepIcon = (ImageView)findViewById(R.id.action_icon);
        statusIcon = (ImageView)findViewById(R.id.auto_mailbox_import_status_icon);
        completeIcon = (ImageView)findViewById(R.id.progress_icon);

        loginLabel = (TextView)findViewById(R.id.step_label1);
        importLabel = (TextView)findViewById(R.id.step_label2);
    }

    /**
     * Formats import_bill_progress with the number passed as text, so 45 becomes the argument
     * "45". progressLabel must already be bound, so this works only after onCreate.
     */
    protected void setProgressText(int progress) {
        this.progressLabel.setText(getString(R.string.import_bill_progress, progress + ""));
    }
}
