/*
 * Keeps one OkHttpClient for the whole process, reached through Companion.getInstance(). The
 * holder class's static initializer creates the HttpClient and calls build() once, so the client
 * already exists when any caller sees the instance. build() applies fixed 5-second connect, read
 * and write timeouts, then installs the application interceptors and the network interceptors in
 * list order.
 */
package app.net;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClient {

    public static final Companion Companion = new Companion();

    private OkHttpClient client;
    private final TimeUnit timeUnit = TimeUnit.SECONDS;
    private final long connectTimeout = 5;
    private final long readTimeout = 5;
    private final long writeTimeout = 5;
    //系统属性 scanner.server 有值时，每个请求 http(s)://<host>/<path>?<query> 改发到 <server>/<host>/<path>?<query>
    private ArrayList<Interceptor> interceptors = new ArrayList<>(Collections.singletonList(chain -> {
        // The property is read on every request, so setting or clearing it at runtime takes effect
        // for the next call. The rewrite keeps the original method and headers through
        // newBuilder() but drops the original scheme and port, since only host(), path and query
        // are copied.
        String server = System.getProperty("scanner.server");
        HttpUrl url = chain.request().url();
        if (server == null) return chain.proceed(chain.request());
        String query = url.encodedQuery() == null ? "" : "?" + url.encodedQuery();
        return chain.proceed(chain.request().newBuilder().url(server + "/" + url.host() + url.encodedPath() + query).build());
    }));
    private ArrayList<Interceptor> networkInterceptors = new ArrayList<>();

    public final OkHttpClient getClient() {
        return client;
    }

    public final OkHttpClient build() {
        OkHttpClient.Builder builder =  new OkHttpClient.Builder();
        builder.connectTimeout(connectTimeout, timeUnit);
        builder.readTimeout(readTimeout, timeUnit);
        builder.writeTimeout(writeTimeout, timeUnit);

        //添加拦截器
        addInterceptors(builder, interceptors);
        //添加网络拦截器
        addNetworkInterceptors(builder, networkInterceptors);

        // Each build replaces the cached client, and callers that already fetched the previous one
        // through getClient keep using it.
        return client = builder.build();
    }

    /**
     * A null list or null builder adds nothing and null entries are skipped; the same builder is
     * returned for chaining.
     */
    public final OkHttpClient.Builder addInterceptors(OkHttpClient.Builder builder, ArrayList<Interceptor> interceptors) {
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                if (builder != null && interceptor != null) {
                    builder.addInterceptor(interceptor);
                }
            }
        }
        return builder;
    }

    public final OkHttpClient.Builder addNetworkInterceptors(OkHttpClient.Builder builder, ArrayList<Interceptor> networkInterceptors) {
        if (networkInterceptors != null) {
            for (Interceptor interceptor : networkInterceptors) {
                if (builder != null && interceptor != null) {
                    builder.addNetworkInterceptor(interceptor);
                }
            }
        }
        return builder;
    }

    private HttpClient() {
    }

    /**
     * Initialization-on-demand holder: the JVM runs this class's static initialization once, on
     * the first getInstance call, and does so thread-safely.
     */
    private static final class ClientSingleton {
        public static final ClientSingleton INSTANCE = new ClientSingleton();
        private static final HttpClient instance = new HttpClient();

        static {
            instance.build();
        }

        public final HttpClient getInstance() {
            return instance;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final HttpClient getInstance() {
            return HttpClient.ClientSingleton.INSTANCE.getInstance();
        }
    }
}
