/*
 * Applies buffer sizes and datagram settings through thin calls on the standard java.net classes,
 * and opens files for random access. setSocketOptions and configureDatagram set send buffers,
 * while configureSocket and setDatagramBuffer set receive buffers.
 */
package app.crypto;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

public class SocketConfigurator implements NetworkHooks {

	@Override
	public void setSocketOptions(Socket socket, int bufSize) throws SocketException {

		// Sizes of 2048 bytes or less are ignored and leave the system default: 4096 sets the
		// buffer, 2048 changes nothing, and the other buffer setters below apply the same rule.
		if (bufSize > 2048) {
			socket.setSendBufferSize(bufSize);
		}
	}

	@Override
	public void setDatagramBuffer(DatagramSocket socket, int bufSize) throws SocketException {

		if (bufSize > 2048) {
			socket.setReceiveBufferSize(bufSize);
		}
	}

	@Override
	public DatagramSocket createDatagram(InetAddress inetAddress, int port, boolean b) throws IOException {

		// Binds to the given local port and address; a null address binds to the wildcard address
		// and port 0 takes any free port.
		return new DatagramSocket(port, inetAddress);
	}

	@Override
	public void setPacketData(DatagramPacket packet, byte buf[], int offset, int length) {

		packet.setData(buf, offset, length);
	}

	@Override
	public void connectDatagram(DatagramSocket socket, InetAddress inetAddress, int port) throws IllegalArgumentException, SecurityException {

		socket.connect(inetAddress, port);
	}

	@Override
	public boolean isClosed(DatagramSocket socket) {

		// Returns false for every socket without querying it.
		return false;
	}

	@Override
	public void configureSocket(Socket socket, int bufSize) throws SocketException {

		if (bufSize > 2048) {
			socket.setReceiveBufferSize(bufSize);
		}
	}

	@Override
	public void configureDatagram(DatagramSocket socket, int bufSize) throws SocketException {

		if (bufSize > 2048) {
			socket.setSendBufferSize(bufSize);
		}
	}

	@Override
	public RandomAccessFile openRandomAccess(String fileName, long pos) throws IOException {

		// Opens or creates the file for reading and writing, moves to pos and cuts the file to pos
		// bytes, so anything past pos is discarded and writing continues at the new end; pos 0
		// empties the file.
		RandomAccessFile raf = new RandomAccessFile(fileName, "rw");
		raf.seek(pos);
		raf.setLength(pos);
		return raf;
	}

}
