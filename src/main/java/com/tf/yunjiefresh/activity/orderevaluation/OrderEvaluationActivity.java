/*
 * Collects an order review and submits it through OrderEvaluationPresenter. getInto passes the
 * order number, order id and site id as extras. initView reads them and sets up three star bars
 * with whole-number marks that start at five. The submit click gathers a yes/no delivery rating
 * and three text boxes, and getData then builds the request map. The second and third star values
 * reach the request through fields their change listeners update. The presenter answers through
 * onReslutData, which shows the message and closes the screen, or through onReslutFail, which only
 * shows the error. Layout sizes follow AutoSize's CustomAdapt against a 667 dp height.
 */
package com.tf.yunjiefresh.activity.orderevaluation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.BaseActivity;
import com.tf.yunjiefresh.view.StarBarView;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

public class OrderEvaluationActivity extends BaseActivity<OrderEvaluationConcacts.IView, OrderEvaluationPresenter> implements OrderEvaluationConcacts.IView, CustomAdapt {

    /**
     * Empty until the submit click sets it to "5" or "1" from the satisfaction toggle.
     */
    private String shop_deliverycredit = "";
    /**
     * Starts at 5 to match the initial star marks, so a bar the user never touches is submitted as
     * 5.0.
     */
    private float shop_desccredit = 5;
    private float shop_servicecredit = 5;
    /**
     * The three text fields stay empty until the submit click copies the trimmed text of the
     * matching boxes into them.
     */
    private String shop_complain = "";
    private String delivery_complain = "";
    private String goods_evaluate = "";
    private String order_no;
    private String order_id;
    private String site_id;
    /**
     * Defaults to satisfied, which gives a delivery credit of "5" unless the user taps the
     * not-satisfied option.
     */
    private boolean issatisfied = true;

    /**
     * These extra keys must match the ones initView reads; a missing extra comes back as null.
     */
    public static void getInto(Activity activity, String order_no, String order_id, String site_id) {
        Intent intent = new Intent(activity, OrderEvaluationActivity.class);
        intent.putExtra("order_no", order_no);
        intent.putExtra("order_id", order_id);
        intent.putExtra("site_id", site_id);
        activity.startActivity(intent);
    }


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_satisfaction)
    TextView tvSatisfaction;
    @BindView(R.id.tv_Not_satisfied)
    TextView tvNotSatisfied;
    @BindView(R.id.tv_Rider)
    TextView tvRider;
    @BindView(R.id.edit_taosu_qishou)
    EditText editTaosuQishou;
    @BindView(R.id.sb_star1)
    StarBarView sbStar1;
    @BindView(R.id.sb_star2)
    StarBarView sbStar2;
    @BindView(R.id.sb_star3)
    StarBarView sbStar3;
    @BindView(R.id.edit_taosu_shop)
    EditText editTaosuShop;
    @BindView(R.id.edit_goods_evaluate)
    EditText edit_goods_evaluate;
    @BindView(R.id.tv_sub)
    TextView tvSub;

    @Override
    protected int setLayout() {
        return R.layout.activity_order_evaluation;
    }

    @Override
    protected void initView() {
        tvTitle.setText("评价");

        order_no = getIntent().getStringExtra("order_no");
        order_id = getIntent().getStringExtra("order_id");
        site_id = getIntent().getStringExtra("site_id");

        // Each bar is limited to whole-number marks and starts at a full five, in line with the
        // default credit fields.
        sbStar1.setIntegerMark(true);
        sbStar2.setIntegerMark(true);
        sbStar3.setIntegerMark(true);
        sbStar1.setStarMark(5.0f);
        sbStar2.setStarMark(5.0f);
        sbStar3.setStarMark(5.0f);

        sbStar1.setOnStarChangeListener(new StarBarView.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                LogUtils.e(mark + "分");
            }
        });
        sbStar2.setOnStarChangeListener(new StarBarView.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                LogUtils.e(mark + "分");
                shop_desccredit = mark;
            }
        });
        sbStar3.setOnStarChangeListener(new StarBarView.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                LogUtils.e(mark + "分");
                shop_servicecredit = mark;
            }
        });

        // Touch position across the bar sets the mark out of five stars, never below one
        sbStar1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // x is clamped to [0, width], so the mark computed below can never go past 5.
                int x = (int) event.getX();

                if (x < 0) {
                    x = 0;
                }
                if (x > sbStar1.getWidth()) {
                    x = sbStar1.getWidth();
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        float downX = (float) (x * 1.0);
                        // One star spans width/5 pixels, so the mark is x divided by that span.
                        // For example, on a 500 px bar a touch at x=230 gives 230/100 = 2.3, and a
                        // touch at x=60 gives 0.6, which is below 1 and so becomes 1.0.
                        if (downX / (float) (sbStar1.getWidth() * 1.0 / 5) < 1.0) {
                            sbStar1.setStarMark(1.0f);
                        } else {

                            sbStar1.setStarMark(downX / (float) (sbStar1.getWidth() * 1.0 / 5));
                        }
                    // ACTION_DOWN has no break, so it falls into ACTION_UP, which only breaks;
                    // nothing more happens on a press.
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = (float) (x * 1.0);
                        if (moveX / (float) (sbStar1.getWidth() * 1.0 / 5) < 1.0) {
                            sbStar1.setStarMark(1.0f);
                        } else {
                            sbStar1.setStarMark(moveX / (float) (sbStar1.getWidth() * 1.0 / 5));
                        }
                        break;
                }
                // Redraws the bar at once with the mark just set.
                sbStar1.invalidate();
                // Returning false does not consume the event, so StarBarView's own touch handling
                // also sees it.
                return false;
            }
        });
        sbStar2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int x = (int) event.getX();

                // Same clamping and mark formula as the first bar, here applied to sbStar2, whose
                // change listener stores the mark as shop_desccredit.
                if (x < 0) {
                    x = 0;
                }
                if (x > sbStar2.getWidth()) {
                    x = sbStar2.getWidth();
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        float downX = (float) (x * 1.0);
                        if (downX / (float) (sbStar2.getWidth() * 1.0 / 5) < 1.0) {
                            sbStar2.setStarMark(1.0f);
                        } else {

                            sbStar2.setStarMark(downX / (float) (sbStar2.getWidth() * 1.0 / 5));
                        }
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = (float) (x * 1.0);
                        if (moveX / (float) (sbStar2.getWidth() * 1.0 / 5) < 1.0) {
                            sbStar2.setStarMark(1.0f);
                        } else {
                            sbStar2.setStarMark(moveX / (float) (sbStar2.getWidth() * 1.0 / 5));
                        }
                        break;
                }
                sbStar2.invalidate();


                return false;
            }
        });
        sbStar3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int x = (int) event.getX();

                // Same clamping and mark formula again for sbStar3, whose change listener stores
                // the mark as shop_servicecredit.
                if (x < 0) {
                    x = 0;
                }
                if (x > sbStar3.getWidth()) {
                    x = sbStar3.getWidth();
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        float downX = (float) (x * 1.0);
                        if (downX / (float) (sbStar3.getWidth() * 1.0 / 5) < 1.0) {
                            sbStar3.setStarMark(1.0f);
                        } else {

                            sbStar3.setStarMark(downX / (float) (sbStar3.getWidth() * 1.0 / 5));
                        }
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = (float) (x * 1.0);
                        if (moveX / (float) (sbStar3.getWidth() * 1.0 / 5) < 1.0) {
                            sbStar3.setStarMark(1.0f);
                        } else {
                            sbStar3.setStarMark(moveX / (float) (sbStar3.getWidth() * 1.0 / 5));
                        }
                        break;
                }
                sbStar3.invalidate();


                return false;
            }
        });

    }

    /**
     * Reads only the fields set earlier, so it must run after the submit click has copied the text
     * boxes. Float marks become text such as "5.0" through string concatenation. order_id and
     * site_id are concatenated with "", so a missing extra becomes the text "null", while order_no
     * goes in exactly as read.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id + "");
        map.put("order_no", order_no);
        map.put("site_id", site_id + "");

        map.put("goods_evaluate", goods_evaluate);
        map.put("shop_deliverycredit", shop_deliverycredit);
        map.put("shop_desccredit", shop_desccredit + "");
        map.put("shop_servicecredit", shop_servicecredit + "");
        map.put("delivery_complain", delivery_complain);
        map.put("shop_complain", shop_complain);
        getPresenter().requestData(this,map);
    }


    /**
     * A failure only shows the message and keeps the screen and its entered text, so the user can
     * submit again.
     */
    @Override
    public void onReslutFail(String fail) {
        ToastUtils.showShort(fail);
    }

    /**
     * A successful submit shows the server message and closes the screen.
     */
    @Override
    public void onReslutData(String result) {
        ToastUtils.showShort(result);
        finish();
    }

    @Override
    public OrderEvaluationPresenter createPresenter() {
        return new OrderEvaluationPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The satisfaction toggle gives the chosen option the bg_satisfied background and the other
     * option bg_not_satisfied, so exactly one option looks selected.
     */
    @OnClick({R.id.iv_back, R.id.tv_satisfaction, R.id.tv_Not_satisfied, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_satisfaction:
                issatisfied = true;
                tvSatisfaction.setBackgroundResource(R.drawable.bg_satisfied);
                tvNotSatisfied.setBackgroundResource(R.drawable.bg_not_satisfied);
                break;
            case R.id.tv_Not_satisfied:
                issatisfied = false;
                tvNotSatisfied.setBackgroundResource(R.drawable.bg_satisfied);
                tvSatisfaction.setBackgroundResource(R.drawable.bg_not_satisfied);
                break;
            case R.id.tv_sub:
                // The yes/no delivery choice turns into a credit of "5" for satisfied or "1" for
                // not satisfied.
                if (issatisfied) {
                    shop_deliverycredit = "5";
                } else {
                    shop_deliverycredit = "1";
                }
                goods_evaluate = edit_goods_evaluate.getText().toString().trim();
                shop_complain = editTaosuShop.getText().toString().trim();
                delivery_complain = editTaosuQishou.getText().toString().trim();

                // Only the goods evaluation is required; empty complaint boxes are sent as empty
                // strings.
                if (TextUtils.isEmpty(goods_evaluate)) {
                    ToastUtils.showShort("请输入留言信息~");
                    return;
                }
                getData();

                break;
        }
    }

    /**
     * AutoSize scales the layout so that the screen's design size is 667 dp along the axis chosen
     * below.
     */
    @Override
    public float getSizeInDp() {
        return 667;

    }

    /**
     * Returning false makes AutoSize adapt by screen height instead of width.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
