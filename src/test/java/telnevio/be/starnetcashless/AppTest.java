package telnevio.be.starnetcashless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.PicassoProvider;

import java.util.concurrent.Callable;

import okhttp3.Credentials;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.CashlessApiServer;
import telnevio.be.starnetcashless.api.ApiHelper;
import telnevio.be.starnetcashless.models.api.AuthenticateRequest;
import telnevio.be.starnetcashless.models.api.Card;
import telnevio.be.starnetcashless.models.api.Event;
import telnevio.be.starnetcashless.models.api.RegisterCardRequest;
import telnevio.be.starnetcashless.models.api.RegisterRequest;
import telnevio.be.starnetcashless.models.api.TopupRequest;
import telnevio.be.starnetcashless.models.api.User;
import telnevio.be.starnetcashless.util.PreferencesHelper;

/**
 * Runs the app under Robolectric against the API stand-in of stubs/, started once per sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PASSWORD = "secret1";
    private static CashlessApiServer api;
    private static int users;

    @Before
    public void startApi() throws Exception {
        if (api == null) {
            api = new CashlessApiServer(0);
            System.setProperty(ApiHelper.BASE_URL_PROPERTY, "http://127.0.0.1:" + api.getPort() + "/");
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** The API stand-in answers one request at a time under this lock, so answers wait while a test holds it. */
    protected static Object apiLock() {
        return api;
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, where API callbacks arrive, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Waits for a showing dialog with this title and returns it. */
    protected static MaterialDialog waitForDialog(final int title) throws Exception {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof MaterialDialog && dialog.isShowing()
                    && ((MaterialDialog) dialog).getTitleView().getText().toString().equals(context().getString(title));
        });
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    protected static void clickOk(int dialogTitle) throws Exception {
        waitForDialog(dialogTitle).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out, as on a screen, and returns the view of the row at this position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Checks the activity that `from` started, and shows it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Registers a new user with the API; with login, stores the login as the app does. */
    protected static String signUp(boolean login) throws Exception {
        String email = "user" + (++users) + "@example.com";
        RegisterRequest request = new RegisterRequest();
        request.setEmail(email);
        request.setFirstName("Ann");
        request.setLastName("Peeters");
        request.setPassword(PASSWORD);
        assertEquals("201", ApiHelper.getService().register(request).execute().body().getStatus());
        if (login) {
            PreferencesHelper.setUsername(context(), email);
            PreferencesHelper.setPassword(context(), PASSWORD);
        }
        return email;
    }

    protected static String credentials() {
        return Credentials.basic(PreferencesHelper.getUsername(context()), PreferencesHelper.getPassword(context()));
    }

    protected static Event event(int id) throws Exception {
        return ApiHelper.getService().events(credentials(), id).execute().body().getPayload().getEvent();
    }

    /** Registers a card of the logged-in user for the event, topped up with its first preset when asked. */
    protected static Card addCard(int eventId, String number, boolean topUp) throws Exception {
        RegisterCardRequest request = new RegisterCardRequest();
        request.setAlias("");
        request.setCardNumber(number);
        ApiHelper.getService().registerCard(credentials(), eventId, request).execute();
        if (topUp) {
            TopupRequest topup = new TopupRequest();
            topup.setCardNumber(number);
            topup.setPresetId(event(eventId).getPresets().get(0).getId());
            ApiHelper.getService().topup(credentials(), eventId, topup).execute();
        }
        return event(eventId).getCards().get(0);
    }

    protected static Float balance(int eventId, String number) throws Exception {
        return ApiHelper.getService().balance(credentials(), eventId, number).execute().body().getPayload().getBalance().getAmount();
    }

    /** The logged-in user, as the API returns it. */
    protected static User user() throws Exception {
        AuthenticateRequest request = new AuthenticateRequest();
        request.setEmail(PreferencesHelper.getUsername(context()));
        request.setPassword(PreferencesHelper.getPassword(context()));
        return ApiHelper.getService().authenticate(request).execute().body().getPayload().getUser();
    }
}
