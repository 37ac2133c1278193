/*
 * Entry screen that shows no layout and only chooses the next activity: the intro on first use,
 * the main screen when both a username and a password are stored, and registration otherwise.
 */
package telnevio.be.starnetcashless.activities;

import android.content.Intent;
import android.os.Bundle;

import telnevio.be.starnetcashless.util.PreferencesHelper;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent;

        if(PreferencesHelper.getPrefFirstUse(this)) {
            intent = new Intent(this, IntroActivity.class);
        } else {
            if(PreferencesHelper.getUsername(this) != null && PreferencesHelper.getPassword(this) != null) {
                intent = new Intent(this, MainActivity.class);
            } else {
                intent = new Intent(this, RegisterActivity.class);
            }
        }
        // Calling finish after startActivity removes the splash from the back stack, so Back from
        // the next screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
