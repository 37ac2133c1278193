/*
 * Shows the terms and conditions page, bundled with the app as the asset terms.html, in a WebView.
 */
package telnevio.be.starnetcashless.activities;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;

import telnevio.be.starnetcashless.R;

public class TermsAndConditionsActivity extends BaseActivity {
    WebView termsWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        setTitle(getApplicationContext().getString(R.string.terms_and_conditions));
        // Binding must follow setContentView, because it looks up termsWebView in the inflated
        // layout.
        ButterKnife.bind(this);

        termsWebView.loadUrl("file:///android_asset/terms.html");
    }
}
