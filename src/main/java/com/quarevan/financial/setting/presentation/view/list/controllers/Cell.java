package com.quarevan.financial.setting.presentation.view.list.controllers;

/**
 * 设置列表中一组 model 的构造单元
 */
public interface Cell {
}
