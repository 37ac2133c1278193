/*
 * Connects RegisterCardActivity to its layout. The two text fields are looked up by ID into the
 * activity, and the view with ID register gets a click listener that calls register(). unbind
 * clears the fields and that listener, and it may be called only once.
 */
package telnevio.be.starnetcashless.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import telnevio.be.starnetcashless.R;

public class RegisterCardActivity_ViewBinding implements Unbinder {
  private RegisterCardActivity target;

  /**
   * Kept so that unbind can remove the listener from the register view.
   */
  private View registerView;

  public RegisterCardActivity_ViewBinding(RegisterCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterCardActivity_ViewBinding(final RegisterCardActivity target, View source) {
    this.target = target;

    View view;
    target.cardAlias = Utils.findRequiredViewAsType(source, R.id.register_card_alias, "field 'cardAlias'", EditText.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.register_card_number, "field 'cardNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "method 'register'");
    registerView = view;
    // The debouncing listener ignores a repeat tap that arrives before the main thread re-enables
    // it, so one double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterCardActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.cardAlias = null;
    target.cardNumber = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
