/*
 * Fallback favorite row for message types with no dedicated view: it inflates a text layout into
 * the container provided by FavorListItem and shows a fixed notice asking the user to upgrade.
 */
package cn.dortanor.ybt.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.dortanor.ybt.R;

public class DefaultFavorItem extends FavorListItem {

	public DefaultFavorItem(FavorItemBean itemBean, Context context) {
		super(itemBean, context);
	}

	private TextView favor_etv_msgtext;

	@Override
	public void onInitViews() {
		View msgItemView = mInflater.inflate(R.layout.favor_text, null);
		favor_layout_messagecontainer.addView(msgItemView);

		favor_etv_msgtext = (TextView) msgItemView
				.findViewById(R.id.favor_etv_msgtext);

		favor_etv_msgtext.setText("暂不支持该类型，请升级到最新版本");
	}

}
