/*
 * Shows one image full screen in a zoomable PhotoView, loaded from the URL extra of the launching
 * intent, under a black title bar with a white back icon. The mode extra, default 0, decides
 * whether time spent on the page is recorded.
 */
package com.renrotra.module_main.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;

import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.common.utils.TransparentBarUtil;
import com.renrotra.module_main.R;
import com.renrotra.module_main.R2;
import com.luck.picture.lib.photoview.PhotoView;

@Route(path = "/module_main/activity/bigHead")
public class BigHeadActivity extends BaseUIActivity<BaseMvpPresent> implements BaseMvpContract.IVIew {
    /**
     * Only mode 0 records page time; any other value shows the image without tracking.
     */
    private int mode=0;
    @BindView(R2.id.img_photo)
    PhotoView photoView;
    private String url;
    @Override
    public BaseMvpPresent ProvidePresent() {
        // A plain presenter is enough, since this screen makes no requests through it.
        return new BaseMvpPresent(this);
    }

    @Override
    public void initView() {
        url=getIntent().getStringExtra("URL");
       mode=getIntent().getIntExtra("mode",0);
        ImageLoaderUtil.load(url,photoView);
        titleBar.setBackgroundColor(0xff000000);
        titleBar.setLeftImageResource(R.drawable.icon_white_back);
        titleBar.setTitleColor(0xffffffff);
        TransparentBarUtil.setStatusBar(this,isStatusBarEnabled(),false,0xffffffff);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a timed page event that onPause closes with the same action and the same mode
        // check, keeping starts and ends paired.
        if (mode==0)
            UmUtils.onPageStart(UmAction.ACTION_STAY_OTHER_BIG_HEARD_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mode==0)
         UmUtils.onPageEnd(UmAction.ACTION_STAY_OTHER_BIG_HEARD_TIME);
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_main_activity_big_head;
    }

    @Override
    public CharSequence getBarTitle() {
        return "个人头像";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
