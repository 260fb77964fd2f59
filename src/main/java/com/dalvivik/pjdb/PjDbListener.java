/*
 * PjDb calls these after each record is added, changed or deleted.
 */
package com.dalvivik.pjdb;

public interface PjDbListener{
	public void recordAdded(PjDbRec record,int recordID);
	public void recordChanged(PjDbRec record,int recordID);
	public void recordDeleted(PjDbRec record,int recordID);
}
