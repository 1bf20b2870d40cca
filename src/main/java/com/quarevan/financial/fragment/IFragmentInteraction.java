package com.quarevan.financial.fragment;

/**
 * 处理fragment与外部Activity互动
 */
public interface IFragmentInteraction {

}
