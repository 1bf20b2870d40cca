/*
 * An rx Observer whose behaviour is chosen by the integer kind. Kind 0 appends emitted item pages
 * to an asset-detail fragment's adapter and ends its pull-to-refresh when the stream completes or
 * fails. Any other kind sorts permission results into the activity's two maps and, on completion,
 * either shows the permission dialog in one of two states or dismisses it and moves on. The target
 * is cast differently per kind, so the kind and the target's type must match when the subscriber
 * is constructed.
 */
package unnamed;

import android.app.Dialog;

import com.finance.asset.presentation.detail.AssetDetailFragment;
import com.quarevan.financial.activity.PermissionActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import com.tbruyelle.rxpermissions.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import rx.Observer;

public final class ActionSubscriber implements Observer {
    /**
     * Selects the branch in every callback: 0 for the asset list, any other value for permission
     * handling.
     */
    public final int kind;
    /**
     * Cast in each callback: for kind 0 a DevConfig whose source is an AssetDetailFragment,
     * otherwise a PermissionActivity.
     */
    public final Object target;

    public ActionSubscriber(Object instance, int kindParam) {
        this.kind= kindParam;
        this.target = instance;
    }

    private void ignoreError(final Throwable th) {
    }

    @Override
    public final  void onCompleted() {
        int k= this.kind;
        Object inst = this.target;
        switch(k) {
        case 0:
        	  AssetDetailFragment fragment = (AssetDetailFragment) (( DevConfig)inst).source;

              // The refresh layout may be null or idle, so completion is signalled only while a
              // refresh is actually running.
              if (fragment.refreshLayout != null && fragment.refreshLayout.isRefreshing()) {
                  fragment.refreshLayout.refreshComplete();
              }
              // Runs whether or not a refresh was in progress.
              fragment.adapter.reset();
            break;
        default:

            PermissionActivity inst3 = (PermissionActivity)inst;
            // resultMap is checked first, so state 1000 is set whenever it has entries, even if
            // requestMap has entries too.
            if (inst3.resultMap.size() != 0) {
                Dialog dg = inst3.permissionDialog;
                // show() is skipped when the dialog is already visible, but setState is still
                // applied.
                if(!dg.isShowing()) {
                		inst3.permissionDialog.show();
                }

                inst3.permissionDialog.setState(1000, null);
            } else if (inst3.requestMap.size() != 0) {
            		Dialog dg = inst3.permissionDialog;
                if(!dg.isShowing()) {
                		inst3.permissionDialog.show();
                }

                inst3.permissionDialog.setState(1001, null);
            } else {
            		// With both maps empty no denied permission remains, so the dialog is closed
            		// if it exists and the activity continues through routeNext.
            		Dialog dg = inst3.permissionDialog;
                if(dg != null) {
                		dg.dismiss();
                }

                inst3.routeNext();
            }
        }

    }

    @Override
    public final  void onError(final Throwable th) {
        switch (this.kind) {
           case 0:
              // For kind 0, errors get the same cleanup as completion after the stack trace is
              // printed; other kinds ignore errors.
              th.printStackTrace();
              
              AssetDetailFragment fragment = (AssetDetailFragment) (( DevConfig)target).source;
              PtrFrameLayout frameLayout = fragment.refreshLayout;
              if (frameLayout != null && frameLayout.isRefreshing()) {
                  fragment.refreshLayout.refreshComplete();
              }

              fragment.adapter.reset();
           default:
        }
    }

    @Override
    public final  void onNext(final Object first) {
    	 Object target = this.target;
        switch (this.kind) {
           case 0:
              // Each emission is a page of items added to the fragment's adapter.
              ItemListViewModel2 listViewModel2=(ItemListViewModel2)first;
        	  
              AssetDetailFragment fragment  = (AssetDetailFragment)(( DevConfig)target).source;
              ArrayList items = listViewModel2.items;
              fragment.adapter.insertItems(items);
              break;
           default:
        	   // Each emission is the result for one permission.
        	   Permission y1 = (Permission)first;
              PermissionActivity inst = (PermissionActivity)target;
              HashMap requestMap = inst.requestMap;
              HashMap resultMap = inst.resultMap;
              // A new Dns2 is stored as the map value for each result; in this class only the
              // maps' sizes are read later.
              Dns2 value = new Dns2(7);
              boolean grant   = y1.granted;
              String permission = y1.name;

              // A denial with rationale adds the permission to resultMap; a denial without
              // rationale moves it from resultMap to requestMap; a grant removes it from both.
              if (!grant) {
                 if (y1.shouldShowRequestPermissionRationale) {
                    resultMap.put(permission, value);
                 } else {
                    requestMap.put(permission, value);
                    resultMap.remove(permission);
                 }
              } else {
                 resultMap.remove(permission);
                 requestMap.remove(permission);
              }

        }
   
    }
}
