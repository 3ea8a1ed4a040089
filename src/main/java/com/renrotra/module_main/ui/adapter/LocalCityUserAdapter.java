/*
 * Binds a nearby-user card: avatar, nickname, either a distance or the user's brief, a badge, and
 * a line with age, constellation and occupation. Which texts and which badge appear depends on two
 * global states, HomeScreeningConstant.haveLocation and the logged-in user's gender, so a change
 * to either shows only after a rebind. Taps on the chat button go to the adapter's child-click
 * listener.
 */
package com.renrotra.module_main.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.common.constants.HomeScreeningConstant;
import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.module_main.R;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.response.main.UserInfoResponse;

public class LocalCityUserAdapter extends BaseQuickAdapter<UserInfoResponse.UsersDTO, BaseViewHolder> {

    private Activity activity;

    public LocalCityUserAdapter(Activity activity) {
        super(R.layout.module_main_fragment_localcity_user_list_item);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserInfoResponse.UsersDTO usersDTO) {

        ImageLoaderUtil.intoCornersLocationCrop4(usersDTO.head,holder.getView(R.id.img_local_city_user_heard));

        ImageView imgLocation = holder.getView(R.id.img_location);
        TextView tvMsg = holder.getView(R.id.tv_msg);
        TextView tvMsgInfo = holder.getView(R.id.tv_msg_info);
        ImageView imgVip = holder.getView(R.id.img_vip);

        holder.setText(R.id.tv_local_city_user_name,usersDTO.nick);

        // Each branch sets the visibility of all three views, since a recycled card may come from
        // the other branch.
        if (HomeScreeningConstant.haveLocation){
            imgLocation.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.VISIBLE);
            tvMsgInfo.setVisibility(View.GONE);
            // A distance under 500 shows a fixed "<500m" label. Above 1000, the distance is
            // divided by 1000 for a km figure. From 500 to 1000 inclusive it shows metres, so 800
            // shows as 800m.
            if (usersDTO.distance < 500){
                holder.setText(R.id.tv_msg,"距您<500m");
            }else {
                if (usersDTO.distance > 1000){
                    holder.setText(R.id.tv_msg,"距您"+usersDTO.distance/1000+"km");
                }else {
                    holder.setText(R.id.tv_msg,"距您"+usersDTO.distance+"m");
                }
            }
        }else {
            imgLocation.setVisibility(View.GONE);
            tvMsg.setVisibility(View.GONE);
            tvMsgInfo.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_msg_info,usersDTO.brief);
        }


        // A viewer with gender 1 sees the badge for users whose vipExpire is set and positive. Any
        // other viewer sees a different badge, shown for verified users.
        if (UserInfo.getUserBeanInfo().gender == 1){
            if (usersDTO.vipExpire != null && usersDTO.vipExpire>0){
                imgVip.setImageResource(R.drawable.icon_main_man_vip);
                imgVip.setVisibility(View.VISIBLE);
            }else {
                imgVip.setVisibility(View.GONE);
            }
        }else {
            if (usersDTO.verified){
                imgVip.setImageResource(R.drawable.icon_main_woman_vip);
                imgVip.setVisibility(View.VISIBLE);
            }else {
                imgVip.setVisibility(View.GONE);
            }
        }

        holder.setText(R.id.tv_user_msg,usersDTO.age+"岁"+" | "+usersDTO.constellation+" | "+usersDTO.occupation);

        holder.addOnClickListener(R.id.start_to_local_char);

    }
}
