/*
 * Read-only group command from a push: the command text, the group's id, name and type, a numeric
 * type, and the members concerned as PushGroupUser entries. It has getters only.
 */
package cn.dortanor.commonlib.push.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 群组命令: 加入或移除成员
 */
public class PushGroupCmd implements Serializable {

    private String command;
    private String groupId;
    private String groupName;
    private int groupType;
    private int type;
    /**
     * Members the command concerns, each with an account id and a nickname.
     */
    private List<PushGroupUser> memberdata;

    public String getCommand() {
        return command;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getType() {
        return type;
    }

    public List<PushGroupUser> getMemberdata() {
        return memberdata;
    }
}
