/*
 * Steps through a fixed three-page ViewPager of tutorial fragments. The next button advances one
 * page at a time; on the last page it opens registration and closes the tutorial.
 */
package telnevio.be.starnetcashless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import telnevio.be.starnetcashless.R;
import telnevio.be.starnetcashless.fragments.TutorialSlideOneFragment;
import telnevio.be.starnetcashless.fragments.TutorialSlideThreeFragment;
import telnevio.be.starnetcashless.fragments.TutorialSlideTwoFragment;

/**
 * First-use tutorial: three slides, swiped or stepped with the next button, then registration.
 * RegisterActivity marks the first use done.
 */
public class IntroActivity extends BaseActivity {

    /**
     * Shared by getCount and next(), so the page count and the last-page check stay in step.
     */
    private static final int SLIDES = 3;

    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        pager = findViewById(R.id.intro_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new TutorialSlideOneFragment();
                    case 1:
                        return new TutorialSlideTwoFragment();
                    // Position 2 falls to default and gives the third slide; the pager asks only
                    // for positions below getCount.
                    default:
                        return new TutorialSlideThreeFragment();
                }
            }

            @Override
            public int getCount() {
                return SLIDES;
            }
        });

        findViewById(R.id.intro_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private void next() {
        // On page 0 or 1 it advances. On page 2 the test 2 < 2 is false, so RegisterActivity
        // starts and finish() takes the tutorial off the back stack.
        if (pager.getCurrentItem() < SLIDES - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else {
            startActivity(new Intent(this, RegisterActivity.class));
            finish();
        }
    }
}
