/*
 * Profile-editing screen: initView fills every label from the cached user bean, hands that bean to
 * the presenter and shows hints for a missing city, job or birthday. Row clicks open presenter
 * dialogs, and the presenter reports each choice back through the show* callbacks, which update
 * labels and hide the matching hint. A picked avatar comes back through onActivityResult and is
 * kept in images. The title-bar save action sends the images, the introduction and the name label
 * to the presenter. Name changes arrive as LiveDataBus events, and time on the page is tracked
 * between onResume and onPause.
 */
package com.renrotra.module_mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.custom.widget.TitleBarLayout;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.R2;
import com.renrotra.module_mine.contract.EditorUserInfoContract;
import com.renrotra.module_mine.present.EditorUserInfoPresent;
import com.renrotra.net.http.response.base.FeelingsResponse;
import com.renrotra.net.http.response.base.JobConfigResponse;
import com.renrotra.net.http.response.base.ObjectResponse;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.response.login.UserInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

@Route(path = "/module_mine/activity/editorUserInfo")
public class EditorUserInfoActivity extends BaseUIActivity<EditorUserInfoPresent> implements EditorUserInfoContract.EditorUserInfoView {

    @BindView(R2.id.img_heard)
    CircleImageView mImgHeard;
    @BindView(R2.id.img_editor)
    ImageView mImgEditor;
    @BindView(R2.id.ed_name)
    TextView mEdName;
    @BindView(R2.id.tv_city_name)
    TextView mTvCityName;
    @BindView(R2.id.tv_city1)
    TextView mTvCity1;
    @BindView(R2.id.tv_city3)
    TextView mTvCity3;
    @BindView(R2.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R2.id.tv_height)
    TextView mTvHeight;
    @BindView(R2.id.tv_weight)
    TextView mTvWeight;
    @BindView(R2.id.tv_job_name)
    TextView mTvJobName;
    @BindView(R2.id.tv_feelings)
    TextView mTvFeelings;
    @BindView(R2.id.tv_object)
    TextView mTvObject;
    @BindView(R2.id.shapeTextView)
    ShapeTextView shapeTextView;
    @BindView(R2.id.ed_introduction)
    EditText mEdIntroduction;
    @BindView(R2.id.tv_job2)
    TextView mTvJob2;
    /**
     * Null until a picture is chosen, so saving without a new avatar passes null to
     * editorUserInfo.
     */
    private List<LocalMedia> images;
    private InitResponse.userBean userInfo;

    /**
     * Held as a field so performAction always attaches the same listener; it reads the
     * introduction and name texts at click time, not at setup.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresent.editorUserInfo(images, mEdIntroduction.getText().toString(), mEdName.getText().toString());
        }
    };

    @Override
    public EditorUserInfoPresent ProvidePresent() {
        return new EditorUserInfoPresent(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the timed span covers only the time the screen is
        // resumed.
        UmUtils.onPageStart(UmAction.ACTION_STAY_EDITOR_INFO_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmUtils.onPageEnd(UmAction.ACTION_STAY_EDITOR_INFO_TIME);
    }

    @Override
    public void initView() {
        userInfo = UserInfo.getUserBeanInfo();
        // An empty head falls back to defaultHead.
        ImageLoaderUtil.loadImageToCircleHeader(TextUtils.isEmpty(userInfo.head) ? userInfo.defaultHead : userInfo.head, mImgHeard);

        // A headStatus of 0 or 2 shows the badge with different text and colour, and 1 hides it;
        // any other value leaves the badge as laid out.
        if (userInfo.headStatus == 0) {
            shapeTextView.setVisibility(View.VISIBLE);
            shapeTextView.setText("审核中");
            shapeTextView.setTextColor(Color.WHITE);
        } else if (userInfo.headStatus == 1) {
            shapeTextView.setVisibility(View.GONE);
        } else if (userInfo.headStatus == 2) {
            shapeTextView.setVisibility(View.VISIBLE);
            shapeTextView.setText("审核失败");
            shapeTextView.setTextColor(Color.RED);
        }

        titleBar.setActionTextColor(getResources().getColor(R.color.color_9A68ED));
        titleBar.addAction(new TitleBarLayout.TextAction("保存") {
            @Override
            public void performAction(View view) {
                view.setOnClickListener(onClickListener);
            }
        });

        // Registered with this activity as owner; only events whose key is 2 change the name
        // label, and they use their data as the new nick string.
        LiveDataBus.get().with("LOCAL_USER_INFO", BaseEvent.class).observe(this, new Observer<BaseEvent>() {
            @Override
            public void onChanged(@Nullable BaseEvent event) {
                if (event.getKey() == 2) {
                    mEdName.setText((String) event.getData());
                }
            }
        });

        // The presenter receives the bean here, before any row click can reach it.
        mPresent.setUserInfo(userInfo);

        if (TextUtils.isEmpty(userInfo.nick)) {
            mEdName.setHint(userInfo.defaultNick);
        } else {
            mEdName.setText(userInfo.nick);
        }

        mTvCityName.setText(userInfo.provinceName + userInfo.cityName);

        mTvBirthday.setText(userInfo.birth);

        // setBirth is skipped for an empty birth, so the presenter only ever receives a non-empty
        // date string.
        if (!TextUtils.isEmpty(userInfo.birth))
            mPresent.setBirth(userInfo.birth);

        // A value of -1 marks the field as unset: a height of -1 shows empty text, while 172 shows
        // "172cm".
        mTvHeight.setText(userInfo.height == -1 ? "" : userInfo.height + "cm");

        mTvWeight.setText(userInfo.weight == -1 ? "" : userInfo.weight + "kg");

        mTvJobName.setText(userInfo.occupation);

        mTvFeelings.setText(userInfo.emotion);

        // Each expected entry is followed by two spaces, the last one included, so [a, b] becomes
        // "a  b  ".
        String str = "";
        for (String string : userInfo.expectation
        ) {
            str += string + "  ";
        }
        mTvObject.setText(str);
        mEdIntroduction.setText(userInfo.brief);

        // The city hint shows when the city id is negative, and the job and birthday hints show
        // when those strings are empty; showCity, showJob and showBirthday hide them later.
        mTvCity1.setVisibility(userInfo.city < 0 ? View.VISIBLE : View.GONE);
        mTvJob2.setVisibility(TextUtils.isEmpty(userInfo.occupation) ? View.VISIBLE : View.GONE);
        mTvCity3.setVisibility(TextUtils.isEmpty(userInfo.birth) ? View.VISIBLE : View.GONE);


    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_editor_user_info;
    }

    @Override
    public CharSequence getBarTitle() {
        return "编辑资料";
    }


    @OnClick({R2.id.img_heard, R2.id.img_editor, R2.id.relat_city, R2.id.relat_birthday,
            R2.id.relat_height, R2.id.relat_weight, R2.id.relat_job,
            R2.id.relat_feelings, R2.id.relat_object})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.img_heard) {
            mPresent.openPhotoAlbum();
        } else if (view.getId() == R.id.img_editor) {

            // Only "nick" is sent, carrying defaultNick when the user has no nick, so
            // ChangeNameActivity treats that value as the current nick.
            ARouter.getInstance().build("/module_mine/activity/changeName")
                    .withString("nick", TextUtils.isEmpty(userInfo.nick) ? userInfo.defaultNick : userInfo.nick)
                    .navigation();

        } else if (view.getId() == R.id.relat_city) {
            mPresent.showCityDialog();
        } else if (view.getId() == R.id.relat_birthday) {
            mPresent.showBirthdayDialog();
        } else if (view.getId() == R.id.relat_height) {
            mPresent.showHeightDialog();
        } else if (view.getId() == R.id.relat_weight) {
            mPresent.showWeightDialog();
        } else if (view.getId() == R.id.relat_job) {
            mPresent.showJobDialog(userInfo.gender);
        } else if (view.getId() == R.id.relat_feelings) {
            mPresent.showFeelingsDialog();
        } else if (view.getId() == R.id.relat_object) {
            mPresent.showObjectDialog(userInfo.gender);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than RESULT_OK with CHOOSE_REQUEST is ignored; on success the review
        // badge is hidden and the first picked item becomes the shown avatar.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片、视频、音频选择结果回调
                images = PictureSelector.obtainMultipleResult(data);
                shapeTextView.setVisibility(View.GONE);
                ImageLoaderUtil.loadImageToCircleHeader(images.get(0).getPath(), mImgHeard);
            }
        }
    }

    @Override
    public void showHeight(String height) {
        mTvHeight.setText(height);
    }

    @Override
    public void showWeight(String weight) {
        mTvWeight.setText(weight);
    }

    @Override
    public void showJob(JobConfigResponse job) {
        mTvJobName.setText(job.name);

        // The job hint is hidden once a job is picked; the visibility check makes repeat picks
        // change nothing further.
        if (mTvJob2.getVisibility() == View.VISIBLE) {
            mTvJob2.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFeelings(FeelingsResponse feelings) {
        mTvFeelings.setText(feelings.name);
    }

    @Override
    public void showObject(List<ObjectResponse> mObjectDataList) {
        String str = "";
        // Only entries flagged isChoose are joined, with the same two-space spacing as initView,
        // so deselected entries drop out of the label.
        for (ObjectResponse objectData : mObjectDataList) {
            if (objectData.isChoose)
                str += objectData.name + "  ";
        }

        mTvObject.setText(str);
    }


    @Override
    public void showBirthday(int year, int month, int day) {
        // Month and day are not zero-padded, so 2000, 3, 7 shows "2000-3-7".
        mTvBirthday.setText(year + "-" + month + "-" + day);

        if (mTvCity3.getVisibility() == View.VISIBLE) {
            mTvCity3.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCity(String province, String city) {
        // Province and city are joined with two spaces here, while initView joins them with none.
        mTvCityName.setText(province + "  " + city);

        if (mTvCity1.getVisibility() == View.VISIBLE) {
            mTvCity1.setVisibility(View.GONE);
        }
    }
}
