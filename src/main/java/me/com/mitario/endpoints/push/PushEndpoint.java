/*
 * Reports what happened to a push campaign message by sending a request to a path that carries the
 * message identifier and the status word received or read. Both public methods go through one
 * private helper.
 */
package me.com.mitario.endpoints.push;

import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;
import me.com.mitario.utils.string.StringUtils;

public class PushEndpoint extends AbstractDriverAPIEndpoint {

    private static final String PUSH_RECEIVED = "received";
    private static final String PUSH_READ = "read";

    public PushEndpoint() {
    }

    /**
     * Sends nothing when StringUtils.isEmpty reports the identifier empty. Otherwise it calls send
     * on /push-campaign-status/{identifier}/{status}, with no callback and no result object.
     */
    private void sendPushMessageStatus(String identifier, String status) {
        if (StringUtils.isEmpty(identifier)) {
            return;
        }

        prepare("/push-campaign-status/" + identifier + "/" + status).send();
    }

    public void sendPushReadStatus(String identifier) {
        sendPushMessageStatus(identifier, PUSH_READ);
    }

    public void sendPushReceivedStatus(String identifier) {
        sendPushMessageStatus(identifier, PUSH_RECEIVED);
    }

}
