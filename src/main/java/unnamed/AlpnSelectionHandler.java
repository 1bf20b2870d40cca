/*
 * Answers calls made on a dynamic proxy for protocol negotiation, matching each method by name,
 * return type and argument count. It reports support, returns the configured protocols list and
 * picks a protocol from a peer's offered list. It records the outcome in selectedProtocol or in
 * the unsupported flag, which callers read afterwards.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AlpnSelectionHandler implements InvocationHandler {
    public final ArrayList protocols;
    public boolean unsupported;
    public String selectedProtocol;

    public AlpnSelectionHandler(ArrayList arrayList) {
        protocols = arrayList;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] objects) throws IllegalAccessException, InvocationTargetException {
        String selected;
        String name = method.getName();
        Class<?> returnType = method.getReturnType();
        if (objects == null) {
            // Turning null into an empty array lets the length checks below and the fallback
            // invoke handle no-argument calls.
            objects = CollectionUtil.EMPTY_ARRAY;
        }
        if (name.equals("supports") && Boolean.TYPE == returnType) {
            return Boolean.TRUE;
        } else if (name.equals("unsupported") && Void.TYPE == returnType) {
            unsupported = true;
            return null;
        } else if (name.equals("protocols") && objects.length == 0) {
            return protocols;
        } else if ((name.equals("selectProtocol") || name.equals("select")) && String.class == returnType && objects.length == 1 && (objects[0] instanceof List)) {
            List<String> serverProtocols = (List) objects[0];
            int size = serverProtocols.size();
            // first offered protocol that is also ours wins, otherwise our first one
            for (int i = 0; i < size; i++) {
                if (protocols.contains(serverProtocols.get(i))) {
                    selectedProtocol = serverProtocols.get(i);
                    return selectedProtocol;
                }
            }
            selectedProtocol = (String) protocols.get(0);
            return selectedProtocol;
        } else if ((!name.equals("protocolSelected") && !name.equals("selected")) || objects.length != 1) {
            // Any method not matched above is invoked reflectively on this handler itself, not on
            // a delegate.
            return method.invoke(this, objects);
        } else {
            selected = (String) objects[0];
            selectedProtocol = selected;
            return null;
        }
    }
}
