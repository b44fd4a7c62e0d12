// Stand-in (shell) for datatransport's LogResponse under its shrunk name (transport-backend-cct, not served on Maven
// Central): the next-request wait read from a response body.
package h3;

import java.io.IOException;
import java.io.Reader;

public final class n_2 {
    public final long a;

    public n_2(long nextRequestWaitMillis) {
        a = nextRequestWaitMillis;
    }

    /** LogResponse.fromJson: reads the body; the wait is 0 when the shell cannot tell it. */
    public static n_2 a(Reader reader) throws IOException {
        while (reader.read() != -1) {
        }
        return new n_2(0L);
    }
}
