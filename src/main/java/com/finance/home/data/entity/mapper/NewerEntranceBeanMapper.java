/*
 * Converts one entrance config item into a domain entrance entry and returns null for a null item.
 * NewerEntranceMapper uses the list form inherited from AbsListMapper.
 */
package com.finance.home.data.entity.mapper;

import com.finance.home.data.entity.NewerEntranceConfigBean;
import com.finance.home.domain.model.NewerEntrance;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NewerEntranceBeanMapper extends AbsListMapper<NewerEntranceConfigBean.ConfigBean,NewerEntrance.Entrance>{
    @Inject
    NewerEntranceBeanMapper(){

    }
    @Override
    public NewerEntrance.Entrance transform(NewerEntranceConfigBean.ConfigBean source) {

        if(source == null){

            return null;
        }

        NewerEntrance.Entrance newerEntrance = new NewerEntrance.Entrance();
        // Fields cross over instead of matching by name: eventCode becomes the url, url the title,
        // title the subtitle and desc the tag.
        newerEntrance.setUrl(source.getEventCode());
        newerEntrance.setIcon(source.getIconSrc());
        newerEntrance.setTitle(source.getUrl());
        newerEntrance.setSubtitle(source.getTitle());
        newerEntrance.setTag(source.getDesc());

        return newerEntrance;
    }
}
