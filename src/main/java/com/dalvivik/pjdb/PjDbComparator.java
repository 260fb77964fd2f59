package com.dalvivik.pjdb;

/**
 * enumerateRecords sorts stably, so records that compare as zero keep their ID order.
 */
public interface PjDbComparator{
	/**
	 * Below, equal to or above zero when rec1 comes before, with or after rec2.
	 */
	public int compare(PjDbRec rec1,PjDbRec rec2);
}
