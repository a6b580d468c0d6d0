/*
 * Renders the track home-screen widget and keeps its refresh work in step with the widget
 * lifecycle. onUpdate fills the widget_track view with a background bitmap and pushes it to every
 * requested id. It then starts WidgetUpdateService with the value 4 and calls
 * WidgetAlarmReceiver's refreshAlarm. onEnabled runs when the first instance is added and
 * onDisabled when the last is removed; both just refresh that alarm.
 */
package com.solnevik.watcher.provider;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.solnevik.watcher.R;
import com.solnevik.watcher.receiver.WidgetAlarmReceiver;
import com.solnevik.watcher.service.widget.WidgetUpdateService;
import com.solnevik.watcher.utils.BitmapUtil;

import org.jetbrains.annotations.Nullable;

public final class TrackWidgetProvider extends AppWidgetProvider {

    @Override
    public void onDisabled(@Nullable Context context) {
        super.onDisabled(context);
        // The superclass handling has already run, so a null context skips only the alarm refresh.
        if(context==null){
            return;
        }
        WidgetAlarmReceiver.Companion.refreshAlarm(context);
    }

    @Override
    public void onEnabled(@Nullable Context context) {
        super.onEnabled(context);
        if(context==null){
            return;
        }
        WidgetAlarmReceiver.Companion.refreshAlarm(context);
    }

    @SuppressLint("RemoteViewLayout")
    @Override
    public void onUpdate(@Nullable Context context, @Nullable AppWidgetManager appWidgetManager, @Nullable int[] appWidgetIds) {
        // A null argument ends the call before drawing. An empty id array is allowed through: the
        // loop does nothing, but the service start and the alarm refresh still happen.
        if (context == null||appWidgetManager==null||appWidgetIds==null) {
            return;
        }
        // One RemoteViews object serves all ids, so every instance of this widget gets the same
        // content.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_track);
        remoteViews.setImageViewBitmap(R.id.iv_bg, BitmapUtil.INSTANCE.roundResourceBitmap(context, R.drawable.ic_widget_track_holder_bg, 32f));
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
        WidgetUpdateService.Companion.startUpdate(context, 4);
        WidgetAlarmReceiver.Companion.refreshAlarm(context);
    }
}
