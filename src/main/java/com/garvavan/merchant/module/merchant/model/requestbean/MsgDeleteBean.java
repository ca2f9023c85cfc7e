/*
 * Request body holding the record ids to delete. The passed list is stored as given, not copied.
 */
package com.garvavan.merchant.module.merchant.model.requestbean;

import java.util.List;

/**
 * 删除消息请求
 */
public class MsgDeleteBean {
    private List<Long> recordIds;

    public MsgDeleteBean(List<Long> recordIds) {
        this.recordIds = recordIds;
    }
}
