/*
 * Connects PasswordResetActivity to its layout. It assigns the email field, attaches a debounced
 * click listener to btn_reset_password that calls clickResetPasswordButton, and keeps that button
 * view so unbind can detach the listener.
 */
package telnevio.be.starnetcashless.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import telnevio.be.starnetcashless.R;

public class PasswordResetActivity_ViewBinding implements Unbinder {
  private PasswordResetActivity target;

  private View resetPasswordView;

  public PasswordResetActivity_ViewBinding(PasswordResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordResetActivity_ViewBinding(final PasswordResetActivity target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "method 'clickResetPasswordButton'");
    // Held so that unbind can clear the click listener, since the activity has no field for this
    // button.
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickResetPasswordButton();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordResetActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;

    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
  }
}
