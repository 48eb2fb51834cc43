/*
 * Import parsing gives null for a non-numeric entry or for fewer than four lines.
 */
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class UtilTest {

	@Test
	void brokenFileGivesNoArrays() {
		assertNull(Util.getArraysFromImport("{10, -5}\n{2, x}\n{1000L, 1000L}\n{1000L, 1000L}"));
		assertNull(Util.getArraysFromImport("{10, -5}\n{2, 3}\n{1000L, 1000L}"));
	}

}
