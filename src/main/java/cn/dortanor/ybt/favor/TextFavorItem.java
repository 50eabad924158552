/*
 * Renders a text favorite by placing favor_text in the inherited container and showing msgContent;
 * only the inherited long-click listener is attached, so a tap does nothing.
 */
package cn.dortanor.ybt.favor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.dortanor.ybt.R;

public class TextFavorItem extends FavorListItem {
	private TextView favor_etv_msgtext;
	public TextFavorItem(FavorItemBean favorItem, Context contexts) {
		super(favorItem, contexts);
	}

	@Override
	public void onInitViews() {
		View text = mInflater.inflate(R.layout.favor_text, null);
		favor_layout_messagecontainer.addView(text);
		favor_etv_msgtext = (TextView)text.findViewById(R.id.favor_etv_msgtext);
		favor_etv_msgtext.setText(favorItemBean.msgContent);
		text.setOnLongClickListener(olcl);
	}

}
