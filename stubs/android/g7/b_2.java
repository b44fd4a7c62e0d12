// Stand-in (shell) for firebase-encoders' EncodingException under its shrunk name (not served on Maven Central).
package g7;

public class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
