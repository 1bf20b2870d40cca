/*
 * Handles a dialog button click in one of two modes, chosen by the constructor. In mode 0 it opens
 * the announcement link of an AssetDialogBean in the AssetFragment's context. In any other mode it
 * confirms a WebView JavaScript prompt with the text typed into an EditText. Both branches then
 * report the click to SensorsDataAutoTrackHelper.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.finance.asset.data.entity.AssetDialogBean;
import com.finance.asset.presentation.main.AssetFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Set to 0 by the AssetFragment constructor and to 1 by the JsPromptResult constructor;
     * onClick treats every non-zero value as the prompt case.
     */
    public final int dialogKind;
    /**
     * Holds an AssetDialogBean in mode 0 and a JsPromptResult otherwise. The casts in onClick
     * depend on the constructor having paired it with the matching dialogTarget.
     */
    public final Object dialogData;
    public final Object dialogTarget;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.dialogKind) {
            case 0:
                AssetFragment assetFragment = (AssetFragment) this.dialogTarget;
                Router2.openUrl(assetFragment.getContext(), ((AssetDialogBean) this.dialogData).getAnnonceLinkUrl());
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                return;
            default:
                ((JsPromptResult) this.dialogData).confirm(((EditText) this.dialogTarget).getText().toString());
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                return;
        }
    }

    public DialogClickListener2(AssetFragment assetFragment, AssetDialogBean assetDialogBean) {
        this.dialogKind = 0;
        this.dialogTarget = assetFragment;
        this.dialogData = assetDialogBean;
    }

    public DialogClickListener2(JsPromptResult jsPromptResult, EditText editText) {
        this.dialogKind = 1;
        this.dialogData = jsPromptResult;
        this.dialogTarget = editText;
    }
}
