/*
 * Preference row that shows a sample barcode image with its number beneath it. Every constructor
 * takes the renderer from SharedBarcodeRenderer.getInstance. onBindViewHolder looks up the image
 * and text views in the row, sets the sample drawable, and applies padding through the renderer.
 * It then relayouts the image and fills in the formatted number. refreshBarcode works on whichever
 * image view was bound last.
 */
package com.gmail.ecogeo.mymembershipcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.card.images.BarcodeRenderer;
import app.card.images.SharedBarcodeRenderer;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

public class SampleBarcodePreference extends Preference {
	
	public BarcodeRenderer barcodeRenderer;
	public ImageView barcodeView;
	
	public SampleBarcodePreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initRenderer(context);
	}

	public SampleBarcodePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		initRenderer(context);
	}
	
	public SampleBarcodePreference(Context context) {
		super(context);
		initRenderer(context);
	}
	
	/**
	 * final, so constructors never call an override from a subclass.
	 */
	public final void initRenderer(Context context)
	{
		this.barcodeRenderer = SharedBarcodeRenderer.getInstance(context);
	}
	
	public void refreshBarcode()
	{
		// barcodeView is only assigned in onBindViewHolder, so this method must not run before it has.
		barcodeRenderer.applyPadding(barcodeView, 10);
		barcodeView.requestLayout();
		barcodeView.forceLayout();
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);
		
		// Reassigned on each bind; the row layout must contain img_barcode and txt_barcode_number,
		// or the calls below throw.
		barcodeView = (ImageView)holder.findViewById(R.id.img_barcode);
		barcodeView.setImageResource(R.drawable.sample_barcode);
		barcodeRenderer.applyPadding(barcodeView, 10);
		refreshBarcode();
		
		TextView numberView = (TextView)holder.findViewById(R.id.txt_barcode_number);
		// The number text comes from a string resource, passed through i0.groupInFours first.
		numberView.setText(i0.groupInFours(getContext().getString(R.string.sample_barcode_number)));
	}

}
