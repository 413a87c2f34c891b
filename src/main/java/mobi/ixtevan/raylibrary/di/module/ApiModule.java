/*
 * Builds the networking stack as singletons: a Gson configured for snake_case JSON, three
 * interceptors, an OkHttpClient that chains them with one-minute timeouts, and a Retrofit on top.
 * A request passes through the logging and response interceptors, then the network interceptor
 * adds headers and domain_id. On the way back, the response interceptor copies the device and
 * session headers into static state that later requests can read through the header handler.
 */
package mobi.ixtevan.raylibrary.di.module;

import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import mobi.ixtevan.framework.FooDevice;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.Session;
import mobi.ixtevan.raylibrary.data.api.ApiHeadersHandler;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;
import mobi.ixtevan.raylibrary.utils.api.BooleanTypeAdapter;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public abstract class ApiModule {

    @Singleton
    @Provides
    static Gson provideGson() {

        // With LOWER_CASE_WITH_UNDERSCORES, a field named userName maps to the JSON key
        // "user_name". The adapter is registered for both boolean.class and Boolean.class because
        // Gson looks up primitive and boxed types separately; dropping either one sends those
        // fields back to default parsing.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                .create();
    }

    @Singleton
    @Named("LoggingInterceptor")
    @Provides
    static Interceptor provideLoggingInterceptor() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At Level.NONE the interceptor stays in the chain but logs nothing. Raising the level is
        // enough to see traffic.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        return loggingInterceptor;
    }

    @Singleton
    @Named("NetworkInterceptor")
    @Provides
    static Interceptor provideNetworkInterceptor() {
        return chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            try {
                // header() replaces any existing value with the same name rather than adding a
                // duplicate. If building the map throws, the exception is printed and the request
                // still proceeds with whichever headers were already set.
                for (Map.Entry<String, String> headerEntry : ApiHeadersHandler.getHeadersMap(false).entrySet()) {
                    requestBuilder.header(headerEntry.getKey(), headerEntry.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The query parameter is appended to every network attempt, including retries and
            // redirects. addQueryParameter appends rather than replaces, so a URL that already
            // carries domain_id ends up with two.
            HttpUrl url = chain.request().url().newBuilder()
                    .addQueryParameter("domain_id", DomainManager.getActiveDomainId())
                    .build();
            requestBuilder.url(url);
            return chain.proceed(requestBuilder.build());
        };
    }

    @Singleton
    @Named("ResponseInterceptor")
    @Provides
    static Interceptor provideResponseInterceptor() {
        return chain -> {
            // The request proceeds first, and only the response headers are read. OkHttp header
            // lookup is case-insensitive, and a missing or empty header leaves the stored device
            // id or session unchanged. The response is returned untouched.
            Response originalResponse = chain.proceed(chain.request());
            if (!TextUtils.isEmpty(originalResponse.header("x-device")))
                FooDevice.setDeviceId(originalResponse.header("x-device"));
            if (!TextUtils.isEmpty(originalResponse.header("X-Session")))
                Session.setSession(originalResponse.header("X-Session"));
            return originalResponse;
        };
    }

    @Singleton
    @Provides
    static OkHttpClient provideHttpClient(@Named("LoggingInterceptor") Interceptor loggingInterceptor, @Named("NetworkInterceptor") Interceptor networkInterceptor, @Named("ResponseInterceptor") Interceptor responseInterceptor) {

        // Application interceptors run in the order added, so logging is outermost and the
        // response interceptor sits inside it. The network interceptor runs after OkHttp's own
        // retry and bridge stages, closest to the socket.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(loggingInterceptor);
        httpClientBuilder.addNetworkInterceptor(networkInterceptor);
        httpClientBuilder.addInterceptor(responseInterceptor);
        httpClientBuilder.connectTimeout(1, TimeUnit.MINUTES);
        httpClientBuilder.readTimeout(1, TimeUnit.MINUTES);
        httpClientBuilder.writeTimeout(1, TimeUnit.MINUTES);

        return httpClientBuilder.build();
    }

    @Singleton
    @Provides
    static Retrofit provideRetrofit(OkHttpClient httpClient, Gson gson) {

        // The base URL is read only once, when the singleton Retrofit is first built, so later
        // changes to it do not reach this instance. Retrofit rejects a base URL that does not end
        // with '/'.
        return new Retrofit.Builder()
                .baseUrl(RayUrlServer.getMainUrlWithoutVersion())
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

}
