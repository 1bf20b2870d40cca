/*
 * A Runnable that runs many small deferred actions through one class. kind picks the branch, and
 * first and second carry its two operands, cast differently in each branch. The branches stop an
 * activity during recreation by reflection, deliver a loaded font, centre a popup, serve and
 * accept local proxy connections, dispatch a queued request, pass values to listeners, complete a
 * future from a Callable and, by default, fetch a Weibo SSO response. Kind 8 accepts sockets and
 * submits one kind 7 task per socket, and both share the LocalProxyServer. Any kind without its
 * own case, such as 0, 1, 2, 5 or 12, takes the default branch.
 */
package unnamed;

import android.app.Application;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.weibo.ssosdk.WeiboSsoSdk;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;


public final class DispatchTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The boolean only separates this overload from the other one. Note that the argument order
     * here is second, then first.
     */
    public DispatchTask(Object second, Object first, int kind, boolean marker) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                Object token = this.first;
                Object activityThread = this.second;
                try {
                    // The overload that takes a reason string is used when reflection found it;
                    // otherwise the two-argument performStop is used.
                    Method method = ActivityFields.performStopWithReason;
                    if (method != null) {
                        method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityFields.performStop.invoke(activityThread, token, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and every other throwable, reflection failures
                    // included, are swallowed so that recreation carries on.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable t) {
                    return;
                }
            case 4:
                WrapperHolder holder = (WrapperHolder) this.second;
                Typeface typeface = (Typeface) this.first;
                ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) holder.wrappedValue;
                // The callback slot may be empty, and then the typeface is dropped without notice.
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved(typeface);
                    return;
                }
                return;
            case 6:
                ((PopupWindowHolder) this.first).popupWindow.showAtLocation((View) this.second, 17, 0, 0);
                return;
            case 7:
                LocalProxyServer server = (LocalProxyServer) this.first;
                Socket socket = (Socket) this.second;
                ProxyPinger pinger = server.pinger;
                try {
                    ProxyRequest request = ProxyRequest.read(socket.getInputStream());
                    // The URI is decoded before the comparison, so "ping" is matched against the
                    // decoded form.
                    String uri = ImageFontUtils.decode(request.uri);
                    pinger.getClass();
                    // A ping is answered directly; any other URI is handed to the client that
                    // serves it.
                    if ("ping".equals(uri)) {
                        ProxyPinger.respondToPing(socket);
                    } else {
                        server.clientFor(uri).processRequest(request, socket);
                    }
                } catch (SocketException e) {
                } catch (ProxyException | IOException e) {
                    TextUtils.isEmpty(new ProxyException("Error processing request", e).getMessage());
                } finally {
                    // The finally block closes the socket on every path, including the caught
                    // SocketException and proxy or I/O errors.
                    LocalProxyServer.closeSocket(socket);
                    TextUtils.isEmpty("Opened connections: " + server.countConnections());
                }
                return;
            case 8:
                ((CountDownLatch) this.second).countDown();
                LocalProxyServer proxyServer = (LocalProxyServer) this.first;
                try {
                    // Interruption is only checked between connections, because accept blocks. An
                    // IOException from accept, such as the server socket being closed, ends the
                    // loop.
                    while (!Thread.currentThread().isInterrupted()) {
                        Socket accepted = proxyServer.serverSocket.accept();
                        // Each accepted socket is processed on the executor as a kind 7 task, so a
                        // slow client does not hold up accepting the next one.
                        proxyServer.executor.submit(new DispatchTask(7, proxyServer, accepted));
                    }
                    return;
                } catch (IOException e) {
                    TextUtils.isEmpty(new ProxyException("Error during waiting connection", e).getMessage());
                    return;
                }
            case 9:
                ((RequestRunner) this.first).dispatcher.dispatch((QueuedRequest) this.second);
                return;
            case 10:
                ((ValueConsumer) this.second).accept(this.first);
                return;
            case 11:
                ((ResultListener) this.second).onResult((TaskResult) this.first);
                return;
            case 13:
                LockConfig future = (LockConfig) this.second;
                try {
                    // The Callable's return value completes the future. A CancellationException
                    // cancels it, and any other exception fails it with that exception.
                    future.complete(((Callable) this.first).call());
                    return;
                } catch (CancellationException e) {
                    future.cancel();
                    return;
                } catch (Exception e) {
                    future.fail(e);
                    return;
                }
            default:
                WeiboSsoSdk ssoSdk = (WeiboSsoSdk) this.first;
                try {
                    // Exceptions from this call are ignored; the handler is still called below.
                    WeiboSsoSdk.b(ssoSdk, "", 1);
                } catch (Exception e) {
                }
                // When no response is stored, a new AuthResponse is created and kept on the SDK,
                // so the handler never receives null.
                if (ssoSdk.c == null) {
                    ssoSdk.c = new AuthResponse();
                }
                ((MessageHandler) this.second).handler(ssoSdk.c);
                return;
        }
    }
}
