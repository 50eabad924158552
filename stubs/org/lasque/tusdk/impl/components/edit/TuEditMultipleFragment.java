// Stand-in for the TuSDK photo-editing SDK (org.lasque.tusdk): the multi-tool editor screen; it is
// never shown, since the editor hands the picture back as it was.
package org.lasque.tusdk.impl.components.edit;

import org.lasque.tusdk.impl.activity.TuFragment;

public class TuEditMultipleFragment extends TuFragment {
}
