// Stand-in for a library function type under its shrunk name (one apply step), named by app.observer.ResultObserver.
package j0;

public interface d_2 {
    Object apply(Object o);
}
