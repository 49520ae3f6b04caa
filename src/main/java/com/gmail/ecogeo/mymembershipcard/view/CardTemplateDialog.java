/*
 * Dialog fragment holding the template list, its adapter and list view, and the selection
 * callback; CardTemplateDialog_ fills these fields, and onResume sizes the dialog window.
 */
package com.gmail.ecogeo.mymembershipcard.view;

import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import app.card.CardSearchAdapter;
import app.card2.MembershipBrand;

import java.util.List;

/**
 * 미리 정의된 카드 양식(template) 중에서 하나를 선택하기 위한
 * 대화 상자 프레그먼트
 */
public class CardTemplateDialog extends DialogFragment {

	public interface OnTemplateSelectedListener {
		public void onTemplateSelected(MembershipBrand template);
	}
	
	public List<MembershipBrand> templates;
	
	public CardSearchAdapter adapter;
	
	public ListView listView;
	
	public OnTemplateSelectedListener listener;

	@Override
	public void onResume() {
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		
		WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
		// Height is 75% of the display height, truncated: a 1920 px tall display gives 1440; the
		// width is left as it was.
		lp.height = (int)(size.y * .75);
		getDialog().getWindow().setAttributes(lp);
		
		super.onResume();
	}
}
