/*
 * Empty serializable base for data beans, with a fixed serial version.
 */
package cn.dortanor.ybt.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

}
