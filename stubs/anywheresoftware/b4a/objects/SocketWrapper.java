package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's Network library. The device's Wi-Fi address is the setting
 * device.wifi.ip (a loopback address of this machine); without it the device has no Wi-Fi and the
 * address is 127.0.0.1. Nothing listens on the socket.
 */
public class SocketWrapper {
	public static class ServerSocketWrapper {
		public void Initialize(BA ba, int port, String eventName) {
		}

		public String GetMyWifiIP() {
			return System.getProperty("device.wifi.ip", "127.0.0.1");
		}
	}
}
