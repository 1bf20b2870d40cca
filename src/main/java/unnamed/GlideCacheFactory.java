/*
 * Supplies Glide's disk cache folder inside the app cache directory and builds the
 * CacheGlideModule instances declared in the app's manifest metadata. getCacheDirectory returns
 * null when the context has no cache dir. parseGlideModules reads the application metadata bundle
 * and treats each key whose value is the string GlideModule as a class name. It instantiates each
 * such class by reflection and collects the instances.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.quarevan.financial.util.CacheGlideModule;

import java.io.File;
import java.util.ArrayList;

public final class GlideCacheFactory implements FileProvider2 {
    public final Context context;

    public GlideCacheFactory(Context context) {
        this.context = context;
    }

    @Override
    public File getCacheDirectory() {
        File file = context.getCacheDir();
        if (file == null) {
            return null;
        }

        // A fixed subfolder name, so every call returns the same location under the cache dir.
        String dir = "image_manager_disk_cache";
        return new File(file, dir);
    }

    public ArrayList parseGlideModules() {
        Context context = this.context;
        ArrayList modules = new ArrayList();

        try {
            PackageManager localPackageManager = context.getPackageManager();
            String name = context.getPackageName();
            int flags = PackageManager.GET_META_DATA;
            ApplicationInfo info;
            info = localPackageManager.getApplicationInfo(name, flags);
            Bundle metaData = info.metaData;
            // No metadata bundle means no declared modules, so an empty list is returned rather
            // than null.
            if (metaData == null) {
                return modules;
            }

            for (String key1 : info.metaData.keySet()) {
                // The key is the class name and the value is only a marker; entries with any other
                // value are skipped.
                if ("GlideModule".equals(info.metaData.get(key1))) {
                    CacheGlideModule module = null;
                    Object object = null;
                    try {
                        Class clazz = Class.forName(key1);
                        // object holds the Class before newInstance, so if instantiation fails the
                        // error message is given the class rather than null.
                        object = clazz;
                        // newInstance needs an accessible no-argument constructor; without one,
                        // one of the catches below handles the failure.
                        object = clazz.newInstance();
                        if (object instanceof CacheGlideModule) {
                            module = (CacheGlideModule) object;
                        } else {
                            // An instance of the wrong type is passed to ErrorHelper.throwRuntime
                            // together with the message.
                            ErrorHelper.throwRuntime(object, "Expected instanceof GlideModule, but found: ");
                        }
                    } catch (ClassNotFoundException e) {
                        // A class name that cannot be loaded is rethrown as
                        // IllegalArgumentException with the cause kept.
                        throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
                    } catch (InstantiationException e) {
                        DispatchHandler.throwRuntimeCause("Unable to instantiate GlideModule implementation for ", object, e);
                    } catch (IllegalAccessException e) {
                        DispatchHandler.throwRuntimeCause("Unable to instantiate GlideModule implementation for ", object, e);
                    }

                    modules.add(module);
                }
            }
            return modules;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the exception goes to
            // ApiResponseHandler.throwWrapped.
            ApiResponseHandler.throwWrapped("Unable to find metadata to parse GlideModules", e);
            return null;
        }
    }
}
