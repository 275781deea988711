/*
 * Click handler that starts a stored intent from a stored context.
 */
package app.maps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

public final class ResolutionClickListener implements View.OnClickListener {

    public final Context context;
    public final Intent intent;

    public ResolutionClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.context.startActivity(this.intent);
        } catch (ActivityNotFoundException e) {
            Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
        }
    }
}
