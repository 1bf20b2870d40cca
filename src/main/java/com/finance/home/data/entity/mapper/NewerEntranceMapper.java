/*
 * Turns the entrance config into a NewerEntrance that holds at most two entries. The injected
 * NewerEntranceBeanMapper converts the item list, the first item becomes big and the second, if
 * any, becomes small.
 */
package com.finance.home.data.entity.mapper;

import com.finance.home.data.entity.NewerEntranceConfigBean;
import com.finance.home.domain.model.NewerEntrance;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 新手 功能操作 按钮 mapper
 * 首页功能操作 按钮
 */
@Singleton
public class NewerEntranceMapper implements IMapper<NewerEntranceConfigBean ,NewerEntrance>{
    private final NewerEntranceBeanMapper newerEntranceBeanMapper;

    @Inject
    NewerEntranceMapper(NewerEntranceBeanMapper newerEntranceBeanMapper){

        this.newerEntranceBeanMapper = newerEntranceBeanMapper;
    }

    @Override
    public NewerEntrance transform(NewerEntranceConfigBean source) {

        if(source == null){

            return null;
        }
        //父类的集合转换方法
        List<NewerEntrance.Entrance> funcs = newerEntranceBeanMapper.transform(source.getFuncs());

        // A null or empty converted list gives null, not an object with no entries.
        if(funcs == null || funcs.isEmpty()){

            return null;
        }

        NewerEntrance.Entrance big = funcs.get(0);
        NewerEntrance.Entrance small = null;
        if(funcs.size() < 2){

            return new NewerEntrance(big, small);

        }

        // Items past the second are dropped: with three funcs, big is funcs[0], small is funcs[1]
        // and the third is ignored.
        small = funcs.get(1);

        return new NewerEntrance(big, small);
    }
}
