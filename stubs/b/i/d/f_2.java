// Adapter: androidx.core.app.JobIntentService under its obfuscated name b.i.d.f_2.
package b.i.d;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public abstract class f_2 extends JobIntentService {
    /** JobIntentService.enqueueWork. */
    public static void a(Context context, Class<?> service, int jobId, Intent work) {
        JobIntentService.enqueueWork(context, service, jobId, work);
    }
}
