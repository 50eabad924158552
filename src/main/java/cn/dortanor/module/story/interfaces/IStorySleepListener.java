/*
 * Single callback asking the listener to refresh, passing along a next id.
 */
package cn.dortanor.module.story.interfaces;

public interface IStorySleepListener {
    void onRefreshCallback(String nextId);
}
