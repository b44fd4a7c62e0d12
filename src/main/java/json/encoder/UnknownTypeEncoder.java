/*
 * Fallback object encoder that writes nothing: it always throws EncodingException naming the
 * canonical class of the value it receives.
 */
package json.encoder;

import com.google.firebase.encoders.EncodingException;
import descriptor.ObjectEncoder;

public final class UnknownTypeEncoder implements ObjectEncoder {

    @Override
    public final void encode(Object data, Object fields) {
        throw new EncodingException(
                "Couldn't find encoder for type " + data.getClass().getCanonicalName());
    }
}
