/*
 * Declares the view and presenter contract for the privacy settings screen, pairing an
 * IBaseMiddleView with a BasePresenter bound to it.
 */
package com.quarevan.financial.module.setting.privacy

import com.quarevan.financial.module.base.BasePresenter
import com.quarevan.financial.module.base.IBaseMiddleView

class IPrivacySetting {
    interface View : IBaseMiddleView {

    }

    abstract class Presenter protected constructor(view: View) : BasePresenter<View>(view)
}
