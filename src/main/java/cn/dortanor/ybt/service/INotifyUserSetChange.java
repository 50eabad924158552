/*
 * Callback contract for refreshing a user, given that user's id.
 */
package cn.dortanor.ybt.service;

public interface INotifyUserSetChange {
    void reReFreshUser(String userId);
}
