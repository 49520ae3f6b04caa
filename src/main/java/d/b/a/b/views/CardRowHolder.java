package d.b.a.b.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.z.i0;

import com.gmail.ecogeo.mymembershipcard.free.R;

import app.card.images.BarcodeRenderer;
import app.card.images.CardColorHelper;
import app.card.images.CreditCardIconSize;
import app.card2.CardItem;

public class CardRowHolder {
	/**
	 * Barcode number; hidden for QR codes.
	 */
	public TextView numberView;
	public TextView nameView;
	public ImageView barcodeView;
	public ImageView iconView;
	public View root;

	/**
	 * Looks up the four child views once. Any id missing from the layout leaves its field null.
	 */
	public static CardRowHolder bind(View view) {
		CardRowHolder holder = new CardRowHolder();
		holder.root = view;
		holder.nameView = (TextView)view.findViewById(R.id.txt_card_name);
		holder.barcodeView = (ImageView)view.findViewById(R.id.img_barcode);
		holder.numberView = (TextView)view.findViewById(R.id.txt_barcode_number);
		holder.iconView = (ImageView)view.findViewById(R.id.img_card_icon);

		return holder;
	}

	/**
	 * QR cards hide the number view. Other cards show i0.groupInFours(card.name) in it.
	 */
	public void update(BarcodeRenderer barcodeListRenderer, CreditCardIconSize cardImageLoader, CardColorHelper colorProvider, CardItem card) {
		if (card.isQrCode()) {
			//hide barcode number as not applicable
			i0.setVisible(this.numberView, false);
		} else {
			i0.setVisible(this.numberView, true);
			numberView.setText(i0.groupInFours(card.name));
		}
		barcodeListRenderer.load(card).into(barcodeView);

		// The accent color comes from the background just applied. It colors the name and, when
		// TextUtils.isEmpty(card.iconPath) holds, the icon.
		int accentColor = i0.textColorOn(colorProvider.applyBackgroundColor(root, card));
		nameView.setText(card.sortName);
		nameView.setTextColor(accentColor);
		cardImageLoader.load(card).into(iconView);

		if (TextUtils.isEmpty(card.iconPath)) {
			this.iconView.setColorFilter(accentColor);
		} else {
			// Clearing removes a tint left on this view by an earlier bind.
			this.iconView.clearColorFilter();
		}

	}
}
