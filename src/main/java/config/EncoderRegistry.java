package config;

import descriptor.ObjectEncoder;

/** Takes the object encoder to use for a class. */
public interface EncoderRegistry<T> {
    EncoderRegistry<T> registerEncoder(Class clazz, ObjectEncoder encoder);
}
