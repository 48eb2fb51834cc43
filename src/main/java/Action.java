/**
 * One recorded robot move: signed step counts for the left and right side and a delay per step for
 * each side, in microseconds as toString reads them. The no-argument constructor makes the empty
 * end marker. Both delta constructors and every setter or adder clear that flag, so isEmpty turns
 * false even when the deltas stay zero. calculateDelais derives both delays from a total time, and
 * toString names the move from the signs of the deltas.
 */
public class Action {
	
	public static final long DELAI_DEFAULT = 1000;
	private boolean endAction = true;
	private int deltaL=0, deltaR=0;
	private long delaiL=DELAI_DEFAULT, delaiR=DELAI_DEFAULT;
	
	
	
	public Action () {
	}
	
	
	public Action (int deltaL, int deltaR) {
		this.deltaL = deltaL;
		this.deltaR = deltaR;
		endAction = false;
	}
	
	public Action (int deltaL, int deltaR, long delaiL, long delaiR) {
		this.deltaL = deltaL;
		this.deltaR = deltaR;
		this.delaiL = delaiL;
		this.delaiR = delaiR;
		endAction = false;
	}

	public void addDeltaL (int i) {
		this.deltaL += i;
		this.endAction = false;
		
	}
	
	public void addDeltaR (int i) {
		this.deltaR += i;
		this.endAction = false;
	}

	public void setDeltaL (int i) {
		this.deltaL = i;
		this.endAction = false;
	}
	
	public void setDeltaR (int i) {
		this.deltaR = i;
		this.endAction = false;
	}
	
	public int getDeltaL () {
		return deltaL;
	}
	public int getDeltaR () {
		return deltaR;
	}
	
	public void setDelaiL (long l) {
		this.delaiL = l;
		this.endAction = false;
	}
	
	public void setDelaiR (long l) {
		this.delaiR = l;
		this.endAction = false;
	}
		
	public long getDelaiL () {
		return delaiL;
	}
	
	public long getDelaiR () {
		return delaiR;
	}
	
	public boolean isEmpty () {
		return endAction;
	}
	
	/**
	 * Divides nbUsExact by each delta and halves the result, e.g. 1000000 over deltaL 100 gives
	 * 10000, so delaiL is 5000. A zero delta makes the double quotient infinite, which the cast
	 * turns into Long.MAX_VALUE.
	 */
	public void calculateDelais (long nbUsExact) {
		double i = ((double) nbUsExact) / deltaL;
		delaiL = (long) (i / 2);
		
		i = ((double) nbUsExact) / deltaR;
		delaiR = (long) (i / 2); 
		
		if (delaiL < 50 || delaiR < 50) System.out.println("Warning : delais are very small ! (< 50 us)");
	}
	
	
	@Override
	public String toString() {
		if (endAction) {
			return "End sequence";
		}
		else if (deltaL==0 && deltaR ==0){
			// Both deltas zero means a pause; delaiL divided by 1000.0 gives milliseconds, e.g.
			// 250000 shows as 250.0.
			return "Pause for " + String.valueOf(delaiL / 1000.0) + " miliseconds";
		}
		else if (deltaL==0) {
			// The duration is steps times the per-step delay, e.g. 20 steps at 1000 gives 20.0.
			if (deltaR > 0) return "Turning right forward for " + String.valueOf(deltaR) + " steps during " + 
										String.valueOf(deltaR * delaiR / 1000.0) + " miliseconds";
			else return "Turning right backward for " + String.valueOf(-deltaR) + " steps during " + 
						String.valueOf(-deltaR * delaiR / 1000.0) + " miliseconds";
		}
		else if (deltaR==0) {
			if (deltaL > 0) return "Turning left forward for " + String.valueOf(deltaL) + " steps during " + 
					String.valueOf(deltaL * delaiL / 1000.0) + " miliseconds";
			else return "Turning left backward for " + String.valueOf(-deltaL) + " steps during " + 
					String.valueOf(-deltaL * delaiL / 1000.0) + " miliseconds";
		}
		else if (deltaR==deltaL) {
			if (deltaL > 0) return "Going forward for " + String.valueOf(deltaL) + " steps during " + 
					String.valueOf(deltaL * delaiL / 1000.0) + " miliseconds";
			else return "Going backward for " + String.valueOf(-deltaL) + " steps during " + 
					String.valueOf(-deltaL * delaiL / 1000.0) + " miliseconds";
		}
		else if (deltaR==-deltaL) {
			// With opposite deltas, a positive deltaL means clockwise; otherwise deltaR is the
			// positive count, e.g. -10 and 10 print anti-clockwise for 10 steps.
			if (deltaL > 0) return "Turning on the spot clockwise for " + String.valueOf(deltaL) + " steps during " + 
					String.valueOf(deltaL * delaiL / 1000.0) + " miliseconds";
			else return "Turning on the spot anti-clockwise for " + String.valueOf(deltaR) + " steps during " + 
					String.valueOf(deltaR * delaiR / 1000.0) + " miliseconds";
		}
		else {
			return "Custom curve dL:" + String.valueOf(deltaL) + "steps tL:" + String.valueOf(deltaL * delaiL / 1000.0)
				+ "ms | dR" + String.valueOf(deltaR) + "steps tR:" + String.valueOf(deltaR * delaiR / 1000.0) + "ms";
		}
	}
	
}
