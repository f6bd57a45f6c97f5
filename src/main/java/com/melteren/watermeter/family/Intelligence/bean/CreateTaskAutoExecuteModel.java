package com.melteren.watermeter.family.Intelligence.bean;

/**
 * 新增任务自动执行实体
 * **/
public class CreateTaskAutoExecuteModel {
}
