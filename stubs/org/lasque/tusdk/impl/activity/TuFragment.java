// Stand-in for the TuSDK photo-editing SDK (org.lasque.tusdk): the base of the editor's screens.
package org.lasque.tusdk.impl.activity;

import androidx.fragment.app.Fragment;

public class TuFragment extends Fragment {
}
