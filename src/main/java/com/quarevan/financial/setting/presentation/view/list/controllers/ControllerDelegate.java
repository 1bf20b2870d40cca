/*
 * Base for the settings list cells: each subclass supplies header, body and footer models for its
 * data type, and build() stamps them with stable ids and adds them to the shared
 * SettingsController. A cell adds nothing when it is disabled or given null data, and its header
 * and footer appear only alongside a non-empty body. Failures while building crash debug builds
 * and are only logged otherwise.
 */
package com.quarevan.financial.setting.presentation.view.list.controllers;

import android.util.Log;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModel;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Cell的基类 封装了一些通用的行为
 */
public abstract class ControllerDelegate<T> implements Cell {

    protected final SettingsController.AdapterCallbacks callbacks;
    protected final SettingsController controller;

    public ControllerDelegate(SettingsController controller, SettingsController.AdapterCallbacks callbacks) {
        this.controller = controller;
        this.callbacks = callbacks;
    }

    /**
     * 根据传入的数据源，填充到controller里面
     */
    public void build(T data) {
        // isEnabled() is asked on every build, so a change such as login state takes effect at the
        // next rebuild.
        if (!isEnabled() || data == null) {
            return;
        }
        try {
            addAllModels(data);
        } catch (Exception e) {
            logError(e);
        }
    }

    protected abstract String getTag();

    private void logError(Exception e) {
        if (SDKManager.getInstance().getConfig().isDebug()) {
            // Rethrowing in debug builds stops the whole model build; release builds log and skip
            // the rest of this cell's models.
            throw new RuntimeException(e);
        } else {
            Log.e(getTag(), "build model failed" + e);
        }
    }

    private void addAllModels(T data) {
        List<EpoxyModel<?>> header = getHeaderModels(data);
        List<EpoxyModel<?>> body = getBodyModels(data);
        List<EpoxyModel<?>> footer = getFooterModels(data);
        List<EpoxyModel<?>> models = new ArrayList<>();
        models.addAll(header);
        models.addAll(body);
        models.addAll(footer);
        // Body size gates every model, so a cell whose body is empty contributes no orphan
        // dividers or spacers; for example, DynamicSettingsCell with no groups does not even show
        // its leading space.
        for (int i = 0; i < models.size(); i++) {
            models.get(i)
                  .addIf(body.size() > 0, controller);
        }
    }

    /**
     * 获取顶部的分割线
     */
    private List<EpoxyModel<?>> getHeaderModels(T data) {
        List<EpoxyModel<?>> models = createHeaderModels(data);
        for (int i = 0; i < models.size(); i++) {
            models.get(i)
                  .id(headerId(i));
        }
        return models;
    }

    /**
     * 返回主体内容 比如SettingsLoginCell里面的登录项目
     */
    private List<EpoxyModel<?>> getBodyModels(T data) {
        List<EpoxyModel<?>> models = createBodyModels(data);
        for (int i = 0; i < models.size(); i++) {
            models.get(i)
                  .id(bodyId(i));
        }
        return models;
    }

    /**
     * 获取底部的分割线
     */
    private List<EpoxyModel<?>> getFooterModels(T data) {
        List<EpoxyModel<?>> models = createFooterModels(data);
        for (int i = 0; i < models.size(); i++) {
            models.get(i)
                  .id(footerId(i));
        }
        return models;
    }

    protected List<EpoxyModel<?>> createBodyModels(@NonNull T data) {
        return new ArrayList<>();
    }

    protected List<EpoxyModel<?>> createHeaderModels(@NonNull T data) {
        return new ArrayList<>();
    }

    protected List<EpoxyModel<?>> createFooterModels(@NonNull T data) {
        return new ArrayList<>();
    }

    private String headerId(int position) {
        // Ids combine section, tag and index, so header plus SettingsLoginCell plus 0 gives
        // headerSettingsLoginCell0; distinct tags keep ids from clashing between cells, and ids
        // stay the same across rebuilds.
        return headerIdPrefix() + position;
    }

    private String headerIdPrefix() {
        return "header" + getTag();
    }

    private String bodyId(int position) {
        return bodyIdPrefix() + position;
    }

    private String bodyIdPrefix() {
        return "body" + getTag();
    }

    private String footerId(int position) {
        return footerIdPrefix() + position;
    }

    private String footerIdPrefix() {
        return "footer" + getTag();
    }

    /**
     * @return 标记当前Cell是否添加到controller中
     */
    protected boolean isEnabled() {
        return true;
    }
}
