package injection;

import dagger.android.AndroidInjector;

/**
 * Dagger-Android's AndroidInjector as the hand-expanded AppComponent and its injector factories
 * name it. Factory is AndroidInjector.Builder with the seed taken as an Object, the form in which
 * the component's subcomponent builders override it.
 */
public interface Injector extends AndroidInjector<Object> {

    abstract class Factory<T> implements AndroidInjector.Factory<T> {
        public abstract void seedInstance(Object instance);

        public abstract Injector build();

        @Override
        @SuppressWarnings("unchecked")
        public final AndroidInjector<T> create(T instance) {
            seedInstance(instance);
            return (AndroidInjector<T>) (AndroidInjector<?>) build();
        }
    }
}
