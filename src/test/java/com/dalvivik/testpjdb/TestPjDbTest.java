/*
 * Saves items to a temporary folder, starts TestPjDb on it, and checks through its dialogs that
 * stored items are listed in ID order and that rows can be added and edited.
 */
package com.dalvivik.testpjdb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TestPjDbTest{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void listsStoredItemsThenAddsAndEditsRows() throws Exception{
		String folder = tmp.getRoot().getPath();
		TestDb db = new TestDb(folder);
		db.addRecord(Gui.rec(db,"pear",5,"green"));
		db.addRecord(Gui.rec(db,"plum",1,"gone"));
		db.addRecord(Gui.rec(db,"apple",3,"red"));
		// The gap in the IDs leaves apple, ID 3, in row 1.
		db.deleteRecord(2);
		db.closeDatabase();

		TestPjDb app = (TestPjDb)Gui.start(TestPjDb.class,folder,"OK");
		assertArrayEquals(new String[]{"pear: Q=5 [ green]","apple: Q=3 [ red]"},
		  app.list.getItems());

		// A quantity that is not a whole number keeps the dialog open.
		Thread t = Gui.press(app.frame.newBtn);
		// OK with "many" fails to parse, so the dialog stays showing and the same press thread
		// waits for the second answer.
		assertTrue(Gui.answer("New Item",new String[]{"fig","many","sweet"},"OK").isShowing());
		Gui.answer("New Item",new String[]{"fig","7","sweet"},"OK");
		t.join();
		assertEquals("fig: Q=7 [ sweet]",app.list.getItem(2));

		// No row is selected yet, so Edit is expected to return without opening a dialog.
		assertTrue(Gui.returnsAtOnce(app.frame.editBtn));
		app.list.select(1);
		t = Gui.press(app.frame.editBtn);
		Gui.answer("Edit Item",new String[]{"apple","4","ripe"},"OK");
		t.join();
		assertArrayEquals(new String[]{"pear: Q=5 [ green]","apple: Q=4 [ ripe]","fig: Q=7 [ sweet]"},
		  app.list.getItems());
		// Row 1 holds apple, whose ID is 3 because of the deleted record, so the edit must reach
		// that record in the database.
		assertEquals(new Integer(4),((TestRec)app.testDb.getRecord(3)).quantity);
		app.frame.dispose();
	}
}
