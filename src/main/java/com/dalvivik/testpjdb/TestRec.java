/*
 * Holds one record as three typed fields, and maps them to column numbers 0, 1 and 2 for generic
 * get and set access.
 */
package com.dalvivik.testpjdb;

import com.dalvivik.pjdb.AbstractPjDbRec;
import com.dalvivik.pjdb.PjDbMetaData;

public class TestRec extends AbstractPjDbRec{
	String name;
	Integer quantity;
	String description;

	public TestRec(int recordID,PjDbMetaData metaData){
		super(recordID,metaData);
	}

	public void setValueAt(Object obj,int column){
		switch (column){
			case 0:
				// A value of the wrong type, or any column outside 0 to 2, is ignored, and the
				// field keeps its old value.
				if (obj instanceof String){
					name = (String)obj;
				}
				break;
			case 1:
				if (obj instanceof Integer){
					quantity = (Integer)obj;
				}
				break;
			case 2:
				if (obj instanceof String){
					description = (String)obj;
				}
				break;
			default:
		}
	}

	public Object getValueAt(int column){
		switch (column){
			case 0:
				return name;
			case 1:
				return quantity;
			case 2:
				return description;
			default:
				// Any other column reads as null.
				return null;
		}
	}
}
