/*
 * Sizes a GridView or ListView to the measured height of its adapter items, making the view tall
 * enough to show every item, and caches the screen's pixel size. Access goes through a lazily
 * created shared instance, so the size cached on the first call is returned to every later caller.
 */
package com.tf.yunjiefresh.utils;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ViewUtils {

    private static ViewUtils util;

    private ViewUtils() {
    }

    public static ViewUtils getInstance() {
        if(util==null){
            util=new ViewUtils();
        }
        return util;
    }

    public void setHeightByGridView(GridView gridView, int numColumns) {
        ListAdapter adapter=gridView.getAdapter();
        if (adapter==null) {
            return;
        }
        int verticalSpacing=0;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            verticalSpacing=gridView.getVerticalSpacing();
        }
        int totalHeight=0;
        // Rows round up, e.g. 7 items in 3 columns make 3 rows.
        int rows = adapter.getCount()%numColumns > 0 ? adapter.getCount()/numColumns +1 :adapter.getCount()/numColumns;
        for(int i=0;i<rows;i++){
            int maxHeight=0;
            for(int j=0; j<numColumns; j++){
                int position = i*numColumns+j;
                if(position<adapter.getCount()){
                    // Each item is built with no view to reuse and measured with unspecified size,
                    // so its height comes from its own content.
                    View listitem = adapter.getView(position, null, gridView);
                    listitem.measure(0, 0);
                    if(listitem.getMeasuredHeight()>maxHeight){
                        maxHeight = listitem.getMeasuredHeight();
                    }
                }
            }
            // A row is as tall as its tallest item.
            totalHeight+=maxHeight;
        }
        ViewGroup.LayoutParams params=gridView.getLayoutParams();
        // Spacing is added only between rows and counts as 0 below API 16.
        params.height=totalHeight + verticalSpacing * (rows-1);
        gridView.setLayoutParams(params);
    }
    //按全部条目的高度设置ListView的高度
    public void setHeightByListView(ListView listView) {
        ListAdapter adapter=listView.getAdapter();
        if (adapter==null) {
            return;
        }
        int totalHeight=0;
        for (int i=0; i<adapter.getCount(); i++) {
            View listItem=adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight+=listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params=listView.getLayoutParams();
        // Adds vertical padding plus one divider between each pair of items, e.g. 4 items with 2px
        // dividers add 6px.
        params.height = totalHeight + (listView.getPaddingBottom()+listView.getPaddingTop())+(listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }



    private int[] mWh;
    public int[] getWindowWH(Activity context) {
        // Computed once; later calls return the same array even for another activity, and writes
        // into it change the cached value.
        if (mWh==null) {
            mWh=new int[2];
            DisplayMetrics dm = new DisplayMetrics();
            // Below API 17 the metrics stay unfilled, so both sizes come out as 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //获取屏幕的真实尺寸
                context.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            }
            mWh[0] = dm.widthPixels;
            mWh[1] = dm.heightPixels;
        }
        return mWh;
    }
}
