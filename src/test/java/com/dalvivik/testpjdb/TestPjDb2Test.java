/*
 * Drives the TestPjDb2 window through its dialogs with Gui and checks the list rows after each
 * sort, edit, add and delete. Three records are saved to the temporary folder first, then the
 * program is started on that data.
 */
package com.dalvivik.testpjdb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TestPjDb2Test{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	TestPjDb2 app;

	/**
	 * Presses Sort on its own thread and answers the sort dialog with the button labelled label.
	 * It then waits for the press to finish so the list is updated before the caller checks it.
	 */
	private void sort(String label) throws Exception{
		Thread t = Gui.press(app.frame.sortBtn);
		Gui.answer("Specify sort order",new String[0],label);
		t.join();
	}

	@Test
	public void sortsEditsAddsAndDeletesRows() throws Exception{
		String folder = tmp.getRoot().getPath();
		TestDb db = new TestDb(folder);
		db.addRecord(Gui.rec(db,"apple",-1,"small"));
		db.addRecord(Gui.rec(db,"Apple",Integer.MAX_VALUE,"big"));
		db.addRecord(Gui.rec(db,"pear",5,"green"));
		db.closeDatabase();

		// A path that names no folder keeps the default, user.home.
		String home = System.getProperty("user.home");
		// Restored in the finally block, so a failed start does not leave later tests with a
		// changed home.
		System.setProperty("user.home",folder);
		try{
			app = (TestPjDb2)Gui.start(TestPjDb2.class,folder+"/none","OK");
		}finally{
			System.setProperty("user.home",home);
		}
		String pear = "pear: Q=5 [ green]";
		String big = "Apple: Q=2147483647 [ big]";
		String small = "apple: Q=-1 [ small]";
		// Before any sort, rows follow the record IDs 1, 2, 3.
		assertArrayEquals(new String[]{small,big,pear},app.list.getItems());

		sort("Quantity");
		// Sorted by quantity: -1, then 5, then Integer.MAX_VALUE.
		assertArrayEquals(new String[]{small,pear,big},app.list.getItems());
		sort("Cancel");
		// Cancel keeps the previous order.
		assertArrayEquals(new String[]{small,pear,big},app.list.getItems());
		sort("Description");
		// Sorted by description: "big", "green", "small".
		assertArrayEquals(new String[]{big,pear,small},app.list.getItems());

		app.list.select(1);
		Thread t = Gui.press(app.frame.editBtn);
		Gui.answer("Edit Item",new String[]{"Acorn","6","brown"},"OK");
		t.join();
		String acorn = "Acorn: Q=6 [ brown]";
		// Row 1, pear, now shows Acorn in the same place. The test expects no re-sort after an
		// edit.
		assertArrayEquals(new String[]{big,acorn,small},app.list.getItems());

		sort("Record ID");
		// Acorn kept pear's ID 3, so ID order is apple 1, Apple 2, Acorn 3.
		assertArrayEquals(new String[]{small,big,acorn},app.list.getItems());
		t = Gui.press(app.frame.newBtn);
		Gui.answer("New Item",new String[]{"Zed","0","last"},"OK");
		t.join();
		String zed = "Zed: Q=0 [ last]";
		assertArrayEquals(new String[]{small,big,acorn,zed},app.list.getItems());
		app.list.select(1);
		Gui.press(app.frame.deleteBtn).join();
		assertArrayEquals(new String[]{small,acorn,zed},app.list.getItems());
		sort("Name");
		// The expected order Acorn, apple, Zed ignores case, since plain String order would put
		// Zed before apple.
		assertArrayEquals(new String[]{acorn,small,zed},app.list.getItems());

		app.list.select(2);
		Gui.press(app.frame.deleteBtn).join();
		app.list.select(0);
		Gui.press(app.frame.deleteBtn).join();
		assertArrayEquals(new String[]{small},app.list.getItems());
		// With one row left, the test expects Sort to return without showing a dialog.
		assertTrue(Gui.returnsAtOnce(app.frame.sortBtn));
		app.frame.dispose();
	}
}
