package app.card;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebPageActivity extends BaseEditActivity {

	public ViewGroup rootView;
	public WebView webView;
	public FrameLayout webContainer;
	
	@Override
	public void onBackPressed() {
		// Back walks the web view's history first and leaves the activity only when there is none.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onDestroy() {
		// Detach the web view from its container.
		webContainer.removeAllViews();
		
		// Release the web view.
		webView.destroy();
		super.onDestroy();
	}
}
