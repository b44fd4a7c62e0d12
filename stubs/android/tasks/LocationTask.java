// Stand-in for the play-services task that Crashlytics hands its continuation (not served on Maven Central).
package tasks;

public interface LocationTask {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
