/*
 * Binds an email address to the account in two server round trips. A tap on the code button sends
 * the typed address to the sendMailCode endpoint so a code is mailed, then the submit button sends
 * the address with the typed code to the bindMail endpoint. Both replies are read through tips,
 * and only a tips value of "true" counts as success. The page prefills the address and reveals the
 * extra address field when the activity's bean already holds a mail value, and a successful bind
 * pops the fragment.
 */
package com.Quamedex.cashify.Home.ActivityTask.NewBileTask;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Quamedex.cashify.Common.FragmentControl.ControlBaseFragment;
import com.Quamedex.cashify.Config.Config;
import com.Quamedex.cashify.Entry.indexBean;
import com.Quamedex.cashify.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

public class BindEmailFragment extends ControlBaseFragment {
    private ImageView iv_back;
    private TextView tv_desc_empty;
    private TextView tv_code_state;
    private TextView tv_submit;
    /**
     * Static slot for the bean. newInstance fills it and initView replaces it with the activity's
     * copy, so this page reads the bean only after initView has run.
     */
    public static indexBean beanindex;
    private EditText ed_email_input, ed_code_input, ed_newemail_input;


    public BindEmailFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the bean in the static field rather than in fragment arguments, so the returned
     * instance carries no state of its own.
     */
    public static BindEmailFragment newInstance(indexBean indexBean) {
        beanindex = indexBean;
        return new BindEmailFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_binding_email;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tv_code_state = view.findViewById(R.id.tv_code_state);
        tv_submit = view.findViewById(R.id.tv_submit);
        ed_email_input = view.findViewById(R.id.ed_email_input);
        ed_code_input = view.findViewById(R.id.ed_code_input);
        ed_newemail_input = view.findViewById(R.id.ed_newemail_input);
        iv_back = view.findViewById(R.id.iv_back);
        // The activity's bean, unlike the static field, is there again when the system re-creates the page.
        beanindex = mActivity.indexBean;

        // The code button is disabled and relabelled before the request goes out, which keeps
        // repeated taps from sending several code mails. The only place that re-enables it is the
        // failure branch in sendMailCode.
        tv_code_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_code_state.setBackgroundResource(R.drawable.shape_focus);
                tv_code_state.setClickable(false);
                tv_code_state.setText("send..");
                sendMailCode(ed_email_input.getText().toString().trim());
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Binding sends the address from ed_email_input together with the typed code;
                // ed_newemail_input is not read here.
                bindMail(ed_email_input.getText().toString().trim(), ed_code_input.getText().toString().trim());
            }
        });

        // A stored mail prefills the address box and shows the new-address field; with no mail
        // (null) that field is hidden.
        if (beanindex.getMail() != null) {
            ed_email_input.setText(beanindex.getMail());
            ed_newemail_input.setVisibility(View.VISIBLE);
        } else {
            ed_newemail_input.setVisibility(View.GONE);
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeFragment();
            }
        });
    }

    /**
     * Requests a verification code for mail, tagged with this fragment so the request can be
     * cancelled by tag. On any reply other than "true", the button gets its normal background back
     * with a retry label so the user can ask again.
     */
    public void sendMailCode(String mail) {
        OkGo.<String>get(Config.sendMailCode)
                .cacheMode(CacheMode.NO_CACHE)
                .params("mail", mail)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if ("true".equals(tips(s))) {
                            Toast.makeText(mActivity, "Sucessfully", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mActivity, "Error", Toast.LENGTH_LONG).show();
                            tv_code_state.setText("Retry...");
                            tv_code_state.setBackgroundResource(R.drawable.shape);
                            tv_code_state.setClickable(true);
                        }
                    }
                });
    }

    /**
     * Submits address and code together. On success the toast is shown before removeFragment pops
     * this page; on failure the page stays so the user can correct the code.
     */
    public void bindMail(String mail, String code) {
        OkGo.<String>get(Config.bindMail)
                .cacheMode(CacheMode.NO_CACHE)
                .params("mail", mail)
                .params("code", code)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if ("true".equals(tips(s))) {
                            Toast.makeText(mActivity, "Sucessfully", Toast.LENGTH_LONG).show();
                            removeFragment();
                        } else {
                            Toast.makeText(mActivity, "Error", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Reads the tips field of a JSON reply. A body that isn't JSON or lacks tips gives null, which
     * the callers treat as failure because "true".equals(null) is false.
     */
    private static String tips(String s) {
        try {
            return new JSONObject(s).getString("tips");
        } catch (JSONException e) {
            return null;
        }
    }
}
