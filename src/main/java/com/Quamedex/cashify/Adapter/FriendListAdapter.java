/*
 * Fills twelve fixed invite slots, each given a head icon from headIcon by position. The first
 * childList.size() slots also show a friend's nickname and a shortened coin count. Every getView
 * call inflates a new row and ignores convertView.
 */
package com.Quamedex.cashify.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quamedex.cashify.Entry.UserFriendBean;
import com.Quamedex.cashify.R;

import java.util.List;

public class FriendListAdapter extends BaseAdapter{
    public int[] headIcon;
    public int childcount;
    public  Activity context;
    public List childList;

    public FriendListAdapter(Activity context,int[] headIcon,int childcount,List childList){
        this.headIcon=headIcon;
        this.childcount=childcount;
        this.childList=childList;
        this.context=context;
    }
    @Override
    public int getCount() {
        // The count is fixed at twelve whatever the list sizes, so headIcon must hold at least
        // twelve resource ids or getView throws at the later positions.
        return 12;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view =context.getLayoutInflater().inflate(R.layout.friend_invite_item, null);
        ImageView image_head=view.findViewById(R.id.image_head);
        TextView headCount=view.findViewById(R.id.image_count);
        TextView tv_name=view.findViewById(R.id.tv_name);
        image_head.setBackgroundResource(headIcon[position]);
        // Slots at or past the end of childList keep the layout's own name and count text.
        if (position<childList.size()){
            UserFriendBean.Childlist child=(UserFriendBean.Childlist)childList.get(position);
            if (child.getmastercoin()<=1000){
                long secor=child.getmastercoin();
                headCount.setText(secor+"");
            }else if (child.getmastercoin()>1000&&child.getmastercoin()<10000){
                // Integer division by 10 drops the last digit first: 2345 gives 234, then 2.34,
                // shown as "2.34 k".
                double secor= ((double) Math.round((child.getmastercoin()/10))/100);
                headCount.setText(secor+" k");
            }else{
                // From 10000 up, the value is divided by 100 twice: 123456 gives 1234, then 12.34,
                // shown as "12.34 W".
                double secor= ((double) Math.round((child.getmastercoin()/100))/100);
                headCount.setText(secor+" W");
            }
            tv_name.setText(child.getnick());
        }
        // Only positions 0 to 2 can show the count, and only when below childcount. Position 3
        // keeps its space while hidden, and positions from 4 on drop it from the layout.
        if (position>=4){
            headCount.setVisibility(TextView.GONE);
        }else {
            if (position==3){
                headCount.setVisibility(TextView.INVISIBLE);
            }else{
                if (position<=childcount-1){
                    headCount.setVisibility(TextView.VISIBLE);
                }else{
                    headCount.setVisibility(TextView.INVISIBLE);
                }
            }

        }

        return view;
    }
}
