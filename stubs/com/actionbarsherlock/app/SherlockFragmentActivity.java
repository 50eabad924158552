// Stand-in for ActionBarSherlock (com.actionbarsherlock.app): an activity with fragments, on the
// androidx FragmentActivity, whose own action bar the platform now provides.
package com.actionbarsherlock.app;

import androidx.fragment.app.FragmentActivity;

public class SherlockFragmentActivity extends FragmentActivity {
}
