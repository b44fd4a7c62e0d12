package app.di2;

/**
 * The network module of AppComponent: where the GraphQL server is. The JVM system property
 * {@code api.url} points the app at another server (for example one on this machine); the
 * WebSocket URL follows it, http to ws and https to wss.
 */
public final class NetworkModule {
    public final String httpUrl = System.getProperty("api.url", "https://c.api.service.example/graphql");

    public final String wsUrl = httpUrl.replaceFirst("^http", "ws");
}
