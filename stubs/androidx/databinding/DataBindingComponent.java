/*
 * Stand-in for the androidx data-binding runtime: the component interface, which this app's
 * bindings only pass along.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
