/*
 * Builds the single announcement banner and adds it to the shared controller only when a notice
 * exists and its per-id visibility flag in CacheManager, read with a default of true, is still
 * set. Clicking opens the notice's link and reports its id, title and url. Closing stores false
 * under the notice's key and calls setData on the controller, so that rebuild and later ones leave
 * the banner out.
 */
package com.finance.home.presentation.view.list.controllers;

import android.text.TextUtils;

import com.android.lanrovan.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.home.domain.model.Announce;
import com.finance.home.presentation.view.list.models.announce.AnnounceView;
import com.finance.home.presentation.view.list.models.announce.AnnounceViewModel_;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.CacheManager;

import java.util.HashMap;
import java.util.Map;

public class AnnounceCell extends ControllerDelegate {

    AnnounceCell(FinanceController controller) {
        super(controller);
    }

    /**
     * A null notice still gets a model with empty text, no close button and level 0, but addIf
     * then adds nothing. Any non-zero canClose, such as 2, makes the banner closable.
     */
    public void addAnnounce(final Announce notice) {

        new AnnounceViewModel_()
                .withId("announce")
                .setText(notice != null ? notice.getTitle() : "")
                .setCanClose(notice != null && notice.getCanClose() != 0)
                .setLevel(notice != null ? notice.getShowType() : 0)
                .setNoticeListener(createListener(notice))
                .addIf(notice != null && CacheManager.getBoolean(cacheKey(notice), true), controller);
    }

    private AnnounceView.MyNoticeListener createListener(final Announce notice) {
        return new AnnounceView.MyNoticeListener() {
            @Override
            public void onNoticeClick(AnnounceView view) {
                if (notice == null) return;

                // A notice without a link url does nothing on click.
                if (TextUtils.isEmpty(notice.getLinkUrl())) return;

                String jumpUrl = "";
                if (TextUtils.isEmpty(notice.getLinkUrl())) {
                    jumpUrl = null;
                } else {
                    jumpUrl = notice.getLinkUrl();
                }
                if (jumpUrl == null) return;

                WebViewSDK.open(view.getContext(), jumpUrl);
                Map<String, String> pro = new HashMap<>();
                // The reported id is the same field that forms the cache key.
                pro.put("lc_annonce_id", notice.getId() + "");
                pro.put("lc_annonce_title", notice.getTitle());
                pro.put("lc_annonce_url", notice.getLinkUrl());
                SkylineHelper.trackEvent("finance_wcb_home_notice_click", pro);
            }

            @Override
            public void onCloseClick(AnnounceView view) {
                // The flag is written before setData so the rebuild reads false for this key and
                // skips the banner. The key depends only on the id, so a later notice with the
                // same id stays hidden too.
                CacheManager.putBoolean(cacheKey(notice), false);
                PointSDK.trackEvent("client_close_bulletin");
                AnnounceCell.this.controller.setData();
            }
        };
    }

    /**
     * For example, id 5 gives "announceId5" and a null notice gives "announceId0". Notices
     * sharing an id share a key.
     */
    private String cacheKey(Announce notice) {
        return "announceId" + (notice != null ? notice.getId() : 0);
    }

}
