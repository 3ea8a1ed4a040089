/*
 * Shows each string of its data as an image in the report photo list, passing it as the source to
 * ImageLoaderUtil.intoCornersCrop4 for the row's img_photo view. The adapter does no click
 * handling.
 */
package com.renrotra.module_main.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.module_main.R;

public class ReportPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReportPhotoAdapter() {
        super(R.layout.module_main_report_photo_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String s) {

        ImageLoaderUtil.intoCornersCrop4(s,holder.<ImageView>getView(R.id.img_photo));

    }
}
