/*
 * Loads the Open Sans typefaces from the app's assets folder by file name. Every getter calls
 * createFromAsset, so each call builds a new Typeface and nothing is cached. SET_TYPE_FACE lets
 * ButterKnife's apply give a group of TextInputLayout views the regular face, using the passed
 * Context only to reach the assets. The dialog variants wrap the loaded face in Typeface.create
 * with an explicit style.
 */
package telnevio.be.starnetcashless.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;

import butterknife.ButterKnife;

public class FontsFactory {

    /**
     * The {@link ButterKnife.Setter} that applies the Open Sans regular typeface.
     */
    public static final ButterKnife.Setter<TextInputLayout, Context> SET_TYPE_FACE = new ButterKnife.Setter<TextInputLayout, Context>() {
        @Override
        public void set(TextInputLayout view, Context context, int index) {
            // The index argument is ignored, so every view in the group gets the same face.
            Typeface font = getOpenSansRegular(context.getAssets());
            view.setTypeface(font);
        }
    };

    public static Typeface getOpenSansBold(AssetManager asset){
        return Typeface.createFromAsset(asset, "OpenSans-Bold.ttf");
    }

    public static Typeface getOpenSansRegular(AssetManager asset){
        return Typeface.createFromAsset(asset, "OpenSans-Regular.ttf");
    }

    public static Typeface getOpenSansRegularForDialog(AssetManager asset){
        // Typeface.create returns the NORMAL-style variant of the loaded face.
        return Typeface.create(Typeface.createFromAsset(asset, "OpenSans-Regular.ttf"), Typeface.NORMAL);
    }

    public static Typeface getOpenSansBoldForDialog(AssetManager asset){
        // Asks for the BOLD style on top of a file that is already bold.
        return Typeface.create(Typeface.createFromAsset(asset, "OpenSans-Bold.ttf"), Typeface.BOLD);
    }

    public static Typeface getOpenSansSemiBold(AssetManager asset){
        return Typeface.createFromAsset(asset, "OpenSans-SemiBold.ttf");
    }
}
