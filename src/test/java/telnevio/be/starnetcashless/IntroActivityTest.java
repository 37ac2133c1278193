/*
 * Walks the intro pager. It has three slides, and each tap on next moves one page. A tap on the
 * last slide finishes the intro and opens registration.
 */
package telnevio.be.starnetcashless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

import telnevio.be.starnetcashless.activities.IntroActivity;
import telnevio.be.starnetcashless.activities.RegisterActivity;

public class IntroActivityTest extends AppTest {

    @Test
    public void stepsThroughTheThreeSlidesToRegister() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.intro_pager);
        assertEquals(3, pager.getAdapter().getCount());

        click(intro.getWindow().getDecorView(), R.id.intro_next);
        click(intro.getWindow().getDecorView(), R.id.intro_next);
        // Two taps move from page 0 to page 2, the last one, and the third slide's text must be
        // found in the pager.
        assertEquals(2, pager.getCurrentItem());
        ArrayList<View> shown = new ArrayList<>();
        pager.findViewsWithText(shown, intro.getString(R.string.tutorial_slide_three), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        assertFalse(intro.isFinishing());

        // On the last page, next leaves the intro instead of advancing.
        click(intro.getWindow().getDecorView(), R.id.intro_next);
        assertTrue(intro.isFinishing());
        next(intro, RegisterActivity.class);
    }
}
