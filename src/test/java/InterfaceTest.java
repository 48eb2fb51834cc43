/*
 * Uses the real window as a user does, with buttons, the steps field and numpad shortcuts, and
 * checks both the moves the robot decodes and the action log. Left untouched, the steps field
 * yields moves of 10 steps per wheel.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.junit.jupiter.api.Test;

class InterfaceTest extends WindowTest {

	@Test
	void eachMoveButtonSendsItsSignedStepsAndAddsThemToTheCurrentAction() throws Exception {
		String[] moves = {"move 10 0", "move 10 10", "move 0 10", "move 10 -10", "move -10 10", "move -10 0", "move -10 -10", "move 0 -10"};
		List<JButton> buttons = moveButtons();
		for (int k = 0; k < moves.length; k++) {
			click(buttons.get(k));
			assertEquals(moves[k], robot.nextMove());
			// Moves add up in the current action: button 0 (10, 0) then button 1 (10, 10) give dL
			// 20 and dR 10.
			if (k == 1) assertEquals("Custom curve dL:20steps tL:20.0ms | dR10steps tR:10.0ms", log());
		}
	}

	@Test
	void stepsFieldIgnoresEmptyMarksNonNumbersAndEnterLeavesIt() throws Exception {
		JTextField field = stepsField();
		field.setText("");
		click(moveButtons().get(0));
		field.setText("ten");
		// Neither click sends a move, since the next move read is the one with 7 steps; the
		// non-number also leaves a red border.
		click(moveButtons().get(0));
		assertEquals(Color.RED, ((LineBorder) field.getBorder()).getLineColor());

		SwingUtilities.invokeAndWait(() -> field.requestFocusInWindow());
		// Focus given back to the field clears the red border.
		waitFor(() -> field.isFocusOwner() && !(field.getBorder() instanceof LineBorder));
		SwingUtilities.invokeAndWait(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n')));
		waitFor(() -> !field.isFocusOwner());

		field.setText("7");
		// The shortcut reads the current field text, so NUMPAD7 moves the left wheel 7 steps.
		key(KeyEvent.VK_NUMPAD7);
		assertEquals("move 7 0", robot.nextMove());
		assertEquals("Turning left forward for 7 steps during 7.0 miliseconds", log());
	}

	@Test
	void numpadShortcutsMoveAddPausesAndGoToNextOrRevert() throws Exception {
		key(KeyEvent.VK_NUMPAD7);
		assertEquals("move 10 0", robot.nextMove());
		key(KeyEvent.VK_SPACE);
		key(KeyEvent.VK_NUMPAD3);
		assertEquals("move 0 -10", robot.nextMove());
		key(KeyEvent.VK_BACK_SPACE);
		// Reverting sends the opposite of the reverted action's move, here undoing move 0 -10.
		assertEquals("move 0 10", robot.nextMove());
		key(KeyEvent.VK_NUMPAD5);
		key(KeyEvent.VK_NUMPAD0);
		answer("250", "OK");
		assertEquals("Turning left forward for 10 steps during 10.0 miliseconds\nPause for 250.0 miliseconds\nEnd sequence", log());
	}

	@Test
	void addAPauseStoresMillisecondsAsMicroseconds() throws Exception {
		click("Add a pause");
		assertEquals("Pause duration (in miliseconds) :", answer("500", "OK"));
		assertEquals("Pause for 500.0 miliseconds\nEnd sequence", log());
		// 500 ms is kept as 500000, a thousand times the typed value, in the left delay array.
		assertEquals("{500000L}", actionList.getLeftDelaiArray());
	}

	@Test
	void nextActionStartsANewActionAndRevertUndoesTheLastOne() throws Exception {
		click(moveButtons().get(0));
		click("Next action");
		click(moveButtons().get(1));
		assertEquals("Turning left forward for 10 steps during 10.0 miliseconds\nGoing forward for 10 steps during 10.0 miliseconds", log());
		click("Revert last action");
		click("Revert last action");
		assertEquals("End sequence", log());
		// The queue keeps sending order: both moves, then the reverts, last action first, each
		// with negated deltas.
		assertEquals("move 10 0", robot.nextMove());
		assertEquals("move 10 10", robot.nextMove());
		assertEquals("move -10 -10", robot.nextMove());
		assertEquals("move -10 0", robot.nextMove());
	}

}
