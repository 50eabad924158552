/*
 * Lazily created single instance that keeps the first Context passed to init; later init calls
 * leave it unchanged.
 */
package cn.dortanor.ybt.selectpic;

import android.content.Context;

/**
 * 相册助手, 全局一个; 用前先 init
 */
public class AlbumHelper
{
    private static AlbumHelper instance;
    /**
     * Package-private; null until init is called.
     */
    Context context;

    private AlbumHelper()
    {
    }

    public static AlbumHelper getHelper()
    {
        if (instance == null)
        {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context)
    {
        if (this.context == null)
        {
            this.context = context;
        }
    }
}
