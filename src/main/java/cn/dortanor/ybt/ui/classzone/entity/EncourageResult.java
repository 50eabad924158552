package cn.dortanor.ybt.ui.classzone.entity;

import cn.dortanor.ybt.base.BaseEntity;

/**
 * 班级圈鼓励结果: resultCode 为 1 成功, 为 3 时 resultMsg 以对话框提示
 */
public class EncourageResult extends BaseEntity {
}
