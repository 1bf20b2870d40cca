/*
 * Action bar menu listener installed by setupActionBar; a tap on the security menu entry opens the
 * security statement through BAALink, and any other menu id is ignored.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import com.lanrovan.lib.extension.app.act.MenuManager;
import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.config.BAALink;

class SelectBindAccountActivity$2 implements MenuManager.OnMenuClickListener {
    final SelectBindAccountActivity activity;

    SelectBindAccountActivity$2(SelectBindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuClick(MenuManager.Menu menu) {
        if (R.id.baaSecurityMenu == menu.id) {
            BAALink.openSecurityStatement(activity);
        }

    }
}
