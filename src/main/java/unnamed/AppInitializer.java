package unnamed;

import android.content.Context;

import androidx.multidex.MultiDex;

/** Runs from FinanceApp.attachBaseContext, before any other class of the app is loaded. */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void initWith(Context context) {
        MultiDex.install(context);
    }
}
