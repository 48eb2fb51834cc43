/**
 * Unchecked; thrown by ActionList.addToActionList for a grid key with no move.
 */
public class InvalidInputException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	public InvalidInputException() {
		super("Invalid Action");
	}

}
