/*
 * Hosts a bottom navigation bar and swaps one of three fragments (events, past events, profile)
 * into the content container, setting the window title to match. onCreate shows the events
 * fragment directly, then selects the events item, and only afterwards attaches the listener, so
 * the initial selection does not start a second transaction. Each later tap builds a fresh
 * fragment instance and replaces whatever the container holds.
 */
package telnevio.be.starnetcashless.activities;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import butterknife.ButterKnife;

import telnevio.be.starnetcashless.R;
import telnevio.be.starnetcashless.fragments.EventsFragment;
import telnevio.be.starnetcashless.fragments.PastEventsFragment;
import telnevio.be.starnetcashless.fragments.ProfileFragment;

public class MainActivity extends AppCompatActivity {
    /**
     * Filled in by ButterKnife.bind from the bottomBar view; it stays null until onCreate has
     * bound it.
     */
    BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Must follow setContentView, because binding looks the bar up in the inflated layout.
        ButterKnife.bind(this);

        //Manually display the fragment for the first time app opens
        EventsFragment eventsFragment = new EventsFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.contentContainer, eventsFragment);
        fragmentTransaction.commit();
        this.setTitle(getApplicationContext().getString(R.string.events));

        //Set listener to handle the navigation when different items in the navigation bar are clicked
        bottomNavigationView.setSelectedItemId(R.id.events_selected);
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        // For any other id no branch matches: nothing is committed and the title
                        // stays as it was.
                        int itemId = item.getItemId();
                        if (itemId == R.id.events_selected) {
                            EventsFragment fragment = new EventsFragment();
                            fragmentTransaction.replace(R.id.contentContainer, fragment);
                            fragmentTransaction.commit();
                            MainActivity.this.setTitle(getApplicationContext().getString(R.string.events));
                        } else if (itemId == R.id.past_events) {
                            PastEventsFragment fragment = new PastEventsFragment();
                            fragmentTransaction.replace(R.id.contentContainer, fragment);
                            fragmentTransaction.commit();
                            MainActivity.this.setTitle(getApplicationContext().getString(R.string.past));
                        } else if (itemId == R.id.profile) {
                            ProfileFragment fragment = new ProfileFragment();
                            fragmentTransaction.replace(R.id.contentContainer, fragment);
                            fragmentTransaction.commit();
                            MainActivity.this.setTitle(getApplicationContext().getString(R.string.profile));
                        }

                        // Returning true marks the tapped item as selected in the bar, including
                        // for ids that no branch handles.
                        return true;
                    }
                }
        );
    }
}
