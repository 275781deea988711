package app.carsearch;

import android.content.DialogInterface;

import com.zennoto.rentalcars.ui.searchmain.SearchMainActivity4;

/**
 * Uses cancel instead of dismiss, so the dialog's cancel listener also runs.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultTab = SearchMainActivity4.DEFAULT_TAB;
        dialog.cancel();
    }
}
