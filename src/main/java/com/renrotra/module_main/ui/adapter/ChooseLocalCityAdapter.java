/*
 * Renders each city chip in the choose-city grid from a LocalCityResponse.TopDTO, colouring it by
 * its isChoose flag and making the entry with id -100 a smaller chip with a trailing icon. Clicks
 * on the chip are not handled here; they go to whichever child-click listener is registered on the
 * adapter.
 */
package com.renrotra.module_main.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_main.R;
import com.renrotra.net.http.response.main.LocalCityResponse;

public class ChooseLocalCityAdapter extends BaseQuickAdapter<LocalCityResponse.TopDTO, BaseViewHolder> {

    private Context context;

    public ChooseLocalCityAdapter(Context context) {
        super(R.layout.module_main_dialog_choose_city_item);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LocalCityResponse.TopDTO item) {

        ShapeTextView tvCityName = holder.getView(R.id.city_name);

        // Both colours are set on every bind because holders are recycled. A selected chip gets
        // white text on the purple fill; any other chip gets dark text on light grey.
        tvCityName.setTextColor((item.isChoose ? context.getResources().getColor(R.color.color_ffffff) : context.getResources().getColor(R.color.back)));
        tvCityName.setSolidColor(item.isChoose ? context.getResources().getColor(R.color.color_9A68ED) : context.getResources().getColor(R.color.color_f6f6f6));


        holder.addOnClickListener(R.id.city_name);

        // id -100 is the "more" entry, shown with a trailing icon
        if (item.id == -100){

            tvCityName.setTextSize(12);

            // The trailing space gives the image span a character to replace. For example, a
            // 4-character name becomes 5 characters, and the icon covers index 4 to 5.
            SpannableString spannableString = new SpannableString(item.name+" ");
            int end = spannableString.length();

            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_choose_more_bg);
            // Without bounds, the ImageSpan would draw the drawable at zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            ImageSpan imageSpan = new ImageSpan(drawable,DynamicDrawableSpan.ALIGN_BASELINE);
            spannableString.setSpan(imageSpan,end-1,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCityName.setText(spannableString);

        }else {
            tvCityName.setTextSize(14);
            tvCityName.setText(item.name);
        }

    }
}
