/*
 * Plain data holder for a person lookup: three int values (msgPower, chatPower and userRelation)
 * and a nested PersonInfo. Each field has one getter and one setter, with no checks. The int
 * fields are 0 and basicData is null until set.
 */
package cn.dortanor.module.contacts.bean;

import cn.dortanor.commonlib.base.BaseBean;

public class PersonData extends BaseBean {

    private int msgPower;
    private int chatPower;
    private int userRelation;
    /**
     * Typed as PersonInfo, not the BasicData class that the activity uses, even though it is named
     * basicData.
     */
    private PersonInfo basicData;

    public int getMsgPower() {
        return msgPower;
    }

    public void setMsgPower(int msgPower) {
        this.msgPower = msgPower;
    }

    public int getChatPower() {
        return chatPower;
    }

    public void setChatPower(int chatPower) {
        this.chatPower = chatPower;
    }

    public int getUserRelation() {
        return userRelation;
    }

    public void setUserRelation(int userRelation) {
        this.userRelation = userRelation;
    }

    public PersonInfo getBasicData() {
        return basicData;
    }

    public void setBasicData(PersonInfo basicData) {
        this.basicData = basicData;
    }
}
