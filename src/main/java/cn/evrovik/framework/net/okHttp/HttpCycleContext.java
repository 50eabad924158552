package cn.evrovik.framework.net.okHttp;

/**
 * Single-method interface, so an anonymous class or lambda can implement it.
 */
public interface HttpCycleContext {

    /**
     * Get the unique key of this context.
     *
     * @return Unique key.
     */
    String getHttpTaskKey();

}
