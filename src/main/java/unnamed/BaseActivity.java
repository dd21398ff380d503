package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's AppCompat screens (main map, login, Google sign-in, CRM inbox). It adds
 * nothing to AppCompatActivity: the screens rely on its fragment manager, activity-result
 * registry, lifecycle scope and Material theme support.
 */
public class BaseActivity extends AppCompatActivity {
}
