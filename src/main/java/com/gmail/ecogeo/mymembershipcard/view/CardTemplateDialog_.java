/*
 * Concrete template dialog, created through Builder. onCreate builds the adapter and a list of
 * every MembershipBrand except GENERAL. onCreateView inflates the layout and keeps it as rootView,
 * which b(id) searches. onViewCreated passes this to the injector. d(...) then finds the list view
 * through the given object, wires taps to the listener and dismissal, and loads the templates into
 * the adapter.
 */
package com.gmail.ecogeo.mymembershipcard.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card.ScopedCardSearchAdapter;
import app.card2.MembershipBrand;

import i.a.a.c.c_2;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;

@SuppressWarnings("all")
public final class CardTemplateDialog_
    extends CardTemplateDialog
    implements i.a.a.c.a_2, i.a.a.c.b_2
{

    public View rootView;

    public final c_2 injector = new c_2();

    public CardTemplateDialog_() {
        super();
        new HashMap<>();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public<T extends View> T b(int id) {
        // Returns null before onCreateView and after onDestroyView, because rootView is only set
        // in between.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public void d(i.a.a.c.a_2 hasViews) {
        listView = ((ListView) hasViews.b(android.R.id.list));
        if (listView!= null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The brand comes from the adapter at the tapped position, so it follows the
                    // adapter's current contents.
                    MembershipBrand brand = ((MembershipBrand) parent.getAdapter().getItem(position));
                    // listener may be null. The tap then skips the callback but still calls
                    // dismiss().
                    if (listener != null) {
                        listener.onTemplateSelected(brand);
                    }
                    dismiss();
                }

            }
            );
        }
        // The same templates list is given to the adapter twice: through its allCards field and
        // through updateCards.
        adapter.updateCards(adapter.allCards = templates);
        listView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static c_2.b is saved, replaced with this fragment's injector, and restored after
        // super.onCreate, so the swap lasts only for this call.
        c_2 previousComponent = c_2.b;
        c_2.b = injector;
        c_2.b(this);
        CardTemplateDialog_.this.adapter = new ScopedCardSearchAdapter(getActivity(), this);
        MembershipBrand[] allBrands = MembershipBrand.values();
        // GENERAL is a single enum constant, so one slot fewer is reserved: with 10 brands the
        // list gets 9.
        ArrayList<MembershipBrand> brands = new ArrayList<>((allBrands.length - 1));
        for (MembershipBrand brand: allBrands) {
            if (brand!= MembershipBrand.GENERAL) {
                brands.add(brand);
            }
        }
        // Templates keep the enum's declaration order.
        CardTemplateDialog_.this.templates = brands;
        super.onCreate(savedInstanceState);
        c_2.b = previousComponent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_card_template_dialog, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so no destroyed view is kept; b(id) returns null from
        // here on.
        rootView = null;
        CardTemplateDialog_.this.listView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.a(this);
    }

    public static class Builder
        extends FragmentBuilder<CardTemplateDialog_.Builder, CardTemplateDialog>
    {
        @Override
        public CardTemplateDialog build() {
            CardTemplateDialog_ fragment_ = new CardTemplateDialog_();
            // args are the arguments gathered by FragmentBuilder; the concrete subclass is
            // returned typed as CardTemplateDialog.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
