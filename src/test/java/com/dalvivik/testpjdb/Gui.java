package com.dalvivik.testpjdb;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Vector;

/**
 * Drives the programs' windows: a press runs on a thread of its own, as a modal dialog blocks it
 * until the dialog is answered.
 */
class Gui{

	/**
	 * The event is dispatched on a new thread. Joining that thread waits for the handler to
	 * finish, including any modal dialog it opens.
	 */
	static Thread press(final Button btn){
		Thread t = new Thread(){
			public void run(){
				btn.dispatchEvent(new ActionEvent(btn,ActionEvent.ACTION_PERFORMED,btn.getLabel()));
			}
		};
		t.start();
		return t;
	}

	/**
	 * Starts a program, answering its folder dialog with path and the button labelled label.
	 */
	static Object start(final Class program,String path,String label) throws Exception{
		// Held in an array so the inner thread can hand the instance back.
		final Object[] app = new Object[1];
		Thread t = new Thread(){
			public void run(){
				try{
					app[0] = program.getDeclaredConstructor().newInstance();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		};
		// The constructor blocks on the folder dialog, so it runs on its own thread while answer
		// replies to that dialog.
		t.start();
		answer("Database folder",new String[]{path},label);
		t.join();
		return app[0];
	}

	/**
	 * Waits for the dialog titled title, types texts into its fields in order, then presses the
	 * button labelled label.
	 */
	static Dialog answer(String title,String[] texts,String label) throws Exception{
		Dialog dlg = null;
		// Polls every 100 ms and gives up after 100 tries, which is about ten seconds.
		for(int tries = 0; dlg == null; tries++){
			if(tries == 100){
				throw new AssertionError("no dialog "+title);
			}
			Thread.sleep(100);
			Window[] windows = Window.getWindows();
			for(int i = 0; i < windows.length; i++){
				if(windows[i] instanceof Dialog && windows[i].isShowing()
				   && ((Dialog)windows[i]).getTitle().equals(title)){
					dlg = (Dialog)windows[i];
				}
			}
		}
		// Showing comes a moment before the dialog starts waiting for its answer.
		Thread.sleep(300);
		Vector fields = new Vector();
		Vector buttons = new Vector();
		collect(dlg,fields,buttons);
		// Texts fill the fields in component order; giving more texts than there are fields
		// throws.
		for(int i = 0; i < texts.length; i++){
			((TextField)fields.elementAt(i)).setText(texts[i]);
		}
		for(int i = 0; i < buttons.size(); i++){
			Button btn = (Button)buttons.elementAt(i);
			if(btn.getLabel().equals(label)){
				// Joined so the button's handler has run before the caller checks anything.
				press(btn).join();
			}
		}
		return dlg;
	}

	private static void collect(Container c,Vector fields,Vector buttons){
		Component[] parts = c.getComponents();
		for(int i = 0; i < parts.length; i++){
			if(parts[i] instanceof TextField){
				fields.addElement(parts[i]);
			}else if(parts[i] instanceof Button){
				buttons.addElement(parts[i]);
			}else if(parts[i] instanceof Container){
				// Panels are searched too, so fields and buttons inside nested panels are found.
				collect((Container)parts[i],fields,buttons);
			}
		}
	}

	/**
	 * True when pressing btn returns without opening a dialog.
	 */
	static boolean returnsAtOnce(Button btn) throws Exception{
		Thread t = press(btn);
		// A press that opens a modal dialog is still alive after three seconds.
		t.join(3000);
		return !t.isAlive();
	}

	static TestRec rec(TestDb db,String name,int quantity,String description){
		// ID 0 stands until addRecord sets the real ID.
		TestRec rec = new TestRec(0,db.getMetaData());
		rec.name = name;
		rec.quantity = new Integer(quantity);
		rec.description = description;
		return rec;
	}
}
