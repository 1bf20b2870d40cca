/*
 * Queues popup items fetched from the server and shows them one at a time on the main thread:
 * full-screen marketing ads through NativeAdActivity and privacy agreement dialogs. A single
 * shared instance holds the queue and the showing flag, so every caller feeds the same queue.
 * requestMarket fetches on the io scheduler, filters each bean into pendingBeans and calls
 * showNext. showNext takes one bean, and only while nothing else is showing. A privacy dialog
 * clears the flag and pulls the next bean when the user agrees or disagrees, which chains the
 * queue along.
 */
package com.quarevan.financial.market

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.android.lanrovan.webview.WebViewSDK
import com.quarevan.financial.activity.NativeAdActivity
import com.quarevan.financial.data.ProtocolAgreementBean
import com.quarevan.financial.data.entity.MarketBean
import com.quarevan.financial.mvp.presenter.AgreementsPresenter
import com.quarevan.financial.net.request.RequestCenter
import com.quarevan.financial.util.NetWrapper
import com.quarevan.financial.widget.dialog.PrivacyAgreementDialog
import com.lanrovan.android.financelib.burypoint.SkylineHelper
import com.lanrovan.android.financelib.tools.FinanceLink
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import rx.Observer
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MarketManager {

    /**
     * Holds the most recently built privacy dialog. Each privacy bean replaces it, and the
     * listener callbacks dismiss whichever dialog this field holds at the moment they run.
     */
    var privacyDialog: PrivacyAgreementDialog? = null
        private set

    companion object {
        /**
         * The manager is created on the first access to instance. Kotlin's default lazy mode is
         * synchronized, so concurrent first calls share one manager.
         */
        private val instanceLazy = lazy { MarketManager() }
        val instance: MarketManager
                by instanceLazy
    }

    /**
     * Gate for showNext: it is true from the moment a bean is taken until its popup is answered. A
     * marketing ad leaves it true, so after an ad only setShowing(false) or a failure inside
     * showNext lets the next bean out.
     */
    val showing = AtomicBoolean(false)

    /**
     * Unbounded deque of beans waiting to be shown. showNext takes from the tail, so the most
     * recently queued bean is shown first. Only beans that passed the checks in handleMarketBean
     * land here.
     */
    val pendingBeans = LinkedBlockingDeque<MarketBean>()

    fun setShowing(show: Boolean) {
        showing.set(show)
    }

    fun fetchMarket(activity: Activity, scene: String) {
        requestMarket(activity, scene)
    }

    private fun requestMarket(activity: Activity, scene: String) {
        // The response is observed on the main thread, so queueing and showing the popup happen
        // there. Errors go to the empty onError, which leaves the queue as it was.
        RequestCenter.getPopupMarket(3, scene)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onNext(t: Any) {
                        handleMarketBean(t as MarketBean)
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {

                    }

                    // A marketing bean needs an image URL and a privacy bean needs a template
                    // code; any other bean is not queued. showNext still runs either way, so it
                    // may show an older queued bean.
                    private fun handleMarketBean(bean: MarketBean) {
                        try {
                            if ("marketing" == bean.type && !TextUtils.isEmpty(bean.imageUrl)) {
                                pendingBeans.put(bean)
                            }
                            if ("privacy" == bean.type && !TextUtils.isEmpty(bean.templateCode)) {
                                pendingBeans.put(bean)
                            }
                            showNext(activity)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    fun showNext(activity: Activity) {
        // The size check keeps takeLast from blocking the main thread on an empty deque. While
        // showing is already true, the bean waits until the current popup ends.
        if (!showing.get() && pendingBeans.size > 0) {
            try {
                showing.set(true)
                // The bean is removed before its popup is built, so a bean whose display throws is
                // dropped, not retried.
                val bean = pendingBeans.takeLast()
                when (bean.type) {
                    "marketing" -> {
                        val intent = Intent(activity, NativeAdActivity::class.java)
                        intent.putExtra("from_url", bean.landingPageUrl)
                        intent.putExtra("image_url", bean.imageUrl)
                        intent.putExtra("banner_id", bean.creativeId)
                        activity.startActivity(intent)
                    }
                    "privacy" -> {
                        // The dialog and its listener are built for each privacy bean, bound to the
                        // current activity and bean; the type and content are set below.
                        run {
                            // The same value, 101, is passed both here and to setType below.
                            privacyDialog = PrivacyAgreementDialog(activity, 101)
                                    .apply {
                                        setListener(object : PrivacyAgreementDialog.PrivacyAgreementListener {
                                            override fun onAgree() {
                                                privacyDialog!!.dismiss()
                                                // The flag is cleared before showNext so the next
                                                // queued bean can be taken. The agreement trace is
                                                // then saved in the background, and its result is
                                                // ignored.
                                                showing.set(false)
                                                showNext(activity)
                                                RequestCenter.saveAgreementTrace(3, bean.version.toString(), bean.templateCode, bean.agreementPlatform)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(object : Subscriber<ProtocolAgreementBean>() {
                                                            override fun onCompleted() {

                                                            }

                                                            override fun onError(e: Throwable?) {

                                                            }

                                                            override fun onNext(t: ProtocolAgreementBean?) {

                                                            }
                                                        })
                                                SkylineHelper.track("finance_wcb_index_agreepolicy_click");
                                            }

                                            override fun onPrivacyClick() {
                                                FinanceLink.openLink(activity, bean.agreementUrl)
                                            }

                                            override fun onAgreementClick() {
                                                val agreementBean = AgreementsPresenter.getSelectedAgreement()
                                                if (agreementBean != null) {
                                                    // The offline copy is used only when one exists and
                                                    // there is no network. Otherwise the online
                                                    // agreement URL opens, even without a network.
                                                    if (!TextUtils.isEmpty(agreementBean.offlinePath) && !NetWrapper.isNetworkAvailable()) {
                                                        WebViewSDK.openUrl(activity, agreementBean.offlinePath)
                                                    } else {
                                                        FinanceLink.openLink(activity, agreementBean.agreeUrl)
                                                    }
                                                }
                                            }

                                            override fun onDisagree() {
                                                privacyDialog!!.dismiss()
                                                showing.set(false)
                                                showNext(activity)
                                            }
                                        })
                                    }
                        }
                        privacyDialog!!.setType(101)
                        privacyDialog!!.setContentHtml(bean.content)
                        privacyDialog!!.setPrivacyLinks("请阅读《个人信息保护政策》了解详细内容，我们将按此政策收集、使用和保护您的信息")
                        privacyDialog!!.show()
                        SkylineHelper.track("finance_wcb_index_privitepolicy_window");
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Clearing the flag after a failure keeps one bad bean from blocking the rest of
                // the queue; the next call to showNext resumes it.
                showing.set(false)
            }
        }
    }
}
