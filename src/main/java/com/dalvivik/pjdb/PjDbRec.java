package com.dalvivik.pjdb;

/**
 * One record of a database; its columns are numbered from 0.
 */
public interface PjDbRec{
	/**
	 * PjDb writes every column with getValueAt and reads it back with setValueAt, in column order,
	 * from 0 up.
	 */
	public int getRecordID();
	public Object getValueAt(int column);
	public void setValueAt(Object obj,int column);
}
