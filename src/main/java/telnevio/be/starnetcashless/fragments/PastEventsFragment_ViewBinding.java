/*
 * Connects PastEventsFragment's three view fields to views in its layout by id, and clears them
 * again. Each lookup throws with the field name in its message if the view is missing or of
 * another type. unbind may run once; a second call throws.
 */
package telnevio.be.starnetcashless.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import telnevio.be.starnetcashless.R;

public class PastEventsFragment_ViewBinding implements Unbinder {
  private PastEventsFragment target;

  public PastEventsFragment_ViewBinding(PastEventsFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.allRecyclerView = Utils.findRequiredViewAsType(source, R.id.allRecyclerView, "field 'allRecyclerView'", RecyclerView.class);
    target.eventsContainer = Utils.findRequiredViewAsType(source, R.id.eventsContainer, "field 'eventsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PastEventsFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.allRecyclerView = null;
    target.eventsContainer = null;
  }
}
