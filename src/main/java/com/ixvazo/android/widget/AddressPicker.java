/*
 * Shows up to three linked wheels over a caller-supplied province list and reports the chosen
 * province, city and county to a listener on submit. The three indices are the shared state:
 * setSelectedItem sets them, makeCenterView builds the wheels from them, the wheel callbacks
 * update them and reset everything below the moved wheel, and onSubmit reads them. cities() and
 * counties() resolve the current lists through those indices. Because of this, every province
 * needs at least one city and every city at least one county, or get(0) throws.
 */
package com.ixvazo.android.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvazo.library.widget.picker.WheelPicker;
import com.ixvazo.library.widget.picker.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / county wheels over a nested area list; the city and county wheels follow the
 * wheel before them. A hidden province wheel keeps the preselected province; a hidden county wheel
 * reports a null county.
 */
public class AddressPicker extends WheelPicker {
    private final ArrayList<Province> provinces;
    private boolean hideProvince, hideCounty;
    /**
     * Indices into provinces, into the current province's cities and into the current city's
     * counties; they start at 0, so the first entries show when nothing is preselected.
     */
    private int province, city, county;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /**
     * Preselects the first areas whose names contain the given ones; an empty or unknown name
     * selects the first entry.
     */
    public void setSelectedItem(String province, String city, String county) {
        // Order matters: the city is searched only among the cities of the province just found,
        // and the county only among that city's counties.
        this.province = find(provinces, province);
        this.city = find(cities(), city);
        this.county = find(counties(), county);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    private static int find(List<? extends Area> areas, String name) {
        // A null or empty name skips the loop and yields 0. Matching is by substring, so a short
        // name picks the first area whose name contains it, not necessarily an exact match.
        for (int i = 0; !TextUtils.isEmpty(name) && i < areas.size(); i++) {
            if (areas.get(i).areaName.contains(name)) {
                return i;
            }
        }
        return 0;
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.areaName);
        }
        return names;
    }

    private ArrayList<City> cities() {
        // An empty provinces list makes this throw, since find returns 0 even on an empty list.
        return provinces.get(province).cities;
    }

    private ArrayList<County> counties() {
        return cities().get(city).counties;
    }

    @Override
    protected View makeCenterView() {
        final WheelView provinceView = createWheelView(), cityView = createWheelView(), countyView = createWheelView();
        provinceView.setItems(names(provinces), province);
        cityView.setItems(names(cities()), city);
        countyView.setItems(names(counties()), county);
        // Changing the province resets city and county before cities() and counties() are called;
        // otherwise a city index left over from the old province could run past the new province's
        // list.
        provinceView.setOnWheelListener((index, item) -> {
            province = index;
            city = 0;
            county = 0;
            cityView.setItems(names(cities()), 0);
            countyView.setItems(names(counties()), 0);
        });
        // Same cascade one level down: a new city resets only the county.
        cityView.setOnWheelListener((index, item) -> {
            city = index;
            county = 0;
            countyView.setItems(names(counties()), 0);
        });
        countyView.setOnWheelListener((index, item) -> county = index);
        LinearLayout row = newRow();
        // A hidden province wheel is still built and kept in sync but is not added, so the
        // preselected province stays in force and the city wheel lists only its cities.
        if (!hideProvince) {
            addWheel(row, provinceView, "");
        }
        addWheel(row, cityView, "");
        if (!hideCounty) {
            addWheel(row, countyView, "");
        }
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener != null) {
            // With the county wheel hidden, null is reported even though the county index is still
            // tracked.
            onAddressPickListener.onAddressPicked(provinces.get(province), cities().get(city),
                    hideCounty ? null : counties().get(county));
        }
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    /**
     * An area code and name; toString gives the name.
     */
    public static abstract class Area {
        String areaId;
        String areaName;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        @Override
        public String toString() {
            return areaName;
        }
    }

    public static class Province extends Area {
        ArrayList<City> cities = new ArrayList<>();
    }

    public static class City extends Area {
        ArrayList<County> counties = new ArrayList<>();
    }

    public static class County extends Area {
    }
}
