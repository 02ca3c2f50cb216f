/*
 * Views are built in code in onCreateView; title text, colours, title visibility and cancel text
 * are applied in setUiBeforShow, which BaseDialog must call after onCreateView since it uses the
 * views built there. So the styling setters take effect when called before show. The layout is a
 * vertical root holding a white rounded card, with the title above the list, and a separate
 * rounded cancel row 8 dp below it; the window sits at the screen bottom with a 0.95 width scale.
 */
package com.Quamedex.cashify.Weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Action sheet at the bottom of the screen: an optional title bar, one row per item and a separate
 * cancel row. A tap on an item goes to the OnOperItemClickL set with setOnOperItemClickL (the
 * listener decides whether to dismiss); a tap on the cancel row dismisses the sheet.
 */
public class ShareDailog extends BaseDialog<ShareDailog> {
    /**
     * The adapter is built over this array, so it must not be null when the view is created.
     */
    String[] items;
    String cancelText;
    /**
     * Empty by default, so while isTitleShow stays true a padded title bar shows with no text
     * unless title() is called.
     */
    String title = "";
    int titleBgColor = Color.parseColor("#ddffffff");
    int titleTextColor = Color.parseColor("#8f8f8f");
    int itemTextColor = Color.parseColor("#44a2ff");
    boolean isTitleShow = true;
    OnOperItemClickL onOperItemClickL;

    TextView tv_title;
    ListView lv_items;
    TextView tv_cancel;

    /**
     * animateView is taken as FriendFragment passes it (null): the sheet animates no other view.
     */
    public ShareDailog(Context context, String[] items, View animateView, String cancelText) {
        super(context);
        this.items = items;
        this.cancelText = cancelText;
        widthScale(0.95f);
    }

    /**
     * The styling setters only store values and return this for chaining, for example
     * title("x").isTitleShow(true); the values are read in setUiBeforShow.
     */
    public ShareDailog title(String title) {
        this.title = title;
        return this;
    }

    public ShareDailog titleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
        return this;
    }

    public ShareDailog titleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
        return this;
    }

    public ShareDailog itemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        return this;
    }

    public ShareDailog isTitleShow(boolean isTitleShow) {
        this.isTitleShow = isTitleShow;
        return this;
    }

    /**
     * Not chainable, unlike the styling setters; it may be set before or after show, because the
     * click handler reads the field at tap time.
     */
    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    /**
     * Converts dp to pixels at the display's density, truncated; for example, 8 dp at density 2.0
     * gives 16 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    /**
     * Returns a new drawable on every call, so the card and the cancel row never share one
     * background object.
     */
    private GradientDrawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(5));
        return drawable;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding keeps the cancel row 8 dp above the screen edge.
        root.setPadding(0, 0, 0, dp(8));

        LinearLayout sheet = new LinearLayout(mContext);
        sheet.setOrientation(LinearLayout.VERTICAL);
        // The card's white rounded background sits behind the list rows; the title later gets its
        // own background with only its top corners rounded.
        sheet.setBackgroundDrawable(rounded(Color.WHITE));

        tv_title = new TextView(mContext);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setPadding(dp(10), dp(10), dp(10), dp(10));
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        sheet.addView(tv_title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        lv_items = new ListView(mContext);
        lv_items.setDivider(new ColorDrawable(Color.parseColor("#dddddd")));
        lv_items.setDividerHeight(1);
        // The root of simple_list_item_1 is a TextView, which is why the cast holds; gravity and
        // colour are set on every bind because rows are recycled.
        lv_items.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(itemTextColor);
                return tv;
            }
        });
        lv_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener a tap does nothing, and the sheet stays open.
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        sheet.addView(lv_items, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(sheet, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tv_cancel = new TextView(mContext);
        tv_cancel.setGravity(Gravity.CENTER);
        // Keeps the cancel row at least 48 dp tall even with short text.
        tv_cancel.setMinHeight(dp(48));
        tv_cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_cancel.setBackgroundDrawable(rounded(Color.WHITE));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = dp(8);
        root.addView(tv_cancel, cancelParams);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        // Gravity is set on the window before each show, which anchors the sheet to the bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        tv_title.setText(title);
        tv_title.setTextColor(titleTextColor);
        GradientDrawable titleBg = new GradientDrawable();
        titleBg.setColor(titleBgColor);
        float r = dp(5);
        // The radii come in x, y pairs clockwise from the top-left, so the top two corners get 5
        // dp and the bottom corners stay square where the title meets the list.
        titleBg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        tv_title.setBackgroundDrawable(titleBg);
        // GONE rather than INVISIBLE, so a hidden title takes no space and the list starts at the
        // top of the card.
        tv_title.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        tv_cancel.setText(cancelText);
        // The cancel row shares the item colour, so itemTextColor styles both.
        tv_cancel.setTextColor(itemTextColor);
    }
}
