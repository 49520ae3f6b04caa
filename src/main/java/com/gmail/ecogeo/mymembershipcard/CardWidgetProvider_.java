/*
 * Sets the widget store from WidgetUpdater.getInstance before handing over to the base receiver or
 * service, so the inherited logic runs with it already assigned.
 */
package com.gmail.ecogeo.mymembershipcard;

import android.content.Context;
import android.content.Intent;

import app.card.WidgetUpdateReceiver;
import d.b.a.b.widget.WidgetUpdater;

public final class CardWidgetProvider_ extends WidgetUpdateReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Assigned on every broadcast, before super.onReceive handles it.
        widgetStore = WidgetUpdater.getInstance(context);
        super.onReceive(context, intent);
    }

    public static final class CardWidgetUpdateService_ extends CardWidgetUpdateService
    {

            @Override
            public void onCreate()
            {
                // Assigned before super.onCreate so the base service has it from creation.
                widgetStore = WidgetUpdater.getInstance(this);
                super.onCreate();
            }


    }
}
