/*
 * Builds and shows app dialogs: a bottom sheet of string resources, two four-wheel pickers that
 * report their wheels' current items, and a bottom address picker. Each method creates, styles and
 * shows its own dialog and reports the choice through a callback interface declared here,
 * dismissing the dialog after a pick. The two wheel pickers share the static check_time fields.
 * Each wheel listener overwrites one field as it scrolls, and the confirm button reads all four at
 * click time. Showing either picker therefore resets the values the other left behind. Row and
 * picker sizes are converted from dp with DpUtil.
 */
package com.tf.yunjiefresh.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.blankj.utilcode.util.ColorUtils;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.view.Wheelview;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

public class DialogUtil {
    /**
     * Receives the clicked row's displayed text and the Integer stored as that row's tag.
     */
    public interface StringArrayDialogCallback {
        void onItemClick(String s, int pos);
    }

    public interface DialogCallback {
        void onItemClick(String check_time);
    }

    /**
     * Receives the items of wheels np_clean, np_clean1, np_clean2 and np_clean3, in that order.
     */
    public interface DialogCallbackFour {
        void onItemClick(String check_time, String check_time1, String check_time2, String check_time3);
    }

    public interface DialogCallbackTwo {
        void onItemClick(String check_time, String check_time2);
    }

    //时间选择弹框
    public static String check_time;
    /**
     * check_time through check_time3 hold the current item of np_clean through np_clean3. They are
     * public and static, so any code can read or overwrite them between the dialog opening and the
     * confirm click.
     */
    public static String check_time1;
    public static String check_time2;
    public static String check_time3;

    /**
     * Each array entry is used as a string resource id: passing an Integer to setText unboxes it
     * to setText(int), so the row shows that resource's text. The same Integer becomes the row's
     * tag and comes back as pos, so pos is the id, not the row index. Back key and outside touch
     * cancel the dialog without calling back.
     */
    public static void showStringArrayDialog(Context context, Integer[] array, final StringArrayDialogCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_string_array);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Pins the window to the bottom at full width and content height, entering and leaving
        // with bottomToTopAnim.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        LinearLayout container = dialog.findViewById(R.id.container);
        // One listener serves every row. It reads text and tag from the clicked view, so no
        // per-index closure is needed, and it dismisses even when callback is null.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if (callback != null) {
                    callback.onItemClick(tv.getText().toString(), (int) v.getTag());
                }
                dialog.dismiss();
            }
        };
        // An empty array leaves only the cancel button. For n entries, n rows of 54dp and n-1
        // dividers of 1dp are added; for example, 3 entries give row, line, row, line, row.
        int size = array.length;
        for (int i = 0; i < size; i++) {
            TextView tv = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpUtil.dp2px(54));
            tv.setLayoutParams(layoutParams);
            tv.setTextColor(Color.parseColor("#323232"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setGravity(Gravity.CENTER);
            tv.setText(array[i]);
            tv.setTag(array[i]);
            tv.setOnClickListener(onClickListener);
            container.addView(tv);
            if (i != size - 1) {
                View line = new View(context);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpUtil.dp2px(1));
                line.setLayoutParams(layoutParams2);
                line.setBackgroundColor(Color.parseColor("#F5F5F5"));
                container.addView(line);
            }
        }
        // Cancel dismisses without calling back.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Every list must hold at least one element: get(0) on an empty list throws
     * IndexOutOfBoundsException before any view is shown. All four wheels open at index 0.
     */
    public static void DialogAppointment(Activity activity, List<String> programmeList, List<String> programmeList1, List<String> programmeList2, List<String> programmeList3, final DialogCallbackFour callback) {
        View outerView = LayoutInflater.from(activity).inflate(R.layout.dialog_me_job_two, null);
        final Wheelview np_clean = outerView.findViewById(R.id.np_clean);
        final Wheelview np_clean1 = outerView.findViewById(R.id.np_clean1);
        final Wheelview np_clean2 = outerView.findViewById(R.id.np_clean2);
        final Wheelview np_clean3 = outerView.findViewById(R.id.np_clean3);
        TextView tv_sure = outerView.findViewById(R.id.tv_sure);
        TextView tv_cencle = outerView.findViewById(R.id.tv_cencle);

        // Seeded with the same indexes passed to setSeletion below, so confirming without touching
        // a wheel returns the preselected items.
        check_time = programmeList.get(0);
        check_time1 = programmeList1.get(0);
        check_time2 = programmeList2.get(0);
        check_time3 = programmeList3.get(0);

        np_clean.setOffset(2);//设置上下偏移
        np_clean.setItems(programmeList);
        np_clean.setSeletion(0);


        np_clean1.setOffset(2);//设置上下偏移
        np_clean1.setItems(programmeList1);
        np_clean1.setSeletion(0);

        np_clean2.setOffset(2);//设置上下偏移
        np_clean2.setItems(programmeList2);
        np_clean2.setSeletion(0);

        np_clean3.setOffset(2);//设置上下偏移
        np_clean3.setItems(programmeList3);
        np_clean3.setSeletion(0);

        // Each listener only logs and stores its wheel's item in the matching static field.
        // Nothing reaches the callback until tv_sure is clicked.
        np_clean.setOnWheelViewListener(new Wheelview.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                LogUtils.d("[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                check_time = item;
            }
        });

        np_clean1.setOnWheelViewListener(new Wheelview.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                LogUtils.d("[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                check_time1 = item;
            }
        });

        np_clean2.setOnWheelViewListener(new Wheelview.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                LogUtils.d("[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                check_time2 = item;
            }
        });

        np_clean3.setOnWheelViewListener(new Wheelview.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                LogUtils.d("[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                check_time3 = item;
            }
        });


        // Gravity is set before show(). The width from ViewUtils' window size and the transparent
        // background are applied to the window after it is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Dialog_Fullscreen));
        builder.setView(outerView);
        final AlertDialog dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp;
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
        lp = dialog.getWindow().getAttributes();

        int[] windowWH = ViewUtils.getInstance().getWindowWH(activity);
        lp.width = windowWH[0];
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(lp);

        // Passes the four static values as they stand at click time, in wheel order, and then
        // dismisses.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(check_time, check_time1, check_time2, check_time3);
                }
                dialog.dismiss();
            }
        });
        // Cancel dismisses without calling back; the static fields keep whatever the wheels last
        // stored.
        tv_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same layout and flow as DialogAppointment, but the wheels open at fixed indexes 8, 30, 20
     * and 30. The lists need at least 9, 31, 21 and 31 entries respectively, or get throws before
     * the dialog appears.
     */
    public static void DialogDeliveryTime(Activity activity, List<String> programmeList, List<String> programmeList1, List<String> programmeList2, List<String> programmeList3, final DialogCallbackFour callback) {
        View outerView = LayoutInflater.from(activity).inflate(R.layout.dialog_me_job_two, null);
        final Wheelview np_clean = outerView.findViewById(R.id.np_clean);
        final Wheelview np_clean1 = outerView.findViewById(R.id.np_clean1);
        final Wheelview np_clean2 = outerView.findViewById(R.id.np_clean2);
        final Wheelview np_clean3 = outerView.findViewById(R.id.np_clean3);
        TextView tv_sure = outerView.findViewById(R.id.tv_sure);
        TextView tv_cencle = outerView.findViewById(R.id.tv_cencle);

        // Indexes match the setSeletion calls below, so an untouched wheel still reports the item
        // it displays.
        check_time = programmeList.get(8);
        check_time1 = programmeList1.get(30);
        check_time2 = programmeList2.get(20);
        check_time3 = programmeList3.get(30);

        np_clean.setOffset(2);//设置上下偏移
        np_clean.setItems(programmeList);
        np_clean.setSeletion(8);


        np_clean1.setOffset(2);//设置上下偏移
        np_clean1.setItems(programmeList1);
        np_clean1.setSeletion(30);

        np_clean2.setOffset(2);//设置上下偏移
        np_clean2.setItems(programmeList2);
        np_clean2.setSeletion(20);

        np_clean3.setOffset(2);//设置上下偏移
        np_clean3.setItems(programmeList3);
        np_clean3.setSeletion(30);

        np_clean.setOnWheelViewListener(new Wheelview.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                LogUtils.d("[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                check_time = item;
            }
        });

        np_clean1.setOnWheelViewListener(new Wheelview.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                LogUtils.d("[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                check_time1 = item;
            }
        });

        np_clean2.setOnWheelViewListener(new Wheelview.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                LogUtils.d("[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                check_time2 = item;
            }
        });

        np_clean3.setOnWheelViewListener(new Wheelview.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                LogUtils.d("[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                check_time3 = item;
            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Dialog_Fullscreen));
        builder.setView(outerView);
        final AlertDialog dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp;
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
        lp = dialog.getWindow().getAttributes();


        int[] windowWH = ViewUtils.getInstance().getWindowWH(activity);
        lp.width = windowWH[0];
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setAttributes(lp);

        // Sends the four current static values in wheel order, then dismisses.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(check_time, check_time1, check_time2, check_time3);
                }
                dialog.dismiss();
            }
        });
        tv_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Shows an AddressPicker over provinces, preselecting the given province, city and county.
     * Each name that is null or empty falls back on its own to a fixed default, so a call with
     * only a province still preselects a default city and county.
     */
    public static void showCityChooseDialog(Activity activity, ArrayList<Province> provinces, String selectProvince, String selectCity, String selectCounty, AddressPicker.OnAddressPickListener listener) {
        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setTextColor(Color.parseColor("#323232"));
        picker.setDividerColor(Color.parseColor("#DCDCDC"));
        // The picker window is pinned to the bottom at full width and content height, using the
        // same slide animation as showStringArrayDialog.
        Window window = picker.getWindow();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        picker.setCancelTextColor(ColorUtils.getColor(R.color.c_333333));
        picker.setSubmitTextColor(ColorUtils.getColor(R.color.c_8BBB2C));
        picker.setTopLineColor(Color.parseColor("#F5F5F5"));
        picker.setTopBackgroundColor(ColorUtils.getColor(R.color.c_white));
        // The picker is 250dp tall, converted with DpUtil, and spans the full width. The column
        // weights split that width equally among province, city and county.
        picker.setHeight(DpUtil.dp2px(250));
        picker.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        picker.setOffset(5);
        // 设置是否隐藏省份和县一级
        picker.setHideProvince(false);
        picker.setHideCounty(false);
        // 每列宽度比例
        picker.setColumnWeight(1 / 3f, 1 / 3f, 1 / 3f);
        picker.setSelectedItem(TextUtils.isEmpty(selectProvince) ? "北京市" : selectProvince,
                TextUtils.isEmpty(selectCity) ? "北京市" : selectCity,
                TextUtils.isEmpty(selectCounty) ? "东城区" : selectCounty);
        // The listener is forwarded unchanged and is the only way the selection is reported.
        picker.setOnAddressPickListener(listener);
        picker.show();
    }
}
