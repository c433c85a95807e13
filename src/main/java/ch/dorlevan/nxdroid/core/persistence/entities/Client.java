/*
 * Holds one persisted client record whose columns are declared as static Object keys. Each key is
 * annotated with @Column to give its stored name and type, and for user_id the primary key as
 * well. Every getter passes its key to the inherited get and casts the result, and every setter
 * passes the key and value to set. The registration status is kept in the status column as an
 * integer code, converted in both directions by the nested RegistrationStatus enum.
 */
package ch.dorlevan.nxdroid.core.persistence.entities;

import ch.dorlevan.persistence.Column;
import ch.dorlevan.persistence.Entity;

public class Client extends Entity {

    /**
     * A plain int kept beside the user id column; the getter and setter below look the column up
     * by the USER_ID object, not by this number.
     */
    public static final int USER_ID_KEY = 0;
    /**
     * Each key is its own new Object instance, so no two columns share a key.
     */
    @Column(primaryKey = true, name = "user_id", type = Column.Type.String)
    private static final Object USER_ID = new Object();

    public static final int INSTALL_MODE_ID_KEY = 1;
    @Column(name = "install_id", type = Column.Type.String)
    public static final Object INSTALL_ID = new Object();

    /**
     * The ES Hosting WS URL.
     */
    @Column(name = "es_hosting_ws_url", type = Column.Type.String)
    private static final Object ES_HOSTING_WS_URL = new Object();

    @Column(name = "es_process_ws_url", type = Column.Type.String)
    private static final Object ES_PROCESS_WS_URL = new Object();

    /**
     * The next database id.
     */
    @Column(name = "next_db_id", type = Column.Type.Integer)
    private static final Object NEXT_DB_ID = new Object();

    /**
     * The server time zone offset.
     */
    @Column(name = "server_timezone_offset", type = Column.Type.Integer)
    private static final Object SERVER_TIMEZONE_OFFSET = new Object();

    /**
     * Whether the last saved operator was supported
     */
    @Column(name = "last_operator_supported", type = Column.Type.Boolean)
    private static final Object LAST_OPERATOR_SUPPORTED = new Object();

    /**
     * The session id to be assigned to the next session.
     */
    @Column(name = "next_session_id", type = Column.Type.Integer)
    private static final Object NEXT_SESSION_ID = new Object();

    /**
     * The packet id to be assigned to a new packet.
     */
    @Column(name = "next_packet_id", type = Column.Type.Integer)
    private static final Object NEXT_PACKET_ID = new Object();

    /**
     * The expected packet id from the server.
     */
    @Column(name = "expected_packet_id", type = Column.Type.Integer)
    private static final Object EXPECTED_PACKET_ID = new Object();

    /**
     * The id of the latest packet secured by the application.
     */
    @Column(name = "secured_packet_id", type = Column.Type.Integer)
    private static final Object SECURED_PACKET_ID = new Object();

    /**
     * Stores the integer from RegistrationStatus.toCode rather than the enum itself; getStatus
     * converts it back with fromCode.
     */
    @Column(name = "status", type = Column.Type.Integer)
    private static final Object STATUS = new Object();

    public enum RegistrationStatus {
        PendingRegister,
        Registered,
        Blacklisted,
        Removed;

        /**
         * A null code gives null. Codes 1 to 4 map in declaration order, and any other number,
         * such as 0 or 99, throws IllegalStateException.
         */
        public static RegistrationStatus fromCode(Integer code) {
            if (code == null) {
                return null;
            }
            switch (code) {
                case 1:
                    return PendingRegister;
                case 2:
                    return Registered;
                case 3:
                    return Blacklisted;
                case 4:
                    return Removed;
                default:
                    throw new IllegalStateException("Unknown Status parcel value " + code);
            }
        }

        /**
         * Switching on a null status throws NullPointerException, so setStatus needs a non-null
         * value. A new constant needs a case both here and in fromCode. Without one it gets 99,
         * which fromCode rejects when the record is read back.
         */
        public static int toCode(RegistrationStatus status) {
            switch (status) {
                case PendingRegister:
                    return 1;
                case Registered:
                    return 2;
                case Blacklisted:
                    return 3;
                case Removed:
                    return 4;
                default:
                    return 99;
            }
        }
    }

    public String getEsHostingWsUrl() {
        return (String) get(ES_HOSTING_WS_URL);
    }

    public String getEsProcessWsUrl() {
        return (String) get(ES_PROCESS_WS_URL);
    }

    /**
     * Returns the boxed Integer, so a null stored value reaches the caller as null instead of
     * failing on unboxing.
     */
    public Integer getExpectedPacketId() {
        return (Integer) get(EXPECTED_PACKET_ID);
    }

    public String getInstallId() {
        return (String) get(INSTALL_ID);
    }

    public Boolean getLastOperatorSupported() {
        return (Boolean) get(LAST_OPERATOR_SUPPORTED);
    }

    public Integer getNextDbId() {
        return (Integer) get(NEXT_DB_ID);
    }

    public Integer getNextPacketId() {
        return (Integer) get(NEXT_PACKET_ID);
    }

    public Integer getNextSessionId() {
        return (Integer) get(NEXT_SESSION_ID);
    }

    public Integer getSecuredPacketId() {
        return (Integer) get(SECURED_PACKET_ID);
    }

    public Integer getServerTimezoneOffset() {
        return (Integer) get(SERVER_TIMEZONE_OFFSET);
    }

    /**
     * For example, a stored 2 reads back as Registered, while a stored code outside 1 to 4 makes
     * this call throw.
     */
    public RegistrationStatus getStatus() {
        return RegistrationStatus.fromCode((Integer) get(STATUS));
    }

    public String getUserId() {
        return (String) get(USER_ID);
    }

    public void setEsHostingWsUrl(String esHostingWsUrl) {
        set(ES_HOSTING_WS_URL, esHostingWsUrl);
    }

    public void setEsProcessWsUrl(String esProcessWsUrl) {
        set(ES_PROCESS_WS_URL, esProcessWsUrl);
    }

    public void setExpectedPacketId(Integer expectedPacketId) {
        set(EXPECTED_PACKET_ID, expectedPacketId);
    }

    public void setInstallId(String installId) {
        set(INSTALL_ID, installId);
    }

    public void setLastOperatorSupported(Boolean lastOperatorSupported) {
        set(LAST_OPERATOR_SUPPORTED, lastOperatorSupported);
    }

    public void setNextDbId(Integer nextDbId) {
        set(NEXT_DB_ID, nextDbId);
    }

    public void setNextPacketId(Integer nextPacketId) {
        set(NEXT_PACKET_ID, nextPacketId);
    }

    public void setNextSessionId(Integer nextSessionId) {
        set(NEXT_SESSION_ID, nextSessionId);
    }

    public void setSecuredPacketId(Integer securedPacketId) {
        set(SECURED_PACKET_ID, securedPacketId);
    }

    public void setServerTimezoneOffset(Integer serverTimezoneOffset) {
        set(SERVER_TIMEZONE_OFFSET, serverTimezoneOffset);
    }

    /**
     * For example, Blacklisted is stored as 3 and Removed as 4.
     */
    public void setStatus(RegistrationStatus status) {
        set(STATUS, RegistrationStatus.toCode(status));
    }

    public void setUserId(String userId) {
        set(USER_ID, userId);
    }
}
