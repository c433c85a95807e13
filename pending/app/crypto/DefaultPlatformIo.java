package app.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import text.StringUtil;

/**
 * Default I/O behavior for files and sockets.
 */
public class DefaultPlatformIo implements NetworkHooks {


    /**
     * Socket option hook; does nothing here.
     */
    @Override
    public void setSocketOptions( Socket socket, int timeOut ) throws SocketException {}


    public static int renameCounter;

    /**
     * Opens a local file for random access.
     * <p />
     * With an offset of zero the file is deleted and created anew; otherwise the
     * file is cut to the given length and the returned file is seeked there.
     * 
     * @param will The path of the file.
     * @param why  The offset to keep data up to and to seek to.
     * @return An opened random access file, seeked to the desired location.
     */

    @Override
    public RandomAccessFile openRandomAccess( String will, long why ) throws IOException {
        //delete/recreate the file, if needed:
        File f = new File( will );
        if( why == 0 ) {
            if( f.exists() )
                f.delete();
            return new RandomAccessFile( will, "rw" );
        }
        if( f.exists() ) {
            File temp = new File( StringUtil.builder( will ).append( renameCounter++ ).toString() );

            f.renameTo( temp );

            FileInputStream in = new FileInputStream( temp );
            FileOutputStream out = new FileOutputStream( will );

            // copy the data up to the offset back:
            byte[] b = new byte[4096];
            int i = 0;
            long count = 0;
            while( ( i = in.read( b ) ) != -1 ) {
                if( ( count += i ) >= why ) {					// reached the seek point
                    i -= (int)( count - why );
                    count = why;
                }
                out.write( b, 0, i );

                if( count == why )
                    break;
            }
            out.close();
            in.close();
            temp.delete();
        }
        RandomAccessFile rez = new RandomAccessFile( will, "rw" );
        rez.seek( why );
        return rez;
    }



    /**
     * Create a datagram socket bound to the given address and port.
     * 
     * @param host     The local address to bind to
     * @param port     The port number
     * @param isServer Not used here
     */
    @Override
    public DatagramSocket createDatagram( InetAddress host, int port, boolean isServer )
        throws IOException {
        return new DatagramSocket( port, host );
    }

    /**
     * Sets a copy of the given data on a datagram packet.
     * 
     * @param p     the datagram packet to attach data to.
     * @param data  the data to be attached.
     * @param index the offset of the first valid byte in the data array.
     * @param count the number of valid data bytes in the data array, starting from
     *              the offset.
     */
    @Override
    public void setPacketData( DatagramPacket p, byte[] data, int index, int count ) {
        byte[] x = new byte[count];
        System.arraycopy( data, index, x, 0, count );
        p.setData( x );
        p.setLength( count );
    }

    /**
     * Datagram option hook; does nothing here.
     */
    @Override
    public void configureDatagram( DatagramSocket socket, int includePseudoPort ) throws SocketException {
    }
    /**
     * Datagram buffer hook; does nothing here.
     */
    @Override
    public void setDatagramBuffer( DatagramSocket socket, int p1 ) throws SocketException {
    }

    /**
     * Always returns <b>false</b> here.
     * 
     * @param socket The object to check the status of
     */
    @Override
    public boolean isClosed( DatagramSocket socket ) {
        return false;
    }

    /**
     * Datagram connect hook; does nothing here.
     */
    @Override
    public void connectDatagram( DatagramSocket socket, InetAddress host, int port )throws IllegalArgumentException, SecurityException {
    }

	@Override
	public void configureSocket( Socket socket, int pseudoPort ) throws SocketException {
	}

}//end class DefaultPlatformIo
