/*
 * Binds each membership-benefit entry to a row of module_mine_activity_member_item, loading its
 * url as a circular icon and showing its name and desc. It holds no state of its own.
 */
package com.renrotra.module_mine.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.module_mine.R;
import com.renrotra.net.http.response.mine.MembersEquityResponse;

/*
会员权益
 */
public class MemberEquityAdapter extends BaseQuickAdapter<MembersEquityResponse.ListDTOX.ListDTO, BaseViewHolder> {
    public MemberEquityAdapter() {
        super(R.layout.module_mine_activity_member_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembersEquityResponse.ListDTOX.ListDTO item) {
        ImageView imageView = helper.getView(R.id.img_level);
        // VipMemberEquityAdapter uses the same layout and view ids, so a change to the row layout
        // affects both lists.
        ImageLoaderUtil.loadCircleImage(item.url, imageView);
        helper.setText(R.id.tv_level_equity, item.name);
        helper.setText(R.id.tv_level_info, item.desc);
    }
}
