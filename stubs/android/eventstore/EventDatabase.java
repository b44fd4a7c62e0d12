// Stand-in for datatransport's SQLiteEventStore (transport-runtime; not served on Maven Central): only the
// operation type that app.callback.CallbackDispatcher implements (one step run against the database).
package eventstore;

public interface EventDatabase {
    interface Operation {
        Object apply(Object database);
    }
}
