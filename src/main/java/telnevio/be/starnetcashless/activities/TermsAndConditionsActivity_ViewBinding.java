/*
 * Binds the single WebView field of TermsAndConditionsActivity by ID and clears it again in
 * unbind. unbind throws if it is called a second time.
 */
package telnevio.be.starnetcashless.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import telnevio.be.starnetcashless.R;

public class TermsAndConditionsActivity_ViewBinding implements Unbinder {
  private TermsAndConditionsActivity target;

  public TermsAndConditionsActivity_ViewBinding(TermsAndConditionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TermsAndConditionsActivity_ViewBinding(TermsAndConditionsActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming termsWebView if the layout has no view with this ID or
    // that view is not a WebView.
    target.termsWebView = Utils.findRequiredViewAsType(source, R.id.termsWebview, "field 'termsWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    TermsAndConditionsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.termsWebView = null;
  }
}
