package unnamed;


public final class SdkManager {
   public static String manageUrl = "https://common.example";
   public static final SdkManager INSTANCE = new SdkManager();
   public static final SdkManager instance = INSTANCE;
   public WaxDispatcher dispatcher;
   public AppUtils3 appUtils;
   public TaskScheduler taskScheduler;
   public final ImageShareHandler shareHandler = new ImageShareHandler(3);
   public final MultiTypeHandler typeHandler = new MultiTypeHandler(21);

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
    * Stores the manage URL in the app's preferences and keeps the app's helper. (The manage task
    * the SDK scheduled from here, with its type router and lifecycle re-trigger, is not in the
    * tree.)
    */
   public final void init(AppUtils3 appUtils) {
      PrefsUtils.getSharedPrefs(null).edit().putString("sdk-trinity-manage-url", manageUrl).apply();
      this.appUtils = appUtils;
   }
}
