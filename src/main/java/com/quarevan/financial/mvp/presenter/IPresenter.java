package com.quarevan.financial.mvp.presenter;

/**
 * MVP设计模式，Presenter层接口
 */
public interface IPresenter {
    /**
     * 负责业务逻辑处理，拉取接口数据，传递给View层展示
     */
}
