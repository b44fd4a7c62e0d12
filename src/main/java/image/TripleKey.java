/*
 * Value key of three ints. equals compares all three fields and accepts only objects of exactly
 * TripleKey's class. hashCode mixes the fields with the usual multiply-by-31 scheme, so equal keys
 * always hash alike and the class works as a hash map or set key.
 */
package image;

public final class TripleKey {
    public int first;
    public int second;
    public int third;

    public TripleKey(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        else if (object == null)
            return false;
        else if (TripleKey.class == object.getClass()) {
            TripleKey tripleKey = (TripleKey) object;
            if (first != tripleKey.first)
                return false;
            if (second != tripleKey.second)
                return false;
            if (third != tripleKey.third)
                return false;
            return true;
        } else
            return false;
    }

    @Override
    public final int hashCode() {
        // Example: (1, 2, 3) gives 1*31+2 = 33, then 33*31+3 = 1026; large values wrap silently on
        // int overflow.
        int hashCode = first;
        hashCode = hashCode * 31 + second;
        hashCode = hashCode * 31 + third;
        return hashCode;
    }
}
