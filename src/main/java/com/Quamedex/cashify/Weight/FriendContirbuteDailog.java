/*
 * Shows a bonus dialog that lists what friends contributed. The constructor stores a
 * UserFriendBean's popdatas list, an icon table, a total and two selectors (flag and pos).
 * onCreateView inflates the layout, writes the total and attaches the inner adapter, which reads
 * those shared fields to build its rows. When flag is 0 there is one row per popdatas entry. Any
 * other flag gives a single row for the child at index pos. setUiBeforShow only makes the button
 * dismiss the dialog.
 */
package com.Quamedex.cashify.Weight;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Quamedex.cashify.Entry.UserFriendBean;
import com.Quamedex.cashify.R;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.List;

public class FriendContirbuteDailog extends BaseDialog {
    View inflate;
    public Context context;
    public ListView listView;
    public ImageView image_sun;
    public Button btn_good;
    public TextView tv_total;
    public TextView tv_desc1;
    public TextView tv_desc2;
    /**
     * Raw list whose items getView casts to UserFriendBean.popDatas, which it does only when flag
     * is 0.
     */
    public List popdata;
    public int[] headicon;
    public int total;
    /**
     * The adapter tests flag == 0 for list mode, but the descriptions are hidden only for flag ==
     * 1, so a flag of 2 gives a single row with the descriptions still visible.
     */
    public int flag;
    /**
     * In single-row mode this index picks both the icon in headicon and the entry in
     * userBen.getchildList().
     */
    public int pos;
    public UserFriendBean userBen;

    public FriendContirbuteDailog(Context context, UserFriendBean userBen, int[] headicon, int total,int flag,int pos) {
        super(context);
        this.context = context;
        this.popdata = userBen.getPopdatas();
        this.headicon = headicon;
        this.total = total;
        this.flag=flag;
        this.userBen=userBen;
        this.pos=pos;
    }

    @Override
    public View onCreateView() {
        // Sizes the dialog to 0.85 of the screen width and makes it drop in from the top.
        widthScale(0.85f);
        showAnim(new BounceTopEnter());
        inflate = View.inflate(context, R.layout.dailog_friend_contirbute, null);
        listView = inflate.findViewById(R.id.local_groups_list);
        image_sun= inflate.findViewById(R.id.image_sun);
        btn_good= inflate.findViewById(R.id.btn_good);
        tv_total= inflate.findViewById(R.id.tv_total);
        tv_desc1= inflate.findViewById(R.id.tv_desc1);
        tv_desc2= inflate.findViewById(R.id.tv_desc2);
        if(flag==1){
            tv_desc1.setVisibility(View.GONE);
            tv_desc2.setVisibility(View.GONE);
        }
        // With total = 30 the label reads "Bonus:      +30 Point".
        tv_total.setText("Bonus:      +"+total+" Point");
        listView.setAdapter(new Myadapter());
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        btn_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void playSound() {
        // Builds an android.resource URI from the package name and the raw resource id, then plays
        // it as a ringtone through RingtoneManager.
        String path = "android.resource://" + context.getPackageName() + "/" + com.Quamedex.cashify.R.raw.music;
        Uri mediaPath = Uri.parse(path);
        Ringtone mediaPlayer = RingtoneManager.getRingtone(context, mediaPath);
        mediaPlayer.play();
    }
    public class viewHolder {
        ImageView imageHead;
        TextView tv_name;
    }
    public class Myadapter extends BaseAdapter {
        @Override
        public int getCount() {
            // List mode shows every popdatas entry, while any other flag always shows exactly one
            // row.
            return flag==0?popdata.size():1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder holder = null;
            // A new row view stores a fresh holder as its tag, and a recycled row gets its holder
            // back from that tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_dailog_friend, null);
                holder = new viewHolder();
                convertView.setTag(holder);
            }else{
                holder = (viewHolder)convertView.getTag();
            }

            holder.imageHead=convertView.findViewById(R.id.image_head);
            holder.tv_name=convertView.findViewById(R.id.tv_name);
            // In single-row mode position is always 0, so this test passes for any non-empty table
            // and pos picks the icon. In list mode, positions past the end of the table reuse
            // headicon[11]: with 12 icons, row 15 shows headicon[11].
            if(position<headicon.length){
                if(flag==0) {
                    holder.imageHead.setBackgroundResource(headicon[position]);
                }else{
                    holder.imageHead.setBackgroundResource(headicon[pos]);
                }
            }else {
                holder.imageHead.setBackgroundResource(headicon[11]);
            }
            String total="";
            String name="";

            if(flag==0) {
                // Qualified with the outer class because the local variable popdata shadows the
                // field.
                UserFriendBean.popDatas popdata = (UserFriendBean.popDatas) FriendContirbuteDailog.this.popdata.get(position);
                total=""+popdata.getTotalcoin();
                name=popdata.getuid_fk()+"";
            }else {
                name= userBen.getchildList().get(pos).getnick()+"";
                total=userBen.getchildList().get(pos).getmastercoin()+"";

            }
            // A name of "abc" with total 5 renders as "abc:    +5  Point".
            holder.tv_name.setText(name + ":    +" + total+ "  Point");
            return convertView;
        }
    }
}
