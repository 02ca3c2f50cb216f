/*
 * Runs a screen that loads a list of selectable options for the egid passed in the intent, fills
 * in a saved phone number, and submits the chosen option after a phone verification code is
 * checked. The option list comes from initData, which fills the shared result field and the grid,
 * and a grid tap stores selectItem. The code button calls bindPhone to request an SMS and may
 * start a countdown that the Handler drives. The next button calls submitPhone to check the code,
 * which on success calls finalsubmit with the egid of the option at selectItem. Every request is
 * tagged with the activity, so onDestroy cancels them and stops the countdown.
 */
package com.Quamedex.cashify.Home.ActivityTask.Money;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quamedex.cashify.Adapter.IdMoneyselectAdapter;
import com.Quamedex.cashify.Config.Config;
import com.Quamedex.cashify.Entry.IdSelectMoneyBean;
import com.Quamedex.cashify.Home.ActivityTask.BindCoutActivity;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.LanguageUtil;
import com.Quamedex.cashify.Utils.NetRetryConnUtils;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Utils.StatusBarCompat;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheManager;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IDmoneyActivity extends Activity {

    /**
     * TAG is both the log tag and the prefix of the cache key for the option list, so renaming it
     * leaves entries saved under the old key unused.
     */
    String TAG = "IDmoneyActivity";
    RelativeLayout ll_top;
    ImageView iv_back;
    GridView gridview;
    /**
     * Index into result.getResults() of the option that was tapped. It starts at 0, so if nothing
     * is tapped the first option is submitted, and only the grid's item listener changes it.
     */
    int selectItem = 0;
    //用于刷新查询的egid
    int egid_old;
    EditText ed_phone_code, ed_code_input;
    EditText ed_phone_input;
    TextView tv_entbind, tv_code_state,tv_benar;
    /**
     * Stays null until a reply to initData is parsed by Gson. finalsubmit reads the chosen
     * option's egid from it.
     */
    IdSelectMoneyBean result=null;
    LanguageUtil language;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_id);
        language=new LanguageUtil(this);
        // getExtras() must be non-null here. A missing "egid" key gives 0, which is then sent as
        // egpid and used in the cache key.
        egid_old = getIntent().getExtras().getInt("egid");
        initState();
        // initData runs before initView, yet its callbacks write to ed_phone_code, ed_phone_input
        // and gridview, which only initView assigns. This relies on those callbacks arriving after
        // onCreate has returned.
        initData();
        initView();
    }

    public void initView() {
        gridview = findViewById(R.id.gridview);
        ll_top = findViewById(R.id.ll_top);
        iv_back = findViewById(R.id.iv_back);

        ed_phone_code = findViewById(R.id.ed_phone_code);
        ed_phone_input = findViewById(R.id.ed_phone_input);
        ed_code_input = findViewById(R.id.ed_code_input);
        tv_entbind = findViewById(R.id.tv_entbind);
        tv_code_state = findViewById(R.id.tv_code_state);
        tv_benar = findViewById(R.id.tv_benar);

        tv_entbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens BindCoutActivity with no extras, and this screen stays on the back stack
                // beneath it.
                Intent intent = new Intent(IDmoneyActivity.this, BindCoutActivity.class);
                startActivity(intent);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The top bar closes the screen just as the back arrow does.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //发送验证码
        tv_code_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = ed_phone_input.getText().toString().trim();
                String reg = "^[0-9]*[1-9][0-9]*$";
                // Accepts 9 to 12 digits with at least one non-zero digit. For example,
                // "081234567" passes, "000000000" fails for having no non-zero digit, "12345678"
                // fails for being too short, and "" fails the regex.
                if (number.matches(reg)&&number.length()<=12&&number.length()>=9) {
                    Log.i(TAG, number);
                    bindPhone(number);
                } else {
                    Toast.makeText(IDmoneyActivity.this, "phone number error", Toast.LENGTH_LONG).show();
                    ed_phone_input.setText("");
                }
            }
        });
        //点击下一步
        tv_benar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // number comes from ed_phone_input and phone from ed_phone_code. Both must pass
                // isMatcher, and the code only has to be non-empty.
                String number = ed_phone_input.getText().toString().trim();
                String phone = ed_phone_code.getText().toString().trim();
                String code = ed_code_input.getText().toString().trim();
                boolean numberValid=isMatcher(number);
                boolean phoneValid=isMatcher(phone);
                if (numberValid&&phoneValid&&!TextUtils.isEmpty(code)) {
                    // Disabling the button stops a second submit while the request chain runs. It
                    // is made clickable again by a failed check, a request error, or finalsubmit's
                    // reply.
                    tv_benar.setClickable(false);
                    tv_benar.setBackgroundResource(R.drawable.shape_focus);
                    submitPhone(phone,number,code);
                } else {
                    Toast.makeText(IDmoneyActivity.this, "phone number error", Toast.LENGTH_LONG).show();
                    // The phone input is cleared even when it was ed_phone_code or the empty code
                    // that failed the check.
                    ed_phone_input.setText("");
                    tv_benar.setClickable(true);
                    tv_benar.setBackgroundResource(R.drawable.shape);
                }
            }
        });
    }

    /**
     * Applies the same digits-and-length rule as the code button's inline check, returning true
     * only for 9 to 12 digits with at least one non-zero digit.
     */
    public boolean isMatcher(String num){
        String reg = "^[0-9]*[1-9][0-9]*$";
        if (num.matches(reg)&&num.length()<=12&&num.length()>=9) {
            return true;
        }else {
            return false;
        }
    }

    private void initState() {
        StatusBarCompat statusBarCompat = new StatusBarCompat();
        statusBarCompat.compat(this);
    }


    public void initData() {
        // IF_NONE_CACHE_REQUEST serves a stored reply under cacheKey when one exists and only goes
        // to the network otherwise. A cached reply arrives through onCacheSuccess.
        OkGo.<String>get(Config.id_money_list)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .params("egpid", egid_old)
                .cacheKey(TAG + egid_old)
                .tag(this)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 Log.i(TAG, "onSuccess-----IDmoneyActivity--------" + s);
                                 String tips = null;
                                 try {
                                     JSONObject JSON = new JSONObject(s);
                                     tips = JSON.getString("tips");
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                                 // On the not-logged-in tips, reconnect, drop that answer from the
                                 // cache so the retry is not served it again, and request again. The
                                 // code does not return here, so this same body is still parsed
                                 // below, and the retry's reply runs onSuccess once more.
                                 if ("用户未登录".equals(tips)) {
                                     NetRetryConnUtils.NetRetryConn(language.initLanguage(IDmoneyActivity.this, PreferenceUtils.getString("IMSI","10010"))+"");
                                     CacheManager.INSTANCE.remove(TAG + egid_old);
                                     initData();
                                 }
                                 // A body that Gson cannot parse is ignored, and result keeps
                                 // whatever it held before, which is null on the first load.
                                 Gson gson = new Gson();
                                 try {
                                     result = gson.fromJson(s, IdSelectMoneyBean.class);
                                 } catch (Exception e) {
                                 }
                                 if (result!=null) {
                                     // Both phone fields get the same saved phone, so the user can
                                     // submit without typing either one.
                                     ed_phone_code.setText(result.getPhone());
                                     ed_phone_input.setText(result.getPhone());
                                     // getResults() must be non-null here. An empty list leaves
                                     // the grid without an adapter, so nothing can be tapped and
                                     // selectItem stays 0.
                                     if (result.getResults().size() > 0) {
                                         final  IdMoneyselectAdapter adapter = new IdMoneyselectAdapter(IDmoneyActivity.this, result.getResults());
                                         gridview.setAdapter(adapter);
                                         gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                             @Override
                                             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                 // The adapter is told which position is picked and
                                                 // redrawn, and selectItem records that position for
                                                 // finalsubmit.
                                                 adapter.setItemDelectState(position);
                                                 adapter.notifyDataSetChanged();
                                                 selectItem = position;
                                             }
                                         });

                                     }
                                 }
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                                 Log.i(TAG, "onError");
                             }

                             @Override
                             public void onBefore(BaseRequest request) {
                                 super.onBefore(request);
                                 Log.i(TAG, "onBefore");
                             }

                             @Override
                             public void onAfter(String s, Exception e) {
                                 super.onAfter(s, e);
                                 Log.i(TAG, "onAfter");
                             }

                             @Override
                             public void onCacheSuccess(String s, Call call) {
                                 super.onCacheSuccess(s, call);
                                 Log.i(TAG, "onCacheSuccess" + s);
                                 //onCacheSuccess表示本次请求成功，数据是缓存，根据自己的项目需求
                                 onSuccess(s, call, null);
                             }
                         }
                );
    }


    public void submitPhone(final String phone, final String num, final String code) {
        // Checks the code against the number from ed_phone_input, sent as "phone". The phone
        // argument is not sent here and is only passed on to finalsubmit.
        OkGo.<String>get(Config.submitnum)
                .cacheMode(CacheMode.NO_CACHE)
                .params("phone", num)
                .params("code", code)
                .tag(this)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 Log.i(TAG, "onSuccess" + s);
                                 // Starting as "false" means a body without a readable "tips"
                                 // field takes the failure branch.
                                 String tips ="false";
                                 try {
                                     JSONObject JSON = new JSONObject(s);
                                     tips = JSON.getString("tips");
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                                 // Only the exact string "true" moves on to the final submit, and
                                 // any other value, including the not-logged-in tips, runs the
                                 // else branch.
                                 if ("true".equals(tips)) {
                                     finalsubmit(phone,num,code);
                                 } else {
                                     Toast.makeText(IDmoneyActivity.this, "Kode verifikasi salah", Toast.LENGTH_LONG).show();
                                     tv_code_state.setText("Retry...");
                                     tv_code_state.setBackgroundResource(R.drawable.shape);
                                     tv_code_state.setClickable(true);
                                     tv_benar.setClickable(true);
                                     tv_benar.setBackgroundResource(R.drawable.shape);
                                 }

                                 // The not-logged-in reply has already shown the failure toast and
                                 // given both buttons back above. After reconnecting it repeats
                                 // the same check with the same arguments.
                                 if ("用户未登录".equals(tips)) {
                                     NetRetryConnUtils.NetRetryConn(language.initLanguage(IDmoneyActivity.this, PreferenceUtils.getString("IMSI","10010"))+"");
                                     submitPhone(phone,num,code);
                                 }
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                                 // A network error gives back only the next button. The code
                                 // button keeps whatever state it had.
                                 tv_benar.setClickable(true);
                                 tv_benar.setBackgroundResource(R.drawable.shape);
                             }
                         }
                );
    }


    public void finalsubmit(final String phone, final String num, final String code) {
        // Needs initData to have loaded a result with the item at selectItem. Without it nothing is
        // submitted, and the next button is given back.
        if (result == null || selectItem >= result.getResults().size()) {
            Toast.makeText(IDmoneyActivity.this, "Error", Toast.LENGTH_LONG).show();
            tv_benar.setClickable(true);
            tv_benar.setBackgroundResource(R.drawable.shape);
            return;
        }
        // The egid sent is the one of the option picked in the grid, not egid_old from the intent.
        int egid = result.getResults().get(selectItem).getEgid();
        OkGo.<String>get(Config.id_money_submit)
                .cacheMode(CacheMode.NO_CACHE)
                .params("egid", egid)
                .params("phone", phone)
                .params("phonenumber", num)
                .params("testcode", code)
                .tag(this)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 Log.i(TAG, "onSuccess" + s);
                                 String tips =null;
                                 try {
                                     JSONObject JSON = new JSONObject(s);
                                     tips = JSON.getString("tips");
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                                 // "1", "2", "3" and any other value but the not-logged-in tips
                                 // (retried below) restore the next button. All but "1" also
                                 // re-enable the code button.
                                 if ("1".equals(tips)) {
                                     Toast.makeText(IDmoneyActivity.this, "Sucessfully", Toast.LENGTH_LONG).show();
                                     tv_benar.setClickable(true);
                                     tv_benar.setBackgroundResource(R.drawable.shape);
                                 }else if("2".equals(tips)){
                                     Toast.makeText(IDmoneyActivity.this, "Failed", Toast.LENGTH_LONG).show();
                                     tv_code_state.setText("Retry...");
                                     tv_code_state.setBackgroundResource(R.drawable.shape);
                                     tv_code_state.setClickable(true);
                                     tv_benar.setClickable(true);
                                     tv_benar.setBackgroundResource(R.drawable.shape);
                                 }else if(!"用户未登录".equals(tips)){
                                     Toast.makeText(IDmoneyActivity.this, "Error", Toast.LENGTH_LONG).show();
                                     tv_code_state.setText("Retry...");
                                     tv_code_state.setBackgroundResource(R.drawable.shape);
                                     tv_code_state.setClickable(true);
                                     tv_benar.setClickable(true);
                                     tv_benar.setBackgroundResource(R.drawable.shape);
                                 }
                                 if ("用户未登录".equals(tips)) {
                                     NetRetryConnUtils.NetRetryConn(language.initLanguage(IDmoneyActivity.this, PreferenceUtils.getString("IMSI","10010"))+"");
                                     // The retry resends with the same selectItem and arguments,
                                     // and the guard at the top runs again.
                                     finalsubmit(phone,num,code);
                                 }
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                                 tv_benar.setClickable(true);
                                 tv_benar.setBackgroundResource(R.drawable.shape);
                             }
                         }
                );
    }

    public void bindPhone(String num) {
        // Requests an SMS code for num. onBefore disables the code button and shows "Sending..."
        // before the request leaves, and each reply branch below sets its final state.
        OkGo.<String>get(Config.phoneSendSMS)
                .cacheMode(CacheMode.NO_CACHE)
                .params("num", num)
                .tag(this)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                 Log.i(TAG, "onSuccess" + s);
                                 String tips =null;
                                 // times stays 0 unless "time" is read. If that key is missing,
                                 // getInt throws after tips was already set, so the tips branch
                                 // still runs with times as 0.
                                 int times=0;
                                 try {
                                     JSONObject JSON = new JSONObject(s);
                                     tips = JSON.getString("tips");
                                     times= JSON.getInt("time");
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                                 // "3" leaves the button disabled, showing "Sending...". "1" gives
                                 // the button back for a retry.
                                 if ("1".equals(tips)) {
                                     Toast.makeText(IDmoneyActivity.this, "Please enter cellphone number", Toast.LENGTH_LONG).show();
                                     tv_code_state.setText("Retry");
                                     tv_code_state.setBackgroundResource(R.drawable.shape);
                                     tv_code_state.setClickable(true);
                                 }else if("3".equals(tips)){
                                     Toast.makeText(IDmoneyActivity.this, "Sucessfully", Toast.LENGTH_LONG).show();
                                     tv_code_state.setBackgroundResource(R.drawable.shape_focus);
                                     tv_code_state.setClickable(false);
                                     tv_code_state.setText("Sending...");
                                 }else if("4".equals(tips)){
                                     // "4" starts a countdown. With times 3 the button shows
                                     // "(3)", and after one second the handler shows "(3)" again,
                                     // then "(2)" and "(1)". After four seconds it shows
                                     // "Retry..." and is clickable once more.
                                     tv_code_state.setText("("+times+")");
                                     tv_code_state.setBackgroundResource(R.drawable.shape_focus);
                                     tv_code_state.setClickable(false);
                                     remain=times;
                                     MyHanlerStep.sendEmptyMessageDelayed(0, 1000);
                                 }else {
                                     Toast.makeText(IDmoneyActivity.this, "Error", Toast.LENGTH_LONG).show();
                                     tv_code_state.setText("Retry...");
                                     tv_code_state.setBackgroundResource(R.drawable.shape);
                                     tv_code_state.setClickable(true);
                                 }
                                 if ("用户未登录".equals(tips)) {
                                     // The retry's onBefore disables the button again, so the
                                     // "Retry..." state set just above lasts only until the new
                                     // request starts.
                                     NetRetryConnUtils.NetRetryConn(language.initLanguage(IDmoneyActivity.this, PreferenceUtils.getString("IMSI","10010"))+"");
                                     bindPhone(num);
                                 }
                             }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                                 Log.i(TAG, "onError");
                                 // A network error puts the button back into its retry state. No
                                 // countdown is started.
                                 tv_code_state.setText("Retry...");
                                 tv_code_state.setBackgroundResource(R.drawable.shape);
                                 tv_code_state.setClickable(true);
                             }

                             @Override
                             public void onBefore(BaseRequest request) {
                                 super.onBefore(request);
                                 Log.i(TAG, "onBefore");
                                 tv_code_state.setText("Sending...");
                                 tv_code_state.setClickable(false);
                                 tv_code_state.setBackgroundResource(R.drawable.shape_focus);
                             }

                             @Override
                             public void onAfter(String s, Exception e) {
                                 super.onAfter(s, e);
                                 Log.i(TAG, "onAfter");
                             }

                             @Override
                             public void onCacheSuccess(String s, Call call) {
                                 super.onCacheSuccess(s, call);
                                 Log.i(TAG, "onCacheSuccess" + s);
                             }
                         }
                );
    }

    /**
     * Seconds left in the code countdown. bindPhone sets it and the Handler counts it down.
     */
    int remain = 0;
    /**
     * 用handler来做倒计时
     */
    Handler MyHanlerStep = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (IDmoneyActivity.this != null) {
                // At 0 or below, the chain stops scheduling messages and gives the button back
                // with its default background.
                if (remain <= 0) {
                    tv_code_state.setClickable(true);
                    tv_code_state.setText("Retry...");
                    tv_code_state.setBackgroundResource(R.drawable.bg_tv_code);
                } else {
                    tv_code_state.setText("(" + remain + ")");
                    remain--;
                    MyHanlerStep.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages ends the countdown, and cancelTag(this) cancels every request
        // above, since all of them were tagged with this activity.
        MyHanlerStep.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
    }
}
