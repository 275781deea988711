// Stands in for androidx.databinding.DataBindingComponent (data binding runtime, served by no
// registry): the component that the compiler would fill with the app's adapter instances. The
// app binds through static adapters only, so it holds nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
