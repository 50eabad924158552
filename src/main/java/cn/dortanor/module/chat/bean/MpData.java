/*
 * Carries four payload slots on top of Data: mpInfo, container, menu and mpList. All four share
 * the single type parameter T, so one instance cannot hold different types in different slots.
 */
package cn.dortanor.module.chat.bean;

import cn.dortanor.commonlib.base.Data;

public class MpData<T> extends Data {
    private T mpInfo;
    private T container;
    private T menu;
    private T mpList;

    public T getMpInfo() {
        return mpInfo;
    }

    public void setMpInfo(T mpInfo) {
        this.mpInfo = mpInfo;
    }

    public T getContainer() {
        return container;
    }

    public void setContainer(T container) {
        this.container = container;
    }

    public T getMenu() {
        return menu;
    }

    public void setMenu(T menu) {
        this.menu = menu;
    }

    public T getMpList() {
        return mpList;
    }

    public void setMpList(T mpList) {
        this.mpList = mpList;
    }
}
