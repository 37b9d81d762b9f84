// Stand-in for AndroidPicker (cn.qqtheme.framework): a city with its counties (JSON keys
// areaId, areaName, counties, which CityUtil sets).
package cn.qqtheme.framework.entity;

import java.util.List;

public class City extends Area {
    private List<County> counties;

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
