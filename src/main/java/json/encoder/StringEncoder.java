/*
 * Value encoder that passes a String to ValueWriter.putString, which emits it as a JSON string
 * value.
 */
package json.encoder;

import descriptor.TypedValueEncoder;
import descriptor.ValueWriter;

public final class StringEncoder implements TypedValueEncoder {

    @Override
    public final void encode(Object data, Object output) {
        ((ValueWriter) output).putString((String) data);
    }
}
