package app.base;

/**
 * String ids of the library module, taken from its generated R.
 */
public final class StringIds {
    public static final int eco_open = R.string.eco_open;
    public static final int eco_close = R.string.eco_close;
    public static final int eco_share_with = R.string.eco_share_with;
    public static final int eco_confirm_app_update = R.string.eco_confirm_app_update;
    public static final int eco_fail_loading = R.string.eco_fail_loading;
    public static final int eco_title_opensource_license = R.string.eco_title_opensource_license;
}
