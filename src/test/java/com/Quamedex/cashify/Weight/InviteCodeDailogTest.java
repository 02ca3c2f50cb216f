/*
 * Plays two users in one test JVM. It launches the app as A and reads A's UID and invite code from
 * preferences, then wipes both preference files so that a second launch comes up as user B with
 * the invite dialog open. In B's dialog, a wrong code must leave the dialog open with the field
 * emptied, and A's code must close it. A's UID is then put back, and A's friends grid must list B.
 */
package com.Quamedex.cashify.Weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.Quamedex.cashify.Home.MainActivity;
import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteCodeDailogTest {

    /** User B on a second device enters A's code: failure clears the field, success closes; A's friends show B. */
    @Test
    public void inviteCodeFromSecondDevice() throws Exception {
        MainActivity a = Phone.launch();
        String uidA = PreferenceUtils.getString("UID", "");
        String codeA = PreferenceUtils.getString("INVITE_CODE", "");
        for (String file : new String[]{"cashify_prefs", "device_id.xml"}) {
            // commit() writes synchronously, so both files are empty before the second launch
            // reads them.
            RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit().clear().commit();
        }
        Phone.launch();
        String uidB = PreferenceUtils.getString("UID", "");
        // Equal UIDs would mean the wipe had no effect and B would be entering its own code.
        assertFalse(uidA.equals(uidB));
        // The latest dialog is taken to be the invite dialog that B's launch opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.ed_invite_code);
        field.setText("QQQQQ");
        dialog.findViewById(R.id.btn_good).performClick();
        Phone.settle();
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        // On a wrong code the field is checked empty and the dialog still showing, so the user can
        // type again in place.
        assertEquals("", field.getText().toString());
        assertTrue(dialog.isShowing());
        // The spaces around A's code require the input to be trimmed before it is checked.
        field.setText(" " + codeA + " ");
        dialog.findViewById(R.id.btn_good).performClick();
        Phone.settle();
        assertEquals("Sucessfully", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // After B's launch the UID key holds B's UID, so it is reset to A's before A's friends
        // button is tapped.
        PreferenceUtils.put("UID", uidA);
        a.findViewById(R.id.btn_friend).performClick();
        Phone.settle();
        // Each friend shows as "User" followed by the UID.
        assertTrue(Phone.texts(a.findViewById(R.id.gridview)).contains("User" + uidB));
    }
}
