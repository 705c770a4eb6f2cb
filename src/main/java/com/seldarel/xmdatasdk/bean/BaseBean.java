/*
 * Gson target for the upload reply. Only the nested entity.sendConfig is mapped, so a reply
 * without an entity, such as code 201, leaves getEntity null.
 */
package com.seldarel.xmdatasdk.bean;

/**
 * Upload reply: {"code":201} or {"code":202,"entity":{"sendConfig":{...SendConfigBean...}}}.
 */
public class BaseBean {
    private Entity entity;

    public Entity getEntity() {
        return entity;
    }

    public static class Entity {
        private SendConfigBean sendConfig;

        public SendConfigBean getSendConfig() {
            return sendConfig;
        }
    }
}
