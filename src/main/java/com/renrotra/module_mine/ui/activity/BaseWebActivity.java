/*
 * Shows a web page chosen by the integer "mode" intent extra. The mode picks the screen title and
 * the analytics page-timing key. The URL comes from the server config entry whose id equals the
 * mode. initView sets up the WebView and asks the presenter for the config, and the page itself
 * loads only in showConfig.
 */
package com.renrotra.module_mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.R2;
import com.renrotra.module_mine.contract.BaseWebContract;
import com.renrotra.module_mine.present.BaseWebPresent;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.login.ConfigResponse;

import java.util.List;

@Route(path = "/module_mine/activity/baseWeb")
public class BaseWebActivity extends BaseUIActivity<BaseWebPresent> implements BaseWebContract.BaseWebView {

    @BindView(R2.id.web)
    WebView mWebview;
    @BindView(R2.id.web_progress)
    ProgressBar progressBar;
    /**
     * Default address, loaded only when the config response is null.
     */
    private String url ="http://www.webhome.example/";
    private String title;
    /**
     * Read from the intent in initView, 0 when the extra is absent. 101 to 104 pick the named
     * titles; any other value gets the default title.
     */
    private int mode;

    @Override
    public BaseWebPresent ProvidePresent() {
        return new BaseWebPresent(this,this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 101 and 102 have their own timing keys, 104 is not timed, and every other mode, 0 and
        // 103 included, counts as the service agreement. onPause uses the same branches, so each
        // page start ends under the same key while mode is unchanged.
        if (mode == 101){
            UmUtils.onPageStart(UmAction.ACTION_STAY_USER_PRIVACY_POLICY_TIME);
        }else if (mode == 102){
            UmUtils.onPageStart(UmAction.ACTION_STAY_PLATFORM_USAGE_SPECIFICATION_TIME);
        }else if (mode !=104){
            UmUtils.onPageStart(UmAction.ACTION_STAY_USER_SERVICE_AGREEMENT_TIME);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mode == 101){
            UmUtils.onPageEnd(UmAction.ACTION_STAY_USER_PRIVACY_POLICY_TIME);
        }else if (mode == 102){
            UmUtils.onPageEnd(UmAction.ACTION_STAY_PLATFORM_USAGE_SPECIFICATION_TIME);
        }else if (mode !=104){
            UmUtils.onPageEnd(UmAction.ACTION_STAY_USER_SERVICE_AGREEMENT_TIME);

        }
    }

    @Override
    public void initView() {
        mode=getIntent().getIntExtra("mode",0);
        setTitle(mode==101?"撩趣隐私政策":mode==102?"撩趣平台使用规范":mode==103?"撩趣用户服务协议":mode==104?"人脸认证服务协议":"撩趣官网");
        setDivideLine(true);
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The binding's unbind sets progressBar to null, so a late progress callback must
                // not touch it.
                if (progressBar == null) {
                    return;
                }
                progressBar.setProgress(newProgress);

                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        //解决中文乱码问题
        mWebview.getSettings().setDefaultTextEncodingName("utf-8");
        //启用JavaScript
        mWebview.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links open inside this WebView instead of being handed
        // to another app.
        mWebview.setWebViewClient(new WebViewClient());
        mPresent.getConfig();
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_base_web;
    }

    @Override
    public void showConfig(BaseResponse<List<ConfigResponse>> response) {
        // For a non-null response, the first entry whose id equals the mode is loaded. For
        // example, mode 102 loads the entry with id 102. If no entry matches, nothing is loaded.
        if (response!=null){
            for (ConfigResponse configResponse:response.getData()) {
                if (configResponse.id==mode){
                    url=configResponse.url;
                    mWebview.loadUrl(url);
                    break;
                }
            }
        }else {
            mWebview.loadUrl(url);
        }
    }

    /**
     * The bar title is fixed; the page-specific title is set separately in initView.
     */
    @Override
    public CharSequence getBarTitle() {
        return "撩趣";
    }
}
