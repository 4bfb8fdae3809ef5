package androidx.databinding;

/**
 * What the data binding compiler writes when no binding adapter needs a component: an empty
 * interface that the runtime refers to.
 */
public interface DataBindingComponent {
}
