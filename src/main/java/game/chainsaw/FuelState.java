package game.chainsaw;

public class FuelState {
	/** Current fuel state.*/
	int state;
	/** Last time the engine was shut off while active, to calculate cooldown.*/
	private long lastUsed = 0;
	/** Cooldown in seconds after the engine was shut off */
	private long cooldownSeconds = 20;

	/** Number of times the primer was pumped.*/
	private int pumps;
	private float reserve = 0, fill = 0;

	/**
	 * Only IDLE and CUTTING count as active; ENGAGED is the wait between a pull and the start
	 * check.
	 */
	static int OFF = 0, ENGAGED = 10, IDLE = 20, CUTTING = 30;
	
	/** for how much primers count*/
	private static int PUMP_LIMIT = 2;

	public FuelState() {
		state = OFF;
		pumps = 0;
	}

	/** Defines amount of fuel */
	public float getFill() {
		return fill;
	}

	public int getFuelAmount() {
		if (isOff()) {
			return 0;
		}
		return (int)(fill * getCapacity());
	}
	
	boolean canStart() {
		// Requires the pull to still be pending and either exactly two pumps or an active
		// cooldown.
		return state == ENGAGED && isPumpLimited();
	}

	public boolean isCutting() {
		return state == CUTTING;
	}

	public boolean isCoolingDown() {
		// lastUsed and the clock are both in whole seconds.
		return (System.currentTimeMillis() / 1000 - lastUsed < cooldownSeconds);
	}

	public boolean isActive() {
		return state == IDLE || state == CUTTING;
	}

	public boolean isOff() {
		return state == OFF;
	}

	public long getLastUsed() {
		return lastUsed;
	}

	public float getReserve() {
		return reserve;
	}
	
	public int getCapacity() {
		// 11000 fuel units correspond to a full fill of 1.
		return 4 * 2750;
	}
	
	public boolean isPumpLimited() {
		return pumps == PUMP_LIMIT || isCoolingDown();
	}

	public void setLastUsed(long startTime) {
		this.lastUsed = startTime;
	}

	public void setReserve(float reserve) {
		this.reserve = reserve;
		
	}

	void resetToIdle() {
		state = IDLE;
		pumps = 0;
		reserve = 0;
	}

	/** resets the fuel bar and total fuel consumed */
	void shutOff() {
		// Only a shut-off from idle or cutting starts the cooldown; a failed start does not.
		if (isActive()) {
			lastUsed = System.currentTimeMillis() / 1000;
		}
		state = OFF;
		fill = 0;
		reserve = 0;
	}

	/** primes the engine and sets the fuel bar to 2/5 */
	void pump() {
		if (state != OFF) {
			return;
		}
		pumps++;
		state = ENGAGED;
		fill = 2 / 5f;
		reserve = 0;
	}

	/** refreshes the content of fuel bar */
	void updateFill(float delta) {
		// Cutting fills at 5 per second up to 1 - reserve, so 0.4 reaches 1 in 0.12 s. Otherwise
		// it drains at 1 per second, never below 0, and never below 0.1 while active.
		float acceleration =  5f * delta;
		if (state == CUTTING) {
			fill += acceleration;
			if (fill > 1 - reserve) {
				fill = 1 - reserve;
			}
		} else {
			acceleration /= 5f;
			fill -= acceleration;
			if (fill < 0) {
				fill = 0;
			}
			if (isActive () && fill < 0.1f) {
				fill = 0.1f;
			}
		}
	}
}
