/*
 * Loads the native UdpClient library once, when the class is first initialized, and exposes static
 * native entry points that take a UdpClientConfiguration, integer connection ids and a
 * UdpStatistics object. The kLPL_ constants name the integer codes 0 and -1 through -10.
 */
package ch.dorlevan.nxdroid.core.jobs.tasks.impl.udp;

/** This class connects to native code, sends it the configuration
 *  and gets its results */
public class UdpJniBridge {
    /**
     * Set before System.loadLibrary runs, so any later call, including the one from the static
     * block, skips loading.
     */
    private static boolean libraryLoaded = false;

    public static final int kLPL_Ok = 0;
    public static final int kLPL_ERROR_InvalidConfiguration =
            -1;
    public static final int kLPL_ERROR_CantCreateSocket =
            -2;
    public static final int kLPL_ERROR_CantFindConnectionId =
            -3;
    public static final int kLPL_ERROR_TerminateConnectionIsCalled =
            -4;
    public static final int kLPL_ERROR_SocketSelect =
            -5;
    public static final int kLPL_ERROR_ReadingData =
            -6;
    public static final int kLPL_ERROR_IncorrectHeader =
            -7;
    public static final int kLPL_ERROR_IncorrectUDID =
            -8;
    public static final int kLPL_ERROR_NoPackets =
            -9;
    public static final int kLPL_ERROR_NoCorrectPackets =
            -10;

    public static void loadNativeLibrary() {
        if (!libraryLoaded) {
            libraryLoaded = true;
            System.loadLibrary("UdpClient");
        }
    }

    static {
        // Runs during class initialization, which Java completes before any static native method
        // of this class can be called.
        loadNativeLibrary();
    }

    /**
     * Setup the udp client.
     *
     * @param configuration
     */
    public static native int Init(UdpClientConfiguration configuration);

    public static native void TerminateConnection(int connectionId);

    public static native int ManageConnections(int offset, UdpStatistics statsObj);

    public static native float GetProgress(int connectionId);

    public static native int GetNumPacketsProcessed(int connectionId);
}
