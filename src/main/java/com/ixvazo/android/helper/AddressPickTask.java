/*
 * Background loader for the address picker. doInBackground keeps the names given to execute and
 * parses the province tree from the city.json asset with Gson. onPostExecute then either reports
 * failure through the callback or builds, configures and shows the AddressPicker. The hide flags
 * and callback must be set before execute, because they are read only in onPostExecute. The same
 * Callback object gets both the load failure and the later pick result.
 */
package com.ixvazo.android.helper;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvazo.android.widget.AddressPicker;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Loads the area list from assets/city.json off the main thread, then opens an AddressPicker
 * preselected on the names passed to execute (province, city, county; later ones may be left out).
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<AddressPicker.Province>> {
    private final Activity activity;
    /**
     * Applied to the picker only when it is created, so changes after onPostExecute have no
     * effect.
     */
    private boolean hideProvince, hideCounty;
    private Callback callback;
    /**
     * Starts empty so name() returns empty strings even before any names are stored.
     */
    private String[] selected = {};

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<AddressPicker.Province> doInBackground(String... params) {
        // Stored here and read in onPostExecute to preselect the picker; an execute with no names
        // leaves an empty array.
        selected = params;
        // try-with-resources closes the reader and the asset stream whether parsing succeeds or
        // throws.
        try (Reader reader = new InputStreamReader(activity.getAssets().open("city.json"), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<ArrayList<AddressPicker.Province>>() {
            }.getType());
        } catch (Exception e) {
            // A missing asset, a bad encoding or malformed JSON all end here as null, which
            // onPostExecute treats as a failed load.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<AddressPicker.Province> provinces) {
        // An empty list is treated like a failed load, since the picker would have nothing to
        // show.
        if (provinces == null || provinces.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        picker.setSelectedItem(name(0), name(1), name(2));
        // The same callback gets the pick result; if none was set, a pick is not reported.
        picker.setOnAddressPickListener(callback);
        picker.show();
    }

    private String name(int i) {
        // With execute called with one name, selected.length is 1, so name(1) and name(2) give ""
        // and only the first level is preselected.
        return i < selected.length ? selected[i] : "";
    }

    /**
     * Extending the pick listener lets one object be both the failure callback and the picker's
     * listener.
     */
    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();
    }
}
