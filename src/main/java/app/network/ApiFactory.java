/*
 * A static helper that builds a new Retrofit instance on every call and returns the proxy for the
 * given service interface.
 */
package app.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit clients (Gson, RxJava 2). The callers also pass their package name, which no
 * request uses. The system property gachagame.server (a base URL such as http://127.0.0.1:8080/)
 * replaces the given base URL, so every client can be pointed at the stand-in server.
 */
public final class ApiFactory {
    public static final String SERVER_PROPERTY = "gachagame.server";

    private ApiFactory() {
    }

    public static <T> T create(String baseUrl, String packageName, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(SERVER_PROPERTY, baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
