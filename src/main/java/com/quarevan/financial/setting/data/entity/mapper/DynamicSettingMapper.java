/*
 * Converts a DynamicSettingEntity parsed from the server into the DynamicSettings domain model,
 * copying each group and each of its items field by field into new lists. Any exception thrown
 * while walking the entity is caught, so such a failure still ends in a returned DynamicSettings
 * object.
 */
package com.quarevan.financial.setting.data.entity.mapper;

import com.quarevan.financial.setting.data.entity.DynamicSettingEntity;
import com.quarevan.financial.setting.domain.model.DynamicSettings;

import java.util.ArrayList;
import java.util.List;

public class DynamicSettingMapper implements IMapper<DynamicSettingEntity, DynamicSettings> {

    public DynamicSettings toDynamicSettings(DynamicSettingEntity sDynamicSettingEntity) {
        DynamicSettings dynamicSettings = new DynamicSettings();

        try {
            List<DynamicSettings.Groups> groups = new ArrayList<>();
            for (DynamicSettingEntity.GroupsBean groupsBean : sDynamicSettingEntity.getGroups()) {
                DynamicSettings.Groups groups1 = new DynamicSettings.Groups();
                groups1.setName(groupsBean.getGroupName());

                List<DynamicSettings.Groups.Items> items = new ArrayList<>();
                for (DynamicSettingEntity.GroupsBean.ItemsBean itemsBean : groupsBean.getItems()) {
                    DynamicSettings.Groups.Items items1 = new DynamicSettings.Groups.Items();
                    // Fields are renamed on the way: description becomes subtitle, iconUrl becomes
                    // icon, linkUrl becomes url and tag becomes extra.
                    items1.setTitle(itemsBean.getTitle());
                    items1.setSubtitle(itemsBean.getDescription());
                    items1.setIcon(itemsBean.getIconUrl());
                    items1.setUrl(itemsBean.getLinkUrl());
                    items1.setType(itemsBean.getType());
                    items1.setExtra(itemsBean.getTag());
                    items.add(items1);
                }
                groups1.setItems(items);
                groups.add(groups1);
            }
            // Groups are set only after both loops finish, so a null entity or group list throws
            // first and leaves the returned object with no groups set.
            dynamicSettings.setGroups(groups);

        } catch (Exception e) {
        }

        return dynamicSettings;
    }
}
