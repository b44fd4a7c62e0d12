package descriptor;

/** Writes a value of type T as one plain JSON value through the context it is given (a {@link ValueWriter}). */
public interface TypedValueEncoder<T> {
    void encode(T value, Object context);
}
