package app;

import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;

/**
 * The log of temperature readings, one record per reading in the form
 * "millis@fahrenheit@symptoms@medicine@note@", kept in save order.
 */
final class TemperatureList {

	/** Opened once by the constructor and kept open; LogCanvas closes it before deleting the store. */
	RecordStore recordStore;

	/** The records in save order; null until read, and again after a change. */
	String[] cachedRecords;

	/** Record IDs parallel to cachedRecords. */
	private int[] recordIds;

	TemperatureList(String name) {
		try {
			// true creates the store when it does not exist. If opening fails, recordStore stays
			// null.
			recordStore = RecordStore.openRecordStore(name, true);
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * All records in the order they were saved, or null when the store holds none.
	 */
	String[] getRecords() {
		if (cachedRecords == null) {
			try {
				int count = recordStore.getNumRecords();
				if (count == 0) {
					return null;
				}
				String[] records = new String[count];
				int[] ids = new int[count];
				int i = 0;
				// IDs only grow, so reading them in order gives the save order.
				for (int id = 1; i < count; id++) {
					// A deleted ID throws and is skipped without advancing i. With ID 2 deleted,
					// IDs 1, 3 and 4 fill positions 0 to 2.
					try {
						records[i] = new String(recordStore.getRecord(id), "UTF-8");
						ids[i++] = id;
					} catch (InvalidRecordIDException deleted) {
					}
				}
				recordIds = ids;
				cachedRecords = records;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return cachedRecords;
	}

	/**
	 * Saves one record; returns true only when the store is full, false when saved.
	 */
	boolean addRecord(String record) {
		try {
			byte[] data = record.getBytes("UTF-8");
			recordStore.addRecord(data, 0, data.length);
		} catch (RecordStoreFullException e) {
			// Nothing was added, so the cache is left as it is.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Cleared so the next getRecords reads the new record and its ID.
		cachedRecords = null;
		return false;
	}

	/**
	 * Deletes the record at this position of the list.
	 */
	void deleteRecord(int position) {
		// This refills recordIds when the cache was cleared. Positions are those of the list as
		// last read.
		if (getRecords() == null) {
			return;
		}
		try {
			recordStore.deleteRecord(recordIds[position]);
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		cachedRecords = null;
	}

	/**
	 * Up to count records from position start; empty when start is past the end, null when the
	 * store holds none.
	 */
	Vector loadRange(int start, int count) {
		String[] records = getRecords();
		if (records == null) {
			return null;
		}
		Vector range = new Vector();
		// Ten records with start 8 and count 6 give positions 8 and 9.
		for (int i = start; i < records.length && i < start + count; i++) {
			range.addElement(records[i]);
		}
		return range;
	}
}
