/*
 * Lets an implementer supply the size and position of the view that callers should use.
 */
package cn.dortanor.ybt;

public interface CommonViewQuality
{
	
	/**
	 * @return 获得要用到的view的大小和位置
	 */
	public ViewSizeAndPosition getViewSizeAndPosition();
}
