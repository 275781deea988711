/*
 * Looks up the popup ad views by id once, in the private constructor, and exposes them as final
 * fields, with the root available from getRoot. Both inflate methods end in bind, which only wraps
 * a view. The tree must come from popup_ad_dialog for the ids to match.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.zennoto.rentalcars.R;

/**
 * View binding (no variables, no data binding tags) for layout popup_ad_dialog: an image, a title,
 * a message, a "view deal" button and a close button.
 */
public final class PopupAdDialogBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView adImage;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final MaterialButton viewDealButton;

    private PopupAdDialogBinding(View rootView) {
        this.rootView = rootView;
        this.adImage = rootView.findViewById(R.id.ad_image);
        this.closeButton = rootView.findViewById(R.id.close_button);
        this.titleText = rootView.findViewById(R.id.title_text);
        this.messageText = rootView.findViewById(R.id.message_text);
        this.viewDealButton = rootView.findViewById(R.id.view_deal_button);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupAdDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the root itself rather than parent, while parent
        // still supplies layout params. With attachToParent true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.popup_ad_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupAdDialogBinding bind(@NonNull View rootView) {
        return new PopupAdDialogBinding(rootView);
    }
}
