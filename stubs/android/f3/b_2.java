// Stand-in (shell) for datatransport's Encoding under its shrunk name (transport-api, not served on Maven Central).
package f3;

public final class b_2 {
    public final String a;

    public b_2(String name) {
        a = name;
    }
}
