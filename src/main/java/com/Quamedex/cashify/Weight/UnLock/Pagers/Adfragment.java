/*
 * Shows a page with two video entries, each reachable through both an image and a surrounding row.
 * A tap opens MainActivity with a "video" extra that names which of the two entries was chosen.
 * BaseFragment drives the page: getLayoutResId supplies the layout, and finishCreateView binds
 * views and wires the listeners. initView ends by calling lazyLoad, so the preview images are
 * requested only once the views they load into exist.
 */
package com.Quamedex.cashify.Weight.UnLock.Pagers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Quamedex.cashify.Base.BaseFragment;
import com.Quamedex.cashify.Home.MainActivity;
import com.Quamedex.cashify.R;
import com.bumptech.glide.Glide;

public class Adfragment extends BaseFragment {

    ImageView  iv_vungle, iv_adcolong;
    RelativeLayout rl_adcolony_video, rl_vungle_video;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ad;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initView();
    }

    /**
     * Binds views with BaseFragment's $ lookup and gives each entry's image and row the same click
     * behaviour, so both targets open the same screen with the same extra value.
     */
    public void initView() {
        rl_vungle_video = $(R.id.rl_vungle_video);
        rl_adcolony_video = $(R.id.rl_adcolony_video);
        iv_vungle = $(R.id.iv_vungle);
        iv_adcolong = $(R.id.iv_adclong);
        iv_vungle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Only the extra's value differs between entries. A launch that throws is
                    // caught and shown as a short toast instead of leaving the click handler.
                    startActivity(new Intent(getActivity(), MainActivity.class).putExtra("video", "vungle"));

                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.wurenwu), Toast.LENGTH_SHORT).show();
                }
            }
        });
        rl_vungle_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(getActivity(), MainActivity.class).putExtra("video", "vungle"));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.wurenwu),  Toast.LENGTH_SHORT).show();
                }
            }
        });
        rl_adcolony_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(getActivity(), MainActivity.class).putExtra("video", "adcolony"));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.wurenwu), Toast.LENGTH_SHORT).show();
                }
            }
        });
        iv_adcolong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(getActivity(), MainActivity.class).putExtra("video", "adcolony"));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.wurenwu),  Toast.LENGTH_SHORT).show();
                }
            }
        });
        // This must run after the views are bound, because lazyLoad loads straight into iv_vungle
        // and iv_adcolong.
        lazyLoad();
    }

    /**
     * Starts two Glide loads bound to the host activity. Each target shows the neicungif
     * placeholder until its remote image arrives, then scales it with fitCenter to fit inside the
     * view.
     */
    @Override
    public void lazyLoad() {
        // 加载视频图
        Glide.with(getActivity())
                .load("http://www.rewards-app.example/html/images/video1.jpg")
                .placeholder(R.mipmap.neicungif)
                .fitCenter()
                .into(iv_vungle);
        Glide.with(getActivity())
                .load("http://www.rewards-app.example/html/images/video2.jpg")
                .placeholder(R.mipmap.neicungif)
                .fitCenter()
                .into(iv_adcolong);
    }

    @Override
    public void CancleLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }
}
