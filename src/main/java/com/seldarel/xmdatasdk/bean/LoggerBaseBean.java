/*
 * Gson target for the config reply; getEntity stays null when the reply has no entity.
 */
package com.seldarel.xmdatasdk.bean;

/**
 * Config reply: {"code":202,"entity":{...SendConfigBean...}}.
 */
public class LoggerBaseBean {
    private SendConfigBean entity;

    public SendConfigBean getEntity() {
        return entity;
    }
}
