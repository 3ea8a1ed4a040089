/*
 * Binds each charge-history record to one row layout: payment icon by type, name, order id,
 * formatted time and amount. stringToDate is a static helper that turns a timestamp in seconds
 * into a local date-time string.
 */
package com.renrotra.module_mine.present;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.module_mine.R;
import com.renrotra.net.http.response.mine.ChargeHistoryResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChargeHistoryAdapter extends BaseQuickAdapter<ChargeHistoryResponse.RecordsDTO, BaseViewHolder> {
    public ChargeHistoryAdapter() {
        super(R.layout.module_mine_activity_charge_history_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChargeHistoryResponse.RecordsDTO item) {
        // type 0 and type 1 each pick their own icon; any other value falls through to the third
        // icon.
        holder.setImageResource(R.id.img_style,item.type==0?R.drawable.iocn_ali_charge_history:item.type==1?R.drawable.iocn_wx_charge_history:R.drawable.icon_ipone_charge_history);
        holder.setText(R.id.tv_style,item.name);
        holder.setText(R.id.tv_order_umber,"订单编号："+item.id);
        holder.setText(R.id.tv_charge_time,"充值时间："+stringToDate(item.time));
        // amount is divided by 100 before display, so a stored 500 shows as "- 5".
        holder.setText(R.id.tv_charge_money,"- "+(item.amount/100));
    }

    public static String stringToDate(Long lt) {
        // lt is in seconds while Date expects milliseconds, hence the multiplication by 1000;
        // formatting uses the device's default time zone.
        Date date=new Date(lt*1000 );
        DateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(date);
    }
}
