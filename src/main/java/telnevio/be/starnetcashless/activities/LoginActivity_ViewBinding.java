/*
 * Wires a LoginActivity to its layout through ButterKnife. The constructor looks up the email and
 * password fields, the login button and two links, stores them on the activity or in its own
 * fields, and attaches debounced click listeners that call the activity's handler methods. unbind
 * later nulls those references and detaches the listeners. Every lookup is required, so a layout
 * missing one of these ids fails when binding runs rather than on first use.
 */
package telnevio.be.starnetcashless.activities;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import telnevio.be.starnetcashless.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View linkRegisterView;

  private View loginBtnView;

  private View linkResetView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView
    // has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginBtn' and method 'clickLoginButton'");
    target.loginBtn = Utils.castView(view, R.id.btn_login, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
    // clickLoginButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_register, "method 'linkRegisterClick'");
    linkRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_reset, "method 'resetPassword'");
    linkResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
    // Both text-input layouts go into one list assigned to inputLayouts, email first, then
    // password.
    target.inputLayouts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tilemail, "field 'inputLayouts'", TextInputLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.tilpassword, "field 'inputLayouts'", TextInputLayout.class));
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;
    target.loginBtn = null;
    target.inputLayouts = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    linkRegisterView.setOnClickListener(null);
    linkRegisterView = null;
    linkResetView.setOnClickListener(null);
    linkResetView = null;
  }
}
