package android.databinding;

/**
 * The component that the bindings hand to DataBindingUtil and ViewDataBinding. The app's binding
 * adapters are all static (util.CustomBindingAdapter), so the component carries none.
 */
public interface DataBindingComponent {
}
