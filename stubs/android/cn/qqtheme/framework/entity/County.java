// Stand-in for AndroidPicker (cn.qqtheme.framework): a county (JSON keys areaId, areaName,
// which CityUtil sets).
package cn.qqtheme.framework.entity;

public class County extends Area {
}
