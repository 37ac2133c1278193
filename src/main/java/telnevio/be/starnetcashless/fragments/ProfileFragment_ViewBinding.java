/*
 * Binds a ProfileFragment to its inflated layout. The constructor looks up five text fields, the
 * update button and five TextInputLayouts in the source view, stores them on the fragment, and
 * attaches a click listener that calls update(). unbind() reverses this: it clears every field it
 * set and detaches the listener. unbind() must run after the constructor and only once.
 */
package telnevio.be.starnetcashless.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import telnevio.be.starnetcashless.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to detect a second call.
   */
  private ProfileFragment target;

  /**
   * Kept so unbind() can still remove the listener from this view after the fragment's own field
   * is cleared.
   */
  private View updateBtnView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent from source, and the message names the
    // field.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'email'", EditText.class);
    target.iban = Utils.findRequiredViewAsType(source, R.id.input_iban, "field 'iban'", EditText.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_update_profile, "field 'updateBtn' and method 'update'");
    target.updateBtn = Utils.castView(view, R.id.btn_update_profile, "field 'updateBtn'", Button.class);
    updateBtnView = view;
    // The debouncing listener ignores further clicks until it re-enables, so a quick double tap
    // calls update() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    // The fragment receives the layouts in this order: first name, last name, email, bank name,
    // account number.
    target.inputLayouts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tilfirstName, "field 'inputLayouts'", TextInputLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.tillastName, "field 'inputLayouts'", TextInputLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.tilEmail, "field 'inputLayouts'", TextInputLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.tilBankName, "field 'inputLayouts'", TextInputLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.tilAccounNumber, "field 'inputLayouts'", TextInputLayout.class));
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fragment's fields, so a second unbind() fails at the check above instead
    // of clearing twice.
    this.target = null;

    target.firstName = null;
    target.lastName = null;
    target.email = null;
    target.iban = null;
    target.accountNumber = null;
    target.updateBtn = null;
    target.inputLayouts = null;

    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
  }
}
