/*
 * Binds a list of names to grid cells and pairs each position with a head drawable. The count and
 * every cell follow the current contents of newChild, because the list is kept as given rather
 * than copied.
 */
package com.Quamedex.cashify.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quamedex.cashify.R;

import java.util.List;

/**
 * Grid of the newest friends: one cell per name in newChild, each with a head image taken in turn
 * from heads (repeating when there are more names than heads) and the name below it.
 */
public class FriendList2Adapter extends BaseAdapter {
    Activity context;
    /**
     * Drawable resource ids. There must be at least one, because getView divides the position by
     * heads.length.
     */
    int[] heads;
    List<String> newChild;

    public FriendList2Adapter(Activity context, int[] heads, List<String> newChild) {
        this.context = context;
        this.heads = heads;
        this.newChild = newChild;
    }

    @Override
    public int getCount() {
        return newChild.size();
    }

    @Override
    public Object getItem(int position) {
        return newChild.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is. Both of its views are bound again below, so no
        // earlier name or image is left behind.
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.friend2_item, parent, false);
        }
        ImageView image_head = convertView.findViewById(R.id.image_head);
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        // With 3 heads, positions 0, 1, 2, 3 and 4 get heads[0], heads[1], heads[2], heads[0] and
        // heads[1].
        image_head.setImageResource(heads[position % heads.length]);
        tv_name.setText(newChild.get(position));
        return convertView;
    }
}
