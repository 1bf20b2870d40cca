/*
 * Builds the server-driven part of the settings list: one block per group of items, with a divider
 * before each block and a space between groups. Items whose extra tag starts with bindinfo or
 * bankaccount are shown only when the tag equals the status BindInfoCell currently reports. A
 * mismatch hides the item and starts a status fetch, whose result rebuilds the list.
 */
package com.quarevan.financial.setting.presentation.view.list.controllers;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModel;
import com.quarevan.financial.setting.domain.model.DynamicSettings;
import com.quarevan.financial.setting.presentation.view.list.models.SettingsItemViewModel_;
import com.quarevan.financial.setting.presentation.view.list.models.base.DividerViewModel_;
import com.quarevan.financial.setting.presentation.view.list.models.base.SpaceViewModel_;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据服务器返回的数据 构造列表
 */
public class DynamicSettingsCell extends ControllerDelegate<DynamicSettings> {

    private static final String TAG = "DynamicSettingsCell";

    public DynamicSettingsCell(SettingsController controller, SettingsController.AdapterCallbacks callbacks) {
        super(controller, callbacks);
    }

    @Override
    protected List<EpoxyModel<?>> createHeaderModels(DynamicSettings data) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        models.add(new SpaceViewModel_());
        return models;
    }

    @Override
    protected List<EpoxyModel<?>> createBodyModels(DynamicSettings data) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        List<DynamicSettings.Groups> groups = data.getGroups();
        if (groups == null) {
            return models;
        }

        for (int i = 0; i < groups.size(); i++) {
            DynamicSettings.Groups group = groups.get(i);
            if (group == null) {
                continue;
            }

            List<DynamicSettings.Groups.Items> items = group.getItems();
            // Null groups and groups without items are skipped before their divider is added, and
            // this also skips the space that would follow them.
            if (items == null || items.size() == 0) {
                continue;
            }
            // 添加分割线
            models.add(new DividerViewModel_());

            for (int j = 0; j < items.size(); j++) {
                DynamicSettings.Groups.Items item = items.get(j);
                if (item == null) {
                    continue;
                }
                // For example, with no cached status BindInfoCell reports bindinfo-3, so an item
                // tagged bindinfo-2 is hidden and a fetch starts; once the snapshot shows both
                // checks passed, the rebuild shows it. Extras with other prefixes fall through to
                // the else branch.
                if (!TextUtils.isEmpty(item.getExtra()) && item.getExtra().startsWith("bindinfo") && !TextUtils.equals(item.getExtra(), BindInfoCell.getBindInfoStatus())) {
                    //银行卡状态不匹配
                    BindInfoCell.fetchUserInfo();
                } else if (!TextUtils.isEmpty(item.getExtra()) && item.getExtra().startsWith("bankaccount") && !TextUtils.equals(item.getExtra(), BindInfoCell.getBankAccountStatus())) {
                    BindInfoCell.fetchUserInfo();
                } else {
                    EpoxyModel<?> model = createItemModel(item);
                    // Items without a title are dropped, along with their divider, even though
                    // their model was already built.
                    if (hasTitle(item)) {
                        models.add(model);
                        // Items get short dividers between them; only the item at the group's last
                        // index gets a full one.
                        models.add(new DividerViewModel_().shortDivider(!(j == items.size() - 1)));
                    }
                }
            }
            if (i != groups.size() - 1) {
                //主体items之间的分割线
                models.add(new SpaceViewModel_());
            }
        }
        return models;
    }

    private boolean hasTitle(DynamicSettings.Groups.Items item) {
        return item != null && !TextUtils.isEmpty(item.getTitle());
    }

    private EpoxyModel<?> createItemModel(@NonNull DynamicSettings.Groups.Items item) {
        if (item == null) {
            return null;
        }
        return new SettingsItemViewModel_()
                .text(item.getTitle())
                .desc(item.getSubtitle())
                .showArrow(!TextUtils.isEmpty(item.getUrl()))
                .click(item);
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
