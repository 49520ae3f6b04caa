// Stand-in for androidx.databinding.DataBindingComponent under its obfuscated name (the data-binding
// runtime is not served here).
package b.l;

import androidx.databinding.DataBindingComponent;

public interface c_2 extends DataBindingComponent {
}
