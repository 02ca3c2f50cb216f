/*
 * Lists money history records on the same row layout as the coin detail list. The first column
 * shows an amount label picked from the record's egid, the second its update date, and the third a
 * status word picked from its status code. Rows are recycled through a holder kept in the view's
 * tag.
 */
package com.Quamedex.cashify.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quamedex.cashify.Entry.moneyHistory;
import com.Quamedex.cashify.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class moneyHistoryAdapter extends BaseAdapter{
    ArrayList<moneyHistory> datalist;
    Activity context;

    public moneyHistoryAdapter(Activity context, ArrayList<moneyHistory> datalist){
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
            // Update time in seconds is scaled by 1000L to milliseconds for Date, then formatted
            // as year/month/day.
            String re_StrTime = sdf.format(new Date(datalist.get(position).getUpdatetime() * 1000L));
            moneyHistory item=  datalist.get(position);
            int egid=item.getEgid_fk();
            String name="";
            // Only 122 and 123 have their own labels; any other egid, known or not, is shown as
            // "20$".
            if(egid==122){
                name="5$";
            }else if(egid==123){
                name="10$";
            }else{
                name="20$";
            }
            String st="";
            int statu=item.getStatus();
            // Status 0 and 1 get their own words; every other value, whether 2 or negative, reads
            // "Audited".
            if(statu==0){
                st="Did not pass";
            }else if(statu==1){
                st="under review";
            }else{
                st="Audited";
            }
            viewHolder.tv_name.setText(name);
            viewHolder.tv_time.setText(re_StrTime);
            viewHolder.tv_poin.setText(st);
        }
        return convertView;
    }
    class viewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_poin;
    }
}
