package com.dalvivik.pjdb;

/**
 * Called once for each record, in ID order, every time records are enumerated.
 */
public interface PjDbFilter{
	/**
	 * True when the record is enumerated.
	 */
	public boolean accept(PjDbRec rec);
}
