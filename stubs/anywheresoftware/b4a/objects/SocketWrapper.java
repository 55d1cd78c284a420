package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

/**
 * Stand-in for the B4A runtime's Network library. The device's Wi-Fi address is the setting
 * device.wifi.ip (a loopback address of this machine); without it the device has no Wi-Fi and the
 * address is 127.0.0.1. Initialize binds the port on that address until Close; no connection is accepted.
 */
public class SocketWrapper {
	public static class ServerSocketWrapper {
		private ServerSocket socket;

		public void Initialize(BA ba, int port, String eventName) throws IOException {
			socket = new ServerSocket();
			socket.bind(new InetSocketAddress(GetMyWifiIP(), port));
		}

		public String GetMyWifiIP() {
			return System.getProperty("device.wifi.ip", "127.0.0.1");
		}

		public void Close() throws IOException {
			socket.close();
		}
	}
}
