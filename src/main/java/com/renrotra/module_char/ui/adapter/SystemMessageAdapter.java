/*
 * Fills each system message row with its title, content and a formatted time, and shows the tv_go
 * view only for messages whose type is not "0".
 */
package com.renrotra.module_char.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.common.utils.DateUtils;
import com.renrotra.module_char.R;
import com.renrotra.net.http.response.mine.SystemResponse;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemResponse, BaseViewHolder> {
    public SystemMessageAdapter() {
        super(R.layout.module_char_activity_system_message_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemResponse systemResponse) {
        holder.setText(R.id.tv_title, systemResponse.title);
        holder.setText(R.id.tv_content, systemResponse.content);
        // The stored time is multiplied by 1000 before DateUtils.handleDate formats it, so a value
        // of 5 is passed as 5000.
        holder.setText(R.id.tv_time, DateUtils.handleDate(systemResponse.time * 1000) + "");
        TextView mTv = holder.getView(R.id.tv_go);
        // Only type "0" hides the view and any other string shows it; equals is called on type, so
        // type must not be null.
        mTv.setVisibility(systemResponse.type.equals("0") ? View.GONE : View.VISIBLE);
    }
}
