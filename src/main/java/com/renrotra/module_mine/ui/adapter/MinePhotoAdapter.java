/*
 * Shows the user's album photos, each loaded with rounded corners, with a status badge over any
 * photo that status marks as pending or rejected.
 */
package com.renrotra.module_mine.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_mine.R;
import com.renrotra.net.http.response.login.InitResponse;

public class MinePhotoAdapter extends BaseQuickAdapter<InitResponse.userBean.albumBean, BaseViewHolder> {
    public MinePhotoAdapter() {
        super(R.layout.module_mine_fragment_photo_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, InitResponse.userBean.albumBean item) {
        ImageView imageView = helper.getView(R.id.img_photo);
        ShapeTextView headState = helper.getView(R.id.head_state);
        ImageLoaderUtil.intoCornersCrop4(item.url, imageView);
        // status 0 shows "审核中" in white, 2 shows "审核失败" in red, and 1 hides the badge. Any other
        // value leaves the badge as the recycled row last set it, since none of the branches run.
        if (item.status == 0) {
            headState.setVisibility(View.VISIBLE);
            headState.setText("审核中");
            headState.setTextColor(0xffffffff);

        } else if (item.status == 1) {
            headState.setVisibility(View.GONE);

        } else if (item.status == 2) {
            headState.setVisibility(View.VISIBLE);
            headState.setText("审核失败");
            headState.setTextColor(0xffff0000);
        }
    }
}
