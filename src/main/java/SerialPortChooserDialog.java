import javax.swing.JOptionPane;

import com.fazecast.jSerialComm.SerialPort;

/**
 * Asks which of the machine's serial ports leads to the robot.
 */
public class SerialPortChooserDialog {
	
	/**
	 * Returns the chosen port's name, or null when the dialog is cancelled.
	 */
	public static String showSerialPortChooserDialog() throws NoSerialPortException {
		SerialPort[] ports = SerialPort.getCommPorts();
		if (ports.length == 0) throw new NoSerialPortException();
		
		String[] names = new String[ports.length];
		for (int i = 0; i < ports.length; i++) {
			names[i] = ports[i].getSystemPortName();
		}
		
		return (String) JOptionPane.showInputDialog(null, "Serial port :", "PercTeacher", JOptionPane.QUESTION_MESSAGE, null, names, names[0]);
	}

}
