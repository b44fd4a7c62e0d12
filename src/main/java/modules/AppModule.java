package modules;

/**
 * The application module of AppComponent: it holds no state; the component builds the shared
 * preferences from the application through AppModuleProvider.
 */
public final class AppModule {
}
