/*
 * Stores a record's values in a three-slot array indexed by column rather than in named fields.
 */
package com.dalvivik.testpjdb;

import com.dalvivik.pjdb.AbstractPjDbRec;
import com.dalvivik.pjdb.PjDbMetaData;

public class TestRec2 extends AbstractPjDbRec{
	Object[] data;

	public TestRec2(int recordID,PjDbMetaData metaData){
		super(recordID,metaData);
		data = new Object[3];
	}

	public void setValueAt(Object obj,int column){
		// A value is stored only for a valid column, when it is non-null and of exactly the
		// column's class from the metadata; a subclass is refused.
		if ( (validColumn(column)) && (obj != null) &&
		     (obj.getClass().equals(super.metaData.getColumnClass(column)))
		   ){
			data[column] = obj;
		}
	}

	public Object getValueAt(int column){
		Object obj = null;
		// An invalid column, or one never set, reads as null.
		if (validColumn(column)){
			obj = data[column];
		}
		return obj;
	}

}
