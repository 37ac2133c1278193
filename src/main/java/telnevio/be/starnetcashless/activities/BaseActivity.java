package telnevio.be.starnetcashless.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * The AppCompat activity that the app's screens extend.
 */
public class BaseActivity extends AppCompatActivity {
}
