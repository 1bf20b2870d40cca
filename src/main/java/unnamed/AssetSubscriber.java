/*
 * Consumes the asset screen's load stream and writes each result into the AssetFragment reached
 * through the holder. onNext dispatches on type: a full item list replaces the adapter contents
 * and stamps the title bar with the load time, header info is cached and shown when the view is
 * ready, and ads and single list view models are inserted. onError rebuilds the list from an error
 * payload only if no list arrived earlier. Both terminal calls end the same way: insert the held
 * announcement unless an error item was shown, stop a running pull-to-refresh, reset the adapter
 * and clear the holder's loading flag.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.finance.asset.presentation.viewmodel.AdVM;
import com.finance.asset.presentation.viewmodel.AnnounceItemVM;
import com.finance.asset.data.entity.PositionListBean;
import com.finance.asset.presentation.main.AssetFragment;
import com.sdkfinanceasset.R;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.android.financelib.ui.ViewModel;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import rx.Observer;

/**
 * Routes load results into the asset fragment. An AnnounceItemVM is held back and appended only when
 * loading ends without an error item.
 */
public final class AssetSubscriber implements Observer {
    public final FragmentHolder holder;
    /**
     * Set by each ItemListViewModel2 from onNext; non-null means a list is already on screen, so
     * onError leaves the list alone.
     */
    public ItemListViewModel2 data;
    /**
     * Set only in onError on the code-1 path after an ErrorItem is shown; it keeps the held
     * announcement from being inserted.
     */
    public boolean errored;
    public AnnounceItemVM lastItem;

    public AssetSubscriber(FragmentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCompleted() {
        AssetFragment fragment = (AssetFragment) holder.fragment;
        if (lastItem != null && !errored) {
            fragment.adapter.insertItem(lastItem);
        }
        PtrFrameLayout ptrFrame = fragment.ptrFrame;
        if (ptrFrame != null && ptrFrame.isRefreshing()) {
            fragment.ptrFrame.refreshComplete();
        }
        fragment.adapter.reset();
        holder.loading.set(false);
    }

    @Override
    public void onError(Throwable error) {
        AssetFragment fragment = (AssetFragment) holder.fragment;
        PositionListBean data = null;
        // Only a WacError that arrives before any list is handled here; every other error goes
        // straight to the shared tail below.
        if (this.data == null && error instanceof WacError) {
            Object volleyError = ((WacError) error).getVolleyError();
            // Error code 1: the list is built from a PositionListBean payload or, when the payload
            // is anything else, from null, and then an ErrorItem wrapping the error is passed to
            // replaceItem.
            if (volleyError instanceof VolleyApiError && 1 == ((VolleyApiError) volleyError).getErrorCode()) {
                Object o = ((VolleyApiError) volleyError).payload;
                if (o instanceof PositionListBean) {
                    data = (PositionListBean) o;
                    fragment.adapter.setItems(PositionItemsBuilder.buildItems(data).items);
                    fragment.onItemsLoaded();
                } else {
                    fragment.adapter.setItems(PositionItemsBuilder.buildItems(null).items);
                    fragment.onItemsLoaded();
                }
                fragment.adapter.replaceItem(new ErrorItem(error));
                errored = true;
            }
            // Fall back to an empty list when the error carried no cached positions
            if (data == null && !errored) {
                fragment.adapter.setItems(PositionItemsBuilder.buildItems(null).items);
                fragment.onItemsLoaded();
            }
        }
        if (lastItem != null && !errored) {
            fragment.adapter.insertItem(lastItem);
        }
        PtrFrameLayout ptrFrame = fragment.ptrFrame;
        if (ptrFrame != null && ptrFrame.isRefreshing()) {
            fragment.ptrFrame.refreshComplete();
        }
        fragment.adapter.reset();
        holder.loading.set(false);
    }

    @Override
    public void onNext(Object result) {
        if (result instanceof ItemListViewModel2) {
            data = (ItemListViewModel2) result;
            AssetFragment fragment = (AssetFragment) holder.fragment;
            Context activity = fragment.getActivity();
            // Current wall-clock time in a month-day hour:minute pattern with the China locale,
            // filled into the last-update string resource as its format argument.
            String time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            String subText = String.format(activity.getString(R.string.sdk_finance_asset_error_last_update_time), time);
            fragment.titleBar.setSubText(subText);
            fragment.adapter.setItems(data.items);
            fragment.onItemsLoaded();
        } else if (result instanceof AnnounceItemVM) {
            // Kept until onCompleted or onError; a later AnnounceItemVM replaces an earlier one.
            lastItem = (AnnounceItemVM) result;
        } else if (result instanceof HeaderInfo) {
            AssetFragment fragment = (AssetFragment) holder.fragment;
            HeaderInfo info = (HeaderInfo) result;
            // Cached even when the view isn't ready, so only the on-screen header update is
            // skipped in that case.
            AssetCache.headerInfo = info;
            if (fragment.isViewReady()) {
                fragment.header.iconView.setImageResource(info.iconRes);
                fragment.header.titleView.setText(info.text);
                fragment.header.tipContainer.setVisibility(View.VISIBLE);
            }
        } else if (result instanceof AdVM) {
            AssetFragment fragment = (AssetFragment) holder.fragment;
            fragment.adapter.insertItem((ViewModel) result);
            // Each AdVM is always followed by a spacer item.
            fragment.adapter.insertItem(new SpaceItem(600, 2));
        } else if (result instanceof ItemListViewModel) {
            ((AssetFragment) holder.fragment).adapter.insertItem((ViewModel) result);
        }
    }
}
