// Stand-in for the ad-plugin SDK's record key row (com.vivo.adloadsdk.manager.entity, not in the source).
package com.vivo.adloadsdk.manager.entity;

public class AdRecordKey {
    public int keyId;
    public int keyType;

    public int getKeyId() {
        return keyId;
    }
}
