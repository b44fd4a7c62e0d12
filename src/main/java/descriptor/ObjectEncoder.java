package descriptor;

/** Writes a value of type T as a JSON object through the context it is given (a {@link ValueEncoder}). */
public interface ObjectEncoder<T> {
    void encode(T value, Object context);
}
