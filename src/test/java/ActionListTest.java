import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on; none of these sends a move, so the list has no serial link.
 */
class ActionListTest {

	private final ActionList list = new ActionList(null);

	@Test
	void centreCellIsNoMove() {
		assertThrows(InvalidInputException.class, () -> list.addToActionList(1, 1, 10));
		assertEquals("End sequence", list.toString());
	}

	@Test
	void revertOfAnEmptyListLeavesOneEmptyAction() {
		list.revertLastAction();
		assertEquals("End sequence", list.toString());
	}

	@Test
	void pauseTakesTheEmptySlot() {
		list.completeActionAndAddPause(2000);
		list.completeActionAndAddPause(3000);
		assertEquals("Pause for 2.0 miliseconds\nPause for 3.0 miliseconds\nEnd sequence", list.toString());
	}

}
