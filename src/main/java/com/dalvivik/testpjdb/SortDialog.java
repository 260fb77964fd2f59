/*
 * A column of buttons, one for each sort order plus Cancel. When modal, showDialog blocks until a
 * button or closing the window hides the dialog, then returns the chosen order's index.
 */
package com.dalvivik.testpjdb;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * One button per sort order; the answer is the button's index, or -1 for Cancel or a closed window.
 */
public class SortDialog extends Dialog{
	int answer;

	public SortDialog(Frame owner,String title,boolean modal){
		super(owner,title,modal);
		setLayout(new GridLayout(0,1));
		String[] labels = {"Name","Quantity","Description","Record ID","Cancel"};
		for(int i = 0; i < labels.length; i++){
			// Labels 0 to 3 map to their own index, so Record ID gives 3. Cancel, at index 4, maps
			// to -1.
			final int choice = (i < 4) ? i : -1;
			Button btn = new Button(labels[i]);
			btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae){
					answer = choice;
					setVisible(false);
				}
			});
			add(btn);
		}
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				setVisible(false);
			}
		});
		pack();
	}

	public int showDialog(){
		// Reset before showing so that closing the window, which only hides it, returns -1.
		answer = -1;
		setVisible(true);
		return answer;
	}
}
