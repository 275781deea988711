package app.carsearch;

import app.databinding.CarItemBinding;

import recyclerview.RecyclerViewHolder;

/**
 * The item view is the binding's root, and the binding is kept to reach child views.
 */
public final class ViewBindingHolder extends RecyclerViewHolder {
    public static final int $stable = 0;
    public final CarItemBinding binding;

    public ViewBindingHolder(CarItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
