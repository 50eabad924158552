/*
 * The fallback favourite row used for any msgType that FavorListItem.getInstance does not map,
 * showing a fixed "unsupported type, please upgrade" text instead of the content.
 */
package cn.dortanor.ybt.favor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.dortanor.ybt.R;

public class DefaultFavorItem extends FavorListItem {

	private TextView favor_etv_msgtext;

	public DefaultFavorItem(FavorItemBean favorItemBean, Context mContext) {
		super(favorItemBean, mContext);

	}

	@Override
	public void onInitViews() {
		// This runs from initView after favor_layout_messagecontainer has been found, so the
		// container exists when the body is added.
		View layoutchattype = mInflater.inflate(R.layout.favor_text, null);
		favor_layout_messagecontainer.addView(layoutchattype);
		favor_etv_msgtext = (TextView) layoutchattype
				.findViewById(R.id.favor_etv_msgtext);
		favor_etv_msgtext.setText("暂不支持该类型，请升级到最新版本");
	}

}
