/*
 * Presenter for the privacy settings screen, whose start does nothing.
 */
package com.quarevan.financial.module.setting.privacy

class PrivacySettingPresenter(view: IPrivacySetting.View) : IPrivacySetting.Presenter(view) {
    override fun start() {
    }

}
