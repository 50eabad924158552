/*
 * Subclasses the push SDK's PushService without adding members, so it behaves exactly as its
 * parent.
 */
package cn.dortanor.commonlib.push.services;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {
}
