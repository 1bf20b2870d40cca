/*
 * Builds a ViewModelStoreHolder from an owner and its store. The owner must also implement
 * HasViewModelStore, or the cast throws.
 */
package unnamed;

public abstract class ViewModelHelper {
   public static ViewModelStoreHolder createProvider(LifecycleOwner owner) {
      return new ViewModelStoreHolder(owner, ((HasViewModelStore)owner).getViewModelStore());
   }
}
