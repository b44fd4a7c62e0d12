// Stand-in (shell) for firebase-encoders' DataEncoder under its shrunk name (not served on Maven Central): only the
// member app.observer.ResultObserver names.
package i7;

import java.io.IOException;
import java.io.Writer;

public interface d_2 {
    void a(Writer writer, Object value) throws IOException;
}
