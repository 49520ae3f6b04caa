package com.gmail.ecogeo.mymembershipcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;

import app.card.images.BarcodeRenderer;
import app.card.images.SharedBarcodeRenderer;

import b.u.l;
import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

/**
 * A preference row that shows a fixed sample barcode image and a sample number.
 */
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
	 * All three constructors share the renderer from SharedBarcodeRenderer.
	 */
	public final void initRenderer(Context context)
	{
		this.barcodeRenderer = SharedBarcodeRenderer.getInstance(context);
	}
	
	public void refreshBarcode()
	{
		// barcodeView is only assigned in x, so this method must not run before x has.
		barcodeRenderer.applyPadding(barcodeView, 10);
		barcodeView.requestLayout();
		barcodeView.forceLayout();
	}

	@Override
	public void x(l holder) {
		super.x(holder);
		
		barcodeView = (ImageView)holder.w(R.id.img_barcode);
		barcodeView.setImageResource(R.drawable.sample_barcode);
		barcodeRenderer.applyPadding(barcodeView, 10);
		refreshBarcode();
		
		TextView numberView = (TextView)holder.w(R.id.txt_barcode_number);
		// The number text comes from a string resource, passed through i0.R first.
		numberView.setText(i0.R(b_4.getString(R.string.sample_barcode_number)));
	}

}
