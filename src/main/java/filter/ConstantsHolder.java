package filter;

/** View-type constants of the date-filter list. */
public final class ConstantsHolder {
    public static final class FilterViewHolder {
        public static final int VIEW_TYPE = 0;
    }
}
