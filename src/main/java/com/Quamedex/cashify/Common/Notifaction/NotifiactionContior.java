package com.Quamedex.cashify.Common.Notifaction;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.Quamedex.cashify.R;

/**
 * Builds and posts notifications. Tapping one sends a broadcast with the action below instead of
 * opening an activity.
 */
public class NotifiactionContior {

    NotificationManager manager;
    public  Context context;
    /**
     * Receivers must register for exactly this action string or taps are lost.
     */
    public  String action = "ACTION_RECEIVER_USER_CLICK_NOTIFY";

    public NotifiactionContior(Context context){
        this.context=context;
    }
    public void sendNotifiaction(String title, String cont,int inten,int flag,int notiid){
        manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        Notification.Builder builder=new Notification.Builder(context);
        // broadcast sent when the user taps the notification
        Intent intent = new Intent(action);
        intent.putExtra("sendintent", inten);
        intent.putExtra("dailogflag",flag);
        intent.putExtra("notiID",notiid);
        // Title and content are added to the broadcast only when notiid is above 2.
        if (notiid>2){
            intent.putExtra("title",title);
            intent.putExtra("cont",cont);
        }
        // The request code notiid gives each id its own PendingIntent; FLAG_UPDATE_CURRENT only
        // refreshes the extras when the same id is posted again.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), notiid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setWhen(System.currentTimeMillis());
        builder.setTicker("cashify news");
        builder.setContentTitle(title);
        builder.setContentText(cont);
        // Waits 2000 ms, vibrates 1000 ms, then stays off for 4000 ms.
        builder.setVibrate(new long[] {2000, 1000, 4000});
        builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.catsvoice));
        // Posts only when this app is not in front; while it is, nothing is shown.
        if (isApplicationBroughtToBackground(context)){
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.catsvoice));
            Notification notification;
            notification = builder.build();
            // Assignment replaces all flags with auto-cancel, so a tap dismisses the notification.
            notification.flags=Notification.FLAG_AUTO_CANCEL;
            // Reusing a notiid replaces the notification already shown under that id.
            manager.notify(notiid, notification);
        }
    }
    public void cancelNotify(){
        manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, not just one id.
        manager.cancelAll();
    }
    //播放提示音
    public void playSound(){
        String uri="android.resource://" + context.getPackageName() + "/" + R.raw.catsvoice;
        Uri soundUri=Uri.parse(uri);
        Ringtone r = RingtoneManager.getRingtone(context, soundUri);
        r.play();
    }
    public boolean isApplicationBroughtToBackground(Context context) {
        // getRunningTasks lists only this app's own tasks on current Android, so ask instead
        // whether this app's process is the one in front.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
