package com.dalvivik.pjdb;

public abstract class AbstractPjDbRec implements PjDbRec{
	/**
	 * Set by the database when the record is added.
	 */
	int recordID;
	protected PjDbMetaData metaData;

	public AbstractPjDbRec(int recordID,PjDbMetaData metaData){
		this.recordID = recordID;
		this.metaData = metaData;
	}

	public int getRecordID(){
		return recordID;
	}

	/**
	 * Only 0 through getColumnCount() - 1 are valid; with three columns, -1 and 3 are not.
	 */
	protected boolean validColumn(int column){
		return column >= 0 && column < metaData.getColumnCount();
	}
}
