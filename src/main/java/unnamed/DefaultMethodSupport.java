/*
 * Platform variant chosen by mode: mode 0 supplies an ExecutorCallAdapter over the given executor
 * and a LooperExecutor(1) as callback executor. Mode 1 detects interface default methods with
 * Method.isDefault and invokes them through a method handle. Every other mode and method
 * combination defers to PlatformBase.
 */
package unnamed;

import com.quarevan.financial.net.hive.AkitaApiCloudApi_;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public final class DefaultMethodSupport extends PlatformBase {
    public final int mode;

    public DefaultMethodSupport(int i) {
        this.mode = i;
    }

    @Override
    public TypeResolver defaultCallAdapterFactory(Executor executor) {
        switch (this.mode) {
            case 0:
                return new ExecutorCallAdapter(executor);
            default:
                return super.defaultCallAdapterFactory(executor);
        }
    }

    @Override
    public Executor defaultCallbackExecutor() {
        switch (this.mode) {
            case 0:
                return new LooperExecutor(1);
            default:
                return super.defaultCallbackExecutor();
        }
    }

    @Override
    public Object invokeDefaultMethod(Method method, Object obj, Object... objArr) throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        try {
            switch (this.mode) {
                case 1:
                    // The private Lookup(Class, int) constructor is made accessible and
                    // instantiated with AkitaApiCloudApi_.class; unreflectSpecial on that lookup
                    // gives a handle to method, which is bound to obj and called with objArr.
                    Constructor declaredConstructor = MethodHandles.Lookup.class.getDeclaredConstructor(new Class[]{Class.class, Integer.TYPE});
                    declaredConstructor.setAccessible(true);
                    return MethodHandleHelper.unreflectSpecial((MethodHandles.Lookup) declaredConstructor.newInstance(new Object[]{AkitaApiCloudApi_.class, Integer.valueOf(-1)}), method).bindTo(obj).invokeWithArguments(objArr);
                default:
                    return super.invokeDefaultMethod(method, obj, objArr);
            }
        } catch (Throwable th) {
            // Any throwable from either branch, checked or not, is rethrown unchanged through
            // sneakyThrow instead of being wrapped.
            throw sneakyThrow(th);
        }
    }

    @Override
    public boolean isDefaultMethod(Method method) {
        switch (this.mode) {
            case 1:
                return method.isDefault();
            default:
                return super.isDefaultMethod(method);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is converted; the method never returns
        // normally, and its RuntimeException return type only lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
