/*
 * Keeps the app's saved state in one private SharedPreferences file. That state is a first-use
 * flag, the username, password and IBAN strings, and a set of favourite strings. Every setter
 * opens an editor, writes one key and calls apply. Every getter reads its key with a fixed
 * default, so callers never need the setters to have run first. All access goes through
 * getPreferences, which keeps every key in the same file.
 */
package telnevio.be.starnetcashless.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PreferencesHelper {

    private static final String PREFERENCES_NAME = "TelnevioPrefs";
    private static final String PREF_FIRST_USE = "first_use";
    private static final String PREF_USERNAME = "username";
    private static final String PREF_PASSWORD = "password";
    private static final String PREF_IBAN= "iban";
    private static final String PREF_FAVS = "favorites";

    /**
     * Every accessor calls this, so changing the name or mode here affects all stored values.
     */
    private static SharedPreferences getPreferences(Context context){
        // Only this app can read these values.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    //FIRST USE
    public static void setPrefFirstUse(Context context, Boolean firstUse){
        SharedPreferences settings = getPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREF_FIRST_USE, firstUse);
        // apply updates the in-memory copy at once and writes to disk in the background. A later
        // getPrefFirstUse sees the new value, but the caller gets no success result.
        editor.apply();
    }

    public static Boolean getPrefFirstUse(Context context){
        SharedPreferences settings = getPreferences(context);
        // Defaults to true, so a fresh install counts as first use until false is stored.
        return settings.getBoolean(PREF_FIRST_USE, true);
    }

    //USERNAME
    public static void setUsername(Context context, String username){
        SharedPreferences settings = getPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PREF_USERNAME, username);
        editor.apply();
    }

    public static String getUsername(Context context){
        SharedPreferences settings = getPreferences(context);
        // Returns null when no username has been stored, so callers must handle null.
        return settings.getString(PREF_USERNAME, null);
    }

    //PASSWORD
    public static void setPassword(Context context, String password){
        SharedPreferences settings = getPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PREF_PASSWORD, password);
        editor.apply();
    }

    public static String getPassword(Context context){
        SharedPreferences settings = getPreferences(context);
        // Returns null when no password has been stored.
        return settings.getString(PREF_PASSWORD, null);
    }

    //IBAN
    public static void setIban(Context context, String iban){
        SharedPreferences settings = getPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PREF_IBAN, iban);
        editor.apply();
    }

    public static String getIban(Context context){
        SharedPreferences settings = getPreferences(context);
        // Returns null when no IBAN has been stored.
        return settings.getString(PREF_IBAN, null);
    }

    //SET FAV
    public static void setFavs(Context context,Set<String> fav){
        SharedPreferences settings = getPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        // The stored set replaces any earlier favourites as a whole; it is not merged.
        editor.putStringSet(PREF_FAVS, fav);
        editor.apply();
    }

    public static Set<String> getFavs(Context context){
        SharedPreferences settings = getPreferences(context);
        // The empty default means callers never receive null.
        Set<String> favs = settings.getStringSet(PREF_FAVS, new HashSet<String>());
        // The set returned by getStringSet must not be modified. Copying it lets callers add or
        // remove favourites and pass the result back to setFavs.
        return new HashSet<>(favs);
    }
}
