/*
 * Binds recommended-user cards, giving each avatar a height derived from the picture's aspect
 * ratio and the item width. The height is computed once and cached in the item's viewHeight, so
 * later binds of the same item reuse it and the card keeps its size while scrolling. The badge
 * logic follows the logged-in user's gender, as in the local-city list.
 */
package com.renrotra.module_main.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.module_main.R;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.response.main.UserInfoResponse;

import java.util.Random;

public class RecommendedUserListAdapter extends BaseQuickAdapter<UserInfoResponse.UsersDTO, BaseViewHolder> {

    private Activity activity;
    private Integer mWidth;
    private Integer mHeight;

    public RecommendedUserListAdapter(Activity activity, int width, int height) {
        super(R.layout.module_main_fragment_recommended_user_list_item);
        this.activity = activity;
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserInfoResponse.UsersDTO usersDTO) {

        ImageView imgUserHeard = holder.getView(R.id.img_user_heard);
        ImageView imgVip = holder.getView(R.id.img_vip);

        holder.setText(R.id.tv_user_name, usersDTO.nick);

        holder.setText(R.id.tv_user_info, usersDTO.age + " 岁 | " + usersDTO.constellation + " | " + usersDTO.cityName);

        // A viewHeight of 0 means the height has not been computed yet.
        if (usersDTO.viewHeight == 0){

            // scale the image height to the item width; too tall images get a random height instead
            usersDTO.viewHeight = mWidth * usersDTO.headHeight / usersDTO.headWidth;

            // For example, mWidth 500 with a 400x800 picture gives 1000. With mHeight 2000 the
            // limit is 1000, so that height is kept, while 1001 or more would be replaced by a
            // random height.
            usersDTO.viewHeight = usersDTO.viewHeight > mHeight/2 ? getRandomHeight() : usersDTO.viewHeight;

            ViewGroup.LayoutParams linearParams =imgUserHeard.getLayoutParams();
            linearParams.height = usersDTO.viewHeight;
            usersDTO.viewHeight = linearParams.height;
            imgUserHeard.setLayoutParams(linearParams);
        }else {
            ViewGroup.LayoutParams linearParams =imgUserHeard.getLayoutParams();
            linearParams.height = usersDTO.viewHeight;
            imgUserHeard.setLayoutParams(linearParams);
        }


        ImageLoaderUtil.intoCornersCrop4(usersDTO.head,holder.getView(R.id.img_user_heard));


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
    }

    /**
     * Returns a value from 30% up to just under 50% of mHeight, for example 600 to 999 when
     * mHeight is 2000, so it stays under the mHeight/2 limit.
     */
    private Integer getRandomHeight() {
        Random random = new Random();
        return random.nextInt(mHeight*2/10)+(mHeight * 3/10);
    }
}
