/*
 * Single callback signalling that more stories should be loaded.
 */
package cn.dortanor.ybt.story.entity;

public interface StoryLoadMoreListener {
	/**
	 * 故事加载更多
	 */
	void onStoryLoadMore();
}
