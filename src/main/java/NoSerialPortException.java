/**
 * Thrown by SerialPortChooserDialog when the machine has no serial port.
 */
public class NoSerialPortException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public NoSerialPortException() {
		super("No serial port available");
	}

}
