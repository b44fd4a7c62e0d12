package json.encoder;

import java.io.IOException;
import java.io.Writer;

/** Writes objects as JSON using the encoders held by a {@link JsonEncoderConfig}. */
public final class JsonDataEncoder {

    public final JsonEncoderConfig config;

    public JsonDataEncoder(JsonEncoderConfig config) {
        this.config = config;
    }

    /**
     * Each call builds a new writer, so one call writes exactly one top-level value and then
     * flushes.
     */
    public final void encode(Writer writer, Object object) throws IOException {
        try {
            JsonObjectWriter objectWriter = new JsonObjectWriter(
                    writer,
                    config.objectEncoders,
                    config.valueEncoders,
                    config.fallbackEncoder,
                    config.ignoreNullValues)
                    .encodeValue(object);
            // Throws if the writer was deactivated during encoding, so nothing is flushed in that
            // case.
            objectWriter.ensureActive();
            objectWriter.writer.flush();
        } catch (IOException ex) {
            // The IOException escapes as itself, unwrapped.
            throw rethrow(ex);
        }
    }

    /** Rethrows a checked exception without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
