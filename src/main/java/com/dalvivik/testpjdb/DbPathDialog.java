package com.dalvivik.testpjdb;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Asks for the folder that holds the database file.
 */
public class DbPathDialog extends Dialog{
	TextField pathFld = new TextField(30);
	boolean ok;

	public DbPathDialog(Frame owner){
		super(owner,"Database folder",true);
		add(pathFld,BorderLayout.CENTER);
		ActionListener l = new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				// Cancel and closing the window both leave ok false.
				ok = ae.getActionCommand().equals("OK");
				setVisible(false);
			}
		};
		ItemDialog.addOkCancel(this,l);
	}

	/**
	 * Returns the typed path when OK is pressed and it names an existing folder, else null.
	 */
	public String getDbPath(String defaultPath){
		pathFld.setText(defaultPath);
		// Reset on every call so that an earlier OK is not returned after a later Cancel.
		ok = false;
		// The dialog is modal, so this blocks until it is hidden.
		setVisible(true);
		String path = pathFld.getText();
		return (ok && new File(path).isDirectory()) ? path : null;
	}
}
