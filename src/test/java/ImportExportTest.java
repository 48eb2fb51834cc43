/*
 * Exports sequences to .adata files, where the typed name gets that extension, imports them back
 * and compares the window's log. Each import replaces the whole list, so a move made in between is
 * dropped.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ImportExportTest extends WindowTest {

	@Test
	void exportThenImportGivesTheSequenceBack() throws Exception {
		stepsField().setText("25");
		click(moveButtons().get(0));
		click("Add a pause");
		answer("1000", "OK");
		stepsField().setText("5");
		click(moveButtons().get(6));
		click("Next action");
		String before = log();

		click("Export actions");
		answer(dir.resolve("seq").toString(), "Exporter");
		click(moveButtons().get(2));
		click("Import actions");
		answer(dir.resolve("seq.adata").toString(), "Importer");
		assertEquals(before, log());
	}

	@Test
	void anEmptyListIsExportedAndImportedBack() throws Exception {
		click("Export actions");
		answer(dir.resolve("empty").toString(), "Exporter");
		assertEquals("{}\n{}\n{}\n{}", Files.readString(dir.resolve("empty.adata")));
		click(moveButtons().get(2));
		click("Import actions");
		answer(dir.resolve("empty.adata").toString(), "Importer");
		assertEquals("End sequence", log());
	}

	@Test
	void moveAfterAnImportReachesTheRobot() throws Exception {
		// Lines are left deltas, right deltas, then left and right delays, one entry per action:
		// {10, -5} on both sides gives two straight actions.
		Files.writeString(dir.resolve("seq.adata"), "{10, -5}\n{10, -5}\n{1000L, 1000L}\n{1000L, 1000L}");
		click("Import actions");
		answer(dir.resolve("seq.adata").toString(), "Importer");
		// The move is appended after the imported actions and still reaches the robot, so the
		// serial link survives the import.
		click(moveButtons().get(2));
		assertEquals("move 0 10", robot.nextMove());
		assertEquals("Going forward for 10 steps during 10.0 miliseconds\nGoing backward for 5 steps during 5.0 miliseconds\n"
				+ "Turning right forward for 10 steps during 10.0 miliseconds", log());
	}

}
