/*
 * Shows a feedback screen titled "用户反馈". Its only logic sends the text of the feedback field to
 * UserFeedbackPresent when the commit button is tapped. initView has no setup to do, because the
 * field is bound from the layout and the button's click is wired through the annotation below.
 */
package com.renrotra.module_mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.R2;
import com.renrotra.module_mine.contract.UserFeedbackContract;
import com.renrotra.module_mine.present.UserFeedbackPresent;

@Route(path = "/module_mine/activity/userFeekBack")
public class UserFeedbackActivity extends BaseUIActivity<UserFeedbackPresent> implements UserFeedbackContract.UserFeedbackView {
    @BindView(R2.id.ed_feedback_info)
    EditText editText;

    @Override
    public UserFeedbackPresent ProvidePresent() {
        return new UserFeedbackPresent(this, this);
    }

    @Override
    public void initView() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_user_feedback;
    }

    @Override
    public CharSequence getBarTitle() {
        return "用户反馈";
    }

    /**
     * The text is passed as entered, with no trimming or empty check here, so an empty field sends
     * an empty string. The id check keeps any other view routed here from submitting.
     */
    @OnClick(R2.id.tv_commit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_commit) {
            mPresent.upFeekbackInfo(editText.getText().toString());
        }
    }

}
