import com.fazecast.jSerialComm.SerialPort;

/**
 * Serial link to the robot, at 9600 baud.
 */
public class SerialCom {
	
	private SerialPort port;
	
	public SerialCom(String portName) {
		port = SerialPort.getCommPort(portName);
		port.setBaudRate(9600);
		port.openPort();
	}
	
	public void send(byte[] data) {
		port.writeBytes(data, data.length);
	}
	
	/**
	 * Returns the bytes that have arrived, an empty array when none.
	 */
	public byte[] recieve() {
		byte[] data = new byte[port.bytesAvailable()];
		port.readBytes(data, data.length);
		return data;
	}
	
	public void close() {
		port.closePort();
	}

}
