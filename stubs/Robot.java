/*
 * Stand-in for the robot, a device that is not rebuilt here. socat links its standard input and
 * output to a pseudo-terminal that PercTeacher opens as a serial port. It reads each 4-byte move
 * command (left delta then right delta, signed 16 bits, high byte first), prints the move on
 * standard error and answers one byte, as the robot does once it has moved.
 */
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

public class Robot {

	public static void main(String[] args) throws IOException {
		DataInputStream in = new DataInputStream(System.in);
		while (true) {
			short deltaL, deltaR;
			try {
				deltaL = in.readShort();
				deltaR = in.readShort();
			} catch (EOFException e) {
				return;
			}
			System.err.println("move " + deltaL + " " + deltaR);
			System.out.write(1);
			System.out.flush();
		}
	}

}
