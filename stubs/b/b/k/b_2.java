// Adapter: androidx.appcompat.app.ActionBarDrawerToggle under its obfuscated name b.b.k.b_2.
package b.b.k;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class b_2 extends ActionBarDrawerToggle {
    public b_2(Activity activity, DrawerLayout drawerLayout, int openDescRes, int closeDescRes) {
        super(activity, drawerLayout, openDescRes, closeDescRes);
    }
}
