/*
 * Edits the user's profile. initView fills the name, job, birthday and sex fields from the static
 * bean. The sex row opens a two-item list and the birthday row a date picker, and both write the
 * choice back into their text views. submitProfile then reads those views, turns the sex text back
 * into "0" or "1", and sends everything to the profile endpoint, popping the page only when the
 * reply's tips field is "true".
 */
package com.Quamedex.cashify.Home.ActivityTask.NewBileTask;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quamedex.cashify.Common.FragmentControl.ControlBaseFragment;
import com.Quamedex.cashify.Config.Config;
import com.Quamedex.cashify.Entry.indexBean;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Weight.DatePickerDailog;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Response;

public class profileFragment extends ControlBaseFragment implements View.OnClickListener {
    private ImageView iv_back;
    private EditText user_name;
    private EditText user_job;
    private TextView tv_submit;
    private RelativeLayout rl_user_birth;
    private RelativeLayout rl_uer_sex;
    private RelativeLayout rl_user_job;
    /**
     * Set by newInstance and read in initView, so newInstance must run before the page is shown.
     * Unlike the menu and email pages, initView here does not replace it from the activity.
     */
    public static indexBean beanindex;
    private TextView user_sex;
    private TextView ueer_birth;
    public String TAG = "profileFragment";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_fragment;
    }

    public profileFragment() {
        // Required empty public constructor
    }

    public static profileFragment newInstance(indexBean indexBean) {
        beanindex = indexBean;
        return new profileFragment();
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        rl_uer_sex = view.findViewById(R.id.rl_user_sex);
        rl_user_birth = view.findViewById(R.id.rl_user_Birth);
        rl_user_job = view.findViewById(R.id.rl_user_job);
        user_name = view.findViewById(R.id.ed_user_name);
        user_job = view.findViewById(R.id.ed_user_job);
        ueer_birth = view.findViewById(R.id.tv_user_birth);

        user_sex = view.findViewById(R.id.tv_user_sex);
        tv_submit = view.findViewById(R.id.tv_submit);
        iv_back = view.findViewById(R.id.iv_back);

        // Any exception from the bean, for example when it is null, stops the prefill at that
        // point and is ignored. Fields not yet set keep their layout values.
        try {
            user_name.setText(beanindex.getNick());
            user_job.setText(beanindex.getProfession());
            ueer_birth.setText(beanindex.getBirthday());
            // Sex "0" shows 男; any other value, including null, shows 女.
            if ("0".equals(beanindex.getSex())) {
                user_sex.setText("男");
            } else {
                user_sex.setText("女");
            }
        } catch (Exception e) {
        }
        // The sex and birthday rows are handled in onClick. The job row shares the listener but
        // has no case there, so its clicks change nothing.
        rl_uer_sex.setOnClickListener(this);
        rl_user_birth.setOnClickListener(this);
        rl_user_job.setOnClickListener(this);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitProfile();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeFragment();
            }
        });


    }

    public void submitProfile() {
        // The sex parameter reverses the prefill: the text 男 sends "0" and anything else sends
        // "1". Birthday goes as displayed, and name and job are trimmed first.
        OkGo.<String>get(Config.subMitProfile)
                .cacheMode(CacheMode.NO_CACHE)
                .params("nick", user_name.getText().toString().trim())
                .params("sex", "男".equals(user_sex.getText().toString()) ? "0" : "1")
                .params("birthday", ueer_birth.getText().toString())
                .params("profession", user_job.getText().toString().trim())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i(TAG, "onSuccess" + s);
                        // A reply that isn't JSON or lacks tips leaves tips null, so the page
                        // stays open with no message; only "true" removes it.
                        String tips = null;
                        try {
                            tips = new JSONObject(s).getString("tips");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("true".equals(tips)) {
                            removeFragment();
                        }
                    }
                });
    }

    public void showBirthSelect() {

        // The picker opens at today's date. The chosen date is written as year-month-day with a
        // 1-based month and no zero padding, so a picker month index of 0 becomes 1 and day 5
        // stays 5.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDailog(mActivity, 0, new DatePickerDailog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int startYear, int startMonthOfYear, int startDayOfMonth) {
                String selectedResult = String.format("%d-%d-%d", startYear, startMonthOfYear + 1, startDayOfMonth);
                Log.i(TAG, selectedResult + "--------------------------------");
                ueer_birth.setText(selectedResult);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false).show();
    }

    @Override
    public void onClick(View view) {
        // Rows are told apart by view id; an id without a case, such as the job row's, falls out
        // of the switch.
        switch (view.getId()) {
            case R.id.rl_user_sex:
                //选择性别
                String[] stringItems = new String[]{"男", "女"};
                final NormalListDialog dailog = new NormalListDialog(mActivity, stringItems);
                dailog.showAnim(new BounceEnter());
                dailog.title("请选择：").show();
                dailog.titleBgColor(Color.parseColor("#53c7f8"));
                dailog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Log.i(TAG, position + "");
                        String setSEX = "男";
                        // Position 0 sets 男 and any other position sets 女, the same texts
                        // submitProfile maps to "0" and "1".
                        if (position == 0) {
                            setSEX = "男";
                        } else {
                            setSEX = "女";
                        }
                        user_sex.setText(setSEX);
                        dailog.dismiss();

                    }
                });
                break;
            case R.id.rl_user_Birth:
                //选择生日
                showBirthSelect();
                break;

        }

    }
}
