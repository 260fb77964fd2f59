/*
 * Shows every database record as one row of an AWT list, and lets the user add, edit, delete and
 * re-sort records through dialogs. The list rows and the recordIdList vector are kept in step, so
 * row N shows the record whose ID is element N; this lets edit and delete find the right record in
 * any sort order. Button presses go through eventHandler, which only changes the database. The
 * list is then updated by the recordAdded, recordChanged and recordDeleted callbacks, while the
 * four listBy methods rebuild both the list and the vector from a fresh enumeration.
 */
package com.dalvivik.testpjdb;

import com.dalvivik.pjdb.PjDbComparator;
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
import java.util.Vector;

public class TestPjDb2 implements PjDbListener{

  TestFrame frame;
  TestDb testDb;
  List list;
  /**
   * Record IDs in list-row order: element i is the ID of the record shown at row i. It is replaced
   * whenever the list is rebuilt.
   */
  Vector recordIdList;

  /**
   * The default database folder is the user's home directory, or the file separator when that
   * property is missing; the path dialog may replace it.
   */
  String homeDir = System.getProperty("user.home", File.separator);

  public TestPjDb2(){
    // The frame is built first because it is the parent of the path dialog.
    initFrame();

    frame.setVisible(true);
    DbPathDialog dlg = new DbPathDialog(frame);
    dlg.setSize(frame.getSize().width,dlg.getSize().height);
    // A null answer keeps the default folder.
    String alternatePath = dlg.getDbPath(homeDir);
    if(alternatePath != null){
      homeDir = alternatePath;
    }

    testDb = new TestDb(homeDir);
    // The list and the ID vector are filled before the listener is registered, so callbacks always
    // find both in place.
    initList();
    testDb.addPjDbListener(this);
    frame.mainPnl.add(list,java.awt.BorderLayout.CENTER);
    frame.validate();
  }

  private void initList(){
    list = new List();
    // The first view is ordered by name, ignoring case.
    listByName();
  }

  private void addListItem(TestRec rec){
    // Adding to the vector and the list together keeps row positions and IDs aligned.
    recordIdList.addElement( new Integer(rec.getRecordID()) );
    list.add(createListItem(rec));
  }

  private String createListItem(TestRec rec){
    return rec.name+": Q="+rec.quantity.toString()+" [ "+rec.description+']';
  }

  final void eventHandler(Object src){
    // Read once, before the branch is chosen; -1 when no row is selected.
    int index = list.getSelectedIndex();
    if(src == frame.newBtn){
      //Create the dialog
      ItemDialog dlg = new ItemDialog(frame, "New Item", true);
      dlg.setSize(frame.getSize().width,dlg.getSize().height);
      if(dlg.showDialog()){
        //Create a record using the dialog data
        TestRec rec = new TestRec(0,testDb.getMetaData());
        rec.name = dlg.getItemName();
        rec.quantity = dlg.getQuantity();
        rec.description = dlg.getDescription();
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
      // The row index is turned into an ID through the vector, so the right record is fetched
      // whatever the current sort order.
      Integer recordID = (Integer)recordIdList.elementAt(index);
      TestRec rec = (TestRec)testDb.getRecord(recordID.intValue());
      if(dlg.showDialog(rec.name,rec.quantity,rec.description)){
        rec.name = dlg.getItemName();
        rec.quantity = dlg.getQuantity();
        rec.description = dlg.getDescription();
        // The row text is refreshed by recordChanged, not here.
        testDb.updateRecord(rec);
      }
    }else if(src == frame.deleteBtn){
        if (index < 0){
          //No item selected
          return;
        }
        Integer recordID = (Integer)recordIdList.elementAt(index);
        // The row and its vector entry are removed by the recordDeleted callback.
        testDb.deleteRecord(recordID.intValue());
    }else if(src == frame.sortBtn){
      // Sorting fewer than two rows changes nothing, so the dialog is not shown.
      if (recordIdList.size() < 2){
        return;
      }
      SortDialog sdlg = new SortDialog(frame, "Specify sort order", true);
      int ans = sdlg.showDialog();
      // A negative answer leaves the list as it is. Otherwise 0 sorts by name, 1 by quantity, 2 by
      // description, and any other value lists without a comparator.
      if(ans > -1){
        System.out.println("Sort order is: "+ans);
        if (ans == 0){
          listByName();
        } else if (ans == 1){
          listByQuantity();
        } else if (ans == 2){
          listByDescription();
        } else{
          listByID();
        }
      }
    }
  }

  private void listByName(){
    PjDbComparator comp = new PjDbComparator(){
      public int compare(PjDbRec rec1, PjDbRec rec2){
        TestRec r1 = (TestRec)rec1;
        TestRec r2 = (TestRec)rec2;
        // Both names are lowercased, so "apple" sorts before "Banana", although 'B' comes before
        // 'a' in plain string order.
        return r1.name.toLowerCase().compareTo(r2.name.toLowerCase());
      }
    };
    //Enumerate the records resulting from filtering the database
    //using a null filter; also use the comparator to list them sorted
    PjDbEnumeration enumeration = testDb.enumerateRecords(null,comp);
    // Capacity starts at the record count and grows by 10. The old vector is replaced, so it holds
    // only the new order.
    recordIdList = new Vector(enumeration.numRecords(), 10);
    // The rows are cleared so they are rebuilt in the same order as the fresh vector.
    list.removeAll();
    while(enumeration.hasNext()){
      TestRec rec = (TestRec)enumeration.next();
      addListItem(rec);
    }
  }

  private void listByQuantity(){
    PjDbComparator comp = new PjDbComparator(){
      public int compare(PjDbRec rec1, PjDbRec rec2){
        TestRec r1 = (TestRec)rec1;
        TestRec r2 = (TestRec)rec2;
        // Integer comparison is numeric, so a quantity of 9 sorts before 10, whereas as text "10"
        // would come first.
        return r1.quantity.compareTo(r2.quantity);
      }
    };
    //Enumerate the records resulting from filtering the database
    //using a null filter; also use the comparator to list them sorted
    PjDbEnumeration enumeration = testDb.enumerateRecords(null,comp);
    recordIdList = new Vector(enumeration.numRecords(), 10);
    list.removeAll();
    while(enumeration.hasNext()){
      TestRec rec = (TestRec)enumeration.next();
      addListItem(rec);
    }
  }

  private void listByDescription(){
    PjDbComparator comp = new PjDbComparator(){
      public int compare(PjDbRec rec1, PjDbRec rec2){
        TestRec r1 = (TestRec)rec1;
        TestRec r2 = (TestRec)rec2;
        // Descriptions are lowercased like names, so letter case does not affect the order.
        return
          r1.description.toLowerCase().compareTo(r2.description.toLowerCase());
      }
    };
    //Enumerate the records resulting from filtering the database
    //using a null filter; also use the comparator to list them sorted
    PjDbEnumeration enumeration = testDb.enumerateRecords(null,comp);
    recordIdList = new Vector(enumeration.numRecords(), 10);
    list.removeAll();
    while(enumeration.hasNext()){
      TestRec rec = (TestRec)enumeration.next();
      addListItem(rec);
    }
  }

  private void listByID(){
    //Enumerate the records resulting from filtering the database
    //using a null filter; also use a null comparator to list
    //them without sorting
    PjDbEnumeration enumeration = testDb.enumerateRecords(null,null);
    recordIdList = new Vector(enumeration.numRecords(), 10);
    list.removeAll();
    while(enumeration.hasNext()){
      TestRec rec = (TestRec)enumeration.next();
      addListItem(rec);
    }
  }

  private void initFrame(){
    frame = new TestFrame();
    frame.validate();

    //Size the window and keep it at the top-left corner
    Dimension screenSize =
      Toolkit.getDefaultToolkit().getScreenSize();
    // The window is at most 240 by 320 pixels, and shrinks to the screen size when the screen is
    // smaller.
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

    //Add the action listener
    ActionListener l =
      new ActionListener(){
        // One listener serves all four buttons; eventHandler tells them apart by the event source.
        public void actionPerformed(ActionEvent ae){
          eventHandler(ae.getSource());
        }
      };
    frame.newBtn.addActionListener(l);
    frame.editBtn.addActionListener(l);
    frame.deleteBtn.addActionListener(l);
    frame.sortBtn.addActionListener(l);
    frame.setResizable(false);
    frame.addComponentListener(
      new ComponentAdapter(){
        // Moving the window snaps it back to the top-left corner, and setResizable(false) keeps
        // its size fixed.
        public void componentMoved(ComponentEvent e){
          frame.setLocation(0,0);
        }
      });
  }

  public void recordAdded(PjDbRec record,int recordID){
    // The new row is appended at the end whatever the current sort order, and it keeps that place
    // until the list is rebuilt.
    addListItem((TestRec)record);
  }

  public void recordChanged(PjDbRec record,int recordID){
    String changedItem = createListItem((TestRec)record);
    // An edit does not change the ID, so the vector is left alone and only the row text is
    // replaced at the same position.
    int listIndex = recordIdList.indexOf(new Integer(recordID));
    list.remove(listIndex);
    list.add(changedItem,listIndex);
  }

  public void recordDeleted(PjDbRec record,int recordID){
    // The list row and the vector entry are removed at the same index to keep the two aligned.
    int listIndex = recordIdList.indexOf(new Integer(recordID));
    list.remove(listIndex);
    recordIdList.removeElementAt(listIndex);
  }

  public static void main(String args[]){
    new TestPjDb2();
  }

}
