/*
 * A public-field record of a person's id, version number, name, face URL and nick name, which
 * inherits everything else from BaseBean.
 */
package cn.dortanor.ybt.bean;

import cn.dortanor.ybt.base.BaseBean;

public class PersonBean extends BaseBean{
    
    /** serialVersionUID  */
    private static final long serialVersionUID = 1L;

    public String id;
	
    public int versionId;
    
    public String name;
    
    public String faceUrl;
    
    public String nickName;
    
    
}
