/*
 * Application base whose onCreate first enables AppCompat vector drawable support for resources,
 * then installs one RxErrorHandler as the process-wide RxJava error handler.
 */
package app.base;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import app.common.RxErrorHandler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * 프로젝트에서 상속받아 사용할 application 클래스
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        RxJavaPlugins.setErrorHandler(new RxErrorHandler());
    }
}
