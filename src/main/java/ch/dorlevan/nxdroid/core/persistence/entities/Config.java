package ch.dorlevan.nxdroid.core.persistence.entities;

import ch.dorlevan.persistence.Column;
import ch.dorlevan.persistence.Entity;

/**
 * The server's configuration for one install: its QoS and QoE status.
 */
public class Config extends Entity {

    @Column(primaryKey = true, name = "install_id", type = Column.Type.String)
    private static final Object INSTALL_ID = new Object();
    @Column(name = "qos_status", type = Column.Type.Integer)
    private static final Object QOS_STATUS = new Object();
    @Column(name = "qoe_status", type = Column.Type.Integer)
    private static final Object QOE_STATUS = new Object();

    public void setInstallId(String installId) {
        set(INSTALL_ID, installId);
    }

    public Integer getQosStatus() {
        return (Integer) get(QOS_STATUS);
    }

    public void setQosStatus(Integer qosStatus) {
        set(QOS_STATUS, qosStatus);
    }

    public Integer getQoeStatus() {
        return (Integer) get(QOE_STATUS);
    }

    public void setQoeStatus(Integer qoeStatus) {
        set(QOE_STATUS, qoeStatus);
    }
}
