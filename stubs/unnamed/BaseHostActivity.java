package unnamed;

import android.app.Activity;

// Stand-in for the Flutter host activity, whose engine and embedding are not served here.
public class BaseHostActivity extends Activity {
}
