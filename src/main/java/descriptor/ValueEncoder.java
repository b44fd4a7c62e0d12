package descriptor;

/**
 * Contract for writing boolean, object, long and int values, each keyed by a FieldDescriptor;
 * every put returns a ValueEncoder so calls can chain.
 */
public interface ValueEncoder {

    ValueEncoder putBoolean(FieldDescriptor fieldDescriptor, boolean value);

    ValueEncoder putObject(FieldDescriptor fieldDescriptor, Object object);

    ValueEncoder putLong(FieldDescriptor fieldDescriptor, long value);

    ValueEncoder putInt(FieldDescriptor fieldDescriptor, int value);
}
