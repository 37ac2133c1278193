/*
 * Connects EventsFragment's seven view fields to views in its inflated layout by id, and clears
 * them again when unbound. The constructor runs inside ButterKnife.bind, and
 * Utils.findRequiredViewAsType looks up each id and casts the view to the field's type. Its
 * message string names the field in the exception raised when the view is missing or of another
 * type.
 */
package telnevio.be.starnetcashless.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import telnevio.be.starnetcashless.R;

public class EventsFragment_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; its being null marks the binding as already cleared.
   */
  private EventsFragment target;

  public EventsFragment_ViewBinding(EventsFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.featuredRecyclerView = Utils.findRequiredViewAsType(source, R.id.featuredRecyclerView, "field 'featuredRecyclerView'", RecyclerView.class);
    target.favoriteRecyclerView = Utils.findRequiredViewAsType(source, R.id.favoriteRecyclerView, "field 'favoriteRecyclerView'", RecyclerView.class);
    target.allRecyclerView = Utils.findRequiredViewAsType(source, R.id.allRecyclerView, "field 'allRecyclerView'", RecyclerView.class);
    target.eventsContainer = Utils.findRequiredViewAsType(source, R.id.eventsContainer, "field 'eventsContainer'", LinearLayout.class);
    target.featuredEventContainer = Utils.findRequiredViewAsType(source, R.id.featuredEventContainer, "field 'featuredEventContainer'", LinearLayout.class);
    target.favoriteEventContainer = Utils.findRequiredViewAsType(source, R.id.favoriteEventContainer, "field 'favoriteEventContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EventsFragment target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a later call is refused even if this one
    // is the first.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.featuredRecyclerView = null;
    target.favoriteRecyclerView = null;
    target.allRecyclerView = null;
    target.eventsContainer = null;
    target.featuredEventContainer = null;
    target.favoriteEventContainer = null;
  }
}
