/*
 * Registry of JSON encoders. String, Boolean and Date come preset as value encoders, and
 * registerEncoder adds object encoders for other classes. Each class sits in at most one of the
 * two maps, because each put removes the class from the other map. JsonObjectWriter consults the
 * object map first.
 */
package json.encoder;

import config.EncoderRegistry;

import descriptor.ObjectEncoder;
import descriptor.TypedValueEncoder;
import descriptor.ValueWriter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/** Holds the object and value encoders used for JSON output. */
public final class JsonEncoderConfig implements EncoderRegistry<JsonEncoderConfig> {

    public static final UnknownTypeEncoder UNKNOWN_ENCODER = new UnknownTypeEncoder();
    public static final StringEncoder STRING_ENCODER = new StringEncoder();
    public static final BooleanEncoder BOOLEAN_ENCODER = new BooleanEncoder();
    public static final DateEncoder DATE_ENCODER = new DateEncoder();
    public final HashMap objectEncoders = new HashMap<>();
    public final HashMap valueEncoders = new HashMap<>();
    /**
     * Used by JsonObjectWriter when neither map holds the exact class and the value is not an
     * enum; it throws for any such value.
     */
    public UnknownTypeEncoder fallbackEncoder = UNKNOWN_ENCODER;
    /**
     * When true, fields whose value is null are left out entirely instead of being written as JSON
     * null.
     */
    public boolean ignoreNullValues = false;

    public JsonEncoderConfig() {
        valueEncoders.put(String.class, STRING_ENCODER);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, BOOLEAN_ENCODER);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, DATE_ENCODER);
        objectEncoders.remove(Date.class);
    }

    /**
     * Registering String, Boolean or Date here replaces its preset value encoder, because the
     * class is removed from valueEncoders.
     */
    public final EncoderRegistry registerEncoder(Class clazz, ObjectEncoder encoder) {
        objectEncoders.put(clazz, encoder);
        valueEncoders.remove(clazz);
        return this;
    }

    /** Encoder for Date objects */
    public static final class DateEncoder implements TypedValueEncoder {

        public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            // The trailing Z in the pattern is a literal, so the zone must be UTC for the output
            // to be correct; a Date at epoch 0 gives 1970-01-01T00:00:00.000Z.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public final void encode(Object data, Object output) {
            Date date = (Date) data;
            ((ValueWriter) output).putString(dateFormat.format(date));
        }
    }
}
