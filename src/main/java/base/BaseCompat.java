package base;

/** Base of the compat aliases; it declares nothing of its own. */
public class BaseCompat {
}
