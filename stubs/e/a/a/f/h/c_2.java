// Adapter: io.reactivex.rxjava3.internal.util.ExceptionHelper under its short name; c = wrapOrThrow.
package e.a.a.f.h;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public final class c_2 {
    public static RuntimeException c(Throwable error) {
        return ExceptionHelper.wrapOrThrow(error);
    }
}
