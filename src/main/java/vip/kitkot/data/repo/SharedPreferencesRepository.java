/*
 * Stores app settings in one private SharedPreferences file: a run count, a premium flag, a menu
 * index, a current position and a list of favourite ids. Scalar values pass straight through the
 * private get and put helpers. Favourites are kept as a single comma-separated string that getFavs
 * parses and saveFavs rebuilds, so addToFavs and removeFromFavs read, change and rewrite the whole
 * list. Writes use apply, which updates the in-memory values at once and writes to disk
 * asynchronously.
 */
package vip.kitkot.data.repo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SharedPreferencesRepository {
    private static final String SHARED_BASE = "preferencesrepository";

    private static final String KEY_RUNS = "KEY_RUNS";
    private static final String KEY_IS_PREMIUM = "KEY_IS_PREMIUM";
    private static final String KEY_MENU_INDEX = "KEY_MENU_INDEX";
    private static final String KEY_CURRENT = "KEY_CURRENT";
    private static final String KEY_FAVS = "KEY_FAVS";
    private static final String SEPARATOR = ",";

    private SharedPreferences mSharedPreferences;

    @Inject
    public SharedPreferencesRepository(Context context) {
        mSharedPreferences = context.getSharedPreferences(SHARED_BASE, Context.MODE_PRIVATE);
    }

    public int getRuns() {
        return getInt(KEY_RUNS, 0);
    }

    public void setRuns(int val) {
        putInt(KEY_RUNS, val);
    }

    public boolean isPremium() {
        return getBoolean(KEY_IS_PREMIUM, false);
    }

    /**
     * Only ever sets the flag to true; nothing in this class clears it.
     */
    public void setPremium() {
        putBoolean(KEY_IS_PREMIUM, true);
    }

    public int getMenuIndex() {
        return getInt(KEY_MENU_INDEX, 0);
    }

    public void setMenuIndex(int index) {
        putInt(KEY_MENU_INDEX, index);
    }

    public int getCurrentPosition() {
        return getInt(KEY_CURRENT, 0);
    }

    public void saveCurrent(int position) {
        putInt(KEY_CURRENT, position);
    }

    public void addToFavs(int id) {
        List<Integer> favs = getFavs();
        // A duplicate id is not added a second time, but the list is saved again either way.
        boolean alreadyAdded = false;
        for (Integer i : favs) {
            if (i.equals(id)) alreadyAdded = true;
        }
        if (!alreadyAdded) favs.add(id);
        saveFavs(favs);
    }

    public void removeFromFavs(int id) {
        List<Integer> favs = getFavs();
        List<Integer> cleared = new ArrayList<>();
        // Every occurrence of the id is dropped; an absent id leaves the saved list unchanged.
        for (Integer i : favs) {
            if (!i.equals(id)) cleared.add(i);
        }
        saveFavs(cleared);
    }

    public List<Integer> getFavs() {
        List<Integer> result = new ArrayList<>();

        String favString = getString(KEY_FAVS);

        if (favString == null) return result;

        // With nothing stored, getString yields an empty string, and split gives one empty piece
        // that the isEmpty check skips, so the result is an empty list. A non-numeric piece throws
        // NumberFormatException.
        String[] splitted = favString.split(SEPARATOR);
        for (String piece : splitted) {
            if (!TextUtils.isEmpty(piece.trim())) result.add(Integer.parseInt(piece));
        }
        return result;
    }

    private void saveFavs(List<Integer> ids) {
        StringBuilder forSave = new StringBuilder();

        int index = 0;
        for (Integer i : ids) {
            forSave.append(i);
            // The separator goes between items only: ids [3, 7, 12] are saved as "3,7,12", and an
            // empty list is saved as an empty string.
            if (index < ids.size() - 1) forSave.append(SEPARATOR);
            index++;
        }

        putString(KEY_FAVS, forSave.toString());
    }

    //shared preferences interaction methods
    private int getInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    private int getInt(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * synchronized serializes writers on this instance; each put opens its own editor and applies
     * a single key.
     */
    private synchronized void putInt(String key, int value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private synchronized void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private synchronized void putString(String key, String value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private String getString(String key) {
        return mSharedPreferences.getString(key, "");
    }
}
