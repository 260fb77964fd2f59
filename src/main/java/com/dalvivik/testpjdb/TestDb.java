package com.dalvivik.testpjdb;

import com.dalvivik.pjdb.PjDb;
import com.dalvivik.pjdb.PjDbMetaData;
import com.dalvivik.pjdb.PjDbRec;

import java.io.File;

/**
 * The items database, kept in the file testpjdb.db of the given folder; its columns follow TestRec.
 */
public class TestDb extends PjDb{

	public TestDb(String folder){
		// Columns 0, 1 and 2 hold the name, the quantity and the description; the tests read them
		// by these indexes.
		super(new File(folder,"testpjdb.db"),
		  new PjDbMetaData(new Class[]{String.class,Integer.class,String.class}));
	}

	protected PjDbRec createRecord(int recordID){
		return new TestRec(recordID,getMetaData());
	}
}
