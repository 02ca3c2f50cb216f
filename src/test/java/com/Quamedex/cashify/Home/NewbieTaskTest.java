package com.Quamedex.cashify.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Quamedex.cashify.Home.ActivityTask.BindCoutActivity;
import com.Quamedex.cashify.Home.ActivityTask.NewBileTask.NewbieTaskActivity;
import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewbieTaskTest {

    /** Job 8: newbie tasks from the index row: profile with sex list and birth date, binding row opens BindCoutActivity. */
    @Test
    public void newbieTasks() throws Exception {
        MainActivity main = Phone.launch();
        main.findViewById(R.id.rl_newmobile_task).performClick();
        NewbieTaskActivity tasks = Phone.next(main);
        assertTrue(Phone.texts(decor(tasks)).contains("Complete your profile"));

        tasks.findViewById(R.id.rl_complete_profile).performClick();
        Phone.settle();
        EditText name = tasks.findViewById(R.id.ed_user_name);
        assertEquals("User" + PreferenceUtils.getString("UID", ""), name.getText().toString());
        tasks.findViewById(R.id.rl_user_sex).performClick();
        Dialog sex = ShadowDialog.getLatestDialog();
        ListView items = find(sex.getWindow().getDecorView(), ListView.class);
        assertEquals("女", items.getAdapter().getItem(1));
        items.performItemClick(null, 0, 0);
        assertFalse(sex.isShowing());
        assertEquals("男", text(tasks, R.id.tv_user_sex));

        tasks.findViewById(R.id.rl_user_Birth).performClick();
        Dialog birth = ShadowDialog.getLatestDialog();
        find(birth.getWindow().getDecorView(), DatePicker.class).updateDate(1990, 4, 17);
        find(birth.getWindow().getDecorView(), Button.class).performClick();
        assertFalse(birth.isShowing());
        assertEquals("1990-5-17", text(tasks, R.id.tv_user_birth));

        tasks.findViewById(R.id.iv_back).performClick();
        Phone.settle();
        tasks.findViewById(R.id.rl_binding_email).performClick();
        BindCoutActivity bind = Phone.next(tasks);
        assertTrue(Phone.texts(decor(bind)).contains("Bind e-mail"));
    }

    /** Job 9: bind account from settings, without the IndexBen extra: the e-mail page, one address field, code button. */
    @Test
    public void bindAccountFromSettings() throws Exception {
        MainActivity main = Phone.launch();
        main.findViewById(R.id.btn_setting).performClick();
        main.findViewById(R.id.rl_bind_code).performClick();
        BindCoutActivity bind = Phone.next(main);
        assertTrue(Phone.texts(decor(bind)).contains("Bind e-mail"));
        assertEquals(View.GONE, bind.findViewById(R.id.ed_newemail_input).getVisibility());
        TextView send = bind.findViewById(R.id.tv_code_state);
        send.performClick();
        assertEquals("send..", send.getText().toString());
        assertFalse(send.isClickable());
        bind.findViewById(R.id.iv_back).performClick();
        assertTrue(bind.isFinishing());
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
