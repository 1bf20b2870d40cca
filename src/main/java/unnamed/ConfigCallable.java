/*
 * A Callable wrapper that loads a typeface through FontRequestLoader. It uses a path, a context, a
 * BroadcastHelper and an option captured at construction, and kind decides whether a loader
 * failure escapes or becomes a result.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ConfigCallable implements Callable {
   public final int kind;
   public final int option;
   public final BroadcastHelper config;
   public final Context context;
   public final String path;

   public ConfigCallable(String path, Context context, BroadcastHelper config, int option, int kind) {
      this.kind = kind;
      this.path = path;
      this.context = context;
      this.config = config;
      this.option = option;
   }

   @Override
   public final Object call() {
      String path = this.path;
      Context context = this.context;
      BroadcastHelper config = this.config;
      int option = this.option;
      TypefaceResult result;
      // Under kind 0, any exception from the loader escapes from call. Every other kind catches
      // any Throwable, Error included, and returns a TypefaceResult built with -3 instead.
      switch(this.kind) {
      case 0:
         result = FontRequestLoader.loadTypeface(path, context, config, option);
         break;
      default:
         try {
            result = FontRequestLoader.loadTypeface(path, context, config, option);
         } catch (Throwable error) {
            result = new TypefaceResult(-3);
         }
      }

      return result;
   }
}
