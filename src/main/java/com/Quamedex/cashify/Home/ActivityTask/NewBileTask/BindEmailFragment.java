package com.Quamedex.cashify.Home.ActivityTask.NewBileTask;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Quamedex.cashify.Common.FragmentControl.ControlBaseFragment;
import com.Quamedex.cashify.Entry.indexBean;
import com.Quamedex.cashify.R;

public class BindEmailFragment extends ControlBaseFragment {
    private ImageView iv_back;
    private TextView tv_desc_empty;
    private TextView tv_code_state;
    private TextView tv_submit;
    public static indexBean beanindex;
    private EditText ed_email_input, ed_code_input, ed_newemail_input;


    public BindEmailFragment() {
        // Required empty public constructor
    }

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

        tv_code_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_code_state.setBackgroundResource(R.drawable.shape_focus);
                tv_code_state.setClickable(false);
                tv_code_state.setText("send..");
            }
        });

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


}
