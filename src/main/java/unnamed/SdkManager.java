package unnamed;

import android.app.Application;

public final class SdkManager {
   public static String manageUrl = "https://common.example";
   public static final SdkManager INSTANCE = new SdkManager();
   public WaxDispatcher dispatcher;
   public AppUtils3 appUtils;
   public ConfigLoader configLoader;
   public ConfigCache configCache;
   public NoOpListener listener;
   public TaskScheduler taskScheduler;
   public final ImageShareHandler shareHandler = new ImageShareHandler(3);
   public final RecyclingRunnable recyclingRunnable = new RecyclingRunnable(27);
   public final MultiTypeHandler typeHandler = new MultiTypeHandler(21);
   public TypeRouter typeRouter = new TypeRouter(typeHandler);

   /**
    * Lazily creates a single scheduler under the instance lock.
    */
   public final TaskScheduler getTaskScheduler() {
      synchronized (this) {
         if (taskScheduler == null) {
            taskScheduler = new TaskScheduler();
         }
      }
      return taskScheduler;
   }

   public final WaxDispatcher getDispatcher() {
      synchronized (this) {
         if (dispatcher == null) {
            dispatcher = new WaxDispatcher(8);
         }
      }
      return dispatcher;
   }

   /**
    * Stores the manage URL in preferences first and registers the lifecycle tracker. The manage
    * task is scheduled only when the runtime is enabled.
    */
   public final void init(AppUtils3 appUtils) {
      SdkPreferences.put("sdk-trinity-manage-url", manageUrl);
      this.appUtils = appUtils;
      SdkRuntime.getInstance().getConfig();
      Application application = (Application) AppUtils3.getContext().getApplicationContext();
      ActivityLifecycleTracker tracker = ActivityLifecycleTracker.INSTANCE;
      application.registerActivityLifecycleCallbacks(tracker);
      RecyclingRunnable runnable = this.recyclingRunnable;
      ManageTask task = new ManageTask(runnable);
      // Replaces the router built at field initialisation with a fresh one over the same type
      // handler.
      typeRouter = new TypeRouter(typeHandler);
      if (SdkRuntime.getInstance().isEnabled()) {
         INSTANCE.getTaskScheduler().schedule(task, (TaskCallback) runnable.callback);
      }
      ManageLifecycleListener lifecycleListener = new ManageLifecycleListener(this);
      // Every init call registers the tracker and adds a new listener again.
      tracker.listeners.add(lifecycleListener);
   }
}
