/*
 * Shows one section per ListDTO: its key as the letter header and its cities in a nested vertical
 * RecyclerView with its own CityListItemAdapter.
 */
package com.renrotra.module_main.ui.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.module_main.R;
import com.renrotra.net.http.response.main.LocalCityResponse;

public class CityListAdapter extends BaseQuickAdapter<LocalCityResponse.ListDTO, BaseViewHolder> {

    private Activity activity;
    private CityListItemAdapter cityListItemAdapter;

    public CityListAdapter(Activity activity) {
        super(R.layout.module_main_city_item);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LocalCityResponse.ListDTO listDTO) {

        holder.setText(R.id.tv_letter,listDTO.key);

        RecyclerView recyclerCityItem = holder.getView(R.id.recycler_city_item);

        // A fresh inner adapter is built on every bind, so a recycled row never keeps the previous
        // section's cities. The field only refers to the most recently bound one.
        cityListItemAdapter = new CityListItemAdapter();

        recyclerCityItem.setLayoutManager(new LinearLayoutManager(activity));
        recyclerCityItem.setAdapter(cityListItemAdapter);

        cityListItemAdapter.setNewData(listDTO.list);

    }
}
