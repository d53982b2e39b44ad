package app.task.executor;

/**
 * Both callbacks receive the Task itself, so one listener can serve several tasks.
 */
public interface TaskListener {
    void onTaskStarted(Task task);
    void onTaskFinished(Task task);
}
