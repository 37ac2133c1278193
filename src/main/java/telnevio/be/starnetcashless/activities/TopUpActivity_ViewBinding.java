/*
 * Binds the RecyclerView field of TopUpActivity by ID and routes clicks on the view with ID topup
 * to the activity's topup method. unbind clears the field and the listener, and it throws if it is
 * called twice.
 */
package telnevio.be.starnetcashless.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import telnevio.be.starnetcashless.R;

public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  /**
   * Held so that unbind can detach the click listener from the topup view.
   */
  private View topupView;

  public TopUpActivity_ViewBinding(TopUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    target.topupRecyclerView = Utils.findRequiredViewAsType(source, R.id.topupRecyclerView, "field 'topupRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.topup, "method 'topup'");
    topupView = view;
    // The debouncing listener ignores a second tap that arrives before the main thread re-enables
    // it, so a double tap opens CCVActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topup();
      }
    });
  }

  @Override
  public void unbind() {
    TopUpActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.topupRecyclerView = null;
    topupView.setOnClickListener(null);
    topupView = null;
  }
}
