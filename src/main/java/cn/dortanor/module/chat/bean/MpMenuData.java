/*
 * Wraps MpMenu entries in a single button list, which stays null until it is set.
 */
package cn.dortanor.module.chat.bean;

import java.util.List;

public class MpMenuData {
    private List<MpMenu> button;

    public List<MpMenu> getButton() {
        return button;
    }

    public void setButton(List<MpMenu> button) {
        this.button = button;
    }
}
