// Stand-in for a Crashlytics task continuation (firebase-crashlytics; not served on Maven Central).
package tasks;

public interface TaskContinuation {
    Object onTaskComplete(LocationTask task);
}
