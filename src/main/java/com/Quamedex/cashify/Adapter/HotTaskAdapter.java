/*
 * Shows hot tasks in a list: each row loads the task icon through Glide and shows the task name
 * and a point figure worked out from its pay string. Rows are recycled through a holder kept as
 * the view's tag, so the three views are looked up only when a row is first inflated.
 */
package com.Quamedex.cashify.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quamedex.cashify.Entry.HotTaskBen;
import com.Quamedex.cashify.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HotTaskAdapter extends BaseAdapter{

    /**
     * Held as a raw ArrayList, so getView casts each element back to HotTaskBen.
     */
    ArrayList dataList;
    Activity context;

    public HotTaskAdapter(Activity context, ArrayList<HotTaskBen> dataList) {
        this.dataList = dataList;
        this.context=context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.context.getLayoutInflater().
                    inflate(R.layout.hot_item, null);
            viewHolder.iv_task_icon=convertView.findViewById(R.id.iv_icon_task);
            viewHolder.tv_task_desc=convertView.findViewById(R.id.tv_task_desc);
            viewHolder.tv_task_poin=convertView.findViewById(R.id.tv_poin_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        HotTaskBen hotben=(HotTaskBen)dataList.get(i);
        // Glide shows the launcher icon both while the image loads and if the load fails, and
        // scales the image to fit inside the view.
        Glide
                .with(context)
                .load(hotben.getIcon())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .fitCenter()
                .into(viewHolder.iv_task_icon);
        viewHolder.tv_task_desc.setText(hotben.getName());
        // Points are pay times 13000 times 0.3, cut toward zero by the int cast: pay "0.5" gives
        // 1950.0 and shows 1950. A pay string that is not a number makes parseDouble throw.
        double point=Double.parseDouble(hotben.getPay())*13000.00*0.3;
        int poin=(int)point;
        viewHolder.tv_task_poin.setText(""+poin);
        return convertView;
    }
    class ViewHolder {
        ImageView iv_task_icon;
        TextView tv_task_desc;
        TextView tv_task_poin;
    }
}
