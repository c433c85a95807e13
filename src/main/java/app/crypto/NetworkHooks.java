/*
 * Interface that groups socket, datagram and file operations behind one set of methods. Through
 * whatever implementation they are given, callers configure sockets, create, connect and size
 * datagram sockets, fill packets and open random-access files. It holds no state, and its declared
 * checked exceptions are SocketException and IOException.
 */
package app.crypto;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

public interface NetworkHooks {
   void configureSocket(Socket socket, int value) throws SocketException;

   void configureDatagram(DatagramSocket socket, int value) throws SocketException;

   RandomAccessFile openRandomAccess(String path, long length) throws IOException;

   void setDatagramBuffer(DatagramSocket socket, int size) throws SocketException;

   boolean isClosed(DatagramSocket socket);

   void setSocketOptions(Socket socket, int value) throws SocketException;

   DatagramSocket createDatagram(InetAddress address, int port, boolean flag) throws IOException;

   void setPacketData(DatagramPacket packet, byte[] data, int offset, int length);

   void connectDatagram(DatagramSocket socket, InetAddress address, int port) throws IllegalArgumentException, SecurityException;
}
