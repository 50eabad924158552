package cn.dortanor.ybt.bean;

/**
 * Declares nothing beyond its serialVersionUID. Everything else comes from BaseBean.
 */
public class PhoneBookUnitItemBean extends BaseBean{
    
    /** serialVersionUID  */
    private static final long serialVersionUID = 1L;
    
}
