// Stand-in (shell) for datatransport's BatchedLogRequest under its shrunk name (transport-backend-cct, not served on
// Maven Central): the payload type app.observer.ResultObserver hands to the encoder.
package h3;

public abstract class j_2 {
}
