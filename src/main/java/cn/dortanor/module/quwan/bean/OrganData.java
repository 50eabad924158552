/*
 * Organization detail response: its record plus evaluations, which start as an empty list.
 */
package cn.dortanor.module.quwan.bean;

import cn.dortanor.commonlib.base.Data;

import java.util.ArrayList;
import java.util.List;

public class OrganData extends Data{
public Organ dataInfo;
public List<Evaluates> evaluates=new ArrayList<>();
}
