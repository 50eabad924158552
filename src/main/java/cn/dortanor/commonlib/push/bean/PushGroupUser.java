/*
 * One member named in a PushGroupCmd: account id and nickname, both read-only. It is Serializable
 * so that a PushGroupCmd holding a list of them can itself be serialized.
 */
package cn.dortanor.commonlib.push.bean;

import java.io.Serializable;

/**
 * 群组命令中的成员
 */
public class PushGroupUser implements Serializable {

    private String memberAccountId;
    private String memberNickName;

    public String getMemberAccountId() {
        return memberAccountId;
    }

    public String getMemberNickName() {
        return memberNickName;
    }
}
