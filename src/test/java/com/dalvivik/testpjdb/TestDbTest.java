/*
 * JUnit tests of TestDb and its PjDb base: saving and reloading, enumeration order, sorting and
 * filtering, listener calls, write errors, and TestRec2's column checks. Each test gets a fresh
 * temporary folder, so no file exists yet and each database starts empty with the next ID at 1.
 */
package com.dalvivik.testpjdb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvivik.pjdb.PjDbComparator;
import com.dalvivik.pjdb.PjDbEnumeration;
import com.dalvivik.pjdb.PjDbFilter;
import com.dalvivik.pjdb.PjDbListener;
import com.dalvivik.pjdb.PjDbRec;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TestDbTest{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Formats an enumeration as its count, then each record's ID joined to its column 0 value, for
	 * example "2: 1a 3c".
	 */
	private static String names(PjDbEnumeration enumeration){
		String s = enumeration.numRecords()+":";
		while(enumeration.hasNext()){
			PjDbRec rec = enumeration.next();
			s += " "+rec.getRecordID()+rec.getValueAt(0);
		}
		return s;
	}

	@Test
	public void closeWritesRecordsWithTheirIDsAndTheNextID() throws Exception{
		String folder = tmp.getRoot().getPath();
		TestDb db = new TestDb(folder);
		assertEquals("0:",names(db.enumerateRecords(null,null)));
		db.addRecord(Gui.rec(db,"a",1,"x"));
		db.addRecord(Gui.rec(db,"b",2,"y"));
		db.addRecord(Gui.rec(db,"c",3,"z"));
		// Deleting the highest IDs leaves nextID at 4, and close writes that value. The reopened
		// database therefore gives the next record ID 4, not 2.
		db.deleteRecord(3);
		db.deleteRecord(2);
		db.closeDatabase();

		db = new TestDb(folder);
		TestRec rec = (TestRec)db.getRecord(1);
		assertEquals("a",rec.name);
		assertEquals(new Integer(1),rec.quantity);
		assertEquals("x",rec.description);
		assertNull(db.getRecord(2));
		TestRec added = Gui.rec(db,"d",4,"w");
		db.addRecord(added);
		assertEquals(4,added.getRecordID());
	}

	@Test
	public void enumeratesInIDOrderOrStablySortedAndFiltered(){
		TestDb db = new TestDb(tmp.getRoot().getPath());
		db.addRecord(Gui.rec(db,"b",2,""));
		db.addRecord(Gui.rec(db,"a",1,""));
		db.addRecord(Gui.rec(db,"c",1,""));
		db.addRecord(Gui.rec(db,"d",0,""));
		// With no filter and no comparator, records come back in the order they were added, which
		// is ID order.
		assertEquals("4: 1b 2a 3c 4d",names(db.enumerateRecords(null,null)));
		PjDbComparator byQuantity = new PjDbComparator(){
			public int compare(PjDbRec rec1,PjDbRec rec2){
				return ((Integer)rec1.getValueAt(1)).compareTo((Integer)rec2.getValueAt(1));
			}
		};
		// The quantities are b=2, a=1, c=1 and d=0. They sort to d first, then a and c, both 1,
		// kept in ID order by the stable sort, then b.
		assertEquals("4: 4d 2a 3c 1b",names(db.enumerateRecords(null,byQuantity)));
		PjDbFilter some = new PjDbFilter(){
			public boolean accept(PjDbRec rec){
				return !rec.getValueAt(0).equals("a");
			}
		};
		// The filter drops a before sorting, so the count falls to 3.
		assertEquals("3: 4d 3c 1b",names(db.enumerateRecords(some,byQuantity)));
	}

	@Test
	public void tellsEveryListenerOfEachChange(){
		final TestDb db = new TestDb(tmp.getRoot().getPath());
		final Vector heard = new Vector();
		PjDbListener l = new PjDbListener(){
			public void recordAdded(PjDbRec record,int recordID){
				heard.addElement("added "+record.getRecordID()+recordID);
			}
			public void recordChanged(PjDbRec record,int recordID){
				heard.addElement("changed "+record.getValueAt(0)+recordID);
			}
			public void recordDeleted(PjDbRec record,int recordID){
				heard.addElement("deleted "+record.getValueAt(0)+recordID);
			}
		};
		db.addPjDbListener(l);
		// The same listener is added twice and the list keeps duplicates, so every event is heard
		// twice.
		db.addPjDbListener(l);
		db.addRecord(Gui.rec(db,"a",1,""));
		TestRec rec = Gui.rec(db,"b",1,"");
		db.addRecord(rec);
		rec.name = "c";
		db.updateRecord(rec);
		db.deleteRecord(1);
		// "11" is the record's own ID followed by the ID passed in, both 1. "changed c2" shows
		// that updateRecord hands the listener the edited record.
		assertArrayEquals(new Object[]{"added 11","added 11","added 22","added 22",
		  "changed c2","changed c2","deleted a1","deleted a1"},heard.toArray());
	}

	@Test
	public void printsAWriteErrorInsteadOfThrowing(){
		// The folder none does not exist, so the constructor reads nothing and opening the file
		// for writing fails. The test expects the printed exception message to name that path.
		TestDb db = new TestDb(tmp.getRoot().getPath()+"/none");
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed));
		try{
			db.closeDatabase();
		}finally{
			// Restores the real error stream even if closeDatabase throws, so later tests print
			// normally.
			System.setErr(err);
		}
		assertTrue(printed.toString().indexOf("none") >= 0);
	}

	@Test
	public void testRec2KeepsOnlyValuesOfTheColumnClass(){
		TestDb db = new TestDb(tmp.getRoot().getPath());
		TestRec2 rec = new TestRec2(0,db.getMetaData());
		rec.setValueAt("n",0);
		rec.setValueAt("7",1);
		rec.setValueAt(new Integer(7),2);
		rec.setValueAt("x",3);
		rec.setValueAt(null,0);
		assertEquals("n",rec.getValueAt(0));
		assertNull(rec.getValueAt(1));
		assertNull(rec.getValueAt(2));
		rec.setValueAt(new Integer(7),1);
		assertEquals(new Integer(7),rec.getValueAt(1));
		assertNull(rec.getValueAt(-1));
		assertNull(rec.getValueAt(3));
	}
}
