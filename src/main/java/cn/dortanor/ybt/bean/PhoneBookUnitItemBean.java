/*
 * An empty subclass of BaseBean that adds only a serialVersionUID.
 */
package cn.dortanor.ybt.bean;

import cn.dortanor.ybt.base.BaseBean;

public class PhoneBookUnitItemBean extends BaseBean{
    
    /** serialVersionUID  */
    private static final long serialVersionUID = 1L;
    
}
