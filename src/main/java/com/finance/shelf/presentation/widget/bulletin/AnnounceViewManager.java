/*
 * Fetches an announcement for a product type and manages a single AnnounceView inside a given
 * parent. loadAnnounce subscribes on the io scheduler, delivers results on the main thread and
 * hands each AnnounceBean to bindAnnounce. bindAnnounce removes the view for an empty bean,
 * removes it for a closable bean the user already closed, or otherwise shows the bean and attaches
 * the view. addToParent and removeFromParent share the attached flag, so each attach or detach
 * happens once. When add or remove listeners are set, they replace the default ListView-header or
 * child-view handling.
 */
package com.finance.shelf.presentation.widget.bulletin;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.finance.shelf.data.entity.AnnounceBean;
import com.finance.shelf.data.net.ApiImp;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.android.financelib.tools.FinanceLink;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AnnounceViewManager {
    /**
     * This is notified once the request completes or fails, not after each delivered bean.
     */
    OnLoadCompleteListener loadCompleteListener;
    private AnnounceView announceView;
    private boolean attached = false;
    private IAnnounceViewCreator viewCreator;
    private OnAnnounceViewAddListener addListener;
    private OnAnnounceViewRemoveListener removeListener;

    public void loadAnnounce(final Activity activity, CompositeSubscription mCompositeSubscription, int productType, final ViewGroup parent) {

        // With a missing input or a finishing activity, nothing is requested and
        // loadCompleteListener is never called.
        if (activity == null || activity.isFinishing() || mCompositeSubscription == null || parent == null) {
            return;
        }

        // The subscription is added to the caller's CompositeSubscription, so unsubscribing that
        // composite cancels the request.
        mCompositeSubscription.add(ApiImp.getInstance().getAnnounce(productType, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AnnounceBean>() {
                    @Override
                    public void onCompleted() {
                        if (loadCompleteListener != null) {
                            loadCompleteListener.onLoadComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadCompleteListener != null) {
                            loadCompleteListener.onLoadComplete();
                        }
                    }

                    @Override
                    public void onNext(AnnounceBean announceBean) {
                        bindBean(announceBean);
                    }


                    public void bindBean(final AnnounceBean bean) {
                        bindAnnounce(activity, bean, parent);
                    }
                }));
    }

    final void bindAnnounce(final Activity activity, final AnnounceBean bean, final ViewGroup parent) {

        // Results that arrive after the activity starts finishing are dropped.
        if (activity.isFinishing())
            return;


        if (parent == null) {
            return;
        }


        // An id of 0 counts as no announcement: the view is detached and discarded, so a later
        // bean builds a fresh one.
        if (bean == null || bean.getAnnonceId() == 0) {
            if (announceView != null) {
                removeFromParent(parent);
                announceView = null;
            }
            return;
        }

        // The key is per announcement; for example, id 42 gives "announceId42", so closing one
        // announcement does not hide a different one.
        final String cacheKey = "announceId" + bean.getAnnonceId();

        if (announceView == null) {
            // A creator lets callers supply their own AnnounceView. An existing view is reused and
            // only updated by show().
            announceView = viewCreator != null ? viewCreator.create() : new AnnounceView(activity);

        }

        // The callbacks capture this call's bean, cacheKey and parent; since show() replaces the
        // listeners, a reused view always acts on the latest bound bean.
        AnnounceView.MyNoticeListener listener = new AnnounceView.MyNoticeListener() {
            @Override
            public void onContentClick() {
                String linkUrl = bean.getAnnonceLinkUrl();
                FinanceLink.open(activity, linkUrl);

                Map<String, String> params = new HashMap<>();
                params.put("announceId", bean.getAnnonceId() + "");
                SkylineHelper.track("5934", params);
            }

            @Override
            public void onCloseClick() {
                // Detaching must come first, while announceView still refers to the view being
                // removed. Clearing the reference afterwards makes the next bind create a new
                // view.
                removeFromParent(parent);
                CacheManager.putBoolean(cacheKey, false);
                announceView = null;

                SkylineHelper.track("5935");
            }
        };

        // When canClose is 0, the bar is always shown without a close button and the cached close
        // flag is ignored.
        if (bean.getCanClose() == 0) {
            announceView.show(bean.getAnnonceTitle(), false, bean.getShowType(), listener);
        } else {
            // a closable announce stays hidden once the user has closed it
            if (!CacheManager.getBoolean(cacheKey, true)) {
                if (announceView != null) {
                    removeFromParent(parent);
                    announceView = null;
                }
                return;
            }

            announceView.show(bean.getAnnonceTitle(), true, bean.getShowType(), listener);
        }

        // If the view is already attached, this returns early and the bar is just updated in
        // place.
        addToParent(parent);
    }

    public void addToParent(ViewGroup parent) {
        if (attached) {
            return;
        }

        // When addListener is set, the manager adds nothing itself and only calls onAdd, yet still
        // marks the view as attached.
        if (addListener != null) {
            addListener.onAdd();
        } else if (parent instanceof ListView) {
            ((ListView) parent).addHeaderView(announceView);
        } else {
            parent.addView(announceView);
        }


        attached = true;
    }

    public void removeFromParent(ViewGroup parent) {
        if (!attached) {
            return;
        }


        // When removeListener is set, only onRemove is called; the ListView header or child is not
        // removed here.
        if (removeListener != null) {
            removeListener.onRemove();
        } else if (parent instanceof ListView) {
            ((ListView) parent).removeHeaderView(announceView);
        } else {
            parent.removeView(announceView);
        }
        attached = false;
    }

    public interface IAnnounceViewCreator {
        AnnounceView create();
    }

    public interface OnAnnounceViewAddListener {
        void onAdd();
    }

    public interface OnAnnounceViewRemoveListener {
        void onRemove();
    }

    public interface OnLoadCompleteListener {
        void onLoadComplete();
    }
}
