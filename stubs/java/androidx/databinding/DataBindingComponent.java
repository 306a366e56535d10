// Stand-in: the databinding compiler generates this interface per app (it carries the
// app's binding adapters); no compiler runs here and the app has no adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
