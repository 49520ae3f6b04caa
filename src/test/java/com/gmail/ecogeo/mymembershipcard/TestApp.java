package com.gmail.ecogeo.mymembershipcard;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import app.card.images.BarcodeImageSize;
import app.card.images.CardColorHelper;
import app.card.images.CardPhoto1Spec;
import app.card.images.CardPhoto2Spec;
import app.card.images.CreditCardIconSize;
import app.card.images.FolderIconSize;
import app.card.images.ImageDirectoryStore;
import app.card.images.SharedBarcodeRenderer;
import app.card2.CardItem;
import app.card2.CardRepository;
import app.card2.PreferenceCardStore;
import app.common.SingletonEventPoster;
import d.b.a.b.brightness.PrefsBackup;
import d.b.a.b.widget.CachedMappingStore;
import d.b.a.b.widget.RemoteViewsBuilder;
import d.b.a.b.widget.WidgetUpdater;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** What the job tests share: a fresh start for each test, and cards to store. */
public final class TestApp {

    /**
     * Drops the app's singletons, which outlive a test while each test gets a new data directory
     * (FileProvider keeps each authority's roots in a static map too), and runs io work in place.
     */
    public static void reset() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        PreferenceCardStore.instance = null;
        CardRepository.instance = null;
        ImageDirectoryStore.instance = null;
        PrefsBackup.instance = null;
        SharedBarcodeRenderer.instance = null;
        BarcodeImageSize.instance = null;
        CreditCardIconSize.instance = null;
        FolderIconSize.instance = null;
        CardPhoto1Spec.instance = null;
        CardPhoto2Spec.instance = null;
        CardColorHelper.instance = null;
        WidgetUpdater.instance = null;
        CachedMappingStore.instance = null;
        RemoteViewsBuilder.instance = null;
        SingletonEventPoster.ACTIVITY_SCOPE_BUS = null;
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    /** A card whose barcode number is "880" + id, shown as sortName, at list position `position`. */
    public static CardItem card(long id, String sortName, int position) {
        CardItem c = new CardItem();
        c.id = id;
        c.name = "880" + id;
        c.sortName = sortName;
        c.position = position;
        return c;
    }

    public static CardItem card(long id, String sortName) {
        return card(id, sortName, (int) id);
    }
}
