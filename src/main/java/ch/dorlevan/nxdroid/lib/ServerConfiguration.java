package ch.dorlevan.nxdroid.lib;

import ch.dorlevan.nxdroid.core.NxConfig;

/**
 * The server the library reports to, as configured when this object was made.
 */
public class ServerConfiguration {

    private final String endPoint = NxConfig.ServerEndPoint;
    private final int companyId = NxConfig.ServerCompanyId;

    public String getEndPoint() {
        return endPoint;
    }

    public int getCompanyId() {
        return companyId;
    }
}
