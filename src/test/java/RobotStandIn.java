import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Starts the robot stand-in (stubs/Robot.java) behind socat, on a pseudo-terminal linked at the
 * given path, and collects the moves that it prints.
 */
class RobotStandIn implements AutoCloseable {

	final String link;
	private final Process socat;
	private final BlockingQueue<String> moves = new LinkedBlockingQueue<>();

	RobotStandIn(String link) throws Exception {
		this.link = link;
		socat = new ProcessBuilder("socat", "pty,link=" + link + ",raw,echo=0", "EXEC:java stubs/Robot.java").start();
		Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(socat.getErrorStream())).lines().forEach(moves::add));
		reader.setDaemon(true);
		reader.start();
		while (!Files.exists(Path.of(link))) Thread.sleep(50);
	}

	/**
	 * The next move that the stand-in decoded, as "move deltaL deltaR", or null after 10 seconds.
	 */
	String nextMove() throws InterruptedException {
		return moves.poll(10, TimeUnit.SECONDS);
	}

	@Override
	public void close() throws Exception {
		socat.destroy();
		socat.waitFor();
	}

}
