package com.dalvivik.pjdb;

/**
 * Element i is the class of the values in column i.
 */
public class PjDbMetaData{
	/**
	 * The length of this array is the column count used to read and write every record.
	 */
	Class[] columnClasses;

	public PjDbMetaData(Class[] columnClasses){
		this.columnClasses = columnClasses;
	}

	public Class getColumnClass(int column){
		return columnClasses[column];
	}

	public int getColumnCount(){
		return columnClasses.length;
	}
}
