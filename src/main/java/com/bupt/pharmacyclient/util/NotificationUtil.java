/*
 * Posts and removes one app notification that opens PharmacyMainActivity.
 * notifyDefaultNotification builds it through builtNotification, then posts it under the fixed id
 * 0x21 and sets isShowNotifacation. removeNotification cancels only if that flag is set on the
 * same instance. Both flag writes happen inside notificationlock, though removeNotification reads
 * the flag before taking the lock.
 */
package com.bupt.pharmacyclient.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bupt.pharmacyclient.R;
import com.bupt.pharmacyclient.activity.PharmacyMainActivity;

import java.util.Calendar;

public class NotificationUtil {
    private NotificationManager notificationManager;
    private Context mContext;
    /**
     * True between a post and the next removeNotification on this instance.
     */
    private boolean isShowNotifacation = false;
    private Object notificationlock = new Object();

    public NotificationUtil(Context context) {
        mContext = context;
        notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public Uri getDefaultRingtoneUri(int type) {
        // Returns the user's default sound for the given RingtoneManager type, such as
        // TYPE_NOTIFICATION.
        return RingtoneManager.getActualDefaultRingtoneUri(mContext, type);
    }

    public void notifyDefaultNotification(){

        long when = System.currentTimeMillis();
        CharSequence tickerText = mContext.getResources().getString(R.string.notifacation_text);

        Intent notificationIntent = new Intent(mContext, PharmacyMainActivity.class);
        // Request code 0 and flags 0, so an existing PendingIntent for an equal intent is reused
        // rather than replaced.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext.getApplicationContext(), 0, notificationIntent, 0);

        Notification notification = builtNotification(mContext.getString(R.string.notif_title), mContext.getString(R.string.notif_text), contentIntent);
        synchronized (notificationlock){
            isShowNotifacation = true;
            // The fixed id means a repeated post replaces the shown notification instead of adding
            // another.
            notificationManager.notify(0x21, notification);
        }
    }
    private Notification builtNotification(String title, String contentmsg, PendingIntent contentIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext.getApplicationContext());
        Notification notification;
        String ticker = "";
        // The ticker becomes the app name only when content text exists; otherwise it stays "".
        if (TextUtils.isEmpty(contentmsg) == false) {
            ticker = mContext.getString(R.string.app_name);
        }

        // Below API 11 the builder also gets a small icon; from API 11 the icon is set only
        // further down, when the title is non-empty.
        if (Build.VERSION.SDK_INT < 11){
            notification = builder.setContentTitle(title)
                    .setContentText(contentmsg)
                    .setContentIntent(contentIntent)
                    .setTicker(ticker)
                    .setSmallIcon(R.drawable.icon)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon))
                    .build();
        }else {
            notification = builder.setContentTitle(title)
                    .setContentText(contentmsg)
                    .setContentIntent(contentIntent)
                    .setTicker(ticker)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_icon))
                    .build();
        }

        // The custom view replaces the builder's content view, so the shown body is noti_layout
        // with only the time filled in.
        RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.noti_layout);
        Calendar calendar = Calendar.getInstance();
        // HOUR is the 12-hour field and values are not padded: 14:05 shows as "2:5".
        String time = String.valueOf(calendar.get(Calendar.HOUR)) + ":"
                + String.valueOf(calendar.get(Calendar.MINUTE));
        rv.setTextViewText(R.id.notif_time_text, time);

        notification.contentView = rv;

        if (!TextUtils.isEmpty(title)) {
            notification.icon = R.drawable.app_icon;
        }
        // Assignment overwrites any flags the builder set; auto-cancel dismisses the notification
        // when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_SHOW_LIGHTS;

        notification.ledARGB = Color.GREEN;
        notification.ledOnMS = 1;
        notification.ledOffMS = 0;
        // Both switches are local constants, so with these values the vibration block is skipped
        // and the sound branch always runs.
        boolean isVibrate = false;
        boolean isVoice = true;
        if (isVibrate) {
            long[] vibrate = new long[4];
            vibrate[1] = 100;
            vibrate[2] = 200;
            vibrate[3] = 300;
            notification.vibrate = vibrate;
        }

        if (isVoice) {
            // Assignment replaces any builder defaults with sound only.
            notification.defaults = Notification.DEFAULT_SOUND;
        }
        return notification;

    }

    public void removeNotification(){
        if(isShowNotifacation){
            synchronized (notificationlock){
                isShowNotifacation = false;
                notificationManager.cancel(0x21);
                // After the single id is cancelled, cancelAll also removes every other
                // notification this app has posted.
                notificationManager.cancelAll();
            }
        }

    }

}
