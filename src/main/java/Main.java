/*
 * Starts the program by picking a serial port through a dialog, exiting with status -1 when no
 * port exists or none is chosen. It then opens SerialCom, waits one second, and shows the window
 * with an empty ActionList and a close callback that closes the port.
 */
import javax.swing.JOptionPane;

public class Main {
	
	
	 public static void main(String[] args) throws InterruptedException {
		 
		 String serialPort = null;
		 try {
			 serialPort = SerialPortChooserDialog.showSerialPortChooserDialog();
		} catch (NoSerialPortException e) {
			JOptionPane.showMessageDialog(null, "No serial port available !", "Error", JOptionPane.ERROR_MESSAGE);
			System.exit(-1);
		}
			
		 if (serialPort == null) System.exit(-1);
		 
	     final SerialCom serialCom = new SerialCom(serialPort);
	     
	     Thread.sleep(1000);
	     
	     ActionList actionList = new ActionList(serialCom);
	     
	     
	     final Interface i = new Interface(actionList, new Runnable() {
			@Override
			public void run() {
				serialCom.close();
			}
	     });
	     
	     i.setVisible(true);
	       
	 }

}
