package com.quarevan.financial.task;

public interface ITaskCallback {
   void onTaskStart(Task task);

   /**
    * Task.finish passes the task's response and ignores the returned boolean.
    */
   boolean onTaskComplete(Task task, Response response);
}
