package com.dalvivik.pjdb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Keeps the records in ID order in memory; the file is read when the database is created and
 * written by closeDatabase(). IDs start at 1 and are never reused.
 */
public abstract class PjDb{
	/**
	 * The kinds of change passed to notifyListeners; any value other than ADDED or CHANGED is
	 * reported as a delete.
	 */
	private static final int ADDED = 0;
	private static final int CHANGED = 1;
	private static final int DELETED = 2;

	File file;
	PjDbMetaData metaData;
	Vector records = new Vector();
	Vector listeners = new Vector();
	/**
	 * Read back from the file, so IDs are not given out again after a reload: adding 1 to 3,
	 * deleting 2 and 3, then reloading still gives 4 next.
	 */
	int nextID = 1;

	public PjDb(File file,PjDbMetaData metaData){
		this.file = file;
		this.metaData = metaData;
		// With no file, the database starts empty and the first ID is 1.
		if(!file.exists()){
			return;
		}
		// The read order must match closeDatabase: next ID, record count, then for each record its
		// ID and one object per column.
		try{
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			nextID = in.readInt();
			int count = in.readInt();
			for(int i = 0; i < count; i++){
				PjDbRec rec = createRecord(in.readInt());
				for(int column = 0; column < metaData.getColumnCount(); column++){
					rec.setValueAt(in.readObject(),column);
				}
				records.addElement(rec);
			}
			in.close();
		}catch(Exception e){
			System.err.println(e);
		}
	}

	/**
	 * Creates an empty record of the database's own class when the file is read.
	 */
	protected abstract PjDbRec createRecord(int recordID);

	public void addPjDbListener(PjDbListener l){
		listeners.addElement(l);
	}

	public PjDbMetaData getMetaData(){
		return metaData;
	}

	/**
	 * A null filter lists every record; a null comparator keeps ID order, as do equal records.
	 */
	public PjDbEnumeration enumerateRecords(PjDbFilter filter,final PjDbComparator comparator){
		Vector list = new Vector();
		for(int i = 0; i < records.size(); i++){
			PjDbRec rec = (PjDbRec)records.elementAt(i);
			if(filter == null || filter.accept(rec)){
				list.addElement(rec);
			}
		}
		if(comparator != null){
			// Collections.sort is stable.
			Collections.sort(list,new Comparator(){
				public int compare(Object o1,Object o2){
					return comparator.compare((PjDbRec)o1,(PjDbRec)o2);
				}
			});
		}
		return new PjDbEnumeration(list);
	}

	/**
	 * Any ID the record had is overwritten, and each add raises the next ID by one, even after
	 * deletes.
	 */
	public void addRecord(AbstractPjDbRec rec){
		rec.recordID = nextID++;
		records.addElement(rec);
		notifyListeners(ADDED,rec);
	}

	public PjDbRec getRecord(int recordID){
		int index = indexOf(recordID);
		return index < 0 ? null : (PjDbRec)records.elementAt(index);
	}

	/**
	 * Replaces the stored record that has the same ID; an unknown ID changes nothing and no
	 * listener is told.
	 */
	public void updateRecord(PjDbRec rec){
		int index = indexOf(rec.getRecordID());
		if(index >= 0){
			records.setElementAt(rec,index);
			notifyListeners(CHANGED,rec);
		}
	}

	/**
	 * An unknown ID is ignored; listeners are given the record that was removed.
	 */
	public void deleteRecord(int recordID){
		int index = indexOf(recordID);
		if(index >= 0){
			PjDbRec rec = (PjDbRec)records.elementAt(index);
			records.removeElementAt(index);
			notifyListeners(DELETED,rec);
		}
	}

	/**
	 * Writes every record with its ID, and the next ID, to the file.
	 */
	public void closeDatabase(){
		try{
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			out.writeInt(nextID);
			out.writeInt(records.size());
			for(int i = 0; i < records.size(); i++){
				PjDbRec rec = (PjDbRec)records.elementAt(i);
				out.writeInt(rec.getRecordID());
				for(int column = 0; column < metaData.getColumnCount(); column++){
					out.writeObject(rec.getValueAt(column));
				}
			}
			out.close();
		}catch(IOException e){
			System.err.println(e);
		}
	}

	/**
	 * Returns a position in the list, not an ID, because deletes leave gaps in the IDs.
	 */
	private int indexOf(int recordID){
		for(int i = 0; i < records.size(); i++){
			if(((PjDbRec)records.elementAt(i)).getRecordID() == recordID){
				return i;
			}
		}
		return -1;
	}

	/**
	 * Listeners are called in the order they were added, once per registration, so a listener
	 * added twice hears every change twice.
	 */
	private void notifyListeners(int change,PjDbRec rec){
		for(int i = 0; i < listeners.size(); i++){
			PjDbListener l = (PjDbListener)listeners.elementAt(i);
			if(change == ADDED){
				l.recordAdded(rec,rec.getRecordID());
			}else if(change == CHANGED){
				l.recordChanged(rec,rec.getRecordID());
			}else{
				l.recordDeleted(rec,rec.getRecordID());
			}
		}
	}
}
