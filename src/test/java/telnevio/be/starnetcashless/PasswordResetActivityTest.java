/*
 * Submits the reset form twice. A registered email shows the success dialog and finishes the
 * screen; an unknown one shows the error and keeps the screen open.
 */
package telnevio.be.starnetcashless;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import telnevio.be.starnetcashless.activities.PasswordResetActivity;

public class PasswordResetActivityTest extends AppTest {

    /**
     * Only types and submits; the caller waits for the dialog.
     */
    private static PasswordResetActivity reset(String email) {
        PasswordResetActivity activity = Robolectric.buildActivity(PasswordResetActivity.class).setup().get();
        type(activity, R.id.input_email, email);
        click(activity.getWindow().getDecorView(), R.id.btn_reset_password);
        return activity;
    }

    @Test
    public void resetsAKnownEmailAndRefusesAnUnknownOne() throws Exception {
        PasswordResetActivity known = reset(signUp(false));
        clickOk(R.string.passwordreset_success_title);
        assertTrue(known.isFinishing());

        PasswordResetActivity unknown = reset("nobody@example.com");
        clickOk(R.string.passwordreset_error_title);
        assertFalse(unknown.isFinishing());
    }
}
