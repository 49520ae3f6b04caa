/*
 * Saves the group being edited when its menu item is clicked. It copies the name, the selected
 * member ids and the color onto the group, stores it, refreshes the group's children, posts
 * REFRESH and, for an existing group, broadcasts an update to the widgets mapped to it before
 * finishing through i0.afterSave.
 */
package app.card;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import solrivan.ui.pager.ClickThrottleListener;
import d.b.a.b.brightness.UpdateEvent;
import d.b.a.b.widget.CardWidgetMapping;
import d.b.a.b.widget.WidgetUpdater;

import java.io.IOException;
import java.util.List;

public class SaveGroupAction extends ClickThrottleListener {

    public final GroupEditActivity activity;

    public SaveGroupAction(GroupEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(MenuItem item) {
        GroupEditActivity a = this.activity;
        // A name rejected by i0.isEmpty stops the save before any field of the group changes.
        if (i0.isEmpty(a.nameInput)) {
            Toast.makeText(a,
                    a.getString(R.string.warn_group_name_empty),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        a.currentGroup.sortName = a.nameInput.getText().toString();
        a.groupListSection.getCard().childIds = i0.toArray(a.groupListSection.selectedIds);

        a.colorSection.getCard().level = a.colorSection.selectedColor;

        // A failed icon save only shows a warning; the group is still saved.
        if (!a.groupIconSection.persistIcon()) {
            Toast.makeText(a, a.getString(R.string.fail_cardngroup_icon_save), Toast.LENGTH_SHORT).show();
        }

        try {
            a.recordRepo.saveCard(a.currentGroup);
        } catch (IOException e) {
            Context appContext = a.getApplicationContext();
            Log.e("APPDEV", appContext.getString(R.string.eco_fail_save), e);
            Toast.makeText(appContext, R.string.eco_fail_save, Toast.LENGTH_LONG).show();
            return;
        }

        // 그룹 카드에 추가될 카드 목록을 저장하기 위해 그룹 카드 항목 갱신
        a.groupRepo.refreshGroupChildren(a.currentGroup);
        a.eventSource.bus.onNext(UpdateEvent.REFRESH);

        // call update the widget
        widgetUpdate:
        {
            if (a.isExistingGroup()) {
                WidgetUpdater updater = a.widgetMapper;
                List<CardWidgetMapping> mappings;
                try {
                    mappings = updater.mappingStore.findByCardId(a.currentGroup.id);
                } catch (IOException e) {
                    Log.w("MY.MEMBERSHIP.CARD", "fail_find_widget_mapping");
                    break widgetUpdate;
                }
                updater.broadcastUpdate(a, mappings);
            }
        }

        i0.afterSave(a, a.adView, a::openGroupDetail);
    }
}
