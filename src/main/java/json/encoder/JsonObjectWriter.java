/*
 * Recursive JSON writer over android.util.JsonWriter. encodeValue dispatches on the runtime type
 * of a value, while the field puts and encodeField emit a name followed by its value. Registered
 * encoders call back into this writer, so one instance carries the whole tree. Every IOException
 * is rethrown unchecked and unwrapped, and many writes first call ensureActive.
 */
package json.encoder;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import descriptor.FieldDescriptor;
import descriptor.ObjectEncoder;
import descriptor.TypedValueEncoder;
import descriptor.ValueEncoder;
import descriptor.ValueWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** Responsible for encoding a single object in the output stream. */
public final class JsonObjectWriter implements ValueEncoder, ValueWriter {

    public final JsonWriter writer;
    /**
     * Keyed by exact class: encodeValue looks up obj.getClass(), so a subclass of a registered
     * class finds no encoder here.
     */
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    /**
     * Bare-value encoders, consulted only when no object encoder exists for the exact class.
     */
    public final Map<Class<?>, TypedValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final boolean ignoreNullValues;
    public boolean active = true;

    public JsonObjectWriter(
            Writer writer,
            HashMap objectEncoders,
            HashMap valueEncoders,
            UnknownTypeEncoder fallbackEncoder,
            boolean ignoreNullValues) {
        // Wraps the caller's Writer; flushing is left to the caller, which reaches it through this
        // public field.
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /** Throws if this context may no longer be written to. */
    public final void ensureActive() {
        if (!active) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    @Override
    public ValueEncoder putObject(FieldDescriptor field, Object object) {
        // A null object becomes JSON null, or the whole field is skipped when ignoreNullValues is
        // set; see encodeField.
        return encodeField(object, field.name);
    }

    @Override
    public ValueWriter putString(String value) {
        ensureActive();
        try {
            // Writes a bare value with no name, so it is valid only where JsonWriter expects a
            // value: in an array, after a name, or at top level.
            writer.value(value);
        } catch (IOException ex) {
            throw rethrow(ex);
        }
        return this;
    }

    @Override
    public ValueWriter putFlag(boolean value) {
        ensureActive();
        try {
            writer.value(value);
        } catch (IOException ex) {
            throw rethrow(ex);
        }
        return this;
    }

    @Override
    public ValueEncoder putLong(FieldDescriptor field, long value) {
        String fieldName = field.name;
        // ensureActive is checked both before the name and before the value; the same pattern is
        // used in putInt and putBoolean.
        ensureActive();
        try {
            writer.name(fieldName);
            ensureActive();
            writer.value(value);
        } catch (IOException ex) {
            throw rethrow(ex);
        }
        return this;
    }

    @Override
    public ValueEncoder putInt(FieldDescriptor field, int value) {
        String fieldName = field.name;
        ensureActive();
        try {
            writer.name(fieldName);
            ensureActive();
            writer.value(value);
        } catch (IOException ex) {
            throw rethrow(ex);
        }
        return this;
    }

    @Override
    public ValueEncoder putBoolean(FieldDescriptor field, boolean value) {
        String fieldName = field.name;
        ensureActive();
        try {
            writer.name(fieldName);
            ensureActive();
            writer.value(value);
        } catch (IOException ex) {
            throw rethrow(ex);
        }
        return this;
    }

    /**
     * Encode a raw object.
     */
    public final JsonObjectWriter encodeValue(Object obj) {
        try {
            if (obj == null) {
                writer.nullValue();
                return this;
            } else if (obj instanceof Number) {
                // Any Number subtype goes through JsonWriter.value(Number) as is.
                writer.value((Number) obj);
                return this;
            } else if (obj.getClass().isArray()) {
                if (obj instanceof byte[]) {
                    ensureActive();
                    // A byte[] becomes one Base64 string without line breaks; for example {1, 2,
                    // 3} gives "AQID".
                    writer.value(Base64.encodeToString((byte[]) obj, Base64.NO_WRAP));
                    return this;
                }
                writer.beginArray();
                // Primitive arrays write each element directly, without recursing through
                // encodeValue.
                if (obj instanceof int[]) {
                    for (int i : (int[]) obj) {
                        writer.value(i);
                    }
                } else if (obj instanceof long[]) {
                    for (long l : (long[]) obj) {
                        ensureActive();
                        writer.value(l);
                    }
                } else if (obj instanceof double[]) {
                    for (double d : (double[]) obj) {
                        writer.value(d);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean b : (boolean[]) obj) {
                        writer.value(b);
                    }
                } else if (obj instanceof Number[]) {
                    // Boxed number arrays and other object arrays recurse per element, so null
                    // elements and nested arrays or collections are encoded too.
                    for (Number n : (Number[]) obj) {
                        encodeValue(n);
                    }
                } else {
                    for (Object o : (Object[]) obj) {
                        encodeValue(o);
                    }
                }
                writer.endArray();
                return this;
            } else if (obj instanceof Collection) {
                Collection<?> collection = (Collection<?>) obj;
                writer.beginArray();
                for (Object element : collection) {
                    encodeValue(element);
                }
                writer.endArray();
                return this;
            } else if (obj instanceof Map) {
                Map<?, ?> map = (Map<?, ?>) obj;
                writer.beginObject();
                // Entries are written as name and value pairs in the map's iteration order; each
                // key must be a String.
                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    Object key = entry.getKey();
                    try {
                        encodeField(entry.getValue(), (String) key);
                    } catch (ClassCastException ex) {
                        // A non-String key fails the cast and surfaces as EncodingException naming
                        // the key and its class, with the cast failure as cause.
                        throw new EncodingException(
                                String.format(
                                        "Only String keys are currently supported in maps, got %s of type %s instead.",
                                        key, key.getClass()),
                                ex);
                    }
                }
                writer.endObject();
                return this;
            } else {
                ObjectEncoder<Object> encoder =
                        (ObjectEncoder<Object>) objectEncoders.get(obj.getClass());
                TypedValueEncoder<? super Object> valueEncoder = null;
                // An object encoder fills an enclosing JSON object through the field puts; a value
                // encoder instead writes a single bare value.
                if (encoder != null) {
                    writer.beginObject();
                    encoder.encode(obj, this);
                    writer.endObject();
                    return this;
                }

                valueEncoder =
                        (TypedValueEncoder<? super Object>) valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    valueEncoder.encode(obj, this);
                    return this;
                }

                // An enum without a registered encoder is written as its constant name, so RED
                // becomes "RED".
                if (obj instanceof Enum) {
                    putString(((Enum<?>) obj).name());
                    return this;
                }
                // No encoder matched; the fallback type always throws, after beginObject has
                // already emitted the opening brace.
                encoder = fallbackEncoder;
                writer.beginObject();
                encoder.encode(obj, this);
                writer.endObject();
                return this;
            }
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Writes the name and then the value. With ignoreNullValues set, a null value writes neither,
     * so the field vanishes; otherwise it is written as JSON null. For example, name "x" with null
     * gives either nothing or "x":null.
     */
    public final JsonObjectWriter encodeField(Object obj, String name) {
        try {
            if (ignoreNullValues) {
                if (obj != null) {
                    ensureActive();
                    writer.name(name);
                    return encodeValue(obj);
                } else {
                    return this;
                }
            } else {
                ensureActive();
                writer.name(name);
                if (obj == null) {
                    writer.nullValue();
                    return this;
                }
                return encodeValue(obj);
            }
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    /** Rethrows a checked exception without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception propagates unchanged without a throws
        // clause; the RuntimeException return type lets callers write throw rethrow(ex).
        throw (T) thrown;
    }
}
