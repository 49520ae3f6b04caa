/*
 * Shows and hides a single indeterminate ProgressBar on the activity's window. show looks the bar
 * up lazily, or creates it, and caches it. hide acts only once a bar has been cached.
 */
package solrivan.ads.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.base.R;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public class ProgressIndicatorBase
{
	protected Activity activity;
	private ProgressBar progressBar;

	public void hide() {
		if (this.progressBar != null) {
			this.progressBar.setIndeterminate(false);
			this.progressBar.setVisibility(View.GONE);
		}
	}

	public void show() {
		// A destroyed activity must not have views looked up or added, so show does nothing then.
		if (activity.isDestroyed()) return;
		// The lookup or inflation happens only on the first show; later calls reuse the cached
		// bar.
		if (this.progressBar == null) {
			View view = activity.findViewById(R.id.eco_progress_indicator);
			if (view != null) {
				this.progressBar = (ProgressBar) view;
			} else {
				ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content).getRootView();
				// Inflating with attachToRoot false returns the bar itself, which is then attached
				// explicitly on the next line.
				this.progressBar = (ProgressBar) LayoutInflater.from(activity).inflate(R.layout.eco_progress_indicator, rootView, false);
				rootView.addView(this.progressBar);
			}
		}
		this.progressBar.setIndeterminate(true);
		this.progressBar.setVisibility(View.VISIBLE);
	}
}
