/*
 * Presenter for the account info screen, loading user status, the SDK account name and the avatar
 * into the view. start shows any locally stored avatar and requests the head picture from the
 * login SDK, then calls refresh. refresh always reloads user status and, only when
 * WcbSwitch.isFeatureEnabled, also loads the SDK user and the avatar URL. The local bitmap, the
 * SDK head picture and the remote URL may each reach the view, in whatever order they finish.
 */
package com.quarevan.financial.module.setting.account.info

import android.graphics.Bitmap
import com.google.gson.JsonParser
import com.quarevan.financial.WcbSwitch
import com.quarevan.financial.data.bean.UserStatusInfo
import com.quarevan.financial.network.ApiFactory
import com.quarevan.financial.network.api.UserApi
import com.quarevan.financial.user.UserCenterHelper
import com.quarevan.financial.util.neutron.SimpleNeutronCallBack
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver
import com.lanrovan.android.loginregistersdk.ILrHeadPicListener
import com.lanrovan.android.loginregistersdk.UserManager
import com.lanrovan.android.neutron.router.INeutronCallBack
import com.lanrovan.android.neutron.router.NeutronError
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AccountInfoPresenter(view: IAccountInfo.View) : IAccountInfo.Presenter(view) {

    override fun start() {
        if (WcbSwitch.isFeatureEnabled) {
            loadLocalAvatar()
            val manager = UserManager.getInstance()
            manager.getHeadPic(object: ILrHeadPicListener{
                override fun onSuccess(bitmap: Bitmap) {
                    // The callback can arrive after the screen is gone, so the destroyed check
                    // comes first. Failures are ignored and leave any local avatar in place.
                    if (mView.isViewDestroyed) return else mView.showAvatar(bitmap)
                }

                override fun onFailure(e: Throwable?) {

                }
            })
        }
        refresh()
    }

    override fun refresh() {
        loadUserStatus()
        if (WcbSwitch.isFeatureEnabled) {
            loadSdkUser()
            loadAvatar()
        }
    }

    fun loadSdkUser() {
        // The view decides when this callback fires. The JSON must carry status and nickName, and
        // only a status of "success" updates the account, with account defaulting to an empty
        // string. Parse errors are only printed.
        mView.setCallback(object : SimpleNeutronCallBack() {
            override fun onDone(s: String) {
                try {
                    val element = JsonParser().parse(s)
                    val userObj = element.asJsonObject
                    if (userObj != null
                            && userObj.has("status")
                            && userObj.has("nickName")) {
                        val status = userObj.get("status")
                        if ("success" == status.asString) {
                            val nickName = if (userObj.has("nickName")) userObj.get("nickName").asString else ""
                            val account = if (userObj.has("account")) userObj.get("account").asString else ""
                            mView.showAccount(nickName, account)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    fun loadUserStatus(){
        val api = ApiFactory.create(UserApi::class.java)
        api.getUserStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindLifecycle())
            .subscribe(object : ApiObserver<UserStatusInfo>() {
                override fun onSuccess(info: UserStatusInfo?) {
                    if (info == null) return
                    mView.showUserStatus(info)
                }

            })
    }

    fun loadAvatar(){
        UserCenterHelper.fetchUserAvatarUrl(object : INeutronCallBack {
            override fun onDone(json: String) {
                try {
                    val element = JsonParser().parse(json)
                    val avatarObj = element.asJsonObject
                    // A missing avatar field or non-object JSON throws here. Like a router error,
                    // it falls back to the local avatar.
                    val avatar = avatarObj.get("avatar").asString
                    mView.showAvatarUrl(avatar)
                } catch (e: Exception) {
                    loadLocalAvatar()
                }

            }

            override fun onError(error: NeutronError) {
                loadLocalAvatar()
            }
        })
    }

    fun loadLocalAvatar(){
        // Reads the stored bitmap off the main thread. RxJava 2 reports a null from fromCallable
        // as an error, which the empty error consumer swallows, so no avatar is shown in that
        // case.
        Single.fromCallable { UserCenterHelper.getAvatarFromLocal() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindLifecycle())
            .subscribe({ bitmap -> if (bitmap == null) return@subscribe else mView.showAvatar(bitmap) }
                    , Consumer<Throwable> { err -> })
    }
}
