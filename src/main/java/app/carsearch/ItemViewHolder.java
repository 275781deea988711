/*
 * RecyclerView holder that keeps a KeyTabBinding so its views stay reachable, using the binding
 * root as the item view.
 */
package app.carsearch;

import app.databinding.KeyTabBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final KeyTabBinding binding;

    public ItemViewHolder(KeyTabBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
