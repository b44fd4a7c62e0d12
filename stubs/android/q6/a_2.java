// Stand-in (shell) for a Firebase Crashlytics / Analytics-connector type under its shrunk name (not served on Maven
// Central): only the members app.observer.ResultObserver names.
package q6;

import java.util.ArrayList;

/** The analytics proxy: its two receivers and the breadcrumbs kept until they are installed. */
public class a_2 {
    public Object a;
    public Object b;
    public ArrayList<t6.a_2> c = new ArrayList<>();
}
