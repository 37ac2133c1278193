/*
 * Binds RefundActivity's ibanNumber and bicNumber fields and routes debounced clicks on the refund
 * view to its refund method; unbind clears the two fields and removes that listener.
 */
package telnevio.be.starnetcashless.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import telnevio.be.starnetcashless.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  private View refundView;

  public RefundActivity_ViewBinding(RefundActivity target) {
    // Binds against the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    target.ibanNumber = Utils.findRequiredViewAsType(source, R.id.ibanNumber, "field 'ibanNumber'", EditText.class);
    target.bicNumber = Utils.findRequiredViewAsType(source, R.id.bicNumber, "field 'bicNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.refund, "method 'refund'");
    // Kept so that unbind can detach the listener, since the activity holds no reference to this
    // view.
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refund();
      }
    });
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    // Unbinding twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibanNumber = null;
    target.bicNumber = null;

    refundView.setOnClickListener(null);
    refundView = null;
  }
}
