/*
 * Single callback for navigating by a jump type plus the strings that identify the target.
 */
package cn.dortanor.module.story.interfaces;

public interface IStoryJump {
    void storyJumpByType(int jumpType,String metadataType,String serialId,String imgIcon,String callType);
}
