// Stand-in for AndroidPicker (cn.qqtheme.framework): the province/city/county picker. It shows
// three columns (ListViews) over the given provinces in a Dialog under a cancel/confirm bar;
// tapping a row selects it (a new province or city resets the columns after it), confirm hands
// the selected three to OnAddressPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Shows the three columns as tappable ListViews in a plain Dialog, and a row changes only when it
 * is tapped, unlike AndroidPicker, whose AddressPicker shows scrolling wheels.
 */
public class AddressPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final ArrayList<Province> provinces;
    private final Dialog dialog;
    private int textColor = Color.BLACK;
    private int dividerColor = Color.LTGRAY;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int topLineColor = Color.LTGRAY;
    private int topBackgroundColor = Color.WHITE;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /** Rows shown above the selected row when a column scrolls to it. */
    private int offset = 3;
    private boolean hideProvince;
    private boolean hideCounty;
    private float provinceWeight = 1, cityWeight = 1, countyWeight = 1;
    private int provinceIndex, cityIndex, countyIndex;
    private OnAddressPickListener listener;
    private Column provinceColumn, cityColumn, countyColumn;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public Window getWindow() {
        return dialog.getWindow();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setTopBackgroundColor(int topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setColumnWeight(float provinceWeight, float cityWeight, float countyWeight) {
        this.provinceWeight = provinceWeight;
        this.cityWeight = cityWeight;
        this.countyWeight = countyWeight;
    }

    /** Preselects the rows with these names; a name not found selects the first row. */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = indexOf(provinces, province);
        cityIndex = indexOf(cities(), city);
        countyIndex = indexOf(counties(), county);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (provinceColumn == null) {
            dialog.setContentView(createView(), new ViewGroup.LayoutParams(width, height));
        }
        refresh();
        dialog.show();
    }

    private View createView() {
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setBackgroundColor(topBackgroundColor);
        TextView tvCancel = new TextView(activity);
        tvCancel.setText("取消");
        tvCancel.setTextColor(cancelTextColor);
        tvCancel.setPadding(pad, pad, pad, pad);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        top.addView(tvCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvSubmit = new TextView(activity);
        tvSubmit.setText("确定");
        tvSubmit.setTextColor(submitTextColor);
        tvSubmit.setGravity(Gravity.END);
        tvSubmit.setPadding(pad, pad, pad, pad);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onAddressPicked((Province) provinceColumn.selectedItem(), (City) cityColumn.selectedItem(),
                            hideCounty ? null : (County) countyColumn.selectedItem());
                }
            }
        });
        top.addView(tvSubmit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(top);
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout columns = new LinearLayout(activity);
        provinceColumn = new Column(columns, provinceWeight, hideProvince);
        cityColumn = new Column(columns, cityWeight, false);
        countyColumn = new Column(columns, countyWeight, hideCounty);
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private void refresh() {
        provinceColumn.setItems(provinces, provinceIndex);
        cityColumn.setItems(cities(), cityIndex);
        countyColumn.setItems(counties(), countyIndex);
    }

    private void onRowPicked(Column column, int position) {
        if (column == provinceColumn) {
            provinceIndex = position;
            cityIndex = 0;
            countyIndex = 0;
        } else if (column == cityColumn) {
            cityIndex = position;
            countyIndex = 0;
        } else {
            countyIndex = position;
        }
        refresh();
    }

    private List<City> cities() {
        List<City> cities = provinceIndex < provinces.size() ? provinces.get(provinceIndex).getCities() : null;
        return cities == null ? Collections.<City>emptyList() : cities;
    }

    private List<County> counties() {
        List<City> cities = cities();
        List<County> counties = cityIndex < cities.size() ? cities.get(cityIndex).getCounties() : null;
        return counties == null ? Collections.<County>emptyList() : counties;
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /** One column: a ListView of area names, the selected row drawn in the submit colour. */
    private class Column extends BaseAdapter implements AdapterView.OnItemClickListener {
        private final ListView listView;
        private List<? extends Area> items = Collections.emptyList();
        private int selected;

        Column(LinearLayout parent, float weight, boolean hidden) {
            listView = new ListView(activity);
            listView.setDivider(new ColorDrawable(dividerColor));
            listView.setDividerHeight(1);
            listView.setAdapter(this);
            listView.setOnItemClickListener(this);
            listView.setVisibility(hidden ? View.GONE : View.VISIBLE);
            parent.addView(listView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight));
        }

        void setItems(List<? extends Area> items, int selected) {
            this.items = items;
            this.selected = selected;
            notifyDataSetChanged();
            listView.setSelection(Math.max(0, selected - offset));
        }

        Area selectedItem() {
            return selected < items.size() ? items.get(selected) : null;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView != null ? (TextView) convertView : new TextView(activity);
            int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
            tv.setPadding(pad / 2, pad, pad / 2, pad);
            tv.setGravity(Gravity.CENTER);
            tv.setText(items.get(position).getAreaName());
            tv.setTextColor(position == selected ? submitTextColor : textColor);
            return tv;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onRowPicked(this, position);
        }
    }
}
