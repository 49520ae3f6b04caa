/*
 * Eight view ids, each read from R when this final class loads, so every constant holds the same
 * value as its R field and works anywhere that R id does, such as findViewById.
 */
package app.base;

/**
 * View ids of the library module's layouts, taken from its generated R.
 */
public final class ViewIds {
    public static final int eco_toolbar = R.id.eco_toolbar;
    public static final int eco_slidable_panel = R.id.eco_slidable_panel;
    public static final int eco_slidable_content = R.id.eco_slidable_content;
    public static final int eco_stub_main_content = R.id.eco_stub_main_content;
    public static final int eco_layout_drawlayout = R.id.eco_layout_drawlayout;
    public static final int eco_navigation_menu = R.id.eco_navigation_menu;
    public static final int eco_txt_app_name = R.id.eco_txt_app_name;
    public static final int eco_txt_license_notice = R.id.eco_txt_license_notice;
}
