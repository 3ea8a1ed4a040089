/*
 * Binds each VIP benefit entry to the shared module_mine_activity_member_item row, using url as a
 * circular icon, name as the title and desc as the detail.
 */
package com.renrotra.module_mine.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.module_mine.R;
import com.renrotra.net.http.response.mine.VipInfoResponse;

/*
    VIP会员权益
*/
public class VipMemberEquityAdapter extends BaseQuickAdapter<VipInfoResponse.ListDTOX.ListDTO, BaseViewHolder> {

    public VipMemberEquityAdapter() {
        super(R.layout.module_mine_activity_member_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipInfoResponse.ListDTOX.ListDTO item) {
        ImageView imageView = helper.getView(R.id.img_level);
        // This mirrors MemberEquityAdapter over VipInfoResponse items, so both depend on the same
        // view ids.
        ImageLoaderUtil.loadCircleImage(item.url, imageView);
        helper.setText(R.id.tv_level_equity, item.name);
        helper.setText(R.id.tv_level_info, item.desc);
    }
}
