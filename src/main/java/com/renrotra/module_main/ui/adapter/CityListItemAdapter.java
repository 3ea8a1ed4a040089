/*
 * Lists the city names inside one letter section. Tapping a row wraps that city as a TopDTO and
 * posts it to the "MAIN_EVENT_SCREEING" LiveDataBus channel, so listeners elsewhere learn of the
 * choice without holding a reference to this adapter.
 */
package com.renrotra.module_main.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.module_main.R;
import com.renrotra.net.http.response.main.LocalCityResponse;

public class CityListItemAdapter extends BaseQuickAdapter<LocalCityResponse.ListDTO.ListItem, BaseViewHolder> {

    public CityListItemAdapter() {
        super(R.layout.module_mian_city_text);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LocalCityResponse.ListDTO.ListItem listDTOItem) {

        holder.setText(R.id.city_name,listDTOItem.name);

        LinearLayout linearCity = holder.getView(R.id.linear_city);
        linearCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only id and name are copied, so other TopDTO fields such as isChoose keep their
                // defaults. Event type 3 is what subscribers must match on.
                LocalCityResponse.TopDTO topDTO = new LocalCityResponse.TopDTO();
                topDTO.id = listDTOItem.id;
                topDTO.name = listDTOItem.name;
                LiveDataBus.get().with("MAIN_EVENT_SCREEING").postValue(new BaseEvent(3, topDTO));
            }
        });

    }
}
