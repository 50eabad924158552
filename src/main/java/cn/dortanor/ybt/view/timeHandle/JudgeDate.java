package cn.dortanor.ybt.view.timeHandle;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * 判断字符串是否为给定格式的日期
 */
public class JudgeDate {

	/**
	 * @param date   如 "2016-05-01 08:30"
	 * @param format 如 "yyyy-MM-dd HH:mm"
	 * @return 整串能按该格式解析为一个真实存在的日期时为 true
	 */
	public static boolean isDate(String date, String format) {
		if (date == null || date.length() == 0 || format == null) {
			return false;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		// 整串都要解析掉, 后面不能多出字符
		return sdf.parse(date, pos) != null && pos.getIndex() == date.length();
	}
}
