/*
 * Runs the program from its entry point against a robot process linked under /dev and checks
 * choosing and cancelling a port. The chooser must list the linked name; choosing it opens the
 * main window, which keeps the port until it is closed.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.fazecast.jSerialComm.SerialPort;

/**
 * The chooser lists only ports under /dev, so the stand-in's link goes there.
 */
class MainTest {

	private static final String PORT = "ttyPercTeacherTest";

	@Test
	void startOpensTheChosenPortUntilTheWindowCloses() throws Exception {
		try (RobotStandIn robot = new RobotStandIn("/dev/" + PORT)) {
			// main runs on its own thread because the modal chooser dialog blocks it while this
			// thread answers.
			new Thread(() -> {
				try {
					Main.main(null);
				} catch (InterruptedException e) {}
			}).start();
			JDialog chooser = WindowTest.dialog();
			JComboBox<?> ports = WindowTest.find(chooser, JComboBox.class).get(0);
			SwingUtilities.invokeAndWait(() -> ports.setSelectedItem(PORT));
			// setSelectedItem ignores names the combo box does not hold, so this proves the
			// chooser listed the port.
			assertEquals(PORT, ports.getSelectedItem());
			WindowTest.answer(null, "OK");
			Predicate<Frame> isWindow = f -> f.isShowing() && f.getTitle().equals("PercTeacher");
			WindowTest.waitFor(() -> Arrays.stream(Frame.getFrames()).anyMatch(isWindow));
			Frame window = Arrays.stream(Frame.getFrames()).filter(isWindow).findFirst().get();

			SerialPort port = SerialPort.getCommPort(robot.link);
			// A second open fails while the program holds the port, and succeeds once closing the
			// window has released it.
			assertFalse(port.openPort());
			SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
			assertTrue(port.openPort());
			port.closePort();
		}
	}

	@Test
	void cancellingTheChooserGivesNoPort() throws Exception {
		try (RobotStandIn robot = new RobotStandIn("/dev/" + PORT)) {
			FutureTask<String> chooser = new FutureTask<>(SerialPortChooserDialog::showSerialPortChooserDialog);
			new Thread(chooser).start();
			WindowTest.answer(null, "Cancel");
			assertNull(chooser.get());
		}
	}

}
