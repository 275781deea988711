/*
 * RecyclerView holder that keeps a CarItemBinding so its views stay reachable, using the binding
 * root as the item view.
 */
package app.carsearch;

import app.databinding.CarItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewBindingHolder extends RecyclerView.ViewHolder {
    public final CarItemBinding binding;

    public ViewBindingHolder(CarItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
