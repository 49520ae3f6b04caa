// Adapter: androidx.appcompat.app.AppCompatActivity under its obfuscated name b.b.k.k.
package b.b.k;

import androidx.appcompat.app.AppCompatActivity;

public class k extends AppCompatActivity {
}
