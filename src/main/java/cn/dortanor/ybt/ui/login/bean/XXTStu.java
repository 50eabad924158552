package cn.dortanor.ybt.ui.login.bean;

import java.io.Serializable;

/**
 * 登录返回的校讯通孩子 (xxtstulist 的一项); 登录流程只看列表是否为空
 */
public class XXTStu implements Serializable {
}
