/*
 * Covers the newbie tasks reached from the index tab. It edits the profile through a sex list
 * dialog and a date dialog, saves it, and checks the same values after reopening. It binds an
 * e-mail with the code the server keeps in its mailCodes map, and it rebuilds the binding page
 * after its static beanindex is cleared. openProfile opens the newbie screen and its profile page,
 * while find and text look up views for the assertions.
 */
package com.Quamedex.cashify.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import com.Quamedex.cashify.Home.ActivityTask.NewBileTask.BindEmailFragment;
import com.Quamedex.cashify.Home.ActivityTask.NewBileTask.NewbieTaskActivity;
import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewbieTaskTest {

    /** The profile (sex list, birth date) is saved and shown again; the binding row binds an e-mail with its code. */
    @Test
    public void newbieTasks() throws Exception {
        MainActivity main = Phone.launch();
        NewbieTaskActivity tasks = openProfile(main);
        EditText name = tasks.findViewById(R.id.ed_user_name);
        // The name field starts as User followed by the stored UID.
        assertEquals("User" + PreferenceUtils.getString("UID", ""), name.getText().toString());
        name.setText("Dewi");
        tasks.findViewById(R.id.rl_user_sex).performClick();
        Dialog sex = ShadowDialog.getLatestDialog();
        ListView items = find(sex.getWindow().getDecorView(), ListView.class);
        // The list's first item is 男. Choosing position 1 closes the dialog and copies that item's
        // text into tv_user_sex.
        assertEquals("男", items.getAdapter().getItem(0));
        items.performItemClick(null, 1, 1);
        assertFalse(sex.isShowing());
        assertEquals("女", text(tasks, R.id.tv_user_sex));

        tasks.findViewById(R.id.rl_user_Birth).performClick();
        Dialog birth = ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 shows as 5, giving 1990-5-17 with no zero
        // padding. The first Button in the dialog's view tree confirms the date.
        find(birth.getWindow().getDecorView(), DatePicker.class).updateDate(1990, 4, 17);
        find(birth.getWindow().getDecorView(), Button.class).performClick();
        assertFalse(birth.isShowing());
        assertEquals("1990-5-17", text(tasks, R.id.tv_user_birth));
        ((EditText) tasks.findViewById(R.id.ed_user_job)).setText("Teacher");
        tasks.findViewById(R.id.tv_submit).performClick();
        Phone.settle();
        // After submit, the profile form is no longer in the activity's view tree.
        assertNull(tasks.findViewById(R.id.ed_user_name));

        // The screen is finished and the tabs are switched away and back before reopening, so the
        // new profile page must get the saved values.
        tasks.finish();
        main.findViewById(R.id.btn_friend).performClick();
        main.findViewById(R.id.btn_start).performClick();
        Phone.settle();
        tasks = openProfile(main);
        assertEquals(Arrays.asList("Dewi", "女", "1990-5-17", "Teacher"), Arrays.asList(text(tasks, R.id.ed_user_name),
                text(tasks, R.id.tv_user_sex), text(tasks, R.id.tv_user_birth), text(tasks, R.id.ed_user_job)));

        // iv_back leaves the profile page and returns to the task list, where the binding row is.
        tasks.findViewById(R.id.iv_back).performClick();
        Phone.settle();
        tasks.findViewById(R.id.rl_binding_email).performClick();
        BindCoutActivity bind = Phone.next(tasks);
        ((EditText) bind.findViewById(R.id.ed_email_input)).setText("dewi@mail.example");
        TextView send = bind.findViewById(R.id.tv_code_state);
        // Sending a code shows the Sucessfully toast and disables the send button.
        send.performClick();
        Phone.settle();
        assertEquals("Sucessfully", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isClickable());
        ((EditText) bind.findViewById(R.id.ed_code_input)).setText("x");
        bind.findViewById(R.id.tv_submit).performClick();
        Phone.settle();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        // A wrong code keeps the page open. The right code is then read from the server's
        // mailCodes map by address.
        assertFalse(bind.isFinishing());
        String code = (String) ((Map<?, ?>) Phone.field(Phone.server(), "mailCodes")).get("dewi@mail.example");
        ((EditText) bind.findViewById(R.id.ed_code_input)).setText(code);
        bind.findViewById(R.id.tv_submit).performClick();
        Phone.settle();
        assertEquals("Sucessfully", ShadowToast.getTextOfLatestToast());
        // Success finishes the page and stores the address on the server's user.
        assertTrue(bind.isFinishing());
        assertEquals("dewi@mail.example", Phone.user().mail);
    }

    /** Rule: the binding page comes back when the system re-creates it after the process died. */
    @Test
    public void bindPageRecreated() {
        ActivityController<BindCoutActivity> bind = Robolectric.buildActivity(BindCoutActivity.class).setup();
        // beanindex is cleared before recreate, since static fields do not survive a process
        // restart. The recreated page must still build and hide ed_newemail_input.
        BindEmailFragment.beanindex = null;
        bind.recreate();
        assertEquals(View.GONE, bind.get().findViewById(R.id.ed_newemail_input).getVisibility());
    }

    /** Opens the newbie tasks from the index tab, then their profile page. */
    private static NewbieTaskActivity openProfile(MainActivity main) {
        main.findViewById(R.id.rl_newmobile_task).performClick();
        NewbieTaskActivity tasks = Phone.next(main);
        // The newbie screen must list Complete your profile before its row is tapped.
        assertTrue(Phone.texts(decor(tasks)).contains("Complete your profile"));
        tasks.findViewById(R.id.rl_complete_profile).performClick();
        Phone.settle();
        return tasks;
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first for the first view of the given type, the root included, and returns
     * null if there is none.
     */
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
