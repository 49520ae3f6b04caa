/*
 * Builds a progress indicator from a context. The inherited activity is set only when the context
 * is itself an Activity. Otherwise it stays null and a warning naming the context class is logged.
 */
package solrivan.ads.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class ProgressIndicator extends ProgressIndicatorBase
{
	private Context context;
	/**
	 * Stored at construction and not read again in this class.
	 */
	private Object host;

	public ProgressIndicator(Context context, Object host)
	{
		this.context = context;
		this.host = host;
		if(this.context instanceof Activity)
		{
			this.activity = (Activity)this.context;
		}
		else
		{
			this.activity = null;
			Log.w("ProgressIndicator_", "Due to Context class " + this.context.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
		}
	}
}
