/*
 * Lists report reasons, each with a checkbox that mirrors the item's isChoose flag.
 */
package com.renrotra.module_main.ui.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.module_main.R;
import com.renrotra.net.http.response.main.ReportResponse;

public class ReportAdapter extends BaseQuickAdapter<ReportResponse, BaseViewHolder> {
    public ReportAdapter() {
        super(R.layout.module_main_report_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ReportResponse reportResponse) {

        holder.setText(R.id.tv_report,reportResponse.name);

        CheckBox checkboxReport = holder.getView(R.id.checkbox);

        // The check state is set from the data on every bind. Changing a selection therefore means
        // updating isChoose and refreshing the row, because a box toggled on its own is reset on
        // the next rebind.
        checkboxReport.setChecked(reportResponse.isChoose);

    }
}
