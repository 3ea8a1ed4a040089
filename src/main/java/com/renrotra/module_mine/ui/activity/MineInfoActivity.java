/*
 * Shows the signed-in user's account details, read from a stored user object: avatar, nickname,
 * numeric id, phone and an avatar-review label. initView loads the object once into userBean,
 * fills the bound views, and sets a click handler on the avatar. That handler either asks the user
 * to upload an avatar or opens a full-size viewer route with the stored head URL. onResume and
 * onPause make matching page start and end calls with the same action, so the time on this screen
 * is measured between them.
 */
package com.renrotra.module_mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.R2;
import com.renrotra.module_mine.contract.MineInfoContract;
import com.renrotra.module_mine.present.MineInfoPresent;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.utils.MySpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

@Route(path = "/module_mine/activity/mineInfo")
public class MineInfoActivity extends BaseUIActivity<MineInfoPresent> implements MineInfoContract.MineInfoView {
    @BindView(R2.id.img_heard)
    CircleImageView circleImageView;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_user_id)
    TextView tvUserId;
    @BindView(R2.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R2.id.head_state)
    ShapeTextView shapeTextView;

    /**
     * Set in initView and read again by the avatar click handler, so the handler uses the same
     * snapshot the views were filled from.
     */
    private InitResponse.userBean userBean;

    @Override
    public MineInfoPresent ProvidePresent() {
        return new MineInfoPresent(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        UmUtils.onPageStart(UmAction.ACTION_STAY_MINE_INFO_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmUtils.onPageEnd(UmAction.ACTION_STAY_MINE_INFO_TIME);
    }

    @Override
    public void initView() {
        // Read from stored preferences each time initView runs; the following lines use it without
        // a null check, so a stored user must exist before this screen opens.
        userBean = MySpUtils.getObject(InitResponse.userBean.class);
        // Falls back to defaultHead when head is null or empty, e.g. head "" loads defaultHead
        // into the circle view.
        String url = TextUtils.isEmpty(userBean.head)?userBean.defaultHead:userBean.head;
        ImageLoaderUtil.loadImageToCircleHeader(url,circleImageView);
        tvName.setText(userBean.nick);
        // Appending "" turns the id into a String before it reaches setText.
        tvUserId.setText(userBean.id + "");
        tvUserPhone.setText(userBean.phone);
        //头像状态
        if (userBean.headStatus == 0) {
            // headStatus 0 shows a white "under review" label, 1 hides the label, and 2 shows a
            // red "review failed" label; any other value leaves the label as the layout set it.
            shapeTextView.setVisibility(View.VISIBLE);
            shapeTextView.setText("审核中");
            shapeTextView.setTextColor(Color.WHITE);
        } else if (userBean.headStatus == 1) {
            shapeTextView.setVisibility(View.GONE);
        } else if (userBean.headStatus == 2) {
            shapeTextView.setVisibility(View.VISIBLE);
            shapeTextView.setText("审核失败");
            shapeTextView.setTextColor(Color.RED);
        }
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tests head, not the displayed url, so a user who only has defaultHead gets the
                // upload prompt instead of the viewer.
                if (TextUtils.isEmpty(userBean.head)) {
                    ToastUtil.customToastAll(getActivity(), "请上传头像", 200);
                } else {
                    // Opens the big-head route with mode 1 and the user's own head URL, never
                    // defaultHead, because the empty case was handled above.
                    ARouter.getInstance()
                            .build("/module_main/activity/bigHead")
                            .withInt("mode",1)
                            .withString("URL",userBean.head)
                            .navigation();
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_mine_info;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public CharSequence getBarTitle() {
        return "账号信息";
    }
}
