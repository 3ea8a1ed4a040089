/*
 * Shows each string of its data as a single letter row, one item per string, with no click
 * handling of its own.
 */
package com.renrotra.module_main.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.module_main.R;

public class LetterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LetterAdapter() {
        super(R.layout.module_mian_letter_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String letter) {

        holder.setText(R.id.tv_letter,letter);

    }
}
