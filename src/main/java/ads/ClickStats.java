/*
 * Keeps a rolling list of timestamps persisted in libGDX Preferences under "Statistics_" plus the
 * key, and session-only counters, and turns them into a Snapshot for AdManager. load restores
 * timestamps and id and prunes entries older than about 30 days; onImpression appends a timestamp
 * and saves; getSnapshot counts entries in nested windows and picks the narrowest one reaching its
 * threshold. Counters and last times are not persisted, so a fresh instance reports noImpression
 * false and impressionTime -1.
 */
package ads;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Vector;

public class ClickStats {
	private Vector timestamps = new Vector();
	
	private int  clicks = 0;
	private int  impressions = 0;
	private long lastClickTime       = 0;
	private long lastImpressionTime  = 0;

	/**
	 * Matched by index to getSnapshot's counts: 3 in a minute, 5 in an hour, 7 in a day or 50 in
	 * 30 days.
	 */
	public int[] thresholds = {3, 5, 7, 50};
	private long id = -1;
	
	private final boolean flag = false;
	
	private String statsKey;

	public class Snapshot {
		public String  bucket;
		public String  mask;
		public boolean noImpression;
		public long    impressionTime;
		public long    clickInterval;
		
		public Snapshot(String bucket, 
				        String mask,
				        boolean noImpression,
				        long impressionTime,
				        long clickInterval) {
			this.bucket = bucket;
			this.mask = mask;
			this.noImpression = noImpression;
			this.impressionTime = impressionTime;
			this.clickInterval = clickInterval;
		}
	}

	public ClickStats(String statsKey) {
		this.statsKey = statsKey;
	}
	
	/**
	 * Adding 100 after scaling keeps the result at 100 or more, so it never equals the -1 marker
	 * for a missing id.
	 */
	private long randomId() {
		long v = (long)(java.lang.Math.random() * (Long.MAX_VALUE - 100L));
		v += 100;
		return v;
	}
	
	public void onClick() {
		clicks += 1;		
		lastClickTime = TimeUtils.millis();
	}

	public void onImpression() {
		long time = TimeUtils.millis();
		timestamps.add(Long.valueOf(time));
		lastImpressionTime = time;
		impressions += 1;
		save();
	}

	/**
	 * Stops at the first missing or non-positive entry, which reads as -1; a missing capacity
	 * reads as 0 and loads nothing.
	 */
	public void load() {
		Preferences prefs = Gdx.app.getPreferences("Statistics_" + statsKey);
		Integer timestampsCapacity = prefs.getInteger("capacity");
		for (int i = 0; i < timestampsCapacity; i++) {
			Long timestamp = prefs.getLong("timestamp" + i, -1);
			if (timestamp <= 0) {
				break;
			}
			timestamps.add(timestamp);
		}
		id = prefs.getLong("id", -1);
		if (id == -1) {
			id = randomId();
		}
		prune();
	}

	public void prune() {
		long currentTime = TimeUtils.millis();
		// Walking from the end lets entries be removed without skipping any.
		for (int i = timestamps.size() - 1; i > -1; i--) {
			long timestamp = ((Long)timestamps.elementAt(i)).longValue();
			long elapsedTime = currentTime - timestamp;
			if (elapsedTime > 30L * 24L * 60L * 60L * 1000L) {//~30 days
				timestamps.remove(Long.valueOf(timestamp));
			}
		}
	}

	/**
	 * Rewrites timestamp0 through timestampN-1 and the capacity; older keys past the new capacity
	 * remain, but load never reads beyond capacity.
	 */
	public void save() {
		prune();
		Preferences prefs = Gdx.app.getPreferences("Statistics_" + statsKey);
		for (int i = 0; i < timestamps.size(); i++) {
			long timestamp = ((Long)timestamps.elementAt(i)).longValue();
			prefs.putLong("timestamp" + i, timestamp);
		}
		prefs.putInteger("capacity", timestamps.size());
		if (id != -1) {
			prefs.putLong("id", id);
		}
		prefs.flush();
	}

	/**
	 * The windows are nested, so counts are cumulative. Example: timestamps 30 s, 10 min and 2 h
	 * old give counts 1, 2, 3, 3, mask 1_2_3_3 and bucket ok.
	 */
	public Snapshot getSnapshot() {
		int[] counts = new int[4];
		long currentTime = TimeUtils.millis();
		for (int i = timestamps.size() - 1; i >= 0; i--) {
			long timestamp = ((Long)timestamps.elementAt(i)).longValue();
			long elapsedTime = currentTime - timestamp;
			if (elapsedTime < 60L * 1000L) {//1 minute
				counts[0] += 1;
				counts[1] += 1;
				counts[2] += 1;
				counts[3] += 1;
			} else if (elapsedTime < 60L * 60L * 1000L) {//1 hour
				counts[1] += 1;
				counts[2] += 1;
				counts[3] += 1;
			} else if (elapsedTime < 24L * 60L * 60L * 1000L) {//24 hours
				counts[2] += 1;
				counts[3] += 1;
			} else if (elapsedTime < 30L * 24L * 60L * 60L * 1000L) {//30 days
				counts[3] += 1;
			}
		}	
		
		String bucket = "ok";
		
		if (counts[0] >= thresholds[0]) {
			bucket = "adfd_click_min"; //less 1 min
		} else
		if (counts[1] >= thresholds[1]) {
			bucket = "adfd_click_hour"; //less 1 hour
		} else
		if (counts[2] >= thresholds[2]) {
			bucket = "adfd_click_day"; //less 1 day
		} else
		if (counts[3] >= thresholds[3]) {
			bucket = "adfd_click_month"; //less 1 month
		}
		
		String clickMask = (new StringBuilder())
				.append(counts[0]).append("_").append(counts[1])
				.append("_").append(counts[2]).append("_").append(counts[3])
				.toString();

		boolean noImpression = false;
		if (impressions != 0 && clicks == 0) {
			noImpression = true;
		}
		
		long impressionTime = -1;
		if (lastImpressionTime != 0 && lastClickTime != 0) {
			impressionTime = lastImpressionTime - lastClickTime; 
		}
		
		long clickInterval = -1;
		// Entries are appended in time order, so this is the gap between the two newest
		// timestamps, restored ones included.
		if (timestamps.size() > 1) {
			long last = ((Long)timestamps.lastElement()).longValue();			
			clickInterval = last - ((Long)timestamps.elementAt(timestamps.size() - 2)).longValue();
		}
		
		return new Snapshot(bucket, clickMask, noImpression, impressionTime, clickInterval);
	}
}
