/*
 * Binds a list of coin records to list rows showing each record's title, update date and coin
 * amount. The constructor keeps the caller's list itself rather than a copy, so getCount, getItem
 * and getView all read that one list.
 */
package com.Quamedex.cashify.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quamedex.cashify.Entry.UserCoinDetail;
import com.Quamedex.cashify.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CoinDetialAdapter extends BaseAdapter {
    ArrayList<UserCoinDetail.Allcoin> datalist;
    Activity context;

    public CoinDetialAdapter(Activity context, ArrayList<UserCoinDetail.Allcoin> datalist){
        this.datalist=datalist;
        this.context=context;
    }
    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int i) {
        return datalist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        viewHolder viewHolder;
        // With no recycled row, the layout is inflated and its three text views are cached in a
        // holder stored as the view's tag. A recycled row just reads its holder back, so
        // findViewById runs once per inflated view.
        if (convertView == null) {
            viewHolder = new viewHolder();
            convertView = this.context.getLayoutInflater().
                    inflate(R.layout.coindetial_item, null);
            viewHolder.tv_time = convertView.findViewById(R.id.time);
            viewHolder.tv_name = convertView.findViewById(R.id.name);
            viewHolder.tv_poin = convertView.findViewById(R.id.poin);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (viewHolder) convertView.getTag();

        }
        if (datalist.size() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            // Update time is read as seconds and multiplied by 1000L into the milliseconds Date
            // expects; the long literal keeps the product in long arithmetic.
            String re_StrTime = sdf.format(new Date(datalist.get(position).getUpdatetime() * 1000L));
            UserCoinDetail.Allcoin item=  datalist.get(position);
            viewHolder.tv_name.setText(item.getTitle());
            viewHolder.tv_time.setText(re_StrTime);
            // Appending an empty string turns the coin value into a String, so setText shows it as
            // text.
            viewHolder.tv_poin.setText(item.getCoin()+"");
        }
        return convertView;
    }
    class viewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_poin;
    }
}
