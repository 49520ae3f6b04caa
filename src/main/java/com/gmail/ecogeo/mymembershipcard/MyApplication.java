/*
 * The app's Application class; all of its behaviour comes from BaseApplication.
 */
package com.gmail.ecogeo.mymembershipcard;

import app.base.BaseApplication;

public class MyApplication extends BaseApplication {
}
