/*
 * Holds one integer constant, eco_opensource_licenses, fixed at compile time.
 */
package app.base;

public final class LicenseIds {
    public static final int eco_opensource_licenses = 2131755008;

}
