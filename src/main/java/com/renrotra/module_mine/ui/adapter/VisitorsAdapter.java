/*
 * Lists profile visitors. Each valid entry shows name, info line, a relative "最近访问" time and a
 * follow button, while an invalid one shows only tv_nomber, and the avatar is loaded either way.
 * convert toggles visibility from valid, builds the texts, and calls getTime for the time label
 * and setFocus for the button. Taps on linear_focus reach the caller through the adapter's child
 * click listener.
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

/*
我的访客
 */
public class VisitorsAdapter extends BaseQuickAdapter<UserInfoResponse.UsersDTO, BaseViewHolder> {

    private Activity activity;

    public VisitorsAdapter(Activity activity) {
        super(R.layout.module_mine_my_visitors_item);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoResponse.UsersDTO item) {

        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_msg = helper.getView(R.id.tv_msg);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_nomber = helper.getView(R.id.tv_nomber);
        LinearLayout linear_focus = helper.getView(R.id.linear_focus);

        ImageView img = helper.getView(R.id.img);

        // Every view is toggled on each bind so a recycled row does not keep the other state's
        // views.
        tv_name.setVisibility(item.valid ? View.VISIBLE : View.GONE);
        tv_msg.setVisibility(item.valid ? View.VISIBLE : View.GONE);
        tv_time.setVisibility(item.valid ? View.VISIBLE : View.GONE);
        linear_focus.setVisibility(item.valid ? View.VISIBLE : View.GONE);
        img.setVisibility(item.valid ? View.VISIBLE : View.GONE);
        tv_nomber.setVisibility(!item.valid ? View.VISIBLE : View.GONE);
        CircleImageView circleImageView = helper.getView(R.id.img_heard);
        ImageLoaderUtil.loadImageToCircleHeader(item.head, circleImageView);
        if (item.valid) {
            tv_name.setText(item.nick);

            // This uses the same format as the other lists. Age 22 with constellation X and no
            // city gives "22岁|  X", and an age of -1 skips the age part.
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
            tv_msg.setText(buffer);
            // visitTime is read as seconds since the epoch, because getTime subtracts it from
            // currentTimeMillis divided by 1000.
            tv_time.setText("最近访问" + getTime(item.visitTime));
            setFocus(item, helper);
            helper.addOnClickListener(R.id.linear_focus);

        }
    }

    /**
     * Turns a visit time in seconds into a relative label by truncating the elapsed seconds into
     * minutes, hours, days and 30-day months. Examples: 7200 s gives 120 minutes, which is not
     * under 60, so hour 2 gives "2小时前". 90000 s gives "25小时前" because hours are used up to 59.
     * 3456000 s is 40 days, which gives month 1 and "1个月前". From 3 months on, the label is fixed
     * at "三个月前". A visit time later than now makes diff negative, which falls into the minutes
     * branch as a negative count.
     */
    private String getTime(long time) {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime / 1000 - time;
        long month = diff / (30 * 24 * 3600);
        long day = diff / (24 * 3600);
        long hour = diff / 3600;
        long minu = diff / 60;
        if (minu < 60) {
            return "" + minu + "分钟前";
        } else if (hour < 60) {
            return "" + hour + "小时前";
        } else if (day < 30) {
            return "" + day + "天前";
        } else {
            return month >= 3 ? "三个月前" : "" + month + "个月前";
        }
    }

    private void setFocus(UserInfoResponse.UsersDTO item, BaseViewHolder holder) {
        LinearLayout linear_focus = holder.getView(R.id.linear_focus);
        ImageView img_focus = holder.getView(R.id.img_focus);
        TextView tv_focus = holder.getView(R.id.tv_focus);
        // relation 0 shows the filled "关注" button with its icon, and 1 and 2 show the grey "已关注"
        // or "互相关注" style without it. Other values leave the recycled row's previous styling.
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
