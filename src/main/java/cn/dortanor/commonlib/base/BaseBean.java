/*
 * Empty Serializable base, so data beans can travel as Intent extras.
 */
package cn.dortanor.commonlib.base;

import java.io.Serializable;

public class BaseBean implements Serializable {


}
