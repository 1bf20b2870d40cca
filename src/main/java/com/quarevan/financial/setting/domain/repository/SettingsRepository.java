/*
 * Domain-layer contract for the settings repository; it declares no methods.
 */
package com.quarevan.financial.setting.domain.repository;

public interface SettingsRepository {
}
