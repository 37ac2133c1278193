/*
 * Static helpers for activity window colours: one sets the status bar colour where the platform
 * supports it, and one scales a colour to make it darker or lighter.
 */
package telnevio.be.starnetcashless.util;

import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import telnevio.be.starnetcashless.activities.BaseActivity;

public final class ViewUtil {

    /**
     * A private constructor, so the class is never instantiated.
     */
    private ViewUtil() { }

    public static void changeStatusBarColor(BaseActivity activity, int colorPrimary) {
        // setStatusBarColor only exists from API 21. On older devices the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The window must draw the system bar backgrounds itself, or the colour set next has
            // no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorPrimary);
        }
    }

    /**
     * Multiplies red, green and blue by factor and keeps alpha. For example, red 200 with factor
     * 0.8 becomes 160, and with factor 1.5 it becomes 300, which is capped at 255.
     */
    public static int manipulateColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);
        return Color.argb(a,
                Math.min(r,255),
                Math.min(g,255),
                Math.min(b,255));
    }
}
