import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens the real window on an ActionList whose SerialCom leads to the robot stand-in, as Main
 * joins them, and uses it as a user does.
 */
abstract class WindowTest {

	@TempDir
	Path dir;
	RobotStandIn robot;
	ActionList actionList;
	Interface window;

	@BeforeEach
	void open() throws Exception {
		// A new focus manager drops the key dispatchers of the windows of earlier tests.
		KeyboardFocusManager.setCurrentKeyboardFocusManager(null);
		robot = new RobotStandIn(dir.resolve("tty").toString());
		SerialCom serialCom = new SerialCom(robot.link);
		actionList = new ActionList(serialCom);
		SwingUtilities.invokeAndWait(() -> {
			window = new Interface(actionList, serialCom::close);
			window.setVisible(true);
		});
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
		robot.close();
	}

	static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) found.add(type.cast(c));
			if (c instanceof Container) found.addAll(find((Container) c, type));
		}
		return found;
	}

	static JButton button(Container root, String text) {
		return find(root, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	/**
	 * The move buttons of the grid, row by row, without the centre cell.
	 */
	List<JButton> moveButtons() {
		return find(window, JButton.class).stream().filter(b -> b.getIcon() != null).toList();
	}

	JTextField stepsField() {
		return find(window, JTextField.class).get(0);
	}

	String log() {
		return find(window, JTextArea.class).get(0).getText();
	}

	/**
	 * Clicks as a user does, and returns once the click is handled or has opened a dialog.
	 */
	static void click(JButton button) throws Exception {
		SwingUtilities.invokeLater(button::doClick);
		SwingUtilities.invokeAndWait(() -> {});
	}

	void click(String text) throws Exception {
		click(button(window, text));
	}

	/**
	 * Releases a key in the window, where its shortcuts act, as click does.
	 */
	void key(int keyCode) throws Exception {
		SwingUtilities.invokeLater(() -> window.dispatchEvent(new KeyEvent(window, KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED)));
		SwingUtilities.invokeAndWait(() -> {});
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	static JDialog dialog() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) return (JDialog) w;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog opened");
	}

	/**
	 * Types the text, if any, in the open dialog's field and presses its button; returns the
	 * dialog's message.
	 */
	static String answer(String text, String buttonText) throws Exception {
		JDialog dialog = dialog();
		List<JOptionPane> panes = find(dialog, JOptionPane.class);
		String message = panes.isEmpty() ? null : String.valueOf(panes.get(0).getMessage());
		SwingUtilities.invokeAndWait(() -> {
			if (text != null) find(dialog, JTextField.class).get(0).setText(text);
			button(dialog, buttonText).doClick();
		});
		SwingUtilities.invokeAndWait(() -> {});
		return message;
	}

}
