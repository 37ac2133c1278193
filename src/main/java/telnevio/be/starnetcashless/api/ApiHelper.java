package telnevio.be.starnetcashless.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the one TelnevioApi that every screen calls.
 */
public class ApiHelper {

    /**
     * The setting that holds the API's base URL; by default the API runs on this machine.
     */
    public static final String BASE_URL_PROPERTY = "telnevio.api.url";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static TelnevioApi service;

    public static TelnevioApi getService() {
        if (service == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks touch views, so they are delivered on the main thread.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
            service = retrofit.create(TelnevioApi.class);
        }
        return service;
    }
}
