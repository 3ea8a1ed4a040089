/*
 * Shows each ObjectResponse as a check box labelled with its name and writes every tick back into
 * the item's isChoose field, so the data list itself holds the selection.
 */
package com.renrotra.module_mine.ui.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.module_mine.R;
import com.renrotra.net.http.response.base.ObjectResponse;

public class ChooseObjectAdapter extends BaseQuickAdapter<ObjectResponse, BaseViewHolder> {

    public ChooseObjectAdapter() {
        super(R.layout.module_mine_choose_object_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ObjectResponse item) {
        CheckBox checkBox = helper.getView(R.id.check_box);
        // The old listener is cleared before setChecked because a recycled view still carries the
        // previous row's listener, and restoring the state would otherwise write it into that
        // other item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChoose);
        checkBox.setText(item.name);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.isChoose = isChecked;
            }
        });
    }
}
