/*
 * Negotiates ALPN on SSL sockets through static methods found by reflection and a dynamic proxy.
 * configureAlpn builds the protocol name list, wraps it in an AlpnSelectionHandler and installs a
 * proxy implementing both provider classes on the socket. After the handshake, getSelectedProtocol
 * fetches that proxy back and reads the handler's result, and removeAlpn detaches it. Reflection
 * failures in configureAlpn go to AssertionHelper.throwAssertionFailure; in the other two methods
 * they go to throwAssertionEmpty.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.net.ssl.SSLSocket;

public final class AlpnPlatform extends SocketPlatform {
    /**
     * All three methods are static and invoked with a null receiver: set takes the socket and the
     * provider, get and remove take only the socket.
     */
    public final Method setAlpnMethod;
    public final Method getAlpnMethod;
    public final Method removeAlpnMethod;
    public final Class clientProviderClass;
    public final Class serverProviderClass;

    public AlpnPlatform(Method setAlpnMethod, Method getAlpnMethod, Method removeAlpnMethod, Class clientProviderClass, Class serverProviderClass) {
        this.setAlpnMethod = setAlpnMethod;
        this.getAlpnMethod = getAlpnMethod;
        this.removeAlpnMethod = removeAlpnMethod;
        this.clientProviderClass = clientProviderClass;
        this.serverProviderClass = serverProviderClass;
    }

    @Override
    public final void configureAlpn(SSLSocket sslSocket, String hostname, List protocols) {
        ArrayList<String> protocolList = new ArrayList(protocols.size());
        int size = protocols.size();
        for (int i = 0; i < size; i++) {
            r51 protocol = (r51) protocols.get(i);
            // HTTP_1_0 is never advertised; every other r51 in the list contributes its a value,
            // in the given order.
            if (protocol != r51.HTTP_1_0) {
                protocolList.add(protocol.a);
            }
        }
        try {
            // The proxy implements both provider classes, so the single AlpnSelectionHandler
            // receives calls made through either interface.
            setAlpnMethod.invoke(null, new Object[]{sslSocket, Proxy.newProxyInstance(SocketPlatform.class.getClassLoader(), new Class[]{clientProviderClass, serverProviderClass}, new AlpnSelectionHandler(protocolList))});
        } catch (InvocationTargetException | IllegalAccessException e) {
            AssertionHelper.throwAssertionFailure(e);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        try {
            // The cast holds only when the provider now on the socket is the proxy installed by
            // configureAlpn.
            AlpnSelectionHandler alpnProvider = (AlpnSelectionHandler) Proxy.getInvocationHandler(getAlpnMethod.invoke(null, new Object[]{socket}));
            // unsupported takes priority and yields null even if a protocol was set; otherwise a
            // non-null selectedProtocol is returned. If neither is set, the callback never ran,
            // which is logged and also gives null.
            if (alpnProvider.unsupported || alpnProvider.selectedProtocol != null) {
                return alpnProvider.unsupported ? null : alpnProvider.selectedProtocol;
            } else {
                SocketConnector.logger.log(Level.INFO, "ALPN callback dropped: SPDY and HTTP/2 are disabled. Is alpn-boot on the boot class path?");
                return null;
            }
        } catch (InvocationTargetException | IllegalAccessException e) {
            AssertionHelper.throwAssertionEmpty();
            return null;
        }
    }

    @Override
    public final void removeAlpn(SSLSocket socket) {
        try {
            removeAlpnMethod.invoke(null, new Object[]{socket});
        } catch (IllegalAccessException | InvocationTargetException e) {
            AssertionHelper.throwAssertionEmpty();
        }
    }
}
