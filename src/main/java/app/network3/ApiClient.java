/*
 * Builds Retrofit service proxies for the request classes, all sharing one OkHttpClient made in
 * the static initializer. Each create method asks the ApiRequest for its resourcePath and throws
 * if it is null. It then builds a base URL from the scheme, the environment name and a host, and
 * returns a service whose callbacks run on the main thread through a Gson converter. The
 * backend.url system property, when set, replaces the scheme and host part of the URL and lets the
 * client use cleartext connections. The shared client adds three headers to every request and, in
 * one build-type branch, logs full bodies.
 */
package app.network3;

import android.os.Build;

import com.app.sugarcosmetics.constants.Constants;

import app.network2.ApiRequest;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    /**
     * Only prod is used, through environmentName; toString of an enum constant returns its name,
     * here "prod".
     */
    public enum Environment {
        dev,
        prod,
        qa
    }

    public static final String environmentName = Environment.prod.toString();

    public static final String scheme = "https://";

    public static final String host = "api.sugarcosmetics.com";
    public static final String vellvetteHost = "api.vellvette.com";

    public static final String gwpPath = "gwp";

    /**
     * Set once by the static block and shared by every service built here, so all of them use the
     * same connection pool, interceptors and timeouts. It stays null if neither build-type check
     * there matches.
     */
    public static OkHttpClient client;

    /**
     * Created first in the static block, so that the two aliases below refer to the same object.
     */
    public static final ApiClient INSTANCE;

    /** The same instance, by the names the request classes use for it. */
    public static final ApiClient Companion;
    public static final ApiClient instance;

    /** System property backend.url: when set, every service points at that server instead of the hosts above. */
    /**
     * Answers are handed to the callbacks on the main thread, where the request classes set their
     * LiveData; Retrofit picks this by itself only when it recognises the VM as Dalvik.
     */
    static final java.util.concurrent.Executor mainThread =
            command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command);

    /**
     * Read on each call rather than cached. The client's connection specs see only the value
     * present when the class loads, while URLs see the value present when each service is created.
     */
    static String backendUrl() {
        return System.getProperty("backend.url");
    }

    public static String getEnvironmentName() {
        return environmentName;
    }

    public final <T extends Object> T createService(
            ApiRequest<?, ?> networkRepository, Class<T> service) {
        // resourcePath becomes a segment of the base URL. A null path is rejected with a checked
        // Exception rethrown unchecked, so callers get it without a throws clause.
        String endPoint = networkRepository.resourcePath();
        if (endPoint == null) {
            throw sneakyThrow(new Exception("Please override resource path method and provide non null resource path"));
        }
        StringBuilder urlBuilder = (new StringBuilder()).append(scheme);
        String env = environmentName;
        urlBuilder = urlBuilder.append(env).append(".");
        urlBuilder = urlBuilder.append(host).append("/").append(endPoint).append("/");
        env = environmentName;
        urlBuilder = urlBuilder.append(env).append("/");
        String URL = urlBuilder.toString();
        // The override is joined directly to the path, so backend.url needs its own trailing
        // slash. Retrofit requires the base URL to end in a slash, which the final "/" supplies.
        if (backendUrl() != null) URL = backendUrl() + endPoint + "/" + env + "/";
        // setLenient lets Gson accept malformed JSON, such as unquoted names, that strict parsing
        // would reject.
        Gson gson = (new GsonBuilder()).setLenient().create();
        // A new Gson and Retrofit are built on every call; only the OkHttpClient and the
        // main-thread executor are shared.
        return (new Retrofit.Builder()).baseUrl(URL).client(client).callbackExecutor(mainThread).addConverterFactory(GsonConverterFactory.create(gson)).build().create(service);
    }

    /**
     * Builds the same URL as createService. The only difference is calling disableHtmlEscaping()
     * instead of setLenient() on the GsonBuilder before create().
     */
    public final <T extends Object> T createServiceWithDefaultGson(
            ApiRequest<?, ?> networkRepository, Class<T> service) {
        String endPoint = networkRepository.resourcePath();
        if (endPoint == null) {
            throw sneakyThrow(new Exception(
                    "Please override resource path method and provide non null resource path"));
        } else {
            StringBuilder urlBuilder = (new StringBuilder()).append(scheme);
            String env = environmentName;
            urlBuilder = urlBuilder.append(env).append(".");
            urlBuilder = urlBuilder.append(host).append("/").append(endPoint).append("/");
            env = environmentName;
            urlBuilder = urlBuilder.append(env).append("/");
            String URL = urlBuilder.toString();
            if (backendUrl() != null) URL = backendUrl() + endPoint + "/" + env + "/";
            // disableHtmlEscaping keeps characters such as <, >, &, = and ' as written in
            // serialized bodies instead of turning them into unicode escapes.
            Gson gson = (new GsonBuilder()).disableHtmlEscaping().create();
            return (new Retrofit.Builder())
                    .baseUrl(URL)
                    .client(client)
                    .callbackExecutor(mainThread)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(service);
        }
    }

    public final <T extends Object> T createVellvetteService(
            ApiRequest<?, ?> networkRepository, Class<T> service) {
        String endPoint = networkRepository.resourcePath();
        if (endPoint == null) {
            throw sneakyThrow(new Exception("Please override resource path method and provide non null resource path"));
        }
        StringBuilder urlBuilder = (new StringBuilder()).append(scheme);
        String env = environmentName;
        urlBuilder = urlBuilder.append(env).append(".");
        urlBuilder = urlBuilder.append(vellvetteHost).append("/").append(endPoint).append("/");
        String URL = urlBuilder.toString();
        if (backendUrl() != null) URL = backendUrl() + endPoint + "/";
        Gson gson = (new GsonBuilder()).setLenient().create();
        return (new Retrofit.Builder()).baseUrl(URL).client(client).callbackExecutor(mainThread).addConverterFactory(GsonConverterFactory.create(gson)).build().create(service);
    }


    /**
     * Uses baseUrl exactly as given, with no resourcePath check. It passes
     * GsonConverterFactory.create() instead of one built from a lenient GsonBuilder.
     */
    public final <T> T createServiceForUrl(String baseUrl, Class<T> service) {

        // Retrofit rejects a baseUrl that does not end in a slash, so callers must supply one.
        return (new Retrofit.Builder())
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }

    public static final void logMessage(String message) {
        String line = "Message : " + message;
        System.out.println(line);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        INSTANCE = new ApiClient();
        Companion = INSTANCE;
        instance = INSTANCE;
        // Only one of the two branches builds the client, chosen by comparing the build-type
        // values with "release". Both add the same headers, connection specs and timeouts and
        // differ only in the logging level.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Constants.BUILD_TYPE buid_type = Constants.BUILD_TYPE.INSTANCE;
        if ("release".equals(buid_type.getRELEASE())) {
            HttpLoggingInterceptor loggingInterceptor =
                    new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                        @Override
                        public final void log(String message) {
                            String line = "Message : " + message;
                            System.out.println(line);
                        }
                    });
            Interceptor headerInterceptor =
                    (Interceptor) (new Interceptor() {
                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            Request request = chain.request();
                            // Adds os_type, version and os_version to every request. This
                            // interceptor is added before the logger, so the logged request
                            // includes these headers.
                            request =
                                    request.newBuilder().addHeader("os_type", String.valueOf(Constants.OS.INSTANCE.getAndroid())).addHeader("version", "106").addHeader("os_version",
                                            String.valueOf(Build.VERSION.SDK_INT)).build();

                            return chain.proceed(request);
                        }
                    });
            // At level NONE, the logging interceptor passes requests straight through, so the
            // logger above is never called.
            loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
            client =
                    builder
                            .connectionSpecs(
                                    backendUrl() != null ? Arrays.asList(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT) : Arrays.asList(new ConnectionSpec[]{ConnectionSpec.COMPATIBLE_TLS}))
                            .addInterceptor(headerInterceptor).addInterceptor(loggingInterceptor)
                            .connectTimeout(10L, TimeUnit.SECONDS)
                            .writeTimeout(10L, TimeUnit.SECONDS)
                            .readTimeout(30L, TimeUnit.SECONDS).build();
        } else if ("release".equals(buid_type.getDEBUG())) {
            HttpLoggingInterceptor loggingInterceptor =
                    new HttpLoggingInterceptor(ApiClient::logMessage);
            Interceptor headerInterceptor = (Interceptor) (new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request request = chain.request();
                    request = request.newBuilder().addHeader("os_type", String.valueOf(Constants.OS.INSTANCE.getAndroid()))
                            .addHeader("version", "106")
                            .addHeader("os_version", String.valueOf(Build.VERSION.SDK_INT)).build();

                    return chain.proceed(request);
                }
            });
            // BODY logs request and response lines, headers and bodies through logMessage to
            // standard output.
            loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
            client =
                    builder
                            .connectionSpecs(
                                    backendUrl() != null ? Arrays.asList(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT) : Arrays.asList(new ConnectionSpec[]{ConnectionSpec.COMPATIBLE_TLS}))
                            .addInterceptor(headerInterceptor).addInterceptor(loggingInterceptor)
                            .connectTimeout(10L, TimeUnit.SECONDS)
                            .writeTimeout(10L, TimeUnit.SECONDS)
                            .readTimeout(30L, TimeUnit.SECONDS).build();
        }
    }

}
