// Stand-in for androidx.appcompat's AppCompatActivity: MainActivity calls only what Activity has.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Unlike the library class, which extends FragmentActivity, this extends Activity directly.
 */
public class AppCompatActivity extends Activity {
}
