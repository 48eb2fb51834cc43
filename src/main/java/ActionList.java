/*
 * Records a sequence of Action steps and passes each change of deltas to SerialCommands.sendDeltas
 * as it happens. The last Action is the open one that takes button presses. completeAction closes
 * it by appending an empty one, and revertLastAction clears the last recorded action and sends its
 * negated deltas. The get*Array methods write the non-empty actions as brace lists for export, and
 * the array constructor rebuilds a list from them.
 */
import java.util.ArrayList;

public class ActionList {
	
	private ArrayList<Action> actions;
	SerialCom serialCom;
	
	public ActionList(SerialCom serialCom) {
		this.serialCom = serialCom;
		
		actions = new ArrayList<Action>();
		actions.add(new Action());
	}
	
	/**
	 * The four arrays must have equal lengths, otherwise InvalidActionListArrays is thrown.
	 * serialCom stays null in a list built this way, until the window hands on its own.
	 */
	public ActionList(int[] leftDeltaArray, int[] rightDeltaArray, long[] leftDelaiArray, long[] rightDelaiArray) {
		if (!(leftDeltaArray.length == rightDeltaArray.length && leftDeltaArray.length == leftDelaiArray.length && 
			leftDelaiArray.length == rightDelaiArray.length)) 	throw new InvalidActionListArrays();
			
		actions = new ArrayList<Action>();
		
		for (int i = 0; i < leftDeltaArray.length ; i++) {
			actions.add(new Action(leftDeltaArray[i], rightDeltaArray[i], leftDelaiArray[i], rightDelaiArray[i]));
		}
		
		actions.add(new Action());
	}
	
	// j * 10 + i encodes the position of the pressed button in the 3x3 grid
	public void addToActionList(int i, int j, int step) {
		// Each grid position maps to a pair of increments, e.g. i 1 and j 2 give key 21, which
		// adds (-step, step). Key 11, the centre, and every unlisted key throw
		// InvalidInputException.
		switch (j * 10 + i) {
		case 0: this.addToLastAction(step, 0);
			break;
		case 1: this.addToLastAction(step, - step);
			break;
		case 2: this.addToLastAction(- step, 0);
			break;
		case 10: this.addToLastAction(step, step);
			break;
		case 12: this.addToLastAction(- step, - step);
			break;
		case 20 : this.addToLastAction(0, step);
			break;
		case 21: this.addToLastAction(- step, step);
			break;
		case 22: this.addToLastAction(0, - step);
			break;
		default : throw new InvalidInputException();
		}
	}
	
	public void completeAction () {
		
		// Only a non-empty last action is closed, so pressing Next repeatedly adds no extra empty
		// actions.
		if (!actions.get(actions.size() - 1).isEmpty()) {
			actions.add(new Action());
		}
		
	}
	
	public void completeActionAndAddPause(long delai) {
		// A trailing empty action is replaced by the pause; otherwise the pause follows the open
		// action. completeAction then appends a fresh empty action, since a pause is never empty.
		if (actions.get(actions.size() - 1).isEmpty()) {
			actions.set(actions.size() - 1, new Action(0, 0, delai, delai));
		}
		else {
			actions.add(new Action(0, 0, delai, delai));
		}
		completeAction();
	}
	
	private void addToLastAction(int deltaL, int deltaR) {
		actions.get(actions.size() - 1).addDeltaL(deltaL);
		actions.get(actions.size() - 1).addDeltaR(deltaR);
		// Sends only the increment just added, not the running total of the action.
		SerialCommands.sendDeltas(serialCom, deltaL, deltaR);
	}
	
	public void revertLastAction () {
		if (actions.size() <= 0) return;
		
		Action toRevert = null;
		// When the last action is the empty open one, it is dropped and the action before it is
		// cleared instead, e.g. [(10,10), empty] becomes [empty] and (-10,-10) is sent. With only
		// one empty action, it is re-added and nothing is sent.
		if (actions.get(actions.size() - 1).isEmpty()) {
			actions.remove(actions.size() - 1);
			if (actions.size() != 0) {
				toRevert = actions.get(actions.size() - 1);
				actions.set(actions.size() - 1, new Action());
			} 
			else actions.add(new Action());
		}
		else {
			toRevert = actions.get(actions.size() - 1);
			actions.set(actions.size() - 1, new Action());
		}
		
		if (toRevert != null) SerialCommands.sendDeltas(serialCom, - toRevert.getDeltaL(), - toRevert.getDeltaR());
	}
	
	
	public String getLeftDeltaArray () {
		
		String str = "{";
		
		// Empty actions are skipped, e.g. (10,10), (-5,5) and the open action give {10, -5}.
		for (Action action : actions) {
			if (!action.isEmpty()) str += String.valueOf(action.getDeltaL()) +", ";
		}
		
		// Trims the trailing ", ". With no non-empty action, "{" is kept and the row reads "{}".
		str = str.substring(0, Math.max(1, str.length() - 2)) + "}";
		
		return str;
	}
	
	public String getRightDeltaArray () {
		
		String str = "{";
		
		for (Action action : actions) {
			if (!action.isEmpty()) str += String.valueOf(action.getDeltaR()) +", ";
		}
		
		str = str.substring(0, Math.max(1, str.length() - 2)) + "}";
		
		return str;
		
	}
	
	public String getLeftDelaiArray () {

		String str = "{";
		
		for (Action action : actions) {
			if (!action.isEmpty()) str += String.valueOf(action.getDelaiL()) +"L, ";
		}
		
		str = str.substring(0, Math.max(1, str.length() - 2)) + "}";
		
		return str;
	}
	
	public String getRightDelaiArray () {

		String str = "{";
		
		for (Action action : actions) {
			if (!action.isEmpty()) str += String.valueOf(action.getDelaiR()) +"L, ";
		}
		
		str = str.substring(0, Math.max(1, str.length() - 2)) + "}";
		
		return str;
	}
	
	public String toString () {
		String str = "";
		
		for (Action action : actions) {
			str += action.toString() + "\n";
		}
		
		// Every path keeps at least one action in the list, so there is always a trailing newline
		// to cut.
		str = str.substring(0, str.length() - 1);
		
		return str;
	}

}
