/*
 * Looks up the ad dialog's card, close button, texts and logo by id once, and keeps them as fields
 * without the data binding runtime. Callers either inflate the layout, adding the root to a parent
 * only on request, or wrap an existing root with bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.zennoto.rentalcars.R;

/**
 * View binding (no variables, no data binding tags) for layout ad_dialog: the pop-up ad with its
 * headline, description, site and logo.
 */
public final class AdDialogBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialCardView adCard;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView headlineText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView siteText;

    @NonNull
    public final AppCompatImageView imageView91;

    private AdDialogBinding(View rootView) {
        this.rootView = rootView;
        // Each lookup searches the tree under rootView, so bind expects a root inflated from
        // ad_dialog.
        this.adCard = rootView.findViewById(R.id.ad_card);
        this.closeButton = rootView.findViewById(R.id.close_button);
        this.headlineText = rootView.findViewById(R.id.headline_text);
        this.descriptionText = rootView.findViewById(R.id.description_text);
        this.siteText = rootView.findViewById(R.id.site_text);
        this.imageView91 = rootView.findViewById(R.id.imageView91);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root gets layout params for that container, but never attaches it
        // here. Attaching is done below, so the same root is returned either way.
        View root = inflater.inflate(R.layout.ad_dialog, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdDialogBinding bind(@NonNull View rootView) {
        // Creates a new binding on every call; nothing is stored on the view.
        return new AdDialogBinding(rootView);
    }
}
