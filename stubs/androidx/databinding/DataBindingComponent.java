// Stand-in for androidx.databinding.DataBindingComponent, which the data binding compiler writes per app
// (it is in no served artifact). This app declares no binding adapters, so the interface is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
