/*
 * Lists the editable profile fields, each with the title an edit screen shows and a numeric type
 * code from 1 to 9.
 */
package com.cylelio.customer.ui.wo.woinfo;

public enum  WoInfo {
    CHANGED_NAME("修改用户昵称",1),
    CHANGED_SEX("修改性别",2),
    CHANGED_BIRTHDAY("修改生日",3),
    CHANGED_STYLE("修改发型",4),
    CHANGED_LOVESTYLE("修改喜欢的发型",5),
    CHANGED_PROFESSION("修改职业",6),
    CHANGED_POSITION("修改职位",7),
    CHANGED_PHONENUM("修改手机号",8),
    CHANGED_ADDRESS("修改地址",9);
    public String title;
    public int type;

    WoInfo(String title, int type) {
        this.title = title;
        this.type = type;
    }
}
