/*
 * Walks a list of records once, front to back; numRecords counts all of them, however many next
 * has returned.
 */
package com.dalvivik.pjdb;

import java.util.Vector;

public class PjDbEnumeration{
	Vector records;
	int index;

	PjDbEnumeration(Vector records){
		this.records = records;
	}

	public boolean hasNext(){
		return index < records.size();
	}

	public PjDbRec next(){
		return (PjDbRec)records.elementAt(index++);
	}

	public int numRecords(){
		return records.size();
	}
}
