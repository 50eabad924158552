/*
 * Shows a saved text message in a text view; it has no tap action, and a long click on the text
 * opens the base menu.
 */
package cn.dortanor.ybt.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.dortanor.ybt.R;

public class TextFavorItem extends FavorListItem {
	
	private TextView favor_etv_msgtext;

	public TextFavorItem(FavorItemBean favorItemBean, Context context) {
		super(favorItemBean, context);
	}

	@Override
	public void onInitViews() {
		View mContentView = mInflater.inflate(R.layout.favor_text, null);
		favor_layout_messagecontainer.addView(mContentView);
		favor_etv_msgtext = (TextView) mContentView.findViewById(R.id.favor_etv_msgtext);
		
		favor_etv_msgtext.setText(favorItemBean.msgContent);
		// The content view is added on top of the container, so it needs its own long-click
		// listener for the menu to open.
		mContentView.setOnLongClickListener(olcl);
	}
}
