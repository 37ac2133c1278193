/*
 * Checks where SplashActivity sends the user, using only onCreate. First use goes to the intro.
 * After that, MainActivity is chosen only when both a username and a password are stored;
 * otherwise the user goes to registration.
 */
package telnevio.be.starnetcashless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import telnevio.be.starnetcashless.activities.IntroActivity;
import telnevio.be.starnetcashless.activities.MainActivity;
import telnevio.be.starnetcashless.activities.RegisterActivity;
import telnevio.be.starnetcashless.activities.SplashActivity;
import telnevio.be.starnetcashless.util.PreferencesHelper;

public class SplashActivityTest extends AppTest {

    /**
     * Creates a splash screen without starting it, asserts it has finished itself, and returns the
     * class name of the activity it started.
     */
    private static String route() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routesFirstUseToIntroStoredLoginToMainElseToRegister() {
        assertEquals(IntroActivity.class.getName(), route());

        PreferencesHelper.setPrefFirstUse(context(), false);
        assertEquals(RegisterActivity.class.getName(), route());

        // A stored username alone still leads to registration; the password is needed as well.
        PreferencesHelper.setUsername(context(), "ann@example.com");
        assertEquals(RegisterActivity.class.getName(), route());

        PreferencesHelper.setPassword(context(), PASSWORD);
        assertEquals(MainActivity.class.getName(), route());
    }
}
