/*
 * Connects RegisterActivity to its layout. The constructor looks up each required view by ID and
 * stores it in the activity's fields. It also attaches click listeners that call the activity's
 * register, showTerms and linkLoginClick methods, and unbind reverses all of it. The binder keeps
 * the target and the three clicked views itself so that unbind can detach their listeners later.
 * unbind may run only once.
 */
package telnevio.be.starnetcashless.activities;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import telnevio.be.starnetcashless.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private RegisterActivity target;

  private View registerBtnView;

  private View acceptTermsView;

  private View linkLoginView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so a view with any of these IDs anywhere in
    // the activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with the quoted description if the ID is absent or
    // the view has another type, so a layout change fails at bind time rather than on first use.
    target.acceptTerms = Utils.findRequiredViewAsType(source, R.id.checkbox_accept_terms, "field 'acceptTerms'", CheckBox.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'passwordEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameEditText'", EditText.class);
    target.repeatPasswordEditText = Utils.findRequiredViewAsType(source, R.id.repeat_password, "field 'repeatPasswordEditText'", EditText.class);
    // The register button is both a field and a click target, so it is looked up once as a plain
    // View, cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_register_new_user, "field 'registerBtn' and method 'register'");
    target.registerBtn = Utils.castView(view, R.id.btn_register_new_user, "field 'registerBtn'", Button.class);
    registerBtnView = view;
    // The debouncing listener ignores a second tap that arrives before the main thread re-enables
    // it, so a double tap calls register only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewAcceptTerms, "method 'showTerms'");
    acceptTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_login, "method 'linkLoginClick'");
    linkLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkLoginClick();
      }
    });
    // The list keeps argument order: index 0 is first name, then last name, email and password,
    // and index 4 is repeat password.
    target.inputLayouts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tilfirst_name, "field 'inputLayouts'", TextInputLayout.class),
        Utils.findRequiredViewAsType(source, R.id.tillast_name, "field 'inputLayouts'", TextInputLayout.class),
        Utils.findRequiredViewAsType(source, R.id.tilemail, "field 'inputLayouts'", TextInputLayout.class),
        Utils.findRequiredViewAsType(source, R.id.tilpassword, "field 'inputLayouts'", TextInputLayout.class),
        Utils.findRequiredViewAsType(source, R.id.tilrepeatpassword, "field 'inputLayouts'", TextInputLayout.class));
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.acceptTerms = null;
    target.firstNameEditText = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.lastNameEditText = null;
    target.repeatPasswordEditText = null;
    target.registerBtn = null;
    target.inputLayouts = null;
    // Detaching the listeners removes the anonymous callbacks, which hold the activity, from views
    // that may outlive it.
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    acceptTermsView.setOnClickListener(null);
    acceptTermsView = null;
    linkLoginView.setOnClickListener(null);
    linkLoginView = null;
  }
}
