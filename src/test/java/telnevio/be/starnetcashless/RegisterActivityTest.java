/*
 * Fills the registration form with the given email, password, repeated password and terms box,
 * submits it, then checks the dialog, the stored credentials and the next screen. The names are
 * always Ann Peeters. The last test follows the terms link to the web view and reads the same
 * asset to check its content.
 */
package telnevio.be.starnetcashless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import telnevio.be.starnetcashless.activities.MainActivity;
import telnevio.be.starnetcashless.activities.RegisterActivity;
import telnevio.be.starnetcashless.activities.TermsAndConditionsActivity;
import telnevio.be.starnetcashless.util.PreferencesHelper;

import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {

    private static RegisterActivity fill(String email, String password, String repeat, boolean terms) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.first_name, "Ann");
        type(activity, R.id.last_name, "Peeters");
        type(activity, R.id.input_email, email);
        type(activity, R.id.input_password, password);
        type(activity, R.id.repeat_password, repeat);
        ((CheckBox) activity.findViewById(R.id.checkbox_accept_terms)).setChecked(terms);
        click(activity.getWindow().getDecorView(), R.id.btn_register_new_user);
        return activity;
    }

    @Test
    public void registersAndOpensTheMainScreen() throws Exception {
        RegisterActivity activity = fill("new.user@example.com", PASSWORD, PASSWORD, true);
        // The first-use flag is already cleared right after submitting, before the success dialog
        // is confirmed.
        assertFalse(PreferencesHelper.getPrefFirstUse(activity));

        clickOk(R.string.register_success_title);
        // Confirming the success dialog must leave the new credentials stored and open
        // MainActivity.
        assertEquals("new.user@example.com", PreferencesHelper.getUsername(activity));
        assertEquals(PASSWORD, PreferencesHelper.getPassword(activity));
        next(activity, MainActivity.class);
    }

    @Test
    public void showsTheErrorForABadFieldUnequalPasswordsUntickedTermsOrATakenEmail() throws Exception {
        // A malformed email, passwords that differ and an unticked terms box are each refused with
        // the same dialog.
        fill("not-an-email", PASSWORD, PASSWORD, true);
        clickOk(R.string.register_error_title);
        fill("ann@example.com", PASSWORD, "other", true);
        clickOk(R.string.register_error_title);
        fill("ann@example.com", PASSWORD, PASSWORD, false);
        clickOk(R.string.register_error_title);

        // An email already registered by signUp is refused as well, and nothing is stored.
        String taken = signUp(false);
        RegisterActivity activity = fill(taken, PASSWORD, PASSWORD, true);
        clickOk(R.string.register_error_title);
        assertNull(PreferencesHelper.getUsername(activity));
    }

    @Test
    public void showsTheTermsFromTheAssets() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register.getWindow().getDecorView(), R.id.textViewAcceptTerms);
        TermsAndConditionsActivity terms = next(register, TermsAndConditionsActivity.class);

        ShadowWebView webView = shadowOf((android.webkit.WebView) terms.findViewById(R.id.termsWebview));
        // The web view must load terms.html through the android_asset URL. The shadow only records
        // that URL, so the file is read separately to check its text.
        assertEquals("file:///android_asset/terms.html", webView.getLastLoadedUrl());
        // The \A delimiter makes Scanner return the whole stream as one token.
        String html = new java.util.Scanner(terms.getAssets().open("terms.html")).useDelimiter("\\A").next();
        assertTrue(html.contains("Terms and conditions"));
    }
}
