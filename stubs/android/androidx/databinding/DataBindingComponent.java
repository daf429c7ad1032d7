// Stand-in for the androidx.databinding runtime (not served by any registry): the component type the binding classes pass along (the app declares no instance binding adapters, so it has no members).
package androidx.databinding;

public interface DataBindingComponent {
}
