// Stand-in for datatransport's SQLiteEventStore (transport-runtime, under its shrunk name; not served on Maven Central):
// only the members app.observer.ResultObserver names. Nothing in the app builds one.
package n3;

public class l_2 {
    /** The default encoding of stored events. */
    public static final f3.b_2 v = new f3.b_2("proto");

    /** SQLiteEventStore.Function: one step run against a cursor or database. */
    public interface a_2 {
        Object apply(Object o);
    }

    /** An event metadata pair (key, value). */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(String key, String value) {
            a = key;
            b = value;
        }
    }
}
