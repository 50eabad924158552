/*
 * Shows one of several full-screen new-user guide overlays, chosen by the integer "guideType"
 * extra on the launching Intent. setContentView() stores the running instance in instanceAc, reads
 * the type and resets step. initDatas() then passes the type to an init method, which inflates the
 * matching layout and wires a tap that closes the page. Two guides, class homework and square,
 * take two taps: the first changes which overlay images are visible and advances step, and the
 * second finishes. onDestroy() clears instanceAc so the static reference does not outlive the
 * page.
 */
package cn.dortanor.ybt.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;

/**
 * 新手帮助页面
 *
 * 根据传入的引导类型加载对应的引导布局。
 *
 */
public class NewGuideHelpActiviry extends BaseActivity {

	/**
	 * 引导类型：班级作业
	 */
	public static final int GuideTypeRes = 1;
	/**
	 * 引导类型：广场主页
	 */
	public static final int GuideTypeSquare = 2;
	/**
	 * 引导类型：班级主题
	 */
	public static final int GuideTypeClass = 3;
	/**
	 * 引导类型：多多故事
	 */
	public static final int GuideTypeStory= 4;
	/**
	 * 引导类型：广场首页
	 */
	public static final int GuideTypeSquareHome = 5;
	/**
	 * 引导类型：广场话题
	 */
	public static final int GuideTypeSquareTopic = 6;

	/**
	 * 引导类型: 广场圈子
	 */
	public static final int GuideTypeHomeQuanzi = 8;

	/**
	 * 引导类型: 我的班级
	 */
	public static final int GuideTypeHomeClasszone = 9;
	/**
	 * 引导类型： 我的（首次设置密码）
	 */
	public static final int GuideTypeHomeSetPasword = 10;
	/**
	 * 引导类型： 我的（修改密码）
	 */
	public static final int GuideTypeSetModifyPassword = 11;
	/**
	 * 引导类型： 我的（相册加入）
	 */
	public static final int GuideTypeMyAlbumRecommend = 12;

	/**
	 * 正在显示的引导页, 没有时为 null; 首页打开下一个引导前先关掉它
	 */
	public static NewGuideHelpActiviry instanceAc;

	private Intent intent;
	/**
	 * Starts as GuideTypeRes, which is also the fallback when the intent has no "guideType" extra.
	 */
	private int guideType = GuideTypeRes;
	/**
	 * Tap counter for the two-step guides: 1 shows the first overlay, and 2 means the next tap
	 * finishes.
	 */
	private int step = 1;

	/**
	 * This no-argument hook only prepares state. The layout itself is chosen later in initDatas()
	 * through the framework's setContentView(int). step is reset to 1 here so each instance starts
	 * on its first overlay.
	 */
	@Override
	public void setContentView() {
		instanceAc = this;
		intent = getIntent();
		guideType = intent.getIntExtra("guideType", GuideTypeRes);
		step = 1;
	}

	@Override
	public void bindController() {
	}

	@Override
	public void setListener() {
	}

	@Override
	public void initDatas() {
		// Each case maps one type constant to its init method. No constant has the value 7, and
		// any value without a case sets no layout here.
		switch (guideType) {
		case GuideTypeRes:
			initRes();
			break;
		case GuideTypeSquare:
			initSquare();
			break;
		case GuideTypeClass:
			initClasszone();
			break;
		case GuideTypeStory:
			initStory();
			break;
		case GuideTypeSquareHome:
			initSquareHome();
			break;
		case GuideTypeSquareTopic:
			initSquareTopic();
			break;
		case GuideTypeHomeQuanzi:
			initHomeQuanzi();
			break;
		case GuideTypeHomeClasszone:
			initHomeClasszone();
			break;
		case GuideTypeHomeSetPasword:
			initMe();
			break;
		case GuideTypeSetModifyPassword:
			initSet();
			break;
		case GuideTypeMyAlbumRecommend:
			initAlbum();
			break;
		}
	}



	@Override
	public void setDatas() {
	}
	/**
	 * 班级作业新手引导页面
	 */
	private void initRes(){
		setContentView(R.layout.activity_new_guide_help_res);

		ImageView new_guide_ok_btn = (ImageView) findViewById(R.id.new_guide_ok_btn);
		final ImageView new_guide_res_activity_info = (ImageView) findViewById(R.id.new_guide_res_activity_info);
		// Hidden at first; only the first tap reveals it.
		new_guide_res_activity_info.setVisibility(View.GONE);
		final ImageView new_guide_res_activity_icon = (ImageView) findViewById(R.id.new_guide_res_activity_icon);
		new_guide_ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On the first tap the info image is shown, the icon is hidden and step becomes 2,
				// so the next tap reaches finish(). Any other step value does nothing.
				if (step == 1) {
					step++;
					new_guide_res_activity_info.setVisibility(View.VISIBLE);
					new_guide_res_activity_icon.setVisibility(View.GONE);
				}else {
					if (step == 2) {
						finish();
					}
				}
			}
		});
	}
	/**
	 * 广场新手引导页面
	 */
	private void initSquare(){
		setContentView(R.layout.activity_new_guide_help_square);

		ImageView new_guide_ok_btn = (ImageView) findViewById(R.id.new_guide_ok_btn);
		final ImageView new_guide_square_top_left = (ImageView) findViewById(R.id.new_guide_square_top_left);
		final ImageView new_guide_square_top_right = (ImageView) findViewById(R.id.new_guide_square_top_right);
		final ImageView new_guide_square_middle = (ImageView) findViewById(R.id.new_guide_square_middle);
		// Hidden until the first tap, which swaps it in for both top images.
		new_guide_square_middle.setVisibility(View.GONE);
		new_guide_ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same two-step flow as initRes: the middle hint replaces both top hints, then a
				// second tap closes the page.
				if (step == 1) {
					step++;
					new_guide_square_middle.setVisibility(View.VISIBLE);
					new_guide_square_top_right.setVisibility(View.GONE);
					new_guide_square_top_left.setVisibility(View.GONE);
				}else {
					if (step == 2) {
						finish();
					}
				}
			}
		});
	}
	/**
	 * 进入班级讨论新手引导页面
	 */
	private void initClasszone(){
		setContentView(R.layout.activity_new_guide_help_classzone);

		ImageView new_guide_ok_btn = (ImageView) findViewById(R.id.new_guide_ok_btn);
		 ImageView new_guide_classzone_middle = (ImageView) findViewById(R.id.new_guide_classzone_middle);
		new_guide_ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * 多多故事新手引导页面
	 */
	private void initStory(){
		setContentView(R.layout.activity_new_guide_help_story);

		ImageView new_guide_classzone_middle = (ImageView) findViewById(R.id.new_guide_image);
		// Here the whole guide image is the tap target, so a tap anywhere on it closes the page.
		// initSquareHome and initSquareTopic work the same way.
		new_guide_classzone_middle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});
	}

	/**
	 * 广场首页（知识广场）新手引导页面
	 */
	private void initSquareHome() {
		setContentView(R.layout.activity_new_guide_help_spuare_home);

		ImageView new_guide_classzone_middle = (ImageView) findViewById(R.id.new_guide_image);
		new_guide_classzone_middle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 广场话题新手引导页面
	 */
	private void initSquareTopic() {
		setContentView(R.layout.activity_new_guide_help_spuare_topic);

		ImageView new_guide_classzone_middle = (ImageView) findViewById(R.id.new_guide_image);
		new_guide_classzone_middle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 广场（除首页） 新手引导页面
	 */
	private void initHomeQuanzi() {
		setContentView(R.layout.activity_new_guide_home_quanzi);

		ImageView new_guide_ok_btn = (ImageView) findViewById(R.id.new_guide_ok_btn);
		ImageView view = (ImageView) findViewById(R.id.new_guide_hoem_quanzi);
		new_guide_ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 首页（我的班级） 新手引导页面
	 */
	private void initHomeClasszone() {
		setContentView(R.layout.activity_new_guide_home_classzone);

		ImageView new_guide_ok_btn = (ImageView) findViewById(R.id.new_guide_ok_btn);
		new_guide_ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 我 (我的) 新手引导页面
	 */
	private void initMe() {
		setContentView(R.layout.activity_new_guide_me);

		// The closing tap is bound to the new_guide_me_album_text view, not to a new_guide_ok_btn
		// as on the other pages.
		ImageView new_guide_ok_btn = (ImageView) findViewById(R.id.new_guide_me_album_text);
		new_guide_ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 我 (设置) 新手引导页面
	 */
	private void initSet() {
		setContentView(R.layout.activity_new_guide_set);

		ImageView new_guide_ok_btn = (ImageView) findViewById(R.id.new_guide_ok_btn);
		new_guide_ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 我 (点击我的相册) 新手引导页面
	 */
	private void initAlbum() {
		setContentView(R.layout.activity_new_guide_my_album);

		ImageView new_guide_ok_btn = (ImageView) findViewById(R.id.new_guide_ok_btn);
		new_guide_ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static is cleared only if it still points to this page. This keeps the destruction
		// of an older instance from dropping a newer one that has since stored itself.
		if (instanceAc == this) {
			instanceAc = null;
		}
	}

}
