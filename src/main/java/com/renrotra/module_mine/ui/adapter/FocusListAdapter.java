/*
 * Renders UsersDTO entries as rows of the follow list using module_mine_focus_item, with the same
 * binding rules as the fans list. The valid flag chooses between the full row (name, info line,
 * follow button) and the lone tv_nomber view, and the avatar is loaded either way. convert sets
 * the views and then calls setFocus for the button. The caller handles taps on linear_focus
 * through the adapter's child click listener. The held Activity only supplies color resources.
 */
package com.renrotra.module_mine.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.module_mine.R;
import com.renrotra.net.http.response.main.UserInfoResponse;

import de.hdodenhof.circleimageview.CircleImageView;

public class FocusListAdapter extends BaseQuickAdapter<UserInfoResponse.UsersDTO, BaseViewHolder> {

    private Activity activity;

    public FocusListAdapter(Activity activity) {
        super(R.layout.module_mine_focus_item);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoResponse.UsersDTO item) {

        LinearLayout linear = helper.getView(R.id.linear);
        LinearLayout linear_focus = helper.getView(R.id.linear_focus);
        TextView tv_nomber = helper.getView(R.id.tv_nomber);

        // Visibility is reset each time because rows are recycled between valid and invalid
        // entries.
        linear.setVisibility(item.valid ? View.VISIBLE : View.GONE);
        linear_focus.setVisibility(item.valid ? View.VISIBLE : View.GONE);
        tv_nomber.setVisibility(!item.valid ? View.VISIBLE : View.GONE);
        CircleImageView circleImageView = helper.getView(R.id.img_head);
        ImageLoaderUtil.loadImageToCircleHeader(item.head, circleImageView);
        if (item.valid) {
            helper.setText(R.id.tv_name, item.nick);

            // The info line joins age, constellation and location. For age 30, no constellation,
            // and province P with city C, it reads "30岁  |  P C". The location part needs both
            // names non-empty.
            StringBuffer buffer = new StringBuffer();
            buffer.append("");
            if (item.age != -1) {
                buffer.append(item.age + "岁");
            }
            if (!TextUtils.isEmpty(item.constellation)) {
                buffer.append("|  " + item.constellation + "");
            }
            if (!TextUtils.isEmpty(item.provinceName) && !TextUtils.isEmpty(item.cityName)) {
                buffer.append("  |  " + item.provinceName + " " + item.cityName + "");
            }
            helper.setText(R.id.tv_info, buffer);

            setFocus(item, helper);

            // A click listener is attached only when the row shows the button.
            helper.addOnClickListener(R.id.linear_focus);
        }
    }

    private void setFocus(UserInfoResponse.UsersDTO item, BaseViewHolder helper) {
        LinearLayout linear_focus = helper.getView(R.id.linear_focus);
        ImageView img_focus = helper.getView(R.id.img_focus);
        TextView tv_focus = helper.getView(R.id.tv_focus);
        // Three relation values are styled. 0 gives the filled "关注" button with an icon, and 1 and
        // 2 give the grey background with no icon and "已关注" or "互相关注". Other values leave whatever
        // a recycled row last had.
        if (item.relation == 0) {//未关注
            linear_focus.setBackgroundResource(R.drawable.shape_9a68ed);
            tv_focus.setText("关注");
            tv_focus.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
            img_focus.setVisibility(View.VISIBLE);
            img_focus.setImageResource(R.drawable.icon_mine_focus);
        } else if (item.relation == 1) {//已关注
            linear_focus.setBackgroundResource(R.drawable.shape_100_f6f6f6);
            tv_focus.setText("已关注");
            tv_focus.setTextColor(activity.getResources().getColor(R.color.color_999));
            img_focus.setVisibility(View.GONE);
            img_focus.setImageDrawable(null);
        } else if (item.relation == 2) {//互相关注
            linear_focus.setBackgroundResource(R.drawable.shape_100_f6f6f6);
            tv_focus.setText("互相关注");
            tv_focus.setTextColor(activity.getResources().getColor(R.color.color_999));
            img_focus.setVisibility(View.GONE);
            img_focus.setImageDrawable(null);
        }
    }
}
