/*
 * Shows the third tutorial slide by inflating fragment_tutorial_slide_three with container as
 * parent, without attaching it.
 */
package telnevio.be.starnetcashless.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import telnevio.be.starnetcashless.R;

public class TutorialSlideThreeFragment extends Fragment {

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public TutorialSlideThreeFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_slide_three, container, false);
    }

}
