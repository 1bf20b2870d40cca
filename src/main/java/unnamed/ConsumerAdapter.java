/*
 * Adapts many RxJava 1 callbacks to a single Action1. The kind chosen at construction decides how
 * the emitted value and the target are combined: running a wrapped Action0, patching asset titles,
 * delivering a task result at most once, reporting download or API errors, applying an HTTP DNS
 * config, or storing the DNS whitelist. Every kind above 5 falls through to the whitelist write,
 * and target and kind must be paired so the casts hold.
 */
package unnamed;

import android.text.TextUtils;

import com.finance.asset.presentation.viewmodel.AssetVM;
import com.lanrovan.android.financelib.http.vo.HiveConfigEntity;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import com.orhanobut.hawk.Hawk;

import rx.functions.Action0;
import rx.functions.Action1;

public final class ConsumerAdapter implements Action1 {

    public final int kind;
    public final Object target;

    public ConsumerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void call(Object t) {
        switch (kind) {
            case 0:
                ((Action0) target).call();
                break;
            case 1:
                ItemListViewModel2 viewModel = (ItemListViewModel2) t;
                HomeStore holder = (HomeStore) target;
                // Only items of type "202" take the pending-transfer title, and nothing changes
                // without a non-empty one.
                if (viewModel != null && holder.spanViewModel != null && !TextUtils.isEmpty(holder.spanViewModel.title) && viewModel.items != null) {
                    ArrayList items = viewModel.items;
                    int size = items.size();
                    // Titles change in place on the list's own items, and only AssetVM entries are
                    // looked at.
                    for (int index = 0; index < size; index++) {
                        ViewModel vm = (ViewModel) items.get(index);
                        if (vm instanceof AssetVM) {
                            AssetVM item = (AssetVM) vm;
                            if ("202".equals(item.typeCode)) {
                                item.title = holder.spanViewModel.title;
                            }
                        }
                    }
                }
                break;
            case 2:
                TaskState task = (TaskState) t;
                Object value = ((TaskResultHolder) target).value;
                // Under the task's lock, delivery is claimed at most once: a task that is no
                // longer pending, or already delivered, is left alone.
                synchronized (task) {
                    if (!task.pending || task.delivered) {
                        return;
                    }
                    task.pending = false;
                    // pending is cleared even for a null value, but delivered is set only for a
                    // non-null one, and deliver runs outside the lock. Example: pending true,
                    // delivered false, value "v" gives pending false, delivered true, then
                    // deliver("v"); a second call returns early.
                    task.delivered = value != null;
                }

                if (value == null) {
                    return;
                }
                task.deliver(value);
                break;
            case 3:
                // The failed download's files are removed and its listener is told.
                ((DownloadTask) target).onError((Throwable) t);
                break;
            case 4:
                HiveConfigEntity entity = (HiveConfigEntity) t;
                ((HttpDnsManager) target).applyConfig(entity);
                break;
            case 5:
                Throwable thr = (Throwable) t;
                DataSource source = (DataSource) target;
                // Only an ApiError reaches the listeners, both errorListener and errorCallback
                // when set; any other throwable is only printed.
                if (thr instanceof ApiError) {
                    ApiError apiError = (ApiError) thr;
                    if (source.errorListener != null) {
                        source.errorListener.onError(apiError);
                    }

                    if (source.errorCallback != null) {
                        source.errorCallback.onError(apiError);
                    }
                } else {
                    thr.printStackTrace();
                }
                break;
            default:
                // The HTTP DNS whitelist is kept in Hawk, where the DNS setup reads it back.
                Hawk.put("HTTP_DNS_WHITELIST", t);
        }

    }
}
