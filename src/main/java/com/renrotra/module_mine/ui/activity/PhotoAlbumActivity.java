/*
 * Shows a photo album as a ViewPager of PhotoFragment pages tied to a TabLayout strip of thumbnail
 * tabs. The "haveDel" extra picks the data source: when true it reads the stored user bean's album
 * and adds a delete action, otherwise it reads an album list passed in the intent. initFragment
 * rebuilds the pages, titles and tabs from that source, using each photo URL as page title, tab
 * text and matching key. A tab selection listener keeps mCheckout, the "n/total" title and the
 * highlighted thumbnail in step. After a removal the presenter calls removeSuccess, which either
 * closes the screen or rebuilds everything.
 */
package com.renrotra.module_mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.DpUtils;
import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.common.utils.TransparentBarUtil;
import com.renrotra.custom.widget.TitleBarLayout;
import com.renrotra.custom.widget.shape.ShapeRelativeLayout;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.R2;
import com.renrotra.module_mine.contract.PhotoAlbumContract;
import com.renrotra.module_mine.present.PhotoAlbumPresent;
import com.renrotra.module_mine.ui.adapter.PhotoBaeFragmentAdapter;
import com.renrotra.module_mine.ui.fragment.PhotoFragment;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.response.main.OtherUserInfoResponse;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_mine/activity/photoAlbum")
public class PhotoAlbumActivity extends BaseUIActivity<PhotoAlbumPresent> implements PhotoAlbumContract.PhotoAlbumView {
    @BindView(R2.id.tab_photo)
    TabLayout mTabPhoto;
    @BindView(R2.id.vp_photo)
    ViewPager viewPagerPhoto;
    /**
     * Pages, URL titles and tabs are filled in the same loop, so index i in each of the three
     * lists refers to the same photo.
     */
    private List<PhotoFragment> list;
    private List<String> mTitleList;
    private PhotoFragment photoFragment;
    private PhotoBaeFragmentAdapter photoBaeFragmentAdapter;
    private InitResponse.userBean userInfo;
    private List<InitResponse.userBean.albumBean> albumBeans;
    private List<TabLayout.Tab> mTabList = new ArrayList<>();
    private View customView;
    private ShapeRelativeLayout relativeLayout;
    private ViewGroup.LayoutParams relativeLayoutLayoutParams;
    private ImageView imageView;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Position of the current photo: starts from the "index" extra and is updated on each tab
     * selection. The delete click uses it to pick the albumBeans entry, which matches only while
     * tab order equals albumBeans order.
     */
    private int mCheckout = 0;
    /**
     * True selects the stored user's album with a delete action. It also picks the timing key in
     * onResume and onPause, and turns off the event logged in setSelectad.
     */
    private boolean mHaveDel;
    private List<OtherUserInfoResponse.AlbumDTO> albumDTOList;

    @Override
    public PhotoAlbumPresent ProvidePresent() {
        return new PhotoAlbumPresent(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key is chosen by the same flag in onPageStart here and onPageEnd below, so each
        // start has a matching end.
        UmUtils.onPageStart(mHaveDel ? UmAction.ACTION_STAY_OTHER_PHOTO_ALBUM_TIME
                : UmAction.ACTION_STAY_MINE_PHOTO_ALBUM_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmUtils.onPageEnd(mHaveDel ? UmAction.ACTION_STAY_OTHER_PHOTO_ALBUM_TIME
                : UmAction.ACTION_STAY_MINE_PHOTO_ALBUM_TIME);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Both extras are read before initFragment runs, because it branches on the flag and
        // selects the tab at mCheckout. A missing "index" extra means the first photo.
        mHaveDel = intent.getBooleanExtra("haveDel", false);
        mCheckout = intent.getIntExtra("index", 0);
        titleBar.setBackgroundColor(Color.BLACK);
        titleBar.setLeftImageResource(R.drawable.icon_white_back);
        titleBar.setTitleColor(Color.WHITE);
        if (mHaveDel) {
            titleBar.setActionTextColor(getResources().getColor(R.color.white));
            // When the action is performed it attaches onClickListener to the action's view, and
            // that listener sends the current photo to the presenter for removal.
            titleBar.addAction(new TitleBarLayout.TextAction("删除") {
                @Override
                public void performAction(View view) {
                    view.setOnClickListener(onClickListener);
                }
            });
        } else {
            // Only this branch reads "albumList"; the cast to a list of AlbumDTO is unchecked.
            albumDTOList = (List<OtherUserInfoResponse.AlbumDTO>) intent.getSerializableExtra("albumList");
        }
        TransparentBarUtil.setStatusBar(this, isStatusBarEnabled(), false, Color.WHITE);
        initFragment();
    }

    /**
     * Can run again after a removal, so existing lists are cleared rather than replaced, and old
     * tabs are removed before new ones are added.
     */
    private void initFragment() {
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }

        if (mTitleList == null) {
            mTitleList = new ArrayList<>();
        } else {
            mTitleList.clear();
        }

        // The stored album is re-read on every call, so a rebuild sees whatever the user bean
        // holds at that moment.
        if (mHaveDel) {
            userInfo = UserInfo.getUserBeanInfo();
            albumBeans = userInfo.album;
        }
        mTabPhoto.removeAllTabs();
        // Detaches the pager before tabs are rebuilt, and reattaches it once the new adapter is
        // set.
        mTabPhoto.setupWithViewPager(null);
        mTabList.clear();
        if (mHaveDel) {
            for (InitResponse.userBean.albumBean infoDTO : albumBeans) {
                photoFragment = new PhotoFragment(infoDTO.url, infoDTO.status);
                list.add(photoFragment);
                mTitleList.add(infoDTO.url);
                // The tab text is the URL. setSelectad reloads the thumbnail from it, and the
                // selection listener compares tabs by it.
                TabLayout.Tab tab = mTabPhoto.newTab();
                tab.setCustomView(R.layout.module_mine_photo_tab_view);
                ImageView tab1Icon = tab.getCustomView().findViewById(R.id.img_photo);
                tab.setText(infoDTO.url);
                ImageLoaderUtil.intoCornersCrop4(infoDTO.url, tab1Icon);
                mTabPhoto.addTab(tab);
                mTabList.add(tab);
            }
        } else {
            for (OtherUserInfoResponse.AlbumDTO albumDTO : albumDTOList) {
                photoFragment = new PhotoFragment(albumDTO.url, albumDTO.status);
                list.add(photoFragment);
                mTitleList.add(albumDTO.url);
                TabLayout.Tab tab = mTabPhoto.newTab();
                tab.setCustomView(R.layout.module_mine_photo_tab_view);
                ImageView tab1Icon = tab.getCustomView().findViewById(R.id.img_photo);
                tab.setText(albumDTO.url);
                ImageLoaderUtil.intoCornersCrop4(albumDTO.url, tab1Icon);
                mTabPhoto.addTab(tab);
                mTabList.add(tab);
            }
        }



        // Registered only when there is at least one photo. On selection every tracked tab is
        // compared by text: a match sets mCheckout and the title, and all others are drawn plain.
        // For example, choosing the second of three photos gives mCheckout 1 and title "2/3".
        if (mTitleList.size() > 0) {
            mTabPhoto.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(@NonNull TabLayout.Tab tab) {
                    for (int i = 0; i < mTabList.size(); i++) {
                        if (mTabList.get(i).getText().equals(tab.getText())) {
                            mCheckout = mTitleList.indexOf(tab.getText());
                            setTitle((mCheckout + 1) + "/" + mTitleList.size());
                            setSelectad(tab, true);
                        } else {
                            setSelectad(mTabList.get(i), false);
                        }
                    }
                }

                @Override
                public void onTabUnselected(@NonNull TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(@NonNull TabLayout.Tab tab) {

                }
            });
        }
        photoBaeFragmentAdapter = new PhotoBaeFragmentAdapter(getSupportFragmentManager(), mTitleList.size(), list, mTitleList);
        viewPagerPhoto.setAdapter(photoBaeFragmentAdapter);
        mTabPhoto.setupWithViewPager(viewPagerPhoto);
        // One photo is highlighted directly, without a selection or a title. With more photos,
        // selecting the tab at mCheckout runs the listener; an "index" of 2 with five photos gives
        // the title "3/5".
        if (mTitleList.size() == 1) {
            setSelectad(mTabList.get(0), true);
        } else if (mTitleList.size() > 1) {
            mTabPhoto.getTabAt(mCheckout).select();
        }
    }

    /**
     * Draws a tab as selected, with a 2dp purple stroke, a 64dp frame and a 60dp image, or as
     * plain, with no stroke and a 46dp frame and image. For another user's album the event is
     * logged on every call, selected or not, so one change on a three-photo album logs three
     * events.
     */
    private void setSelectad(TabLayout.Tab tab, boolean select) {
        if (!mHaveDel) {
            UmUtils.onEventObject(this, UmAction.ACTION_USERINFO_GO_PHOTO_ALBUM, null);
        }
        customView = tab.getCustomView();
        // A tab without a custom view gets the thumbnail layout here, before its child views are
        // looked up.
        if (customView == null) {
            tab.setCustomView(R.layout.module_mine_photo_tab_view);
        }
        relativeLayout = tab.getCustomView().findViewById(R.id.relat_photo);
        relativeLayoutLayoutParams = relativeLayout.getLayoutParams();
        imageView = tab.getCustomView().findViewById(R.id.img_photo);
        layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // The thumbnail is loaded again from the tab's URL text, so a layout just set above also
        // shows an image.
        ImageLoaderUtil.intoCornersCrop4(tab.getText().toString(), imageView);
        if (select) {
            relativeLayout.setStrokeWidth(DpUtils.dip2px(this, 2));
            relativeLayout.setStrokeColor(getResources().getColor(R.color.color_9A68ED));
            relativeLayoutLayoutParams.width = DpUtils.dip2px(this, 64);
            relativeLayoutLayoutParams.height = DpUtils.dip2px(this, 64);
            layoutParams.height = DpUtils.dip2px(this, 60);
            layoutParams.width = DpUtils.dip2px(this, 60);
            relativeLayout.setLayoutParams(relativeLayoutLayoutParams);
        } else {
            relativeLayout.setStrokeWidth(0);
            relativeLayoutLayoutParams.width = DpUtils.dip2px(this, 46);
            relativeLayoutLayoutParams.height = DpUtils.dip2px(this, 46);
            layoutParams.height = DpUtils.dip2px(this, 46);
            layoutParams.width = DpUtils.dip2px(this, 46);
            relativeLayout.setLayoutParams(relativeLayoutLayoutParams);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_photo_album;
    }

    @Override
    public CharSequence getBarTitle() {
        return "";
    }

    @Override
    public void removeSuccess(boolean isZero, boolean removeS) {
        UmUtils.onEventObject(this, UmAction.ACTION_MINE_REMOVE_PHOTO, null);
        if (isZero) {
            finish();
        } else if (removeS) {
            initFragment();
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Removes the stored album entry at the index of the current tab.
            mPresent.remove(albumBeans.get(mCheckout));
        }
    };

}
