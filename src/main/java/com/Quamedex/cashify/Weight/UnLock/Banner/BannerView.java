/*
 * Builds one child view per offer inside a FrameLayout and keeps exactly one of them visible,
 * cycling through them with a Handler task that reposts itself. build() drives the whole cycle: it
 * cancels any pending task, rebuilds the children and itemViews in the same order, shows index 0,
 * and schedules scrolling only when there are two or more items. stopScroll() and detachment
 * cancel the task, and show() is the only place that updates current.
 */
package com.Quamedex.cashify.Weight.UnLock.Banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the hot offers one at a time (icon, name, points) and moves to the next one every few
 * seconds until stopScroll(). A tap opens the offer's click_url with {uid} replaced by the user id.
 */
public class BannerView extends FrameLayout {

    private static final long SCROLL_DELAY = 3000;

    /**
     * Holds the same views as the FrameLayout's children, in the same order; current and show()
     * index into this list.
     */
    private List<View> itemViews = new ArrayList<>();
    private int current;
    private Handler handler = new Handler();
    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first item: with 3 items, current 2 gives (2 + 1) % 3 = 0. Reposting
            // itself keeps the cycle going until removeCallbacks.
            show((current + 1) % itemViews.size());
            handler.postDelayed(this, SCROLL_DELAY);
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public void build(List<BannerEntity> list) {
        // Cancels first, so a pending task cannot run against a list that is about to be cleared;
        // with an empty list the modulo would divide by zero.
        stopScroll();
        removeAllViews();
        itemViews.clear();
        for (BannerEntity entity : list) {
            View item = createItem(entity);
            addView(item);
            itemViews.add(item);
        }
        if (itemViews.isEmpty()) {
            return;
        }
        show(0);
        // A single item never scrolls; it stays on index 0.
        if (itemViews.size() > 1) {
            handler.postDelayed(scrollTask, SCROLL_DELAY);
        }
    }

    public void stopScroll() {
        handler.removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < itemViews.size(); i++) {
            // GONE rather than INVISIBLE keeps hidden items out of the FrameLayout's measurement.
            itemViews.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    private View createItem(final BannerEntity entity) {
        // With attachToRoot false, the layout gets this view's LayoutParams, but build() adds the
        // item itself.
        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_lock_banner, this, false);
        ImageView iv_icon = item.findViewById(R.id.iv_banner_icon);
        TextView tv_name = item.findViewById(R.id.tv_banner_name);
        TextView tv_points = item.findViewById(R.id.tv_banner_points);
        Glide.with(getContext()).load(entity.getIcon())
                .placeholder(R.mipmap.ic_launcher)
                .into(iv_icon);
        tv_name.setText(entity.getName());
        // Same points as the hot tasks: pay x 13000 x 0.3, fraction dropped.
        double exactPoints = Double.parseDouble(entity.getPay()) * 13000 * 0.3;
        // For pay "1.5": 1.5 x 13000 = 19500, then x 0.3 = 5850.
        int points = (int) exactPoints;
        tv_points.setText("" + points);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no UID is stored, the placeholder becomes an empty string.
                String url = entity.getClickUrl().replace("{uid}", PreferenceUtils.getString("UID", ""));
                // Any failure to start the view intent is caught, so the tap then does nothing.
                try {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                }
            }
        });
        return item;
    }
}
