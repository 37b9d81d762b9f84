// Stand-in for AndroidPicker (cn.qqtheme.framework): what Province, City and County share, an id
// and a name (JSON keys areaId and areaName, which CityUtil sets).
package cn.qqtheme.framework.entity;

public abstract class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
