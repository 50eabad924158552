/*
 * Serializable holder for one ticket type's spec name, with no accessor.
 */
package cn.dortanor.module.quwan.bean;

import java.io.Serializable;

/**
 * 票种的规格名
 */
public class QwAlias implements Serializable {
    private String name;

}
