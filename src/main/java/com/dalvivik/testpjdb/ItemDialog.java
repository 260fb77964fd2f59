/*
 * A dialog with three text fields for an item, plus OK and Cancel buttons. When it is modal,
 * showDialog blocks until a button or closing the window hides it, then returns whether OK was
 * accepted. The caller reads the parsed quantity and the field texts through the getters
 * afterwards. addOkCancel is shared with the folder dialog.
 */
package com.dalvivik.testpjdb;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Edits an item's name, quantity and description; OK is refused while the quantity is not a whole
 * number.
 */
public class ItemDialog extends Dialog{
	TextField nameFld = new TextField(15);
	TextField quantityFld = new TextField(15);
	TextField descriptionFld = new TextField(15);
	/**
	 * Set only when OK parses the quantity field, and it keeps the value from the last successful
	 * OK otherwise, so read it only after showDialog returns true.
	 */
	Integer quantity;
	boolean ok;

	public ItemDialog(Frame owner,String title,boolean modal){
		super(owner,title,modal);
		Panel fieldPnl = new Panel(new GridLayout(3,2));
		fieldPnl.add(new Label("Name"));
		fieldPnl.add(nameFld);
		fieldPnl.add(new Label("Quantity"));
		fieldPnl.add(quantityFld);
		fieldPnl.add(new Label("Description"));
		fieldPnl.add(descriptionFld);
		add(fieldPnl,BorderLayout.CENTER);
		ActionListener l = new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				if(ae.getActionCommand().equals("OK")){
					try{
						// The text is trimmed first, so " 7 " gives 7. For "many" or an empty
						// field, valueOf throws, and the return leaves the dialog showing with ok
						// still false.
						quantity = Integer.valueOf(quantityFld.getText().trim());
					}catch(NumberFormatException e){
						return;
					}
					ok = true;
				}
				// Cancel skips the parsing and only hides the dialog, so ok stays false.
				setVisible(false);
			}
		};
		addOkCancel(this,l);
	}

	/**
	 * Adds OK and Cancel, both handled by l, below the dialog's fields; closing the window hides
	 * it. The dialog is then packed.
	 */
	static void addOkCancel(final Dialog dlg,ActionListener l){
		Panel btnPnl = new Panel();
		Button okBtn = new Button("OK");
		Button cancelBtn = new Button("Cancel");
		okBtn.addActionListener(l);
		cancelBtn.addActionListener(l);
		btnPnl.add(okBtn);
		btnPnl.add(cancelBtn);
		dlg.add(btnPnl,BorderLayout.SOUTH);
		dlg.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				dlg.setVisible(false);
			}
		});
		dlg.pack();
	}

	public boolean showDialog(){
		// Reset before showing so that Cancel or closing the window returns false. For a modal
		// dialog, setVisible blocks until the listener hides it.
		ok = false;
		setVisible(true);
		return ok;
	}

	public boolean showDialog(String name,Integer quantity,String description){
		nameFld.setText(name);
		// quantity must not be null, since toString is called on it.
		quantityFld.setText(quantity.toString());
		descriptionFld.setText(description);
		return showDialog();
	}

	public String getItemName(){
		return nameFld.getText();
	}

	public Integer getQuantity(){
		return quantity;
	}

	public String getDescription(){
		return descriptionFld.getText();
	}
}
