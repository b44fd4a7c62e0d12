// Stand-in (shell) for a Google library type under its shrunk name: datatransport's CCT backend (transport-backend-cct,
// not served on Maven Central). Only the members app.observer.ResultObserver names; nothing in the app builds one.
package app.observer;

import java.net.URL;

/** CctTransportBackend: encoder and read timeout, with its request and response types. */
public class c {
    public i7.d_2 a;
    public int g;

    /** HttpRequest: URL, payload, API key. */
    public static final class a_2 {
        public URL a;
        public h3.j_2 b;
        public String c;
    }

    /** HttpResponse: status code, redirect URL, next request wait in ms. */
    public static final class b_2 {
        public final int a;
        public final URL b;
        public final long c;

        public b_2(int code, URL redirect, long nextRequestMillis) {
            a = code;
            b = redirect;
            c = nextRequestMillis;
        }
    }
}
