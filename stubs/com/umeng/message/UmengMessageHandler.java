// Stand-in for Umeng push's UmengMessageHandler, not served by any registry: subclassed by the app to build
// its notification; the default builds a plain notification from the message's title, text and ticker.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public Notification getNotification(Context context, UMessage msg) {
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(getSmallIconId(context, msg))
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setAutoCancel(true);
        Bitmap largeIcon = getLargeIcon(context, msg);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        return builder.build();
    }

    // the app's icon as a bitmap, or null when it cannot be decoded
    public Bitmap getLargeIcon(Context context, UMessage msg) {
        int icon = context.getApplicationInfo().icon;
        return icon == 0 ? null : BitmapFactory.decodeResource(context.getResources(), icon);
    }

    public int getSmallIconId(Context context, UMessage msg) {
        int icon = context.getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.stat_notify_chat;
    }
}
