package com.mellebex.view.mzbanner.holder;

/**
 * description ：创建自定义ViewHolder，使用泛型，防止向下转型
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    /*创建ViewHolder*/
    VH createViewHolder();
}
