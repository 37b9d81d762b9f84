/*
 * Shows either a web page or server-provided HTML text under a title, depending on the type passed
 * in through getInto. Type 3 reveals the WebView and progress bar, hides the included layout and
 * loads the passed URL. Any other type fetches a title and an HTML body from the server for that
 * type and renders them into a TextView. Remote images in that HTML are fetched by URLImageParser
 * into URLDrawable placeholders, and the text is then set again so the loaded sizes take effect.
 * The back key walks WebView history first, and the WebView is destroyed along with the activity.
 */
package com.tf.yunjiefresh.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tf.yunjiefresh.R;
import com.tf.yunjiefresh.base.BaseBean;
import com.tf.yunjiefresh.base.SimpBaseActivity;
import com.tf.yunjiefresh.bean.UserAgrmentBean;
import com.tf.yunjiefresh.net.IResponseListener;
import com.tf.yunjiefresh.net.OkHttpException;
import com.tf.yunjiefresh.net.RetrofitClient;

public class UserAgrmentActivity extends SimpBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.wv_webview)
    WebView mWebView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    @BindView(R.id.in_clude)
    View in_clude;
    private int type=0;
    private String url;

    /**
     * initView reads the extras back under the same keys. The url only matters when type is 3, and
     * a missing TYPE defaults to 0, which takes the server path.
     */
    public static void getInto(Activity activity,int type,String url) {
        Intent intent = new Intent(activity, UserAgrmentActivity.class);
        intent.putExtra("TYPE",type);
        intent.putExtra("url",url);
        activity.startActivity(intent);
    }
    @Override
    protected int setLayout() {
        return R.layout.activity_user_agrment;
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarLightMode(this,true);

        type=getIntent().getIntExtra("TYPE",0);
        url=getIntent().getStringExtra("url");
        // The title is set before either branch so the bar has one at once; on success the server
        // path replaces it with the fetched title.
        tvTitle.setText("用户协议与隐私政策");
        // configWebView must run before loadUrl so that its settings and chrome client apply to
        // this first load.
        if (type==3){
            mWebView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            in_clude.setVisibility(View.GONE);
            configWebView();
            mWebView.loadUrl(url);
        }else {
            //根据type请求数据
            getdata();
        }

    }

    private void getdata() {
        // Sends the type to the server, and on success both title and content come from the
        // response. Because onFail is empty, a failure changes nothing on screen.
        RetrofitClient.request(this, RetrofitClient.createApi().getMyintroduce(type), new IResponseListener<BaseBean<UserAgrmentBean>>() {
            @Override
            public void onSuccess(BaseBean<UserAgrmentBean> data) {
                tvTitle.setText(data.getData().title);
                setIntro(data.getData().content);
            }

            @Override
            public void onFail(OkHttpException e) {
            }
        });
    }
    /**
     * Parses the HTML with an image getter bound to tv_content, so each img tag first yields an
     * empty placeholder. tv_content is made visible only once the parsed text is set.
     */
    private void setIntro(String data) {
        Spanned s;
        Html.ImageGetter imgGetter = new URLImageParser(tv_content);
        s = Html.fromHtml(data, imgGetter, null);
        tv_content.setText(s);
        tv_content.setVisibility(View.VISIBLE);
    }
    /*
     *
     * 配置webview
     * */
    private void configWebView() {
        //滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        // JavaScript and zoom are enabled. The plain WebViewClient set at the end keeps link
        // navigation inside this WebView, which gives the back key a history to walk.
        WebSettings ws = mWebView.getSettings();
        //解决加载的页面wap于支持屏幕尺寸
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setJavaScriptEnabled(true);
        ws.setBuiltInZoomControls(true);
        ws.setSupportZoom(true);
        // Mixed-content control exists from API 21. With NEVER_ALLOW, an HTTPS page will not load
        // HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //描写webview客户端
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden and nothing here shows it again, so later navigations
                // in the same WebView only update a hidden bar.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        //描写客户端
        mWebView.setWebViewClient(new WebViewClient());
    }

    private class URLImageParser implements Html.ImageGetter {
        TextView textView;

        public URLImageParser(TextView textView) {
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            // Html.fromHtml needs a Drawable right away, so this placeholder is returned with zero
            // bounds and takes no space until Glide fills it.
            URLDrawable urlDrawable = new URLDrawable();

            RequestOptions options = new RequestOptions()
                    .fitCenter();
            Glide.with(UserAgrmentActivity.this).
                    asBitmap().
                    load(source).
                    apply(options).
                    into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            urlDrawable.bitmap = resource;
                            // The bounds follow the decoded bitmap size, so for example a 600x400
                            // result occupies 600x400 pixels in the text.
                            urlDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                            textView.invalidate();
                            // Setting the same text again makes the TextView lay out the image
                            // span afresh with its new bounds, while invalidate alone would only
                            // redraw the old layout.
                            CharSequence cs = textView.getText();
                            textView.setText(cs);
                        }
                    });

            return urlDrawable;
        }
    }

    private class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        /**
         * Draws nothing until the Glide callback assigns bitmap, then draws it at the drawable's
         * origin with BitmapDrawable's paint.
         */
        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, the back key goes back one page instead of reaching the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView releases its resources. The null check covers a field that has
        // already been cleared, and nulling it drops the activity's reference.
        super.onDestroy();
        if (mWebView != null){
            mWebView.destroy();
            mWebView = null;
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        // Only the back icon has a case, so a tap on the title is delivered here but matches
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
