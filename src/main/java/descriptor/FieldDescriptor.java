/*
 * Pairs a field name with a property map keyed by class. Equality and hashing use both parts, so
 * descriptors built separately with the same name and equal maps match as map keys. of() supplies
 * an empty map.
 */
package descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String str, Map<Class<?>, Object> map) {
        this.name = str;
        this.properties = map;
    }

    public static FieldDescriptor of(String str) {
        return new FieldDescriptor(str, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        // Both name and properties must be non-null here, or comparing them throws
        // NullPointerException.
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        // The hash is the name hash times 31 plus the map hash: a name hashing to 2 with an empty
        // map (hash 0) gives 62.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FieldDescriptor{name=");
        builder.append(this.name);
        builder.append(", properties=");
        // Only the map's values are printed; their class keys are left out.
        builder.append(this.properties.values());
        builder.append("}");
        return builder.toString();
    }
}
