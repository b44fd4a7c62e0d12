package descriptor;

/**
 * Contract for writing a bare string or boolean flag, returning a ValueWriter so calls can chain.
 */
public interface ValueWriter {

    ValueWriter putString(String str);

    ValueWriter putFlag(boolean value);
}
