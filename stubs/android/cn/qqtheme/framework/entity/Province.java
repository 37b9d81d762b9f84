// Stand-in for AndroidPicker (cn.qqtheme.framework): a province with its cities (JSON keys
// areaId, areaName, cities, which CityUtil sets).
package cn.qqtheme.framework.entity;

import java.util.List;

public class Province extends Area {
    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
