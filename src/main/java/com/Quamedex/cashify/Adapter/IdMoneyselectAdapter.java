/*
 * Shows the items of one phone-credit category and highlights one position. setItemDelectState
 * only stores that position. The highlight moves when getView runs again, for example after
 * notifyDataSetChanged, so a host that changes the selection must redraw the grid.
 */
package com.Quamedex.cashify.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Quamedex.cashify.Entry.IdSelectMoneyBean;
import com.Quamedex.cashify.R;

import java.util.List;

/**
 * Grid of the phone-credit items: each cell shows the item's name and the points it costs. The
 * chosen cell (setItemDelectState; item 0 until the user taps one, as IDmoneyActivity's
 * selectItem starts at 0) is drawn with the selected background.
 */
public class IdMoneyselectAdapter extends BaseAdapter {
    Activity context;
    List<IdSelectMoneyBean.ResultsBean> results;
    /**
     * The position drawn as selected. It has no range check, so a value outside 0..getCount()-1
     * leaves every cell normal.
     */
    int selectItem = 0;

    public IdMoneyselectAdapter(Activity context, List<IdSelectMoneyBean.ResultsBean> results) {
        this.context = context;
        this.results = results;
    }

    public void setItemDelectState(int position) {
        this.selectItem = position;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.idmoney_select_item, parent, false);
        }
        TextView tv_name = convertView.findViewById(R.id.tv_item_name);
        TextView tv_points = convertView.findViewById(R.id.tv_item_points);
        IdSelectMoneyBean.ResultsBean item = results.get(position);
        tv_name.setText(item.getName());
        // The words around the number come from the idmoney_item_points format string, and
        // getPoints() is passed in as its argument.
        tv_points.setText(context.getString(R.string.idmoney_item_points, item.getPoints()));
        // The background and both text colours are set on every bind, in both states. Without
        // that, a recycled cell that was once selected would keep its highlight at a new position.
        boolean selected = position == selectItem;
        convertView.setBackgroundResource(selected ? R.drawable.idmoney_item_selected : R.drawable.idmoney_item_normal);
        // The name and the points share one colour, taken from resources according to the selected
        // state.
        int color = context.getResources().getColor(selected ? R.color.idmoney_item_text_selected : R.color.idmoney_item_text);
        tv_name.setTextColor(color);
        tv_points.setTextColor(color);
        return convertView;
    }
}
