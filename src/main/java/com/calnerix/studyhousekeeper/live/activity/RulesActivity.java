/*
 * Shows a rules page in a WebView. A "url" extra is loaded directly; otherwise getInfo fetches the
 * page for the fixed code through MPPHttp.getRuleInfo and either renders the returned HTML or
 * loads a returned address. The back image finishes the screen.
 */
package com.calnerix.studyhousekeeper.live.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.calnerix.studyhousekeeper.R;
import com.calnerix.studyhousekeeper.http.NovateHttp;
import com.calnerix.studyhousekeeper.live.bean.AppRuleInfoByCodeBean;
import com.calnerix.studyhousekeeper.live.http.MPPHttp;

public class RulesActivity extends BaseActivity {

    WebView webView;
    ImageView ic_back;
    String title , url , code;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);


        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        code = "A022";

        ic_back = (ImageView)findViewById(R.id.public_img);

        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView)findViewById(R.id.activity_rules_webview);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("mjm", "url:" + url);
                view.loadUrl(url);
                return true;
            }
        });
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The intent's url wins. The code lookup runs only when url is null or empty, and since
        // code is set just above, it always runs then.
        if (!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
        }else {
            if (!TextUtils.isEmpty(code)){
                getInfo();
            }
        }
    }

    void getInfo(){
        mSVProgressHUD.showWithStatus("加载中...", SVProgressHUD.SVProgressHUDMaskType.Black);
        MPPHttp.getRuleInfo(code, AppRuleInfoByCodeBean.class, new NovateHttp.HttpResultListener() {
            @Override
            public <T> void httpResult(T t) {
                mSVProgressHUD.dismissImmediately();
                // A null result is reported as a server error. Otherwise code 200 is handled by
                // data type, and any other code shows the server's message.
                if (t == null){
                    mSVProgressHUD.showErrorWithStatus("服务器内部错误");
                }else {
                    AppRuleInfoByCodeBean bean = (AppRuleInfoByCodeBean) t;
                    if (bean.getCode() == 200){
                        // Type 1 carries HTML rendered as UTF-8 text/html with no base URL,
                        // followed by a single-column layout. Type 2 carries an address that also
                        // replaces url. Other types leave the page empty.
                        if (bean.getData().getType() == 1){
                            setTitle(bean.getData().getTitle());
                            webView.loadDataWithBaseURL(null,
                                    bean.getData().getContent(),
                                    "text/html",
                                    "utf-8", null);
                            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        }else if (bean.getData().getType() == 2){
                            url = bean.getData().getUrl();
                            webView.loadUrl(url);
                        }

                    }else {
                        mSVProgressHUD.showInfoWithStatus(bean.getMsg());
                    }
                }
            }
        });
    }
}
