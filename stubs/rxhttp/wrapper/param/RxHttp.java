package rxhttp.wrapper.param;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for RxHttp (not served here): a GET through the OkHttp client given to init, run on
 * Schedulers.io(), that emits the response body or fails on an error or a non-2xx answer.
 */
public class RxHttp {
    private static OkHttpClient client = new OkHttpClient();
    private final String url;

    private RxHttp(String url) {
        this.url = url;
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static RxHttp get(String url) {
        return new RxHttp(url);
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                // Casts the raw body, so only String.class works here, whereas RxHttp parses the
                // body into the requested type through its converter.
                return type.cast(response.body().string());
            }
        }).subscribeOn(Schedulers.io());
    }
}
