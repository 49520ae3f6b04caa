package app.card;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import app.card2.MembershipBrand;

import java.util.List;

public class CardSearchActivity extends BaseEditActivity {
	public List<MembershipBrand> templates;
	public SearchView searchView;
	public ListView listView;
	public CardSearchAdapter cardAdapter;
	
	@Override
	public void onBackPressed() {
		// Back iconifies the search view while it is expanded; only otherwise does it leave the
		// activity.
		if (searchView.isIconified() == false) {
			searchView.setIconified(true);
		} else {
			super.onBackPressed();
		}
	}
	
	public void filterCards(String query) {
		// Show all cards for empty search strings.
		if (TextUtils.isEmpty(query)) {
			// This path bypasses the filter, so no GENERAL row is added.
			cardAdapter.updateCards(cardAdapter.allCards);
		
		// Search cards for non-empty strings.
		} else {
			// Search with the query string without spaces.
			String fixedQueryBarcode = query.replaceAll(" ", "");
			// Spaces are stripped, so "12 34" matches a keyword containing "1234" but not one
			// containing "12 34".
			cardAdapter.getFilter().filter(fixedQueryBarcode);
		}
	}

	public static void logError(Throwable e) throws Throwable {
	    Log.e("MY.MEMBERSHIP.CARD", e.getMessage(), e);
	  }
	}
