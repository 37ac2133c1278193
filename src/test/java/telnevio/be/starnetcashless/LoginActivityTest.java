/*
 * Logs in through the login link on the registration screen, then checks the stored credentials,
 * the error dialog and the links to other screens. logIn only types and submits; callers wait for
 * the outcome themselves, because the answer arrives asynchronously.
 */
package telnevio.be.starnetcashless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import telnevio.be.starnetcashless.activities.LoginActivity;
import telnevio.be.starnetcashless.activities.MainActivity;
import telnevio.be.starnetcashless.activities.PasswordResetActivity;
import telnevio.be.starnetcashless.activities.RegisterActivity;
import telnevio.be.starnetcashless.util.PreferencesHelper;

public class LoginActivityTest extends AppTest {

    private static LoginActivity logIn(String email, String password) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register.getWindow().getDecorView(), R.id.link_login);
        LoginActivity login = next(register, LoginActivity.class);
        type(login, R.id.input_email, email);
        type(login, R.id.input_password, password);
        click(login.getWindow().getDecorView(), R.id.btn_login);
        return login;
    }

    @Test
    public void logsInARegisteredUserAndOpensTheMainScreen() throws Exception {
        String email = signUp(false);
        final LoginActivity login = logIn(email, PASSWORD);
        waitFor(login::isFinishing);
        // A successful login stores both the email and the password in preferences.
        assertEquals(email, PreferencesHelper.getUsername(login));
        assertEquals(PASSWORD, PreferencesHelper.getPassword(login));
        next(login, MainActivity.class);
    }

    @Test
    public void showsTheErrorAndStoresNothingForAWrongPasswordOrABadField() throws Exception {
        // A wrong password and a malformed email both end in the same error dialog. Neither
        // attempt may leave credentials stored.
        LoginActivity login = logIn(signUp(false), "wrong");
        clickOk(R.string.login_error_title);
        logIn("not-an-email", PASSWORD);
        clickOk(R.string.login_error_title);
        assertNull(PreferencesHelper.getUsername(login));
        assertNull(PreferencesHelper.getPassword(login));
    }

    @Test
    public void linksBackToRegisterAndOnToPasswordReset() {
        // Empty fields are enough here, because only the links are tested.
        LoginActivity login = logIn("", "");
        click(login.getWindow().getDecorView(), R.id.link_reset);
        next(login, PasswordResetActivity.class);
        // The register link finishes the login screen rather than starting a new one, which
        // returns to the registration screen that opened it.
        click(login.getWindow().getDecorView(), R.id.link_register);
        assertTrue(login.isFinishing());
    }
}
