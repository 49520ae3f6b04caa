// Adapter: io.reactivex.rxjava3.functions.Action under its short name.
package e.a.a.e;

import io.reactivex.rxjava3.functions.Action;

public interface a_2 extends Action {
}
