package com.gmail.solrivan.library;

import app.base.R;

/**
 * Layout ids of the library module, taken from its generated R.
 */
public final class LayoutIds {
    public static final int eco_activity_license_notice = R.layout.eco_activity_license_notice;
}
