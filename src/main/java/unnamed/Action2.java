package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.finance.sdk.home.module.home.base.view.InvestOpportunityShelfGroupView;

/**
 * A posted task whose body is picked by kind: 0 finishes the activity, 6 restarts the shelf's tab
 * rotation, 7 reloads the web view, 9 focuses the input and shows the soft keyboard, 10 fits the sign-in dialog's scroll
 * area to its container.
 */
public final class Action2 implements Runnable {
    public final Object target;
    public final int kind;

    public Action2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((Activity) target).finish();
                return;
            case 6:
                ((InvestOpportunityShelfGroupView) target).start();
                return;
            case 7:
                ((WebViewContract) target).reload();
                return;
            case 9:
                View input = (View) target;
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager) input.getContext().getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(input, 0);
                }
                return;
            default:
                ((SignInDialog) target).adjustScrollHeight();
        }
    }
}
