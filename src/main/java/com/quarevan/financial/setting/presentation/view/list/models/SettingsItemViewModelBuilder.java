package com.quarevan.financial.setting.presentation.view.list.models;

/**
 * Generated Epoxy model builder interface.
 */
public interface SettingsItemViewModelBuilder {
}
