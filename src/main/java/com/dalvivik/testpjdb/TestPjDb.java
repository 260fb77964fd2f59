package com.dalvivik.testpjdb;

import com.dalvivik.pjdb.PjDbEnumeration;
import com.dalvivik.pjdb.PjDbListener;
import com.dalvivik.pjdb.PjDbRec;

import java.awt.Dimension;
import java.awt.List;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

/**
 * Keeps one AWT list row per record and updates it from database listener callbacks; list position
 * N shows record N in ID order.
 */
public class TestPjDb implements PjDbListener{

	TestFrame frame;
	TestDb testDb;
	List list;
	/**
	 * Falls back to the file separator when "user.home" is not set; a path chosen in the dialog
	 * replaces it.
	 */
	String homeDir = 
	  System.getProperty("user.home", File.separator);


	public TestPjDb(){
		initFrame();

		frame.setVisible(true);
		DbPathDialog dlg = new DbPathDialog(frame);
		// A null path means the default directory is kept.
		String alternatePath = dlg.getDbPath(homeDir);
		if(alternatePath != null){
			homeDir = alternatePath;
		}

		testDb = new TestDb(homeDir);
		// The list is filled before this object registers as listener, so the initial load does
		// not add each record twice.
		initList();
		testDb.addPjDbListener(this);
		frame.mainPnl.add(list,java.awt.BorderLayout.CENTER);
		frame.validate();
	}

	private void initList(){
		list = new List();
		//Enumerate the records resulting from filtering the database
		//using a null filter; also use a null comparator to list
		//them without sorting
		PjDbEnumeration enumeration = testDb.enumerateRecords(null,null); 
		//Iterate on the enumerated records
		while(enumeration.hasNext()){
			// Records come unsorted, so list order follows enumeration order, which the edit path
			// relies on.
			TestRec rec = (TestRec)enumeration.next();
			//Add list item composed of record name, quantity and description
			addListItem(rec); 
		}
	}

	private void addListItem(TestRec rec){
		list.add(createListItem(rec));
	}

	private String createListItem(TestRec rec){
		return rec.name+": Q="+rec.quantity.toString()+" [ "+rec.description+']';
	}

	/**
	 * Handles every frame button; the selection index is read before any dialog opens.
	 */
	final void eventHandler(Object src){
		int index = list.getSelectedIndex();
		if(src == frame.newBtn){
			//Create the dialog
			ItemDialog dlg = new ItemDialog(frame, "New Item", true);
			dlg.setSize(frame.getSize().width,dlg.getSize().height);
			if(dlg.showDialog()){
				//Create a record
				TestRec rec = new TestRec(0,testDb.getMetaData());
				//Fill the fields
				rec.name = dlg.getItemName();
				rec.quantity = dlg.getQuantity();
				rec.description = dlg.getDescription();
				//Add record to the database; automatically 
				//received by pjDbListener
				testDb.addRecord(rec);
			}
		}else if(src == frame.editBtn){
			if (index < 0){
				//No item selected
				return;
			}
			//Create the dialog
			ItemDialog dlg = new ItemDialog(frame, "Edit Item", true);
			dlg.setSize(frame.getSize().width,dlg.getSize().height);
			//Get the record; IDs may have gaps, so it is found by position
			PjDbEnumeration enumeration = testDb.enumerateRecords(null,null);
			for(int i = 0; i < index; i++){
				enumeration.next();
			}
			TestRec rec = (TestRec)enumeration.next();
			//Show the dialog setting the initial field values
			if(dlg.showDialog(rec.name,rec.quantity,rec.description)){
				rec.name = dlg.getItemName();
				rec.quantity = dlg.getQuantity();
				rec.description = dlg.getDescription();
				//Update record into the database; automatically 
				//received by pjDbListener
				testDb.updateRecord(rec);
			}
		}else if(src == frame.deleteBtn){
			//TODO: implement delete record
		}
	}

	private void initFrame(){
		frame = new TestFrame();
		frame.validate();

		//Size the window and keep it at the top-left corner
		Dimension screenSize = 
		  Toolkit.getDefaultToolkit().getScreenSize();
		// Caps the window at 240x320, shrinking to the screen when it is smaller.
		Dimension frameSize = 
		  new Dimension( Math.min(240,screenSize.width), 
				 				 Math.min(320,screenSize.height));
		frame.setSize(frameSize);
		frame.validate();
		frame.setLocation(0,0);

		//Add the window listener
		frame.addWindowListener(
			new WindowAdapter(){
				public void windowClosing(WindowEvent e){
					// The database is closed before the process exits.
					testDb.closeDatabase();
					System.exit(0);
				}
			});

		//Add action listener
		ActionListener l = 
		  new ActionListener(){
				public void actionPerformed(ActionEvent ae){
					eventHandler(ae.getSource());
				}
			};
		frame.newBtn.addActionListener(l);
		frame.editBtn.addActionListener(l);
		frame.deleteBtn.addActionListener(l);
		frame.setResizable(false);
		frame.addComponentListener(
			new ComponentAdapter(){
				public void componentMoved(ComponentEvent e){
					// Any move snaps the window back to the top-left corner.
					frame.setLocation(0,0);
				}
			});
	}

	public void recordAdded(PjDbRec record,int recordID){
		addListItem((TestRec)record);
	}

	public void recordChanged(PjDbRec record,int recordID){
		String newItem = createListItem((TestRec)record);
		// Removes and re-inserts at the record's position in ID order so the row keeps its place,
		// as editing maps rows to records.
		int row = 0;
		PjDbEnumeration enumeration = testDb.enumerateRecords(null,null);
		while(enumeration.next().getRecordID() != recordID){
			row++;
		}
		list.remove(row);
		list.add(newItem,row);
	}

	public void recordDeleted(PjDbRec record,int recordID){
	}

	public static void main(String args[]){
		new TestPjDb();
	}

}
