/*
 * Shows a dialog where the user enters an invite code, then sends the trimmed entry to the server
 * in a GET request and closes the dialog when the JSON reply has tips equal to true. show builds a
 * new dialog on each call and keeps it, the button and the field in fields that the request
 * callbacks use later, so ConfimInviteCode must only run after show. While a request is in flight,
 * the submit button is disabled and restyled. Dismissing the dialog hides the host activity's soft
 * keyboard.
 */
package com.Quamedex.cashify.Weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Quamedex.cashify.Config.Config;
import com.Quamedex.cashify.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class inviteCodeDailog {
    private Activity context;
    TextView btn_good;
    Dialog dialog;
   EditText ed_invite_code;


    public inviteCodeDailog(Activity context) {
        this.context = context;
    }



    public void show() {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).
                    inflate(R.layout.dailog_setting_invite_code, null);

            dialog = new AlertDialog.Builder(context,R.style.custom_dialog).create();

            ImageView diss=layout.findViewById(R.id. diss);
           btn_good=layout.findViewById(R.id. btn_good);
            ed_invite_code=layout.findViewById(R.id. ed_invite_code);

          btn_good.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  String code=ed_invite_code.getText().toString().trim();

                  ConfimInviteCode(code);



              }
          });



          diss.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  dialog.dismiss();

              }
          });
            dialog.show();
            // The layout goes onto the window after show() because AlertDialog installs its own
            // content when it is first shown, which would replace anything set before.
            dialog.getWindow().setContentView(layout);
            // 允许对话框中的输入框获取焦点并弹出软键盘
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard stays hidden when the dialog opens, and when it does appear the window
        // resizes rather than being covered.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // The token comes from the activity's decor view; if that view does not exist
                    // yet, the keyboard is left as it is.
                    View v = context.getWindow().peekDecorView();
                    if (null != v) {
                        InputMethodManager inputmanger = (InputMethodManager) context
                                .getSystemService(context.INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            });

        }






    /**
     * True only for exactly five ASCII letters: AbCdE passes, abc12 fails the pattern, abcdef
     * fails the length, and the empty string fails both. code must not be null.
     */
    public boolean ismacher(String code){

        String reg = "^[A-Za-z]+$";
      return   code.matches(reg) && code.length() == 5;



    }



    public void ConfimInviteCode(final String code){


        // The code is sent as the invitecode query parameter with no caching, and the request is
        // tagged with this object so it can be cancelled by that tag.
        OkGo.<String>get(Config.subMitInciteCode)
                .cacheMode(CacheMode.NO_CACHE)
                .params("invitecode",code)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            // If the body is not JSON or has no "tips" key, the dialog stays open
                            // and shows the failure toast.
                            JSONObject jo=new JSONObject(s);
                            String tips =jo.getString("tips");
                              // Android's getString turns a JSON boolean true into the string
                              // "true", so a boolean or a string reply both count as success. Any
                              // other value, such as false or an empty string, clears the field so
                              // the user can try again.
                              if("true".equals(tips)){
                                  dialog.dismiss();
                                  Toast.makeText(context,"Sucessfully",Toast.LENGTH_LONG).show();
                              }else{
                                  ed_invite_code.setText("");
                                 Toast.makeText(context,"Failed",Toast.LENGTH_LONG).show();
                              }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context,"Failed",Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network and HTTP failures only reach the base handler, so no toast
                        // appears and the dialog stays open; onAfter still re-enables the button.
                        super.onError(call, response, e);

                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Disabling the button before the request starts stops a second tap from
                        // sending the same code twice, and onAfter undoes both changes when the
                        // request ends.
                        btn_good.setClickable(false);
                        btn_good.setBackgroundResource(R.drawable.shape_focus);

                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        btn_good.setClickable(true);
                        btn_good.setBackgroundResource(R.drawable.shape);

                    }
                });
        }


    }
