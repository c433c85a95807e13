/*
 * Reads the stored client's config once, at construction, and answers feature-permission questions
 * by passing its QoE status to the policy classes. Each query method is a pure delegation, so
 * every answer reflects the status as it was when the object was built.
 */
package ch.dorlevan.nxdroid.lib;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.model.ActiveTestingPolicy;
import ch.dorlevan.nxdroid.core.model.FeaturePolicy;
import ch.dorlevan.nxdroid.core.persistence.entities.Client;
import ch.dorlevan.nxdroid.core.persistence.entities.Config;

public class License {
    /**
     * Stays null when no client is stored, and the policy methods then receive null.
     */
    Integer qoeStatus;

    License() {
        // Assumes a core instance exists; unlike the other helpers, it does not check for null
        // here.
        NxCore core = NxCore.getInstance();
        Client client = core.persistence.clients.getClient();
        if (client != null) {
            Config auth = core.persistence.configs.getConfig(client.getInstallId());
            auth.getQosStatus();
            this.qoeStatus = auth.getQoeStatus();
        }
    }

    public boolean isActiveTestingAllowed() {
        return ActiveTestingPolicy.isActiveTestingAllowed(this.qoeStatus);
    }

    public boolean isOneButtonAllowed() {
        return FeaturePolicy.isOneButtonAllowed(this.qoeStatus);
    }

    public boolean isPassiveMonitoringAllowed() {
        return FeaturePolicy.isPassiveMonitoringAllowed(this.qoeStatus);
    }

    public boolean isUserFeedbackAllowed() {
        return FeaturePolicy.isUserFeedbackAllowed(this.qoeStatus);
    }
}
