/*
 * Fetches an announcement and shows, updates or removes a single AnnounceView in a container.
 * loadAnnounce requests data on an io thread and receives it on the main thread, passing each
 * result to showAnnounce; both completion and error report to the load-complete listener.
 * showAnnounce reuses the current view or creates one, binds it, and adds it only when newly
 * created. A closable announcement that the user closed is recorded in CacheManager under its id
 * and stays hidden on later loads. When add or remove listeners are set, they replace the default
 * placement as a ListView header or a plain child.
 */
package com.jalvotra.financessdk.widget.bulletin;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.UrlDispatchEvent;
import com.jalvotra.financessdk.manager.CacheManager;
import com.jalvotra.financessdk.utils.SDKLog;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.AnnounceBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AnnounceViewManager {

    OnLoadCompleteListener loadCompleteListener;
    private IAnnounceViewCreator viewCreator;
    private OnAnnounceViewAddListener addListener;
    private OnAnnounceViewRemoveListener removeListener;
    /**
     * Holds the banner currently managed. Null means none is attached, so the next non-empty
     * result creates and adds a new one.
     */
    AnnounceView announceView;

    public interface IAnnounceViewCreator {
        public AnnounceView createView();
    }

    public interface OnLoadCompleteListener {
        public void onLoadComplete();
    }

    public interface OnAnnounceViewAddListener {
        public void onAnnounceViewAdded();
    }

    public interface OnAnnounceViewRemoveListener {
        public void onAnnounceViewRemoved();
    }

    public void setViewCreator(IAnnounceViewCreator viewCreator) {
        this.viewCreator = viewCreator;
    }

    public void setAddListener(OnAnnounceViewAddListener addListener) {
        this.addListener = addListener;
    }

    public void setRemoveListener(OnAnnounceViewRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setLoadCompleteListener(OnLoadCompleteListener loadCompleteListener) {
        this.loadCompleteListener = loadCompleteListener;
    }

    public void loadAnnounce(final Activity activity, CompositeSubscription cs,
            int model, ViewGroup container) {

        // Nothing is requested without a live activity, a subscription group and a container.
        // Adding the subscription to cs lets the caller unsubscribe it together with its other
        // subscriptions.
        if (activity == null || activity.isFinishing() || cs == null || container == null) {
            return;
        }

        cs.add(DataObservables.getAnnounce(model, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AnnounceBean>() {
                    @Override
                    public void onCompleted() {
                        if (JalvotraFundEnv.isDebugEnabled()) {
                            SDKLog.debug("test", "onCompleted");
                        }
                        // The load-complete listener runs on both completion and error, so a
                        // caller can end its loading state either way.
                        if (loadCompleteListener != null) {
                            loadCompleteListener.onLoadComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        SDKLog.e("test", "onError: " + e);
                        if (loadCompleteListener != null) {
                            loadCompleteListener.onLoadComplete();
                        }
                    }

                    @Override
                    public void onNext(AnnounceBean announceBean) {

                        handleBulletin(announceBean);
                    }

                    public void handleBulletin(final AnnounceBean bean) {
                        showAnnounce(activity, bean, container);
                    }
                }));
    }

    public View getAnnounceView() {
        return announceView;
    }

    /**
     * 显示公告
     */
    final void showAnnounce(final Activity activity,
            final AnnounceBean bean,
            final ViewGroup container) {
        // Checked again because the result arrives asynchronously, possibly after the activity has
        // begun finishing.
        if (activity.isFinishing() || container == null) {
            return;
        }

        // A null bean or an id of 0 means there is no announcement, and any banner still shown is
        // removed.
        if (bean == null || bean.getAnnonceId() == 0) {
            SDKLog.info("test", "no bulletin data");
            if (announceView != null) {
                removeAnnounceView(container);

                announceView = null;
            }

            return;
        }

        // The cache key depends on the id: id 42 gives "announceId42". Closing one announcement
        // therefore does not hide a later one with a different id.
        String bulletinKey = "announceId" + bean.getAnnonceId();

        // True means the view already existed and was added earlier, so it is only re-bound and
        // not added a second time.
        boolean isViewCreated;
        if (announceView == null) {
            if (viewCreator != null) {
                announceView = viewCreator.createView();
            } else {
                announceView = new AnnounceView(activity);
            }
            isViewCreated = false;
        } else {
            isViewCreated = true;
        }

        // The listener captures this bean, so clicks use the link and id of the announcement from
        // this particular bind.
        AnnounceView.MyNoticeListener listener = new AnnounceView.MyNoticeListener() {
            @Override
            public void onContentClick() {
                String linkUrl = bean.getAnnonceLinkUrl();
                // An empty link makes a content tap do nothing and record nothing.
                if (!TextUtils.isEmpty(linkUrl)) {
                    // Exceptions from dispatching the link are caught and printed, so the click is
                    // still recorded.
                    try {
                        new UrlDispatchEvent(activity, linkUrl, false, 0).dispatch();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    JalvotraFundEnv.getActionRecord().recordById(5934);
                    JalvotraFundEnv.getActionRecord().recordByName("client_click_bulletin");
                }
            }

            @Override
            public void onCloseClick() {
                // The view is removed before the field is cleared because removeAnnounceView reads
                // announceView. The stored false then hides this id on later loads.
                removeAnnounceView(container);
                CacheManager.putBoolean2(bulletinKey, false);
                announceView = null;
                JalvotraFundEnv.getActionRecord().recordById(5935);
                JalvotraFundEnv.getActionRecord().recordByName("client_close_bulletin");
            }
        };

        // A canClose of 0 shows the banner without a close button and ignores the cache. Any other
        // value makes it closable, shown unless the cache holds false for this id; ids never
        // closed default to true.
        if (bean.getCanClose() == 0) {
            announceView.bind(bean.getAnnonceTitle(), false, bean.getShowType(),
                    listener);
        } else {
            boolean show = CacheManager.getBoolean(bulletinKey, true);
            if (show) {
                announceView.bind(bean.getAnnonceTitle(), true,
                        bean.getShowType(),
                        listener);
            } else {
                if (announceView != null) {
                    removeAnnounceView(container); //不显示移除

                    announceView = null;
                }

                return;
            }
        }

        if (!isViewCreated) {
            addAnnounceView(container);
        }
    }

    /**
     * When an add listener is set, the container is left untouched, and the listener is expected
     * to place the view itself, for example through getAnnounceView. A ListView container receives
     * the banner as a header view.
     */
    private void addAnnounceView(ViewGroup container) {
        if (addListener != null) {
            addListener.onAnnounceViewAdded();
        } else if (container instanceof ListView) {
            ListView listView = (ListView) container;
            listView.addHeaderView(announceView);
        } else {
            container.addView(announceView);
        }
    }

    /**
     * Mirrors addAnnounceView and must run while announceView still refers to the attached view,
     * so callers clear the field only afterwards.
     */
    final void removeAnnounceView(ViewGroup container) {
        if (removeListener != null) {
            removeListener.onAnnounceViewRemoved();
        } else if (container instanceof ListView) {
            ListView listView = (ListView) container;
            listView.removeHeaderView(announceView);
        } else {
            container.removeView(announceView);
        }
    }
}
