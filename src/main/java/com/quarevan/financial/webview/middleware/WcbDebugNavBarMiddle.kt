/*
 * Hooks web view creation and destruction but adds no behaviour of its own: creation just
 * continues the middleware chain, and destruction does nothing.
 */
package com.quarevan.financial.webview.middleware

import com.android.wacai.webview.WacWebViewContext
import com.android.wacai.webview.middleware.IOnWebViewCreate
import com.android.wacai.webview.middleware.IOnWebViewDestroy
import com.android.wacai.webview.middleware.Next
import com.android.wacai.webview.middleware.Stop

class WcbDebugNavBarMiddle : IOnWebViewCreate,IOnWebViewDestroy {

    override fun onWebViewCreate(ctx: WacWebViewContext, stop: Stop, next: Next) {
        next.proceed()
    }

    override fun onWebViewDestroy(ctx: WacWebViewContext, stop: Stop) {
    }
}
