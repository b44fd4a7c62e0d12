/*
 * Value encoder that writes a Boolean through ValueWriter.putFlag, giving a bare JSON true or
 * false.
 */
package json.encoder;

import descriptor.TypedValueEncoder;
import descriptor.ValueWriter;

public final class BooleanEncoder implements TypedValueEncoder {

    @Override
    public final void encode(Object data, Object output) {
        ((ValueWriter) output).putFlag((Boolean) data);
    }
}
