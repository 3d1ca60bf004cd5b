/*
 * A three-level region tree read from JSON: each province holds cities, and each city holds plain
 * area names. Implementing IPickerViewData lets the picker library show a province by its name.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 省市区 (assets/province.json): [{name, city:[{name, area:[...]}]}]
 */
public class ProvinceEntity implements IPickerViewData {
    private String name;
    /**
     * The JSON key differs from the field name, so the field can be renamed freely, but changing
     * the key string breaks parsing.
     */
    @SerializedName("city")
    private List<City> cityList;

    public String getName() {
        return name;
    }

    public List<City> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Static, so instances can be created without an enclosing ProvinceEntity; areas are bare
     * strings with no further level below them.
     */
    public static class City {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
