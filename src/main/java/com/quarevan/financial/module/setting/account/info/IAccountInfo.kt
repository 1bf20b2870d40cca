/*
 * Contract between the account info screen and its presenter. The view renders the avatar, account
 * and user status, and the presenter adds refresh to BasePresenter for reloading them.
 */
package com.quarevan.financial.module.setting.account.info

import android.graphics.Bitmap
import com.quarevan.financial.data.bean.UserStatusInfo
import com.quarevan.financial.module.base.BasePresenter
import com.quarevan.financial.module.base.IBaseMiddleView
import com.lanrovan.android.neutron.router.INeutronCallBack

class IAccountInfo {

    interface View : IBaseMiddleView {
        fun showAvatarUrl(url:String)
        fun showAvatar(bitmap: Bitmap)
        fun showAccount(nickName: String, account: String)
        fun showUserStatus(info: UserStatusInfo)
        /**
         * Receives the callback that loadSdkUser parses as JSON.
         */
        fun setCallback(callback: INeutronCallBack)
    }

    abstract class Presenter protected constructor(view: View) : BasePresenter<View>(view) {
        abstract fun refresh()
    }
}
